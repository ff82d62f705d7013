/*
 * Starts the game once per JVM under a headless MicroEmulator on a 400x240 screen and keeps its
 * StateMachine for all tests. Taps are delivered to it directly, Back goes through the emulator's
 * command handling, and reflection reads private state. Until polls a condition with a time limit,
 * and start must run before the other helpers, which use the stored StateMachine.
 */
package com.fenverel.mario;

import com.am.activity.tools.AudioManager;
import com.fenverel.mario.statemachine.StateMachine;

import java.lang.reflect.Field;
import java.util.Arrays;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.media.Player;

import org.junit.Assert;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Starts the real MIDlet once in this JVM under MicroEmulator, headless on a
 * 400x240 touch screen, and taps it as a player would.
 */
public final class Host {

    /**
     * Null until the first start; later starts return this same instance.
     */
    private static StateMachine stateMachine;

    public static synchronized StateMachine start() {
        if (stateMachine == null) {
            // These properties are set before the emulator launches the MIDlet, which reads the
            // locale and the platform from them.
            System.setProperty("java.awt.headless", "true");
            System.setProperty("microedition.locale", "en-US");
            System.setProperty("microedition.platform", "MicroEmulator");
            Headless.main(new String[] {"--propertiesjad", "src/main/midlet/MANIFEST.MF",
                    "--resizableDevice", "400", "240", "--appclassloader", "system",
                    "com.fenverel.mario.GameMIDlet"});
            // Waits up to 10 s until the MIDlet exists and shows its StateMachine.
            new Until() {
                public boolean ok() {
                    return StateMachine.getMainMIDlet() != null && Display.getDisplay(
                            StateMachine.getMainMIDlet()).getCurrent() instanceof StateMachine;
                }
            }.await(10000);
            stateMachine = (StateMachine) Display.getDisplay(StateMachine.getMainMIDlet()).getCurrent();
        }
        return stateMachine;
    }

    /**
     * A press and a release at one point, sent straight to the StateMachine on the caller's
     * thread.
     */
    public static void tap(int x, int y) {
        stateMachine.pointerPressed(x, y);
        stateMachine.pointerReleased(x, y);
    }

    /** Presses the phone's Back soft key. */
    public static void back() {
        DisplayAccess display = MIDletBridge.getMIDletAccess(StateMachine.getMainMIDlet()).getDisplayAccess();
        // Takes the first command of the current screen and asserts that it is a Back command
        // before triggering it.
        Command back = ((CommandUI) display.getCurrentUI().getCommandsUI().elementAt(0)).getCommand();
        Assert.assertEquals(Command.BACK, back.getCommandType());
        display.commandAction(back, display.getCurrent());
    }

    /** True once the emulator has destroyed the MIDlet. */
    public static boolean ended() {
        // The emulator drops the MIDlet's context once it is destroyed.
        return MIDletBridge.getMIDletContext(StateMachine.getMainMIDlet()) == null;
    }

    /** The screen that the StateMachine shows now. */
    public static Object view() {
        return field(stateMachine, "currentView");
    }

    public static Object field(Object owner, String name) {
        try {
            // getDeclaredField searches only the runtime class itself, not its superclasses. Any
            // failure becomes an AssertionError, which fails the test.
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** AudioManager's play items, as they stand now. */
    public static Object[] playItems() {
        // The clone keeps the snapshot fixed while AudioManager goes on changing its array.
        return (Object[]) ((Object[]) field(AudioManager.getInstance(), "players")).clone();
    }

    /** Waits for AudioManager to start a new player, one not among before, on the sample. */
    public static Player awaitPlayer(final Object[] before, final String sample) {
        // A one-slot array lets the anonymous Until hand the player back.
        final Player[] found = new Player[1];
        new Until() {
            public boolean ok() {
                Object[] now = playItems();
                for (int i = 0; i < now.length; i++) {
                    // Only an item that is new since before and plays this sample counts.
                    if (now[i] != null && !Arrays.asList(before).contains(now[i])
                            && sample.equals(field(now[i], "filename"))) {
                        found[0] = (Player) field(now[i], "player");
                        // A matching item whose player is missing or not yet started keeps the
                        // poll going.
                        return found[0] != null && found[0].getState() == Player.STARTED;
                    }
                }
                return false;
            }
        }.await(3000);
        return found[0];
    }

    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** A bounded poll for a state. */
    public abstract static class Until {
        public abstract boolean ok();

        /**
         * Polls every 2 ms and fails the test once ms have passed without ok.
         */
        public void await(long ms) {
            long end = System.currentTimeMillis() + ms;
            while (!ok()) {
                if (System.currentTimeMillis() > end) {
                    Assert.fail("no such state within " + ms + " ms");
                }
                sleep(2);
            }
        }
    }
}
