/*
 * Opens each screen from the menu and leaves it with its on-screen back button. Help shows the
 * help text and scrolls when dragged, About shows name, version and vendor, and Play runs a round
 * that pauses while another Displayable is current.
 */
package com.fenverel.mario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.am.activity.tools.L10n;
import com.fenverel.mario.statemachine.GameLogic;
import com.fenverel.mario.statemachine.Ground;
import com.fenverel.mario.statemachine.StateMachine;
import com.fenverel.mario.views.AboutView;
import com.fenverel.mario.views.GameView;
import com.fenverel.mario.views.HelpView;
import com.fenverel.mario.views.MenuView;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The screens, each opened from the menu and left by its back button. */
public class ScreensTest {

    @Before
    public void startOpensTheMenu() {
        Host.start();
        assertTrue(Host.view() instanceof MenuView);
    }

    @After
    public void backButtonReturnsToTheMenu() {
        // In the game the back button sits at 340,15; on the other screens it sits at 380,15.
        Host.tap(Host.view() instanceof GameView ? 340 : 380, 15);
        assertTrue(Host.view() instanceof MenuView);
    }

    @Test
    public void helpShowsTheHelpTextAndADragScrollsIt() {
        Host.tap(40, 15);
        assertTrue(Host.view() instanceof HelpView);
        Object text = Host.field(Host.view(), "multText");
        assertTrue(L10n.get("Help").length() > 100);
        assertEquals(L10n.get("Help"), Host.field(text, "textStr"));
        // The text starts unscrolled.
        assertEquals(0, ((Integer) Host.field(text, "currentStartY")).intValue());
        StateMachine sm = Host.start();
        // Dragging up by 20 px scrolls by 20, or by less when less of the text is left below.
        sm.pointerPressed(200, 150);
        sm.pointerDragged(200, 130);
        sm.pointerReleased(200, 130);
        // the text is a little taller than the screen, by how much depends on the font at hand
        int below = ((Integer) Host.field(text, "textHeight")).intValue()
                - ((Integer) Host.field(text, "areaHeight")).intValue();
        assertTrue(below > 0);
        assertEquals(-Math.min(20, below), ((Integer) Host.field(text, "currentStartY")).intValue());
    }

    @Test
    public void aboutShowsNameVersionAndVendor() {
        Host.tap(360, 15);
        assertTrue(Host.view() instanceof AboutView);
        String[] rows = (String[]) Host.field(Host.field(Host.view(), "multText"), "textRows");
        StringBuffer shown = new StringBuffer();
        for (int i = 0; i < rows.length; i++) {
            shown.append(rows[i]).append(' ');
        }
        String about = shown.toString();
        assertTrue(about, about.startsWith("Runner v 1.0.0 "));
        assertTrue(about, about.indexOf("Developer: Fenverel. Feedback and bug reports: ") > 0);
    }

    @Test
    public void playRunsARoundAndHidingPausesIt() {
        Host.tap(200, 170);
        assertTrue(Host.view() instanceof GameView);
        final GameLogic gl = GameLogic.getInstance();
        // A round is running once the first ground tile moves within 2 s.
        final Ground tile = (Ground) gl.getGround().elementAt(0);
        final int x = tile.getX();
        new Host.Until() {
            public boolean ok() {
                return tile.getX() != x;
            }
        }.await(2000);
        assertTrue(gl.getBen().isAlive());
        Display display = Display.getDisplay(StateMachine.getMainMIDlet());
        StateMachine sm = Host.start();
        // Making a Form current hides the StateMachine, and the game must pause.
        display.setCurrent(new Form("Call"));
        new Host.Until() {
            public boolean ok() {
                return gl.isPause();
            }
        }.await(2000);
        assertNotSame(sm, display.getCurrent());
        // Showing the StateMachine again resumes the round.
        display.setCurrent(sm);
        new Host.Until() {
            public boolean ok() {
                return !gl.isPause();
            }
        }.await(2000);
        assertFalse(gl.isPause());
    }
}
