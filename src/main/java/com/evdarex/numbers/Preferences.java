package com.evdarex.numbers;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings screen. Both choices are booleans in the default shared preferences, read by the
 * screens that write numbers.
 */
public class Preferences extends PreferenceActivity {

    // keys of the two check boxes in res/xml/preferences.xml
    public static final String PREF_TRANS = "transliterated";
    public static final String PREF_VOWELS = "vowels";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
