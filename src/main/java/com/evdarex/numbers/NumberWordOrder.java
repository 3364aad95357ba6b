/*
 * Runs a ten-turn quiz screen. An intro dialog leads into newGame, which resets the counters and
 * opens the first turn. nextTurn then advances until numberOfTurns is reached, when it offers a
 * replay or closes the activity. The canClick flag gates answer presses, checkAnswer counts and
 * animates every press, and the animate helpers pulse buttons or fade them down and back up.
 */
package com.evdarex.numbers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

public class NumberWordOrder extends Activity {

	/**
	 * Configured without vowel marks, so any words it writes come out without them.
	 */
	private NumberWriter numberWriter;

	// components on our screen
	private TextView textViewQuestion, textViewBuiltWord, textViewScore;

	// one button per word of the answer; the layout has as many as the longest answer needs
	private Button[] buttons = new Button[3];

	// the answer's words in order, and how many of them are built so far
	private String[] answerWords;
	private int builtWords;

	// number of rounds in each game
	private final int numberOfTurns = 10;
	/**
	 * Zero-based index of the turn in play; it is reset by newGame and advanced only by nextTurn.
	 */
	private int currentTurn;

	/**
	 * Both are reset per game, and totalClicks grows on every press handled by checkAnswer.
	 */
	private int correctClicks, totalClicks;
	/**
	 * Shown as the percentage in the end-of-game dialog.
	 */
	private int score;

	/**
	 * Starts false on every new instance, so onCreate opens the intro, and intro sets it before
	 * its dialog shows.
	 */
	private Boolean shownIntro = false;

	// allows button presses to work simultaneously on all word buttons
	private Boolean canClick = false;

	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_number_word_order);

		// initiate number writer
		numberWriter = new NumberWriter();
		numberWriter.setShowNiqqud(false);

		// components in the layout
		textViewQuestion = (TextView) findViewById(R.id.textViewQuestion);
		textViewBuiltWord = (TextView) findViewById(R.id.textViewBuiltWord);
		textViewScore = (TextView) findViewById(R.id.textViewScore);

		textViewQuestion.setAlpha(0);

		for (int i = 0; i < buttons.length; i++) {
			buttons[i] = (Button) findViewById(getResources().getIdentifier("wordButton" + i, "id", getPackageName()));
			buttons[i].setTransformationMethod(null);
			buttons[i].setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (canClick) checkAnswer((Button) v);
				}
			});
		}

		// start the game once the intro was presented
		if (shownIntro) {
			newGame();
		} else {
			intro();
		}

	}

	private void intro() {

		shownIntro = true;

		AlertDialog.Builder alertbox = new AlertDialog.Builder(this);

		// OK starts the first game. Cancelling the dialog, for example with the back key, closes
		// the activity instead.
		alertbox.setTitle("Number Word Order").setMessage("How are you performing simple arithmetic with Hebrew numbers? Test yourself by matching a series of random numbers with their correct spellings!")
 				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						newGame();
					}

				}).setIcon(android.R.drawable.ic_dialog_info);

		alertbox.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface arg0) {
				finish();
			}
		});

		AlertDialog a = alertbox.create();

		a.show();

	}

	/**
	 * Also clears the score shown from any previous game, so a replay starts from 0%.
	 */
	private void newGame() {

		// reset the score
		textViewScore.setText("0%");

		// reset counters
		correctClicks = 0;
		totalClicks = 0;
		currentTurn = 0;

		// set up first turn
		displayTurn();

	}

	private void displayTurn() {

		// a random number from 0 to 999, as RandomNumberGenerator draws them
		int number = new Random().nextInt(1000);
		textViewQuestion.setText(Integer.toString(number));
		textViewQuestion.setAlpha(1);
		animatePopout(textViewQuestion);
		textViewBuiltWord.setText("");

		// its words go on the buttons in shuffled order; buttons left over are hidden
		answerWords = numberWriter.writeNumber(number).trim().split("\\s+");
		builtWords = 0;
		ArrayList<String> shuffled = new ArrayList<>(Arrays.asList(answerWords));
		Collections.shuffle(shuffled);
		for (int i = 0; i < buttons.length; i++) {
			if (i < shuffled.size()) {
				buttons[i].setText(shuffled.get(i));
				buttons[i].setBackgroundColor(getResources().getColor(R.color.button));
				buttons[i].setEnabled(true);
				buttons[i].setVisibility(View.VISIBLE);
				animateFadeUp(buttons[i]);
			} else {
				buttons[i].setVisibility(View.GONE);
			}
		}

		// allow button presses
		canClick = true;

	}

	private void checkAnswer(Button button) {

		// get the string to check
		Log.e("MultiChoice", "button pressed : " + button);
		String word = button.getText().toString();

		// animate the button
		animatePopout(button);

		// increment total clicks regardless
		totalClicks++;

		// the next word of the answer is added to the built word; any other is marked wrong
		if (word.equals(answerWords[builtWords])) {
			correctClicks++;
			builtWords++;
			textViewBuiltWord.setText(TextUtils.join(" ", Arrays.copyOf(answerWords, builtWords)));
			button.setEnabled(false);
			animateFadeDown(button);

			// the whole answer is built: wait a bit before the next turn
			if (builtWords == answerWords.length) {
				canClick = false;
				handler.postDelayed(new Runnable() {
					public void run() {
						nextTurn();
					}
				}, 1250);
			}
		} else {
			button.setBackgroundColor(0x99FF0000);
		}

		// the score is correct presses over all presses
		score = Math.round((float) correctClicks / totalClicks * 100);
		textViewScore.setText(score + "%");

	}

	/**
	 * With 10 turns, currentTurn values 1 to 9 go through displayTurn, and reaching 10 ends the
	 * game.
	 */
	private void nextTurn() {

		// increment the turn
		currentTurn++;

		// if we've got more turns left
		if (currentTurn < numberOfTurns) {

			displayTurn();

		} else {

			// Yes restarts through newGame on this same activity, and No finishes it.
			new AlertDialog.Builder(this)
					.setTitle("Well done!")
					.setMessage("You completed that set of " + numberOfTurns + " numbers with an accuracy score of " + score + "%. Do you want to play again?")
					.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							newGame();
						}
					}).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							// just close the game
							finish();
						}
					}).setIcon(android.R.drawable.ic_dialog_info).show();

		}

	}

	// general animation
	private void animatePopout(View v) {

		// start animating the word
		ScaleAnimation down = new ScaleAnimation(1.0f, 0.97f, 1.0f, 0.97f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		// The view shrinks to 97% about its centre in 100 ms. The up animation then grows it back
		// over the next 100 ms, because its start offset equals the first duration.
		down.setDuration(100);

		ScaleAnimation up = new ScaleAnimation(0.97f, 1.0f, 0.97f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		up.setDuration(100);
		up.setStartOffset(100);

		// Passing true makes both scales share the set's linear interpolator.
		AnimationSet animation = new AnimationSet(true);
		animation.setInterpolator(new LinearInterpolator());
		animation.addAnimation(down);
		animation.addAnimation(up);

		v.startAnimation(animation);

	}

	private void animateFadeDown(View v) {

		AlphaAnimation anim = new AlphaAnimation(1.0f, 0.25f);
		// Fill-after keeps the view at 25% opacity once the 500 ms fade ends, until animateFadeUp
		// restores it.
		anim.setFillAfter(true);
		anim.setDuration(500);
		v.startAnimation(anim);

	}

	private void animateFadeUp(View v) {

		// Starts from the 25% left by animateFadeDown and returns to full opacity twice as fast,
		// in 250 ms.
		AlphaAnimation anim = new AlphaAnimation(0.25f, 1.0f);
		anim.setFillAfter(true);
		anim.setDuration(250);
		v.startAnimation(anim);

	}

}
