/*
 * Tests L10n's choice of strings file by locale, folder and prefix. It covers the fallback to
 * English, the single-space answer for a missing key, listener notification on a locale change,
 * and the platform ID. Each test starts again from English under /text/strings, because the tests
 * change the locale and the files.
 */
package com.am.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.am.activity.interfaces.StringsListener;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** L10n with the suite's English strings and the tests' German and other files. */
public class L10nTest implements StringsListener {

    private static String firstPlay;
    private int refreshed;

    /**
     * The locale property is set before the first use of L10n, so the first get reads the German
     * file; that answer is kept in firstPlay for a later test.
     */
    @BeforeClass
    public static void startInGerman() {
        System.setProperty("microedition.locale", "de-DE");
        firstPlay = L10n.get("Play");
    }

    @Before
    public void english() {
        L10n.setFolderAndPrefix("/text/", "strings");
        L10n.setLocale("en");
    }

    /**
     * Counts how many times setLocale notified this test as a listener.
     */
    public void refreshStringsRes() {
        refreshed++;
    }

    @Test
    public void theLocalePicksItsStringsFile() {
        assertEquals("Spielen", firstPlay);
    }

    @Test
    public void anUnknownLocaleOrAMissingFileFallsBackToEnglish() {
        // Neither "xx" nor "fr" has a file, so both read English, while "de" reads the German
        // file.
        L10n.setLocale("xx");
        assertEquals("Play", L10n.get("Play"));
        L10n.setLocale("de");
        assertEquals("Spielen", L10n.get("Play"));
        L10n.setLocale("fr");
        assertEquals("Play", L10n.get("Play"));
        // A key found in no file answers a single space rather than null.
        assertEquals(" ", L10n.get("no such key"));
    }

    @Test
    public void setLocaleTellsItsListenersUntilRemoved() {
        // Passing a listener to get registers it, so the next setLocale notifies it once; after
        // removal, another change leaves the count at 1.
        assertEquals("Play", L10n.get("Play", this));
        L10n.setLocale("de");
        assertEquals(1, refreshed);
        assertEquals("Spielen", L10n.get("Play"));
        L10n.removeStringsListener(this);
        L10n.setLocale("en");
        assertEquals(1, refreshed);
    }

    @Test
    public void getIdAnswersThePlatformsId() {
        // Each platform string should give an ID equal to the number stored under its matching
        // key, and the three IDs must differ.
        String[] platforms = {"Nokia501/14.0.4", "Nokia515/1.0", "Nokia311/03.81"};
        String[] keys = {"ASHA1.0 ID", "ASHA1.1 ID", "S40 ID"};
        int[] ids = new int[keys.length];
        try {
            for (int i = 0; i < platforms.length; i++) {
                System.setProperty("microedition.platform", platforms[i]);
                ids[i] = L10n.getID();
                assertEquals(Integer.parseInt(L10n.get(keys[i])), ids[i]);
            }
        } finally {
            // Restores the host's platform, so later tests see the emulator again.
            System.setProperty("microedition.platform", "MicroEmulator");
        }
        assertTrue(ids[0] != ids[1] && ids[1] != ids[2] && ids[0] != ids[2]);
    }

    @Test
    public void setFolderAndPrefixReadsFromTheNewFolderOrPrefix() {
        L10n.setFolderAndPrefix("/text/", "words");
        assertEquals("Go", L10n.get("Play"));
        L10n.setFolderAndPrefix("lib", "words");
        assertEquals("Run", L10n.get("Play"));
    }

    @Test
    public void aBlankLineOrOneWithoutSeparatorIsSkipped() {
        // The German words file has a blank line and a line without a separator; both are skipped,
        // and Help is still found.
        L10n.setFolderAndPrefix("lib", "words");
        L10n.setLocale("de");
        assertEquals("Hilfe", L10n.get("Help"));
    }
}
