/*
 * On each button press, shows a random number from 0 to 999 as digits, as Arabic script words and
 * as a transliteration. All three are written by one shared NumberWriter.
 */
package com.evdarex.numbers;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.Random;

public class RandomNumberGenerator extends Activity {

	private NumberWriter numberWriter;

	private TextView textRandomNumber, textRandomNumberWords, textRandomNumberWordsTransliterated;

	private int maxNumber;

	private ImageButton buttonRandomNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_random);

		// initiate number writer
		numberWriter = new NumberWriter();

		maxNumber = NumberWriter.maxNumber;
		// The bound passed to nextInt is exclusive, so draws run from 0 to 999, well inside what
		// NumberWriter can spell.
		maxNumber = 1000;

		textRandomNumber = (TextView) findViewById(R.id.textRandomNumber);
		textRandomNumberWords = (TextView) findViewById(R.id.textRandomNumberWords);
		textRandomNumberWordsTransliterated = (TextView) findViewById(R.id.textRandomNumberWordsTransliterated);

		// check if we should show the transliteration at all
		String tr = getResources().getString(R.string.show_transliteration);
		// The resource value decides visibility case-insensitively, and INVISIBLE still reserves
		// the view's space in the layout.
		if (tr.equalsIgnoreCase("true")) {
			textRandomNumberWordsTransliterated.setVisibility(View.VISIBLE);
		} else {
			textRandomNumberWordsTransliterated.setVisibility(View.INVISIBLE);
		}

		buttonRandomNumber = (ImageButton) findViewById(R.id.buttonRandomNumber);

		// listen for the game to start
		buttonRandomNumber.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// get a random number
				Random rand = new Random();
				int n = rand.nextInt(maxNumber);

				// draw it on the screen
				textRandomNumber.setText(Integer.toString(n));

				// The writer holds its language as state, so it is switched right before each
				// writeNumber. The script text keeps its vowel marks because this writer never
				// calls setShowNiqqud.
				numberWriter.setTransliterated(false);
				textRandomNumberWords.setText(numberWriter.writeNumber(n));

				numberWriter.setTransliterated(true);
				textRandomNumberWordsTransliterated.setText(numberWriter.writeNumber(n));

			}
		});

	}

}
