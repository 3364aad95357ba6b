/*
 * Checks NumberWriter's output for script and transliteration. The tests cover when vowel marks
 * are kept or stripped, forms below a thousand, and the thousands and millions groups. The
 * expected strings show that a thousands group ends in a newline, that millions do not, and that
 * the writer allows nine digits at most.
 */
package com.evdarex.numbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NumberWriterTest {

    /**
     * True when any character falls within the range this test treats as vowel marks.
     */
    private static boolean hasVowelMark(String s) {
        for (char c : s.toCharArray()) if (c >= '\u064b' && c <= '\u0652') return true;
        return false;
    }

    private static String transliterated(int n) {
        NumberWriter writer = new NumberWriter();
        writer.setTransliterated(true);
        return writer.writeNumber(n);
    }

    @Test
    public void vowelMarksAreStrippedOnlyWhenOff() {
        NumberWriter writer = new NumberWriter();
        // The default writer keeps vowel marks.
        assertTrue(hasVowelMark(writer.writeNumber(25000)));
        writer.setShowNiqqud(false);
        // Every template number is checked with marks off; the written number itself serves as the
        // failure message.
        for (int n : NumberWriter.templateNumbers) assertFalse(writer.writeNumber(n), hasVowelMark(writer.writeNumber(n)));
        // transliteration is never filtered
        writer.setTransliterated(true);
        // Turning marks off leaves transliteration unchanged, and the thousands group still ends
        // with its newline.
        assertEquals("xamsatun wa'ishruun alfan\n", writer.writeNumber(25000));
    }

    @Test
    public void numbersUnderAThousand() {
        assertEquals("\u0635\u0641\u0631", new NumberWriter().writeNumber(0));
        assertEquals("sifr", transliterated(0));
        assertEquals("'ashra", transliterated(10));
        assertEquals("'aHad-a 'ashar", transliterated(11));
        assertEquals("tis'at-a 'ashar", transliterated(19));
        assertEquals("'ishruun", transliterated(20));
        assertEquals("xamsatun wa'ishruun", transliterated(25));
        assertEquals("mi'a wathalaathatun wa'ishruun", transliterated(123));
        assertEquals("mi'a waxamsatun", transliterated(105));
        assertEquals("thalaathu mi'at-in", transliterated(300));
    }

    @Test
    public void thousandsAndMillionsGroups() {
        assertEquals("alf\n", transliterated(1000));
        assertEquals("alf'aani\n", transliterated(2000));
        assertEquals("'arba'at-u alaafin\n", transliterated(4000));
        assertEquals("'ashrat-u alaafin\n", transliterated(10000));
        assertEquals("xamsat-a 'ashar alfan\n", transliterated(15000));
        assertEquals("mi'at-u 'alfin\n", transliterated(100000));
        assertEquals("xamsu mi'at-in alfin\n", transliterated(500000));
        // The hundreds that follow a thousands group come after its newline and a space.
        assertEquals("alf\n mi'at-aani waarba'atun wathalaathuun", transliterated(1234));
        // The millions forms end with no newline.
        assertEquals("milyon", transliterated(1000000));
        assertEquals("milyonaan", transliterated(2000000));
        assertEquals("thalaatha malayeen", transliterated(3000000));
        assertEquals("mi'at-u milyon", transliterated(100000000));
        // the millions and the thousands keep their words apart
        assertEquals("mi'a wathalaathatun wa'ishruun malayeen 'arba'-u mi'at-in wasittatun waxamsuun alfan\n sab'u mi'at-in watis'atun wathamaanuun",
                transliterated(123456789));
        NumberWriter script = new NumberWriter();
        script.setShowNiqqud(false);
        // For 1001000, the million and thousand groups each write one word, separated by a space,
        // and the thousands newline closes the text.
        assertEquals("\u0645\u0644\u064a\u0648\u0646 \u0623\u0644\u0641\n", script.writeNumber(1001000));
        // Nine digits is also the cap NumberReference applies to its input.
        assertEquals(9, NumberWriter.getMaxDigits());
    }
}
