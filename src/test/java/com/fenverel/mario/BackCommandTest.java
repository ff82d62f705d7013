/*
 * From the menu, opens Help, About and the game, and checks that the Back soft key returns to the
 * menu from each; Back on the menu itself ends the MIDlet.
 */
package com.fenverel.mario;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenverel.mario.views.AboutView;
import com.fenverel.mario.views.GameView;
import com.fenverel.mario.views.HelpView;
import com.fenverel.mario.views.MenuView;

import org.junit.Test;

public class BackCommandTest {

    @Test
    public void backReturnsToTheMenuAndOnTheMenuEndsTheMidlet() {
        Host.start();
        // Tap points of the Help, About and Play buttons on the menu, in the order of screens.
        int[][] buttons = {{40, 15}, {360, 15}, {200, 170}};
        Class[] screens = {HelpView.class, AboutView.class, GameView.class};
        for (int i = 0; i < buttons.length; i++) {
            Host.tap(buttons[i][0], buttons[i][1]);
            assertTrue(screens[i].isInstance(Host.view()));
            Host.back();
            assertTrue(Host.view() instanceof MenuView);
        }
        assertFalse(Host.ended());
        Host.back();
        assertTrue(Host.ended());
    }
}
