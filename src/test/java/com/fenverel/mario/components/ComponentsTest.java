/*
 * Checks text wrapping, font changes, line spacing and drag scrolling in TextArea and
 * MultiLineText, and the size and tap reports of a text NewButton. The tests read private fields
 * through Host and check drawn pixels. TextArea wraps within its width minus 8; MultiLineText
 * wraps within its width minus 26.
 */
package com.fenverel.mario.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenverel.mario.Host;
import com.fenverel.mario.utils.MultiLineText;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/** TextArea, MultiLineText and a text NewButton under the running host. */
public class ComponentsTest {

    /**
     * Records each button callback as text, so the test can compare both the order and the IDs.
     */
    static class Screen extends Activity {
        Vector events = new Vector();

        Screen() {
            super(400, 240);
        }

        public void buttonIsPressed(int btnNum) {
            events.addElement("pressed " + btnNum);
        }

        public void buttonIsReleased(int btnNum) {
            events.addElement("released " + btnNum);
        }

        public void buttonIsDragged(int btnNum) {
            events.addElement("dragged " + btnNum);
        }
    }

    /**
     * Long enough to need more than two lines at a width of 150.
     */
    private static final String TEXT = "Run as far as you can over the ground, jump the gaps and hit the enemies";

    @BeforeClass
    public static void start() {
        Host.start();
    }

    private static void assertWraps(Object lines, int width) {
        assertWraps(lines, width, Font.getDefaultFont());
    }

    /**
     * Every row fits the width, there are at least three rows, and joining them with spaces gives
     * TEXT back.
     */
    private static void assertWraps(Object lines, int width, Font font) {
        String[] rows = (String[]) lines;
        StringBuffer joined = new StringBuffer();
        for (int i = 0; i < rows.length; i++) {
            assertTrue(rows[i], font.stringWidth(rows[i]) <= width);
            joined.append(i == 0 ? "" : " ").append(rows[i]);
        }
        assertTrue(rows.length > 2);
        assertEquals(TEXT, joined.toString());
    }

    @Test
    public void textAreaAndMultiLineTextWrapWithinTheirWidth() {
        assertWraps(Host.field(TextArea.CreateMultiLineText(new Screen(), TEXT, 150, 200), "text"), 150 - 8);
        // MultiLineText leaves a border, padding and a scroll bar beside the text
        assertWraps(Host.field(new MultiLineText(TEXT, 150, 200), "textRows"), 150 - 2 - 20 - 4);
    }

    @Test
    public void aNewFontWrapsTheTextAgain() {
        Font large = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
        TextArea area = TextArea.CreateMultiLineText(new Screen(), TEXT, 150, 200);
        // A new font wraps the text again, and the height becomes rows × (font height + 5).
        area.setTextFont(large);
        String[] rows = (String[]) Host.field(area, "text");
        assertWraps(rows, 150 - 8, large);
        assertEquals(new Integer(rows.length * (large.getHeight() + 5)), Host.field(area, "textHeight"));
        MultiLineText multi = new MultiLineText(TEXT, 150, 200);
        multi.setTextFont(large);
        assertWraps(Host.field(multi, "textRows"), 150 - 2 - 20 - 4, large);
    }

    @Test
    public void textAreaDrawsEachLineAFontHeightAndInterlineBelowTheLast() {
        Font font = Font.getDefaultFont();
        // The wrap width is 2M+7-8 = 2M-1, which is too narrow for "M M", so each M gets its own
        // line and there are three lines.
        TextArea area = TextArea.CreateMultiLineText(new Screen(), "M M M", 2 * font.stringWidth("M") + 7, 200);
        area.setTextColor(0);
        Image image = Image.createImage(400, 240);
        area.paint(image.getGraphics());
        // Scans the first 40 px of each row. A pixel is dark when its blue byte is below 0x80, and
        // a line's top is the first dark row after a light one.
        int[] row = new int[40];
        Vector tops = new Vector();
        boolean inLine = false;
        for (int y = 0; y < 240; y++) {
            image.getRGB(row, 0, 40, 0, y, 40, 1);
            boolean dark = false;
            for (int x = 0; x < row.length; x++) {
                dark |= (row[x] & 0xFF) < 0x80;
            }
            if (dark && !inLine) {
                tops.addElement(new Integer(y));
            }
            inLine = dark;
        }
        assertEquals(3, tops.size());
        for (int i = 1; i < 3; i++) {
            // Line tops are one font height plus 5 px apart.
            assertEquals(font.getHeight() + 5,
                    ((Integer) tops.elementAt(i)).intValue() - ((Integer) tops.elementAt(i - 1)).intValue());
        }
    }

    @Test
    public void aTextAreaTallerThanItsAreaScrollsWhenDraggedAndOneThatFitsHoldsStill() {
        Screen screen = new Screen();
        TextArea tall = TextArea.CreateMultiLineText(screen, TEXT, 150, 40);
        TextArea fits = TextArea.CreateMultiLineText(screen, "Run", 150, 40);
        TextArea[] areas = {tall, fits};
        for (int i = 0; i < areas.length; i++) {
            // Pressing at y=30 and dragging to y=10 scrolls the tall text by -20. The short text
            // fits its 40 px area and does not move.
            areas[i].pointerPressed(50, 30);
            areas[i].pointerDragged(50, 10);
        }
        assertEquals(new Integer(-20), Host.field(tall, "currentStartY"));
        assertEquals(new Integer(0), Host.field(fits, "currentStartY"));
        // Dragging far upward stops where the last line meets the bottom of the area.
        for (int y = 0; y > -300; y -= 10) {
            tall.pointerDragged(50, y);
        }
        // the last line stops at the bottom of the area
        int textHeight = ((Integer) Host.field(tall, "textHeight")).intValue();
        assertEquals(new Integer(40 - textHeight), Host.field(tall, "currentStartY"));
    }

    @Test
    public void aTextButtonHasTheSizeOfItsTextAndReportsTaps() {
        Screen screen = new Screen();
        NewButton button = NewButton.createButtonWithText(screen, "Replay");
        Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC, Font.SIZE_LARGE);
        // Sized from the large italic proportional font: text width + 5 and font height + 6.
        assertEquals(font.stringWidth("Replay") + 5, button.getWidth());
        assertEquals(font.getHeight() + 6, button.getHeight());
        button.setPosition(100, 100);
        // The tap at 10,10 misses the button at 100,100. Press, drag and release inside it report
        // ID 0.
        screen.pointerPressed(10, 10);
        screen.pointerReleased(10, 10);
        screen.pointerPressed(110, 110);
        screen.pointerDragged(112, 112);
        screen.pointerReleased(112, 112);
        assertEquals("[pressed 0, dragged 0, released 0]", screen.events.toString());
    }
}
