/*
 * Builds NumberReference and types into its input, checking that the output matches NumberWriter
 * without vowel marks, that input longer than nine digits is cut down to its first nine, and what
 * the output shows when the input is empty.
 */
package com.evdarex.numbers;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NumberReferenceTest {

    @Test
    public void typedDigitsAreWrittenOut() {
        NumberReference screen = Robolectric.buildActivity(NumberReference.class).setup().get();
        EditText input = (EditText) screen.findViewById(R.id.editTextInput);
        TextView output = (TextView) screen.findViewById(R.id.textViewOutput);
        NumberWriter writer = new NumberWriter();
        writer.setShowNiqqud(false);

        input.setText("1234");
        assertEquals(writer.writeNumber(1234), output.getText().toString());

        input.setText("1234567890");
        // Ten typed digits keep only the first nine, the same limit NumberWriter.getMaxDigits
        // reports.
        assertEquals("123456789", input.getText().toString());
        assertEquals(writer.writeNumber(123456789), output.getText().toString());

        input.setText("");
        // Empty input shows the same text that a default NumberWriter gives for 0.
        assertEquals("\u0635\u0641\u0631", output.getText().toString());
    }
}
