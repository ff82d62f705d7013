/*
 * Tests an Activity through a Screen that records each button and timer callback as a text event.
 * The tests compare the order of those events with Vector.toString. They cover hit testing,
 * renumbering of buttons after a removal, and timers that fire once per interval with IDs that
 * follow removals.
 */
package com.am.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.am.activity.components.NewButton;
import com.am.activity.components.Timer;
import com.am.activity.interfaces.TimerListener;
import com.fenverel.mario.Host;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/** An Activity with its NewButtons and Timers. */
public class ActivityTest {

    /**
     * Turns each callback into a string in events, so one assertEquals checks the kind, the ID and
     * the order of every report.
     */
    static class Screen extends Activity implements TimerListener {
        Vector events = new Vector();

        Screen() {
            super(400, 240);
        }

        /**
         * Each button is a 40x40 sprite at (x, 0), and the constructor registers it, so IDs follow
         * creation order: 0, 1, 2.
         */
        NewButton button(int x) {
            NewButton button = new NewButton(this, Image.createImage(40, 40));
            button.setPosition(x, 0);
            return button;
        }

        public void buttonIsPressed(int buttonID) {
            events.addElement("pressed " + buttonID);
        }

        public void buttonIsReleased(int buttonID) {
            events.addElement("released " + buttonID);
        }

        public void buttonIsDragged(int buttonID, int x, int y) {
            events.addElement("dragged " + buttonID + " " + x + "," + y);
        }

        public void returnState(int activityID, int stateID) {
        }

        public void timerProced(int timerID) {
            events.addElement("timer " + timerID);
        }
    }

    @BeforeClass
    public static void start() {
        Host.start();
    }

    @Test
    public void aButtonReportsTouchesInsideItWithItsId() {
        Screen screen = new Screen();
        screen.button(0);
        screen.button(100);
        // (110, 10) lies inside the button at 100..139, which is ID 1, so press, drag and release
        // each report 1.
        screen.pointerPressed(110, 10);
        screen.pointerDragged(120, 20);
        screen.pointerReleased(120, 20);
        // (300, 200) is outside both buttons, so these three calls add no events.
        screen.pointerPressed(300, 200);
        screen.pointerDragged(300, 200);
        screen.pointerReleased(300, 200);
        assertEquals("[pressed 1, dragged 1 120,20, released 1]", screen.events.toString());
        assertEquals(2, screen.getSize());
    }

    @Test
    public void removeButtonRenumbersTheButtonsThatRemain() {
        Screen screen = new Screen();
        NewButton a = screen.button(0), b = screen.button(50), c = screen.button(100);
        // Removing the first button shifts b from 1 to 0 and c from 2 to 1.
        screen.removeButton(a);
        assertEquals(0, b.buttonID);
        assertEquals(1, c.buttonID);
        assertSame(c, screen.getButtonFromID(1));
        assertEquals(2, screen.getSize());
        // (10, 10) was a's area and gives nothing now, while (110, 10) hits c under its new ID 1.
        screen.pointerPressed(10, 10);
        screen.pointerPressed(110, 10);
        assertEquals("[pressed 1]", screen.events.toString());
    }

    @Test
    public void timersFireEachIntervalWithTheirIdUntilRemoved() {
        Screen screen = new Screen();
        Timer slow = new Timer(screen, screen, 1f);
        Timer fast = new Timer(screen, screen, 0.5f);
        screen.addTimer(slow);
        screen.addTimer(fast);
        // 0.25 s reaches neither the 1 s nor the 0.5 s interval.
        screen.updateAllTimers(0.25f);
        assertEquals("[]", screen.events.toString());
        // After 1 s in total, slow fires once as timer 0 and fast fires twice as timer 1, because
        // fast subtracts 0.5 twice.
        screen.updateAllTimers(0.75f);
        assertEquals("[timer 0, timer 1, timer 1]", screen.events.toString());
        screen.events.removeAllElements();
        // With slow gone, fast becomes timer 0, and its next 1 s again holds two intervals.
        screen.removeTimer(slow);
        screen.updateAllTimers(1f);
        assertEquals("[timer 0, timer 0]", screen.events.toString());
    }
}
