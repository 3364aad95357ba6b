/*
 * Runs a ten-turn multiple-choice arithmetic quiz, with the sums and differences written out by a
 * NumberWriter that is set up from the user's preferences. onCreate wires the four answer buttons
 * and shows an intro dialog whose OK button starts newGame. newGame resets the counters and calls
 * displayTurn, which builds a question and fills the buttons. A click reaches checkAnswer only
 * while canClick is true, and a correct answer schedules nextTurn on the handler after a delay.
 * nextTurn shows the next turn or, after the tenth, a result dialog offering a new game.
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
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

public class ArithmeticGame extends Activity {
    private Button multiChoiceButton0, multiChoiceButton1, multiChoiceButton2, multiChoiceButton3;
    private ArrayList<Button> buttons;
    /**
     * Original background colour of each button, by position, captured in onCreate so displayTurn
     * can undo the red or green colour set by checkAnswer.
     */
    private int[] buttonColours;
    /**
     * The correct result as written text; checkAnswer matches it case-insensitively against the
     * clicked button's label.
     */
    private String correctAnswer;

    /**
     * Last computed accuracy percentage, also quoted in the game-over message.
     */
    private int score;

    private TextView textViewQuestion, textViewQuestionNo, textViewScore;

    private Boolean shownIntro=false;
    private int correctClicks, totalClicks, currentTurn;
    /**
     * Gates button clicks: false until a turn is shown, and false again from a correct answer
     * until the next turn is displayed, so clicks during the delay are neither scored nor counted.
     */
    private Boolean canClick=false;
    private final int numberOfTurns=10;
    private final int numberOfOptions=4;

    private Handler handler = new Handler();
    private NumberWriter writer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multichoice);

        writer = new NumberWriter();

        //get preferences
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Both flags default to false when the preference has never been set.
        Boolean transliterated = prefs.getBoolean(Preferences.PREF_TRANS, false);
        Boolean niqqud = prefs.getBoolean(Preferences.PREF_VOWELS, false);
        writer.setTransliterated(transliterated);
        writer.setShowNiqqud(niqqud);

        //views
        textViewQuestion = (TextView) findViewById(R.id.textViewQuestion);
        textViewQuestionNo = (TextView) findViewById(R.id.textViewQuestionNo);
        textViewScore = (TextView) findViewById(R.id.textViewScore);

        //prepare views
        textViewQuestion.setAlpha(0);

        //setup buttons
        multiChoiceButton0 = (Button) findViewById(R.id.multiChoiceButton0);
        multiChoiceButton1 = (Button) findViewById(R.id.multiChoiceButton1);
        multiChoiceButton2 = (Button) findViewById(R.id.multiChoiceButton2);
        multiChoiceButton3 = (Button) findViewById (R.id.multiChoiceButton3);
        buttons = new ArrayList<Button>();
        buttonColours = new int[numberOfOptions];
        buttons.add(multiChoiceButton0);
        buttons.add(multiChoiceButton1);
        buttons.add(multiChoiceButton2);
        buttons.add(multiChoiceButton3);

        for (int i=0; i<buttons.size(); i++) {
            Button button = buttons.get(i);
            button.setLines(2); //number choice buttons
            // The cast needs each button's layout background to be a plain colour; any other
            // drawable would throw ClassCastException here.
            ColorDrawable buttonColor = (ColorDrawable) button.getBackground();
            buttonColours[i] = buttonColor.getColor();
            button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view)
                {
                    if (canClick)
                        checkAnswer((Button) view);
                }
            });
        }

        // intro sets shownIntro and starts the game from its dialog; newGame is called directly
        // only when the flag is already true.
        if (shownIntro==true)
            newGame();
        else
            intro();
    }

    //-----------------------------------------------------------------------------------------
    // Intro
    //-----------------------------------------------------------------------------------------

    private void intro() {
        shownIntro=true;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Number Quiz")
               .setMessage(R.string.arithmetic_game_instructions)
               .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface arg0, int arg1) {
                       newGame(); //start game
                   }
               }).setIcon(android.R.drawable.ic_dialog_info);

        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                // Cancelling the dialog, for example with the back button, leaves the activity
                // instead of starting a game.
                finish(); //quit on cancel
            }
        });

        builder.create().show();
    }

    //-----------------------------------------------------------------------------------------
    // New game started
    //-----------------------------------------------------------------------------------------

    private void newGame() {
        // Resets the score display and counters; currentTurn counts from zero, so displayTurn
        // shows it plus one, e.g. 0 appears as "1/10".
        textViewScore.setText("0%");
        correctClicks=0;
        totalClicks=0;
        currentTurn=0;
        displayTurn();
    }

    //-----------------------------------------------------------------------------------------
    // Display turn
    //-----------------------------------------------------------------------------------------

    private void displayTurn() {
        textViewQuestionNo.setText((currentTurn+1)+"/"+numberOfTurns);

        textViewQuestion.setAlpha(1);
        animatePopout(textViewQuestion);

        // Each operand is 1 to 50, so a sum is 2 to 100.
        Integer first = (new Random()).nextInt(50) + 1;
        Integer second = (new Random()).nextInt(50) + 1;
        Integer answer = first+second;
        String symbol="+";

        // nextInt(2) yields only 0 or 1, so one of the two branches always runs and either keeps
        // the sum or replaces it with a difference.
        Integer randSym = (new Random()).nextInt(2);
        if (randSym == 0) {
            symbol="+";
            answer=first+second;
        } else if (randSym == 1) {
            symbol="-";
            // Swapping puts the larger operand first so a difference is never negative, 0 to 49;
            // for example 12 and 30 become 30 - 12 = 18.
            if (second>first) {
                Integer temp=second; second=first; first=temp;
            }
            answer=first-second;
        }

        correctAnswer = writer.writeNumber(answer);
        textViewQuestion.setText(writer.writeNumber(first)+" "+symbol+" "+writer.writeNumber(second));

        ArrayList<String> options = new ArrayList<>();
        ArrayList<Integer> choices = new ArrayList<>();
        // Distractors lie at offsets of ±1, ±2, ±10 and ±9 from the answer, none of them zero, so
        // none equals the answer numerically. For answer 3 the list is 4, 2, 5, 1, 13, -7, -6, 12.
        choices.add(answer+1);
        choices.add(answer-1);
        choices.add(answer+2);
        choices.add(answer-2);
        choices.add(answer+10);
        choices.add(answer-10);
        choices.add((answer-10)+1);
        choices.add((answer+10)-1);

        Log.e("MultiChoice", "correct: "+correctAnswer);
        Log.e("MultiChoice", "correct: "+answer);
        Log.e("MultiChoice", "choices: "+choices);

        //build options
        for (int i = 0; i <choices.size(); i++)
            if (choices.get(i) >= 0 && !options.contains(choices.get(i)))
                options.add(writer.writeNumber(choices.get(i)));

        //select few at random
        ArrayList<String> randOptions = new ArrayList<>();
        // The correct answer goes in first, then up to three distractors are drawn without
        // replacement by removing each pick. Because at least four candidates exist, the list
        // always reaches numberOfOptions and every button gets filled.
        randOptions.add(correctAnswer);
        while (randOptions.size() < numberOfOptions && options.size() > 0) {
            int randIndex = (new Random()).nextInt(options.size());
            String option = options.get(randIndex);
            options.remove(randIndex);
            randOptions.add(option);
        }

        //fill buttons
        for (int i = 0, optionsSize = randOptions.size(); i < optionsSize; i++) {
            // Picking and removing a random remaining option for each button shuffles the options,
            // so the correct answer's button position varies.
            int randIndex = (new Random()).nextInt(randOptions.size());
            String option = randOptions.get(randIndex);
            randOptions.remove(randIndex);

            Button button = buttons.get(i);
            // Restores the original colour after the previous turn's red or green; the fade-up
            // below restores full opacity.
            button.setBackgroundColor(buttonColours[i]);
            button.setTextColor(Color.WHITE);
            button.setText(option);
            // Clearing the transformation method shows the text exactly as written, without a
            // default transformation such as all-caps.
            button.setTransformationMethod(null);
            animateFadeUp(button);
        }

        canClick=true;
    }

    //-----------------------------------------------------------------------------------------
    // Check selection
    //-----------------------------------------------------------------------------------------

    private void checkAnswer(Button button) {
        Log.e("MultiChoice", "button pressed : "+button);

        String option = button.getText().toString();

        //click correct or incorrect?
        animatePopout(button);
        // Every click counts toward the total, wrong ones included, so repeated wrong guesses
        // lower the accuracy.
        totalClicks++;

        if (option.equalsIgnoreCase(correctAnswer)) {
            // Blocking clicks until the next turn stops extra taps during the delay from being
            // counted.
            canClick = false;
            //if correct...
            correctClicks++;
            button.setBackgroundColor(0x9900FF00);
            button.setTextColor(0xFF005500);
            for (int i=0; i<buttons.size(); i++) {
                Button b = buttons.get(i);
                // The other buttons fade to 25% opacity and stay there, because the fade fills
                // after; displayTurn's fade-up reverses this.
                if (button!=b) animateFadeDown(b);
            }
            //wait a bit before the next turn
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    nextTurn();
                }
            }, 1250);
        }
        else {
            // A wrong answer leaves canClick true, so the player can keep choosing in the same
            // turn.
            button.setBackgroundColor(0x99FF0000);
            button.setTextColor(Color.WHITE);
        }

        //update score
        score = Math.round((float) correctClicks/totalClicks*100);
        textViewScore.setText(score+"%");
    }

    //-----------------------------------------------------------------------------------------
    // Next turn (or game over)
    //-----------------------------------------------------------------------------------------

    private void nextTurn() {
        currentTurn++;
        // Once currentTurn reaches numberOfTurns, the game-over dialog reports the score from the
        // last checkAnswer.
        if (currentTurn < numberOfTurns)
            displayTurn();
        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Well done!")
                    .setMessage("You completed that set of " + numberOfTurns + " arithmetic problems with an accuracy score of " + score + "%. Do you want to play again?")
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                            newGame();
                        }
                    })
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                            finish();
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .show();
        }
    }

    //-----------------------------------------------------------------------------------------
    // On destroy
    //-----------------------------------------------------------------------------------------

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // drop a pending next turn, so no dialog is shown for a screen that has gone
        handler.removeCallbacksAndMessages(null);
    }

    //-----------------------------------------------------------------------------------------
    // Animations
    //-----------------------------------------------------------------------------------------

    private void animatePopout(View v) {
        // Shrinks the view to 97% around its centre over 100 ms; the second animation, offset by
        // 100 ms, grows it back, giving a 200 ms press pulse.
        Animation scale1 = new ScaleAnimation(1, 0.97f, 1, 0.97f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale1.setDuration(100);
        Animation scale2 = new ScaleAnimation(0.97f, 1, 0.97f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale2.setDuration(100);
        scale2.setStartOffset(100);
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new LinearInterpolator());
        set.addAnimation(scale1);
        set.addAnimation(scale2);
        v.startAnimation(set);
    }

    private void animateFadeDown(View v) {
        // fillAfter holds the final 25% opacity after the animation ends.
        AlphaAnimation fade = new AlphaAnimation(1, 0.25f);
        fade.setFillAfter(true);
        fade.setDuration(500);
        v.startAnimation(fade);
    }

    private void animateFadeUp(View v) {
        AlphaAnimation fade = new AlphaAnimation(0.25f, 1);
        fade.setFillAfter(true);
        fade.setDuration(250);
        v.startAnimation(fade);
    }
}
