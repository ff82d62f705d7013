package com.fenverel.mario.content;

import static org.junit.Assert.assertEquals;

import java.io.IOException;

import org.junit.Test;

public class L10nTest {

    @Test
    public void initTextResLoadsKeyValueLinesThatGetAnswers() throws IOException {
        L10n.initTextRes("/text/words_en.txt");
        assertEquals("Go", L10n.get("Play"));
        assertEquals(" ", L10n.get("no such key"));
    }
}
