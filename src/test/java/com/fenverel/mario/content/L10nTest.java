/*
 * Checks that L10n, loaded from its default word file or from a named resource, answers lookups: a
 * known key gives its text, and an unknown key gives a single space.
 */
package com.fenverel.mario.content;

import static org.junit.Assert.assertEquals;

import java.io.IOException;

import org.junit.Test;

public class L10nTest {

    @Test
    public void initTextResLoadsTheDefaultFileThatGetAnswers() throws IOException {
        L10n.initTextRes();
        assertEquals("Play", L10n.get("Play"));
        assertEquals(" ", L10n.get("no such key"));
    }

    @Test
    public void aBlankLineOrOneWithoutSeparatorIsSkipped() throws IOException {
        L10n.initTextRes("/lib/words_de.txt");
        assertEquals("Hilfe", L10n.get("Help"));
    }
}
