/*
 * Builds the Preferences screen, checks that both boxes start unticked, then ticks each row
 * through the list view. After each tick, a newly built NumberReference writes 25, showing that
 * the screen reads the settings when it is created.
 */
package com.evdarex.numbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.preference.CheckBoxPreference;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    private String typeIntoNumberReference(String digits) {
        // A new NumberReference is built on every call so it picks up the settings stored just
        // before.
        NumberReference screen = Robolectric.buildActivity(NumberReference.class).setup().get();
        ((EditText) screen.findViewById(R.id.editTextInput)).setText(digits);
        return ((TextView) screen.findViewById(R.id.textViewOutput)).getText().toString();
    }

    @Test
    public void tickedChoicesChangeTheWrittenNumber() {
        Preferences settings = Robolectric.buildActivity(Preferences.class).setup().get();
        assertFalse(((CheckBoxPreference) settings.findPreference(Preferences.PREF_TRANS)).isChecked());
        // Both settings start off, which is why other tests compare with a writer that has vowel
        // marks off.
        assertFalse(((CheckBoxPreference) settings.findPreference(Preferences.PREF_VOWELS)).isChecked());

        // the rows in the order of res/xml/preferences.xml: transliteration, then vowel marks
        settings.getListView().performItemClick(null, 1, 1);
        // With the vowels row ticked, the output equals a default NumberWriter, which keeps vowel
        // marks.
        assertEquals(new NumberWriter().writeNumber(25), typeIntoNumberReference("25"));

        settings.getListView().performItemClick(null, 0, 0);
        // Ticking transliteration turns the output into the transliteration even while vowel marks
        // are on.
        assertEquals("xamsatun wa'ishruun", typeIntoNumberReference("25"));
    }
}
