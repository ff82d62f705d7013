/*
 * Exercises the AudioManager queue and players, the numbers stored by HelperRMS, the UTF-8
 * reading, splitting and width-wrapping of TextReader, and the platform checks of
 * SystemProperties. All of this runs against the MIDlet started by Host. Audio is observed through
 * the players array of AudioManager rather than by listening.
 */
package com.am.activity.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenverel.mario.Host;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.Test;

/** HelperRMS, TextReader, SystemProperties and AudioManager under the running host. */
public class ToolsTest {

    @BeforeClass
    public static void start() {
        Host.start();
    }

    @Test
    public void aLoopedSampleKeepsPlayingUntilItsPlayerIsStopped() {
        AudioManager am = AudioManager.getInstance();
        am.loopSample("/snd/bonus1.mp3");
        // An empty before list accepts the first started player on this sample.
        Player player = Host.awaitPlayer(new Object[0], "/snd/bonus1.mp3");
        // After 300 ms the looped sample must still be playing, and only stopPlayer ends it.
        Host.sleep(300);
        assertEquals(Player.STARTED, player.getState());
        am.stopPlayer("/snd/bonus1.mp3");
        assertFalse(player.getState() == Player.STARTED);
    }

    @Test
    public void disabledAudioDropsTheQueueAndPlaysNothingUntilEnabled() {
        AudioManager am = AudioManager.getInstance();
        // Snapshot of the play items, used to show that nothing new is queued.
        Object[] before = Host.playItems();
        AudioManager.setAudioEnabled(false);
        // Gives the audio thread time to act on the disable before the sample is requested.
        Host.sleep(150);
        am.playSample("/snd/1shot.mp3");
        Host.sleep(300);
        assertArrayEquals(before, Host.playItems());
        AudioManager.setAudioEnabled(true);
        // Enabling again must not replay the sample dropped while audio was off; only a new
        // request starts one.
        Host.sleep(300);
        assertArrayEquals(before, Host.playItems());
        am.playSample("/snd/1shot.mp3");
        Host.awaitPlayer(before, "/snd/1shot.mp3");
    }

    @Test
    public void aNumberWrittenUnderAKeyReadsBack() {
        HelperRMS.writeToRMS(7, 1);
        assertEquals(7, HelperRMS.readFromRMS(1));
        HelperRMS.writeToRMS(9, 2);
        // Rewriting key 1 replaces its value and leaves key 2 untouched.
        HelperRMS.writeToRMS(8, 1);
        assertEquals(8, HelperRMS.readFromRMS(1));
        assertEquals(9, HelperRMS.readFromRMS(2));
    }

    @Test
    public void textReaderReadsAUtf8Resource() throws IOException {
        TextReader reader = TextReader.getInstance();
        String file = "/text/strings_de.txt";
        // The German file has two lines, and the second holds non-ASCII text that must come
        // through UTF-8 intact.
        String[] lines = reader.readFileToArray(file);
        assertEquals(2, lines.length);
        assertEquals("Play|Spielen", lines[0]);
        assertTrue(lines[1].endsWith("Münzen sammeln."));
        // Both whole-file readers join the lines with no separator between them.
        assertEquals(lines[0] + lines[1], reader.readFile(file));
        assertEquals(lines[0] + lines[1], reader.readTextToString(file));
    }

    @Test
    public void splitKeepsEmptyPieces() {
        // Empty pieces between separators and after a trailing separator are kept, so "a||b|"
        // gives four pieces.
        assertArrayEquals(new String[] {"a", "", "b", ""}, TextReader.split("a||b|", "|"));
    }

    @Test
    public void splitStringByWidthWrapsAndKeepsSingleOrWideWords() {
        Font font = Font.getDefaultFont();
        String text = "jump over the gaps and hit the enemies that swoop down";
        // The width fits only the first three words, so the text must wrap onto several lines.
        int width = font.stringWidth("jump over the");
        String[] lines = TextReader.splitStringByWidth(text, font, width);
        StringBuffer joined = new StringBuffer();
        for (int i = 0; i < lines.length; i++) {
            assertTrue(lines[i], font.stringWidth(lines[i]) <= width);
            joined.append(i == 0 ? "" : " ").append(lines[i]);
        }
        assertTrue(lines.length > 2);
        // Joining the lines with single spaces restores the text, so no word was lost or split.
        assertEquals(text, joined.toString());
        assertArrayEquals(new String[] {"Hello"}, TextReader.splitStringByWidth("Hello", font, 100));
        // A word wider than the width is not broken; it gets a line of its own.
        assertArrayEquals(new String[] {"a", "supercalifragilistic"},
                TextReader.splitStringByWidth("a supercalifragilistic", font, font.stringWidth("a super")));
    }

    @Test
    public void platformChecksFollowMicroeditionPlatform() {
        String[] platforms = {"Nokia501/14.0.4", "Nokia515/1.0", "Nokia311/03.81", "MicroEmulator"};
        // The Asha 501 counts as Asha and Asha10, the 515 as Asha and Asha11, the 311 as S40, and
        // the emulator as none of these. The flags are listed in a fixed order so that a single
        // string can be compared.
        String[] expected = {"Asha10 Asha", "Asha Asha11", "S40", ""};
        try {
            for (int i = 0; i < platforms.length; i++) {
                System.setProperty("microedition.platform", platforms[i]);
                assertEquals(platforms[i], SystemProperties.getPlatform());
                String found = (SystemProperties.isAsha10() ? "Asha10 " : "")
                        + (SystemProperties.isAsha() ? "Asha " : "")
                        + (SystemProperties.isAsha11() ? "Asha11 " : "")
                        + (SystemProperties.isS40() ? "S40 " : "");
                assertEquals(expected[i], found.trim());
            }
        } finally {
            System.setProperty("microedition.platform", "MicroEmulator");
        }
    }
}
