/*
 * Plays MP3 resources on a single background thread that is started once when the class loads.
 * Callers queue requests in a shared buffer, and the thread empties it every 100 ms. Each new
 * request takes the next of four player slots in a ring, closing whatever player sat in that slot
 * first. Looped items register this object as their listener, which restarts them when they reach
 * the end. Only the buffer is guarded by a lock; the slot array and the stop flag are shared
 * without one.
 */
package com.am.activity.tools;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

public class AudioManager extends Thread implements PlayerListener {
    /**
     * Static initializers run in textual order, so this instance exists before the static block
     * below calls start() on it.
     */
    private static AudioManager instance = new AudioManager();

    private static boolean audioEnabled = true;

    private static final int MAX_PLAYERS = 4;

    public static AudioManager getInstance() {
        if (instance == null) {
            instance = new AudioManager();
        }
        return instance;
    }

    private PlayItem[] players;
    private int index;
    private static final Vector playBuffer;
    private boolean stopLoopRequested;

    static {
        playBuffer = new Vector();
        instance.start();
    }

    public AudioManager() {
        players = new PlayItem[MAX_PLAYERS];
        index = 0;
        stopLoopRequested = false;
    }

    public void stopAll() {
        for (int i = 0; i < players.length; i++) {
            if (players[i] != null) {
                stop(players[i].getPlayer());
            }
        }
    }

    public void stopPlayer(String key) {
        // Besides closing matching slots, this flag makes run stop the next looped item it starts,
        // and run then clears it; loopSample clears it too.
        stopLoopRequested = true;
        for (int i = 0; i < players.length; i++) {
            if (players[i] != null) {
                if (players[i].filename.equals(key)) {
                    stop(players[i].getPlayer());
                }
            }
        }
    }

    public void stop(Player player) {
        // an item whose player could not be created has no player to stop
        if (player == null) {
            return;
        }
        // Only a started player needs stop(); close() runs in every case so the slot's resources
        // are released.
        if (player.getState() == Player.STARTED) {
            try {
                player.stop();
            } catch (Exception e) {
            }
        }
        player.close();
    }

    public void playerUpdate(Player player, String event, Object eventData) {
        // Only looped items register this listener, so only they rewind to zero and restart when
        // their media ends.
        if (event.equals(PlayerListener.END_OF_MEDIA)) {
            try {
                player.setMediaTime(0);
                player.start();
            } catch (MediaException me) {
                me.printStackTrace();
            }
        }
    }

    public void run() {
        while (true) {
            if (audioEnabled) {

                //get the items
                Enumeration e = null;
                PlayItem[] playList;
                // The queue is copied and cleared under the lock so that players are created
                // outside it and callers queuing sounds are not blocked while files load.
                synchronized (playBuffer) {
                    playList = new PlayItem[playBuffer.size()];
                    e = playBuffer.elements();
                    for (int i = 0; i < playBuffer.size(); i++) {
                        playList[i] = (PlayItem) e.nextElement();
                    }
                    playBuffer.removeAllElements();
                }
                //play the items
                for (int i = 0; i < playList.length; i++) {
                    PlayItem playItem = playList[i];
                    // The four slots form a ring: index runs 0, 1, 2, 3, 0, so a fifth sound
                    // closes the player started by the first.
                    if (players[index] != null) {
                        stop(players[index].getPlayer());
                    }
                    players[index] = playItem;
                    index++;
                    if (index >= MAX_PLAYERS) {
                        index = 0;
                    }
                    try {
                        InputStream mp3File = AudioManager.class.getResourceAsStream(playItem.getFilename());

                        playItem.setPlayer(Manager.createPlayer(mp3File, "audio/mp3"));
                        playItem.getPlayer().start();
                        if (playItem.looped) {
                            playItem.getPlayer().addPlayerListener(this);

                            // The looped player was just started, so a stop request made before it
                            // began playing still takes effect here.
                            if (stopLoopRequested == true) {
                                playItem.getPlayer().stop();
                                stopLoopRequested = false;
                            }
                        }
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    } catch (MediaException me) {
                        me.printStackTrace();
                    } catch (RuntimeException re) {
                        re.printStackTrace();

                    }
                }
            }

            //take a little nap
            try {
                Thread.sleep(100);
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }
        }
    }

    public boolean loopSample(String filename) {
        stopLoopRequested = false;
        PlayItem playItem = new PlayItem(filename, true);
        synchronized (playBuffer) {
            // A loop request is silently dropped when four requests are already pending, yet the
            // method reports true either way.
            if (playBuffer.size() < MAX_PLAYERS) {
                playBuffer.addElement(playItem);
            }
        }

        return true;
    }

    public void playSample(String filename) {
        PlayItem playItem = new PlayItem(filename, false);
        synchronized (playBuffer) {
            playBuffer.addElement(playItem);
            // After the add, the oldest requests are dropped until fewer than four remain. For
            // example, three pending plus one new gives four, so the head is removed and three are
            // left.
            while (playBuffer.size() >= MAX_PLAYERS) {
                playBuffer.removeElementAt(0);
            }
        }
    }

    /**
     * Pairs a resource path and loop flag with the player that run creates for it; the player
     * stays null until then.
     */
    private class PlayItem {

        public Player player;
        public String filename;
        public boolean looped;

        public PlayItem(String filename, boolean looped) {
            this.filename = filename;
            this.looped = looped;
        }

        public String getFilename() {
            return filename;
        }

        public Player getPlayer() {
            return player;
        }

        public void setPlayer(Player player) {
            this.player = player;
        }
    }

    public static void setAudioEnabled(boolean enabled) {
        // Clearing the queue discards pending requests only; players already sounding keep
        // playing.
        synchronized (playBuffer) {
            playBuffer.removeAllElements();
        }
        audioEnabled = enabled;
    }

}
