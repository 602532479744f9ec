/*
 * Checks that SmileyParser puts an ImageSpan over each smiley text while the characters stay as
 * typed, and that a null text comes back as null.
 */
package com.android.mms.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.text.Spanned;
import android.text.style.ImageSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmileyParserTest {
    @Test
    public void smileyTextsBecomeIconsAndTheLongestTextWins() {
        SmileyParser parser = SmileyParser.getInstance(RuntimeEnvironment.getApplication());
        // "O:-)" contains ":-)", so getting three spans rather than four shows that the longer
        // text wins at that spot.
        Spanned text = (Spanned) parser.applySmileySpans("hi :-) and O:-) <3");
        ImageSpan[] spans = text.getSpans(0, text.length(), ImageSpan.class);
        assertEquals(3, spans.length);
        assertEquals(":-)", spanText(text, spans[0]));
        assertEquals("O:-)", spanText(text, spans[1]));
        assertEquals("<3", spanText(text, spans[2]));
        // The spans are laid over the text; no characters are replaced.
        assertEquals("hi :-) and O:-) <3", text.toString());

        assertNull(parser.applySmileySpans(null));
    }

    private static String spanText(Spanned text, Object span) {
        return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
    }
}
