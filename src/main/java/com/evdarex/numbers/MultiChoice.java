/*
 * Runs a ten-turn quiz: a numeral is shown and the player picks its written form from up to four
 * buttons. After the player picks a range in the intro dialog, newGame draws ten distinct numbers
 * from it, and displayTurn fills the buttons with the correct text and near-miss distractors.
 * checkAnswer scores each tap and, on a correct one, schedules nextTurn through the shared
 * handler. nextTurn ends the set with a replay dialog. The canClick flag keeps taps from counting
 * while no turn is open.
 */
package com.evdarex.numbers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

public class MultiChoice extends Activity {

    private Button multiChoiceButton0;
    private Button multiChoiceButton1;
    private Button multiChoiceButton2;
    private Button multiChoiceButton3;

    /**
     * Each button's original background colour, by index, so displayTurn can undo the green or red
     * feedback that checkAnswer paints.
     */
    private int[] buttonColours;

    private NumberWriter numberWriter;
    /**
     * The written form of the current numeral. Buttons are matched against this text, not against
     * a number, so the writer's settings decide what counts as the same answer.
     */
    private String correctAnswer;

    /**
     * The numbers for this set, distinct and in play order, indexed by currentTurn.
     */
    private ArrayList<Integer> numerals;

    /**
     * Every tap adds to totalClicks, but only correct ones add to correctClicks. The percentage
     * score therefore drops with each wrong retry.
     */
    private int correctClicks;
    private int totalClicks;
    private int score;

    private final int numberOfTurns = 10;
    private final int numberOfOptions = 4;

    private int currentTurn;
    /**
     * The inclusive range to draw from. The intro dialog overwrites both ends before any game
     * starts.
     */
    private int minNumber = 0;
    private int maxNumber = 1000;

    private ArrayList<Button> buttons;

    private Boolean shownIntro = false;

    /**
     * False until the first turn is laid out. checkAnswer sets it false again on a correct tap, so
     * taps during the pause before the next turn are ignored.
     */
    private Boolean canClick = false;

    private TextView textViewQuestion;
    private TextView textViewQuestionNo;
    private TextView textViewScore;

    /**
     * Runs the delayed nextTurn. onDestroy clears it.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_multichoice);

        numberWriter = new NumberWriter();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // Both preferences default to false and are applied to the writer before any text is
        // produced, so every answer and distractor in this screen uses the same style.
        Boolean trans = prefs.getBoolean(Preferences.PREF_TRANS, false);
        Boolean vow = prefs.getBoolean(Preferences.PREF_VOWELS, false);

        numberWriter.setTransliterated(trans);
        numberWriter.setShowNiqqud(vow);

        textViewQuestion = findViewById(R.id.textViewQuestion);
        textViewQuestionNo = findViewById(R.id.textViewQuestionNo);
        textViewScore = findViewById(R.id.textViewScore);

        // Keeps the question hidden until displayTurn makes it visible for the first turn.
        textViewQuestion.setAlpha(0f);

        multiChoiceButton0 = findViewById(R.id.multiChoiceButton0);
        multiChoiceButton1 = findViewById(R.id.multiChoiceButton1);
        multiChoiceButton2 = findViewById(R.id.multiChoiceButton2);
        multiChoiceButton3 = findViewById(R.id.multiChoiceButton3);

        buttons = new ArrayList<>();
        // Each button's background must be a ColorDrawable for the colour cast below.
        buttonColours = new int[numberOfOptions];

        buttons.add(multiChoiceButton0);
        buttons.add(multiChoiceButton1);
        buttons.add(multiChoiceButton2);
        buttons.add(multiChoiceButton3);

        for (int i = 0; i < buttons.size(); i++) {
            Button b = buttons.get(i);
            b.setLines(2);

            ColorDrawable buttonColour = (ColorDrawable) b.getBackground();
            buttonColours[i] = buttonColour.getColor();

            b.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Taps are ignored while canClick is false. This stops a second correct tap
                    // from scheduling nextTurn twice.
                    if (canClick) checkAnswer((Button) v);
                }
            });
        }

        // On a fresh activity shownIntro still holds its initial false, so the range dialog is
        // shown first. The game itself starts only from that dialog's click handler.
        if (shownIntro) newGame();
        else this.intro();
    }

    private void intro() {
        shownIntro = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The list position of each choice is the value of which in the switch below. Reordering
        // these labels means reordering the cases too.
        final String[] GameModeChoices = new String[] {"0-10", "0-20", "0-100", "0-1000"};
        String title = "Which set of numbers would you like to play with?";
        builder.setTitle(title)
                .setItems(GameModeChoices, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // the 'which' argument contains the index position
                        // of the selected item
                        switch (which) {
                            case 0:
                                MultiChoice.this.minNumber = 0;
                                MultiChoice.this.maxNumber = 10;
                                break;
                            case 1:
                                MultiChoice.this.minNumber = 0;
                                MultiChoice.this.maxNumber = 20;
                                break;
                            case 2:
                                MultiChoice.this.minNumber = 0;
                                MultiChoice.this.maxNumber = 100;
                                break;
                            case 3:
                                MultiChoice.this.minNumber = 0;
                                MultiChoice.this.maxNumber = 1000;
                                break;
                        }
                        MultiChoice.this.newGame();
                    }
                });
        // Dismissing the dialog without picking a range leaves minNumber and maxNumber unset for
        // play, so the activity closes instead.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // if they don't choose an option, then exit the activity
                finish();
            }
        });
        builder.create().show();
    }

    private void newGame() {
        // reset score

        textViewScore.setText("0%");

        correctClicks = 0;
        totalClicks = 0;

        currentTurn = 0;

        numerals = new ArrayList<>();
        ArrayList<Integer> available = new ArrayList<>();

        // Builds the inclusive range. For example, 0-10 gives 11 candidates. Every range offered
        // has at least 11, so the draw below always yields numberOfTurns numbers.
        for (int i = minNumber; i <= maxNumber; i++) {
            available.add(i);
        }

        // Draws without replacement: each pick is removed from available, so no number repeats
        // within a set.
        while (available.size() > 0 && numerals.size() < numberOfTurns) {
            int index = new Random().nextInt(available.size());
            int n = available.get(index);
            numerals.add(n);
            available.remove(index);
        }

        displayTurn();
    }

    private void displayTurn() {
        // The counter is shown one-based. For example, currentTurn 0 of 10 reads "1/10".
        textViewQuestionNo.setText((currentTurn + 1) + "/" + numerals.size());

        textViewQuestion.setAlpha(1f);

        animatePopout(textViewQuestion);

        Integer correctNumeral = numerals.get(currentTurn);

        correctAnswer = numberWriter.writeNumber(correctNumeral);
        textViewQuestion.setText(correctNumeral.toString());

        ArrayList<String> distractors = new ArrayList<>();

        ArrayList<Integer> options = new ArrayList<>();

        // Near-miss candidates: plus and minus 1, 2 and 10. Some can fall below zero, for example
        // 3 minus 10. They are dropped in the loop further down, so they cost nothing here.
        options.add(correctNumeral + 1); // next number
        options.add(correctNumeral - 1); // prev number
        options.add(correctNumeral + 10);
        options.add(correctNumeral - 10);
        options.add(correctNumeral + 2); // near even/odd
        options.add(correctNumeral - 2); // near even/odd

        // add transposition
        if (correctNumeral > 10 && correctNumeral % 10 > 0) {
            String correctNumeralString = Integer.toString(correctNumeral);
            String lastDigit = correctNumeralString.substring(correctNumeralString.length() - 1);
            String secondToLastDigit = correctNumeralString.substring(correctNumeralString.length() - 2, correctNumeralString.length() - 1);
            String transposed = correctNumeralString;

            if (!lastDigit.equalsIgnoreCase(secondToLastDigit)) {
                transposed = correctNumeralString.substring(0, correctNumeralString.length() - 2);
                transposed += lastDigit + secondToLastDigit;
            }
            options.add(Integer.parseInt(transposed));
        }

        // Extra distractors for three- and four-digit numbers: plus and minus 100 and 200, a zero
        // inserted, the last digit dropped, and the hundreds and tens digits swapped.
        if (correctNumeral >= 100) {
            options.add(correctNumeral - 100);
            options.add(correctNumeral + 100);
            options.add(correctNumeral - 200);
            options.add(correctNumeral + 200);
            String correctNumeralString = Integer.toString(correctNumeral);
            // Puts a 0 after the first digit. For example, 345 becomes 3045.
            options.add(Integer.parseInt(correctNumeralString.substring(0, 1) + "0" + correctNumeralString.substring(correctNumeralString.length() - 2)));
            // Drops the last digit. For example, 345 becomes 34.
            options.add(Integer.parseInt(correctNumeralString.substring(0, correctNumeralString.length() - 1)));
            // Swaps the hundreds and tens digits and keeps the units. For example, 345 becomes "4"
            // + "3" + "5" = 435. For 1000 all three pieces are "0", giving 0.
            String reversed = correctNumeralString.substring(correctNumeralString.length() - 2, correctNumeralString.length() - 1) +
                    correctNumeralString.substring(correctNumeralString.length() - 3, correctNumeralString.length() - 2) +
                    correctNumeralString.substring(correctNumeralString.length() - 1);
            options.add(Integer.parseInt(reversed));
        }

        Log.e("MultiChoice", "correct: " + correctAnswer);
        Log.e("MultiChoice", "correct: " + correctNumeral);
        Log.e("MultiChoice", "choices: " + options);


        // Candidates are compared as written text. Two numbers that write the same way therefore
        // count once, and any that write like the answer are left out.
        for (int i = 0; i < options.size(); i++) {
            // Negatives are skipped, and so is a candidate with the same text as the answer.
            if (options.get(i) >= 0) {
                String option = numberWriter.writeNumber(options.get(i));
                if (!distractors.contains(option) && !option.equalsIgnoreCase(correctAnswer))
                    distractors.add(option);
            }
        }

        ArrayList<String> shuffle = new ArrayList<>();
        shuffle.add(correctAnswer);
        // The correct answer goes first. Then up to three distractors are picked at random, fewer
        // if the pool runs short. For small numbers such as 0, only the positive near misses are
        // left.
        while (shuffle.size() < numberOfOptions && distractors.size() > 0) {
            int n = new Random().nextInt(distractors.size());
            String r = distractors.get(n);
            distractors.remove(n);
            shuffle.add(r);
        }

        int size = shuffle.size();
        // Deals the shuffled texts onto the buttons in order, each taken at random from what
        // remains. This decides where the correct answer lands.
        for (int j = 0; j < size; j++) {
            int index = new Random().nextInt(shuffle.size());
            String r = shuffle.get(index);
            shuffle.remove(index);

            Button b = buttons.get(j);

            // Resets the colours left over from the last turn's feedback. animateFadeUp then
            // restores the alpha that animateFadeDown held at 0.25.
            b.setBackgroundColor(buttonColours[j]);
            b.setTextColor(Color.WHITE);

            b.setText(r);

            b.setTransformationMethod(null); // show the text as written, without caps transformation
            animateFadeUp(b);
        }

        // Taps are accepted only after every button has its new text.
        canClick = true;

    }

    private void checkAnswer(Button b) {

        Log.e("MultiChoice", "button pressed : " + b);
        String choice = b.getText().toString();

        animatePopout(b);

        totalClicks++;

        // A case-insensitive text match, the same comparison used when building the distractors.
        if (choice.equalsIgnoreCase(correctAnswer)) {
            // set colour/etc
            canClick = false;

            correctClicks++;

            b.setBackgroundColor(0x9900FF00);
            b.setTextColor(0xFF005500);

            for (int i = 0; i < buttons.size(); i++) {
                Button inactiveButton = buttons.get(i);
                // Dims every other button to show the turn is over. fillAfter keeps it dim until
                // displayTurn fades it back up.
                if (b != inactiveButton) animateFadeDown(inactiveButton);
            }


            // Waits 1250 ms so the green feedback and fades can play before the next question
            // replaces the buttons.
            handler.postDelayed(new Runnable() {
                public void run() {
                    nextTurn();
                }
            }, 1250); // wait 1250 msecs

        }
        else {
            b.setBackgroundColor(0x99FF0000);
            b.setTextColor(Color.WHITE);
        }

        // totalClicks was just incremented, so it is at least 1 here. For example, 10 correct out
        // of 13 taps gives 76.92, which rounds to 77%.
        score = Math.round(((float) correctClicks / totalClicks) * 100);

        textViewScore.setText(score + "%");

    }

    private void nextTurn() {
        currentTurn++;
        // After the tenth correct answer, currentTurn reaches 10. The replay dialog then appears
        // instead of another question.
        if (currentTurn < numberOfTurns) {
            displayTurn();
        } else {
            new android.app.AlertDialog.Builder(this)
                    .setTitle("Well done!")
                    .setMessage("You completed that set of ten numbers with an accuracy score of " + score + "%. Do you want to play again?")
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Restarts with the range already chosen, without showing the intro
                            // dialog again.
                            newGame();
                        }
                    })
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // drop a pending next turn, so no dialog is shown for a screen that has gone
        handler.removeCallbacksAndMessages(null);
    }

    private void animatePopout(View v) {

        // Shrinks to 97% around the view's centre over 100 ms. The second animation starts at 100
        // ms and grows it back, so the whole pulse takes 200 ms.
        ScaleAnimation popout = new ScaleAnimation(1,0.97f,1,0.97f,
                ScaleAnimation.RELATIVE_TO_SELF,0.5f,
                ScaleAnimation.RELATIVE_TO_SELF,0.5f);
        popout.setDuration(100);

        ScaleAnimation popin = new ScaleAnimation(0.97f,1, 0.97f,1,
                ScaleAnimation.RELATIVE_TO_SELF,.5f,
                ScaleAnimation.RELATIVE_TO_SELF,0.5f);
        popin.setDuration(100);
        popin.setStartOffset(100); // delay

        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new LinearInterpolator());
        set.addAnimation(popout);
        set.addAnimation(popin);

        v.startAnimation(set);
    }

    private void animateFadeDown(View v) {
        // Holds the view at 25% alpha after finishing, until another animation replaces it.
        AlphaAnimation fade = new AlphaAnimation(1.0F, 0.25F);
        fade.setFillAfter(true);
        fade.setDuration(500);
        v.startAnimation(fade);
    }

    /**
     * Starts from 25%, matching animateFadeDown, so dimmed buttons come back without a jump.
     */
    private void animateFadeUp(View v) {
        AlphaAnimation fade = new AlphaAnimation(0.25F, 1.0F);
        fade.setFillAfter(true);
        fade.setDuration(250);
        v.startAnimation(fade);
    }

}
