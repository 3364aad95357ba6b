/*
 * Turns typed digits into written number words as the user types. onCreate reads the two stored
 * preferences into one NumberWriter. Every edit of the input field then rewrites the output view
 * through writeNumber.
 */
package com.evdarex.numbers;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

public class NumberReference extends Activity {

	// user preferences
	private Boolean showAds = true;

	private EditText editTextInput;
	private TextView textViewOutput;

	private NumberWriter numberWriter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_number_reference);

		// initiate number writer
		numberWriter = new NumberWriter();

		// check user preferences
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);

		// When neither preference has been saved, both default to false, so output is in script
		// with its vowel marks stripped.
		Boolean transliterated = settings.getBoolean(Preferences.PREF_TRANS, false);
		Boolean showNiqqud = settings.getBoolean(Preferences.PREF_VOWELS, false);

		numberWriter.setTransliterated(transliterated);
		numberWriter.setShowNiqqud(showNiqqud);

		// page specific
		editTextInput = (EditText) findViewById(R.id.editTextInput);
		textViewOutput = (TextView) findViewById(R.id.textViewOutput);

		// listen for a text change
		editTextInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs after every edit, including the edit made by the truncation inside
				// writeNumber itself.
				writeNumber();
			}
		});
	}

	// write out the entered number in the output textview
	private void writeNumber() {

		String number = editTextInput.getText().toString();

		// An emptied field renders the word for zero instead of reaching parseInt with no digits.
		if (number.length() == 0)
			number = "0";

		// limit the size of input
		if (number.length() > NumberWriter.getMaxDigits()) {
			number = number.substring(0, NumberWriter.getMaxDigits());
			// Setting the text fires afterTextChanged again, which re-enters this method with the
			// shortened text. For example, pasting 1234567890 becomes 123456789, and both the
			// nested call and this one render that value.
			editTextInput.setText(number);
		}

		// At most getMaxDigits digits reach here, that is 9, so the largest value, 999999999,
		// still fits in an int.
		int value = Integer.parseInt(number);
		String out = numberWriter.writeNumber(value);

		// write out
		textViewOutput.setText(out);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

}
