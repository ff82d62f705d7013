/*
 * Drives the running game from the test thread: class setup starts the host, taps into the game
 * view and keeps the GameLogic singleton, its runner, the runner's resting y and the ControlThread
 * that runs the ticks. Each test taps on-screen buttons at fixed points, changes live objects
 * directly, and then polls them with until or waits whole tick periods with ticks, without
 * stepping the game itself. groundX snapshots the tiles between two ticks. All of this state is
 * static and shared, so each test relies on the Replay tap before it to start a fresh round.
 */
package com.fenverel.mario.statemachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenverel.mario.Host;
import com.fenverel.mario.components.NewButton;
import com.fenverel.mario.views.GameView;

import java.util.Arrays;
import java.util.Iterator;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The game screen's rules, through the running game on 400x240. Replay starts
 * each test; every enemy is then parked far off to the right, in flight, so
 * that none launches by chance.
 */
public class GameRulesTest {

    /**
     * Top-row tap points on the 400x240 screen, all at y 20: replay and sound at the left, pause
     * at the right.
     */
    private static final int REPLAY_X = 20, SOUND_X = 60, PAUSE_X = 380, TOP_Y = 20;
    /**
     * Bottom-corner tap points: the left one jumps and the right one hits.
     */
    private static final int JUMP_X = 20, HIT_X = 380, BOTTOM_Y = 220;

    private static GameLogic gl;
    private static Ben ben;
    /**
     * The runner's normal y, the baseline for the jump, hit and replay checks.
     */
    private static int home;
    private static Thread tickThread;

    @BeforeClass
    public static void play() {
        Host.start();
        // This tap leaves the first view for the game view, which the next line asserts.
        Host.tap(200, 170);
        assertTrue(Host.view() instanceof GameView);
        gl = GameLogic.getInstance();
        ben = gl.getBen();
        home = ben.getNormalY();
        // Scans every live thread until one is a ControlThread; if there is none, next() throws
        // NoSuchElementException and setup fails.
        Iterator threads = Thread.getAllStackTraces().keySet().iterator();
        while (!(tickThread instanceof ControlThread)) {
            tickThread = (Thread) threads.next();
        }
    }

    @Before
    public void replayAndParkTheEnemies() {
        Host.tap(REPLAY_X, TOP_Y);
        for (int i = 0; i < gl.getEnemies().size(); i++) {
            enemy(i).setFly(true);
            // Enemy 0's x drifting down from 100000 also serves groundX and the seamless-strip
            // test as a tick clock.
            enemy(i).setPosition(100000, 200);
        }
    }

    private static Enemy enemy(int i) {
        return (Enemy) gl.getEnemies().elementAt(i);
    }

    private static Ground tile(int i) {
        return (Ground) gl.getGround().elementAt(i);
    }

    private static void until(Host.Until state) {
        state.await(3000);
    }

    /** Waits for n ticks to pass. */
    private static void ticks(int n) {
        // One tick period per tick plus a 30 ms margin; with the replay sleep time of 100,
        // ticks(3) waits 330 ms.
        Host.sleep(n * gl.getSleepTime() + 30);
    }

    /**
     * The tiles' x, read while the tick thread sleeps between two ticks: it
     * sleeps before and after the read, and the parked enemy 0, which moves
     * on each tick, has not moved meanwhile.
     */
    private static int[] groundX() {
        while (true) {
            int clock = enemy(0).getX();
            if (tickThread.getState() == Thread.State.TIMED_WAITING) {
                int[] x = new int[gl.getGround().size()];
                for (int i = 0; i < x.length; i++) {
                    x[i] = tile(i).getX();
                }
                if (tickThread.getState() == Thread.State.TIMED_WAITING && enemy(0).getX() == clock) {
                    return x;
                }
            }
            // Lets the tick thread run before the next attempt at a consistent snapshot.
            Thread.yield();
        }
    }

    @Test
    public void jumpRisesThreePxATickAndComesBackHomeOnce() {
        Host.tap(JUMP_X, BOTTOM_Y);
        int last = home, top = home;
        boolean falling = false;
        long end = System.currentTimeMillis() + 3000;
        // Runs until the runner has risen above home and then landed back on it; sampling every 2
        // ms sees each one-tick step.
        while (top == home || ben.getY() != home) {
            int y = ben.getY();
            assertTrue(y + " after " + last, y == last || Math.abs(y - last) == 3);
            // At the first sample past the apex the jump is tapped again, and the next assertion
            // fails if the runner then rises.
            if (y > last && !falling) {
                falling = true;
                Host.tap(JUMP_X, BOTTOM_Y);
            }
            assertFalse("a second jump", falling && y < last);
            top = Math.min(top, y);
            last = y;
            assertTrue(System.currentTimeMillis() < end);
            Host.sleep(2);
        }
        assertTrue(top < home - 20);
        // Three ticks after landing it is still at home, so it landed once and did not bounce.
        ticks(3);
        assertEquals(home, ben.getY());
    }

    @Test
    public void hitShowsTheHitFramesThenRunsAgain() {
        Host.tap(HIT_X, BOTTOM_Y);
        assertTrue(ben.isHits());
        // The hit frames are 51 px wide and the running frames are 41 px wide.
        assertEquals(51, ben.getWidth());
        until(new Host.Until() {
            public boolean ok() {
                return !ben.isHits();
            }
        });
        assertEquals(41, ben.getWidth());
        assertTrue(ben.isAlive());
    }

    @Test
    public void aHitBeatsAFlyingEnemyAndABeatenOneKillsNobody() {
        final int score = gl.getScore(), sleep = gl.getSleepTime(), x = ben.getX();
        final Enemy e = enemy(0);
        e.enemyRuns();
        Host.tap(HIT_X, BOTTOM_Y);
        // The enemy is placed 20 px ahead and 20 px below home only after the hit has started, so
        // they overlap during the hit.
        e.setPosition(x + 20, home + 20);
        until(new Host.Until() {
            public boolean ok() {
                return gl.getScore() == score + 1;
            }
        });
        assertTrue(e.isBeaten());
        // Beating the enemy took 2 ms off the tick sleep.
        assertEquals(sleep - 2, gl.getSleepTime());
        until(new Host.Until() {
            public boolean ok() {
                return !ben.isHits();
            }
        });
        // Puts the beaten enemy back on the runner after the hit ends; three ticks later the
        // runner lives and the score has not changed.
        e.setPosition(x + 20, home + 20);
        ticks(3);
        assertTrue(ben.isAlive());
        assertEquals(score + 1, gl.getScore());
    }

    @Test
    public void aFlyingEnemyKillsAnIdleRunnerOnlyMoreThan20PxIntoIt() {
        final int x = ben.getX();
        final Enemy e = enemy(0);
        e.enemyRuns();
        // The enemy starts 30 px ahead. The runner still lives 30 ms after the enemy reaches x+20
        // and dies with the enemy at x+10.
        e.setPosition(x + 30, home + 20);
        until(new Host.Until() {
            public boolean ok() {
                return e.getX() == x + 20;
            }
        });
        Host.sleep(30);
        assertTrue(ben.isAlive());
        until(new Host.Until() {
            public boolean ok() {
                return !ben.isAlive();
            }
        });
        assertEquals(x + 10, e.getX());
    }

    @Test
    public void aGapUnderTheRunnerKillsItThenItDriftsOffAndTheGroundStops() {
        final int x = ben.getX();
        until(new Host.Until() {
            public boolean ok() {
                for (int i = 0; i < gl.getGround().size(); i++) {
                    // On each poll, any 50 px tile that overlaps the runner's span takes frame 1,
                    // the frame used here for a gap, until the runner dies.
                    if (tile(i).getX() < x + ben.getWidth() && tile(i).getX() + 50 > x) {
                        tile(i).setFrame(1);
                    }
                }
                return !ben.isAlive();
            }
        });
        until(new Host.Until() {
            public boolean ok() {
                return ben.getY() >= StateMachine.displayHeight;
            }
        });
        assertTrue(ben.getX() > x);
        // Two snapshots three ticks apart match, so the ground no longer moves after the fall.
        int[] ground = groundX();
        ticks(3);
        assertTrue(Arrays.equals(ground, groundX()));
    }

    @Test
    public void coinsMoveLeftAndCountOnlyWhenTouched() {
        final Coin moving = (Coin) gl.getCoins().elementAt(0);
        final Coin touched = (Coin) gl.getCoins().elementAt(1);
        final Coin missed = (Coin) gl.getCoins().elementAt(2);
        int count = gl.getCoinNum();
        moving.setAlive(true);
        final int x = moving.getX();
        until(new Host.Until() {
            public boolean ok() {
                return moving.getX() != x;
            }
        });
        // The coin's first move is 5 px left.
        assertEquals(x - 5, moving.getX());

        touched.setAlive(true);
        // One coin is placed 10 px inside the runner and one near the left edge. Both go dead,
        // invisible and back to normal x, but only the touched one adds to the count.
        touched.setPosition(ben.getX() + 10, ben.getY() + 10);
        missed.setAlive(true);
        missed.setPosition(3, 100);
        until(new Host.Until() {
            public boolean ok() {
                return !touched.isAlive() && !missed.isAlive();
            }
        });
        assertEquals(count + 1, gl.getCoinNum());
        assertFalse(touched.isVisible() || missed.isVisible());
        assertEquals(touched.getNormalX(), touched.getX());
        assertEquals(missed.getNormalX(), missed.getX());
    }

    @Test
    public void theGroundStaysOneSeamlessStrip() {
        // A 10 ms tick gives many ticks quickly; the loop ends once enemy 0 has moved 3000 px
        // left.
        gl.setSleepTime(10);
        final Enemy clock = enemy(0);
        while (clock.getX() > 100000 - 300 * 10) {
            for (int i = 0; i < gl.getGround().size(); i++) {
                // Resets every tile to frame 0 so that no gap kills the runner during the check.
                tile(i).setFrame(0);
            }
            int[] x = groundX();
            Arrays.sort(x);
            for (int i = 1; i < x.length; i++) {
                // Sorted tile x values must be exactly 50 apart, for example -20, 30, 80, and must
                // together cover 0 to displayWidth.
                assertEquals(Arrays.toString(x), x[i - 1] + 50, x[i]);
            }
            assertTrue(x[0] <= 0 && x[x.length - 1] + 50 >= StateMachine.displayWidth);
            assertTrue(ben.isAlive());
            Host.sleep(2);
        }
    }

    @Test
    public void replayBringsBackAFreshRound() {
        // Disturbs every part of the round: a flying enemy close by, a gap tile, a falling runner,
        // 5 coins and a 40 ms tick; the replay below must undo all of it.
        enemy(3).setFly(true);
        enemy(3).setPosition(50, 50);
        tile(4).setFrame(1);
        gl.benFalls();
        gl.setCoinNum(5);
        gl.setSleepTime(40);
        Host.tap(REPLAY_X, TOP_Y);
        for (int i = 0; i < gl.getEnemies().size(); i++) {
            assertFalse(enemy(i).isFly());
            assertEquals(enemy(i).getNormalX(), enemy(i).getX());
            assertEquals(enemy(i).getNormalY(), enemy(i).getY());
        }
        for (int i = 0; i < gl.getGround().size(); i++) {
            assertEquals(0, tile(i).getFrame());
        }
        assertTrue(ben.isAlive());
        assertEquals(home, ben.getY());
        assertEquals(100, gl.getSleepTime());
        assertEquals(0, gl.getCoinNum());
    }

    @Test
    public void pauseHoldsTheTicksAndASecondTapGoesOn() {
        Host.tap(PAUSE_X, TOP_Y);
        assertTrue(gl.isPause());
        // One tick's wait lets any tick already under way finish before the first snapshot.
        ticks(1);
        final int[] ground = groundX();
        ticks(3);
        assertTrue(Arrays.equals(ground, groundX()));
        Host.tap(PAUSE_X, TOP_Y);
        until(new Host.Until() {
            public boolean ok() {
                return !Arrays.equals(ground, groundX());
            }
        });
    }

    /** Beats enemy i and takes coin i. */
    private static void beatAnEnemyAndTakeACoin(int i) {
        // Uses the same hit setup as the beaten-enemy test, with coin i placed on the runner. It
        // waits for the score to rise, the coin to be taken and the hit to end.
        final int score = gl.getScore();
        final Coin coin = (Coin) gl.getCoins().elementAt(i);
        enemy(i).enemyRuns();
        Host.tap(HIT_X, BOTTOM_Y);
        enemy(i).setPosition(ben.getX() + 20, home + 20);
        coin.setAlive(true);
        coin.setPosition(ben.getX() + 10, ben.getY() + 10);
        until(new Host.Until() {
            public boolean ok() {
                return gl.getScore() == score + 1 && !coin.isAlive() && !ben.isHits();
            }
        });
    }

    @Test
    public void withSoundOnABeatenEnemyAndATakenCoinPlayTheirSamplesAndWithSoundOffNeither() {
        assertTrue(gl.isSound());
        // The player items are snapshotted before the round, and each sample is then awaited
        // against that snapshot.
        Object[] before = Host.playItems();
        beatAnEnemyAndTakeACoin(0);
        Host.awaitPlayer(before, "/snd/1shot.mp3");
        Host.awaitPlayer(before, "/snd/bonus1.mp3");

        Host.tap(SOUND_X, TOP_Y);
        before = Host.playItems();
        beatAnEnemyAndTakeACoin(1);
        // With sound off, 300 ms after the round the player items are unchanged.
        Host.sleep(300);
        assertTrue(Arrays.equals(before, Host.playItems()));
        // Turns sound back on, since the shared game keeps it and this test's first assertion
        // expects it on.
        Host.tap(SOUND_X, TOP_Y);
    }

    @Test
    public void soundTurnsOffAndOnAndItsButtonShowsTheNextFrame() {
        // Button 4 is the sound button, the one that the SOUND_X tap toggles.
        NewButton sound = ((GameView) Host.view()).getButtonFromID(4);
        boolean on = gl.isSound();
        int frame = sound.getFrame();
        Host.tap(SOUND_X, TOP_Y);
        assertEquals(!on, gl.isSound());
        // The frame alternates between two values, so 0 becomes 1 and then 0 again.
        assertEquals((frame + 1) % 2, sound.getFrame());
        Host.tap(SOUND_X, TOP_Y);
        assertEquals(on, gl.isSound());
        assertEquals(frame, sound.getFrame());
    }
}
