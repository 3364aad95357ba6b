/*
 * Presses the button on RandomNumberGenerator once and checks the number it shows in digits, in
 * script and in transliteration against NumberWriter, along with the range of the number and that
 * the transliteration view is visible.
 */
package com.evdarex.numbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RandomNumberGeneratorTest {

    @Test
    public void pressShowsANumberInDigitsScriptAndTransliteration() {
        RandomNumberGenerator screen = Robolectric.buildActivity(RandomNumberGenerator.class).setup().get();
        screen.findViewById(R.id.buttonRandomNumber).performClick();

        int n = Integer.parseInt(((TextView) screen.findViewById(R.id.textRandomNumber)).getText().toString());
        // The drawn number lies between 0 and 999 inclusive.
        assertTrue(n >= 0 && n <= 999);
        NumberWriter writer = new NumberWriter();
        // The script view matches a writer with default settings; the same writer then switched to
        // transliteration must match the second view.
        assertEquals(writer.writeNumber(n), ((TextView) screen.findViewById(R.id.textRandomNumberWords)).getText().toString());
        writer.setTransliterated(true);
        TextView transliterated = (TextView) screen.findViewById(R.id.textRandomNumberWordsTransliterated);
        assertEquals(writer.writeNumber(n), transliterated.getText().toString());
        // With default settings the transliteration view is still shown.
        assertEquals(View.VISIBLE, transliterated.getVisibility());
    }
}
