/*
 * A tap at the bottom-right of the menu ends the MIDlet.
 */
package com.fenverel.mario;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenverel.mario.views.MenuView;

import org.junit.Test;

public class ExitTest {

    @Test
    public void exitEndsTheMidlet() {
        Host.start();
        assertTrue(Host.view() instanceof MenuView);
        assertFalse(Host.ended());
        Host.tap(380, 220);
        assertTrue(Host.ended());
    }
}
