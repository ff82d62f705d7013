/*
 * Checks where ALM places 30x20 layers on a 400x240 screen. It covers corner anchoring with
 * horizontal or vertical stacking, grid cells that are centred or anchored, and positionLayer
 * inside a given area or on the whole display. It also checks that unknown anchors are refused.
 * Expected coordinates are compared as "x,y" strings, so a failure shows both values together.
 */
package com.am.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.fenverel.mario.Host;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Layer;
import javax.microedition.lcdui.game.Sprite;

import org.junit.BeforeClass;
import org.junit.Test;

/** ALM's layout on a 400x240 display, with 30x20 layers. */
public class AlmTest {

    /**
     * Stubs the button and state callbacks so that ALM can be instantiated.
     */
    static class Screen extends ALM {
        Screen() {
            super(400, 240);
        }

        public void buttonIsPressed(int buttonID) {
        }

        public void buttonIsReleased(int buttonID) {
        }

        public void buttonIsDragged(int buttonID, int x, int y) {
        }

        public void returnState(int activityID, int stateID) {
        }
    }

    @BeforeClass
    public static void start() {
        Host.start();
    }

    private static Layer layer() {
        return new Sprite(Image.createImage(30, 20));
    }

    private static void assertAt(int x, int y, Layer layer) {
        assertEquals(x + "," + y, layer.getX() + "," + layer.getY());
    }

    @Test
    public void appendPlacesLayersInACornerBesideOrBelowEachOther() {
        int v = ALM.ORIENTATION_VERTICAL;
        // Each row gives an anchor, then the expected x,y of the first layer and of the second.
        // The corners keep a 2 px margin: 400-30-2 = 368 and 240-20-2 = 218. The second layer
        // stacks 2 px further in, so 368-30-2 = 336 horizontally. Adding ORIENTATION_VERTICAL
        // stacks downward instead, 2+20+2 = 24, or upward from the bottom, 218-20-2 = 196.
        int[][] cases = {
            {ALM.ANCHOR_TOP_LEFT, 2, 2, 34, 2},
            {ALM.ANCHOR_TOP_RIGHT, 368, 2, 336, 2},
            {ALM.ANCHOR_BOTTOM_RIGHT, 368, 218, 336, 218},
            {ALM.ANCHOR_BOTTOM_LEFT, 2, 218, 34, 218},
            {v + ALM.ANCHOR_TOP_LEFT, 2, 2, 2, 24},
            {v + ALM.ANCHOR_TOP_RIGHT, 368, 2, 368, 24},
            {v + ALM.ANCHOR_BOTTOM_RIGHT, 368, 218, 368, 196},
            {v + ALM.ANCHOR_BOTTOM_LEFT, 2, 218, 2, 196}};
        for (int i = 0; i < cases.length; i++) {
            Screen screen = new Screen();
            Layer first = layer(), second = layer();
            screen.append(first, cases[i][0]);
            screen.append(second, cases[i][0]);
            assertAt(cases[i][1], cases[i][2], first);
            assertAt(cases[i][3], cases[i][4], second);
            assertEquals(2, screen.getSize());
        }
    }

    @Test
    public void aGridPutsLayersInItsCellsCentredOrAnchored() {
        Screen screen = new Screen();
        // A 2x2 grid makes 200x120 cells. a is centred in cell (1, 1): 200+(200-30)/2 = 285 and
        // 120+(120-20)/2 = 170. b takes cell (0, 0) and is centred at 85,50. c takes cell (1, 0)
        // and is pushed to its bottom-right at 400-30, 120-20. d sits at the top-left of cell (0,
        // 1).
        screen.initGrid(2, 2);
        Layer a = layer(), b = layer(), c = layer(), d = layer();
        screen.insertToGrid(a, 1, 1, 0);
        screen.addToGrid(b, 0);
        screen.addToGrid(c, 0, ALM.ANCHOR_BOTTOM_RIGHT);
        screen.insertToGrid(d, 0, 1, 0, ALM.ANCHOR_TOP_LEFT);
        assertAt(285, 170, a);
        assertAt(85, 50, b);
        assertAt(370, 100, c);
        assertAt(0, 120, d);
        assertEquals(4, screen.getSize());

        screen = new Screen();
        // The four extra values leave a frame around the grid. Here the left cell's top-left lands
        // at 20,10, and the right cell's top-right edge lands at 380, which is 20 px short of the
        // display.
        screen.initGrid(2, 1, 10, 10, 20, 20);
        screen.addToGrid(a, 0, ALM.ANCHOR_TOP_LEFT);
        screen.insertToGrid(b, 1, 0, 0, ALM.ANCHOR_TOP_RIGHT);
        assertAt(20, 10, a);
        assertAt(350, 10, b);
    }

    @Test
    public void positionLayerAnchorsInsideAnArea() {
        // The area is x=10, y=20, 100 wide and 60 tall, with no margin. The right edge gives
        // 10+100-30 = 80, the bottom gives 20+60-20 = 60, and the centre gives 10+(100-30)/2 = 45
        // and 20+(60-20)/2 = 40.
        int[][] cases = {
            {ALM.ANCHOR_TOP_LEFT, 10, 20},
            {ALM.ANCHOR_TOP_RIGHT, 80, 20},
            {ALM.ANCHOR_BOTTOM_RIGHT, 80, 60},
            {ALM.ANCHOR_BOTTOM_LEFT, 10, 60},
            {ALM.ANCHOR_CENTER_OF_AREA, 45, 40}};
        Layer layer = layer();
        for (int i = 0; i < cases.length; i++) {
            ALM.positionLayer(layer, cases[i][0], 10, 20, 100, 60);
            assertAt(cases[i][1], cases[i][2], layer);
        }
        new Screen();
        // Without an area, the layer is centred on the 400x240 display: (400-30)/2 = 185 and
        // (240-20)/2 = 110.
        ALM.positionLayer(layer, ALM.ANCHOR_CENTER_OF_AREA);
        assertAt(185, 110, layer);
    }

    @Test
    public void anUnknownOrNegativeAnchorIsRefused() {
        // append refuses -1, 3 and also the area-centre anchor, even though positionLayer accepts
        // that anchor.
        int[] anchors = {-1, 3, ALM.ANCHOR_CENTER_OF_AREA};
        for (int i = 0; i < anchors.length; i++) {
            try {
                new Screen().append(layer(), anchors[i]);
                fail("anchor " + anchors[i]);
            } catch (IllegalArgumentException expected) {
            }
        }
        try {
            ALM.positionLayer(layer(), 99, 0, 0, 10, 10);
            fail("anchor 99");
        } catch (IllegalArgumentException expected) {
        }
    }
}
