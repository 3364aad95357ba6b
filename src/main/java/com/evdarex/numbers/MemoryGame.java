package com.evdarex.numbers;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Random;

/**
 * Memory game: reads out a growing sequence of numbers, one new number per round, and the user
 * must press the matching buttons in order. The game is won after maxTurns rounds or ends on the
 * first wrong press.
 */
public class MemoryGame extends Activity {

    private enum GameMode {EASY, ODD, EVEN, TENS, RANDOM};

    private GameMode gameMode;

    /**
     * Also the number of lights: onCreate looks up views "light0" to "light19", so the layout must
     * have one light per turn.
     */
    private int maxTurns = 20;
    // stores the index of the next number to be read out
    private int readOutIndex = 0;
    // stores the user's progress through the already-read-out numbers
    private int userIndex = 0;
    // number of buttons in the grid
    private int numberOfButtons = 10;

    private TextView textViewReadOut;

    private ImageView[] lights;
    /**
     * Boxed Boolean: it is null until newGame runs, and the click listener unboxes it. The button
     * listeners only see a value after the intro dialog has started a game.
     */
    private Boolean userTurn;
    private Handler handler = new Handler();
    private Button[] buttons;
    private int[] buttonColours;
    private NumberSpeaker numberSpeaker;
    private NumberWriter numberWriter;
    private ArrayList<Integer> numbers;
    private ArrayList<Integer> toRemember;

    /**
     * ARGB colours; used as the start colour of the feedback animation before it fades back to
     * the button's own colour.
     */
    private int RED = 0xFFFF8080;
    private int INDIGO = 0xFF8080FF;
    private int GREEN = 0xFF008000;

    private boolean shownIntro = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_memory);

        numberWriter = new NumberWriter();
        numberSpeaker = new NumberSpeaker(getApplicationContext());

        textViewReadOut = findViewById(R.id.textViewReadOut);

        // store references to the lights in a lights array
        lights = new ImageView[maxTurns];
        for (int i = 0; i < maxTurns; i++) {
            ImageView light = (ImageView) findViewById(getResources().getIdentifier("light" + String.valueOf(i), "id", getPackageName()));
            this.lights[i] = light;
        }

        // store references to the buttons in a buttons array
        this.buttons = new Button[this.numberOfButtons];
        this.buttonColours = new int[this.numberOfButtons];
        for (int i = 0; i < this.numberOfButtons; i++) {
            Button button = (Button) findViewById(getResources().getIdentifier("gridButton" + String.valueOf(i), "id", getPackageName()));
            // Each grid button's background must be a plain ColorDrawable, or this cast throws.
            // The colour is saved so the feedback animation can return to it.
            ColorDrawable buttonColour = (ColorDrawable) button.getBackground();
            this.buttonColours[i] = buttonColour.getColor();
            this.buttons[i] = button;
            button.setText(String.valueOf(i+1));
            // The tag holds the button's position, used to look up its saved colour. The label is
            // overwritten per game, so the number is read from the text instead.
            button.setTag(i);
            button.setOnClickListener(new View.OnClickListener() {
               public void onClick(View v) {
                   if (userTurn) checkButtonPress((Button) v);
               }
           });
        }

        this.intro("");
    }

    /**
     * Shows the mode picker. An empty title uses the default question; win and loss messages pass
     * their own title. Cancelling the dialog closes the activity, so no game runs without a mode.
     */
    private void intro(String title) {
        // pop up to ask user for type of exercises they'd like to do
        shownIntro = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final String[] GameModeChoices = new String[] {"1-10", "Odd Numbers", "Even Numbers", "Tens", "Random"};
        if (title.length() <= 0) title = "Which set of numbers would you like to play with?";
        builder.setTitle(title)
                .setItems(GameModeChoices, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // the 'which' argument contains the index position
                        // of the selected item
                        switch (which) {
                            case 0:
                                MemoryGame.this.gameMode = GameMode.EASY;
                                break;
                            case 1:
                                MemoryGame.this.gameMode = GameMode.ODD;
                                break;
                            case 2:
                                MemoryGame.this.gameMode = GameMode.EVEN;
                                break;
                            case 3:
                                MemoryGame.this.gameMode = GameMode.TENS;
                                break;
                            case 4:
                                MemoryGame.this.gameMode = GameMode.RANDOM;
                                break;
                        }
                        MemoryGame.this.newGame();
                    }
                });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // if they don't choose an option, then exit the activity
                finish();
            }
        });
        builder.create().show();
    }

    /**
     * Lights are cleared and the button labels refilled before any read-out, because a new game
     * can start after a win or a loss.
     */
    private void newGame() {

        resetLights();

        // choose the numbers shown on the buttons
        // create a list of 1 - 30
        // then, in random mode, take numberOfButtons distinct numbers from that list
        numbers = new ArrayList<>();
        ArrayList<Integer> source = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            source.add(i+1);
        }
        ArrayList<Integer> buttonNumbers = new ArrayList<>();
        for (int i = 0; i < numberOfButtons; i++) {
            int n = 0;
            switch (gameMode) {
                case EASY:
                    // max number in this case is numberOfButtons
                    n = i + 1;
                    buttonNumbers.add(n);
                    break;
                case ODD:
                    // max number in this case is numberOfButtons * 2 -1
                    n = i * 2 + 1;
                    buttonNumbers.add(n);
                    break;
                case EVEN:
                    // max number in this case is numberOfButtons*2
                    n = i * 2 + 2;
                    buttonNumbers.add(n);
                    break;
                case TENS:
                    // max number in this case is numberOfButtons*10
                    n = (i + 1) * 10;
                    buttonNumbers.add(n);
                    break;
                case RANDOM:
                    // Drawing and then removing from the pool keeps the RANDOM labels distinct.
                    // For example, with 10 buttons, 10 of the 30 numbers are used.
                    n = new Random().nextInt(source.size());
                    buttonNumbers.add(source.get(n));
                    source.remove(n);
                    break;
            }
        }

        // assign each chosen number to a button
        for (int i = 0; i < numberOfButtons; i++) {
            // numbers.get(i) always matches the text on buttons[i].
            int number = buttonNumbers.get(i);
            numbers.add(number);

            Button button = this.buttons[i];
            Log.d("MemoryGameButton", button+"");
            //Keep our existing back ground of the button the same
            button.setText(String.valueOf(number));
        }

        toRemember = new ArrayList<>();

        userTurn = false;
        startTurn();
    }

    private void startTurn() {

        userTurn = false;

        // toRemember grows by one entry per round. Reaching maxTurns (20) entries means every
        // round was passed.
        if (toRemember.size() < maxTurns) {

            // select and store a random number index to remember (equivalent to adding to 'tape')
            // nextNumberIndex is the index of this.numbers
            int nextNumberIndex = new Random().nextInt(this.numbers.size());
            toRemember.add(nextNumberIndex);
            // The read-out restarts from the first entry every round, and the whole sequence is
            // replayed.
            readOutIndex = 0;

            // read out this.toRemember array

            handler.postDelayed(runnable,1000); // wait 1000 msecs


        } else {
            gameWon();
        }
    }

    // the runnable will go through the readOutIndex cycle of toRemember list (wait one sec between numbers)
    private Runnable runnable = new Runnable() {
        public void run() {
            Log.d("MemoryGame","boo");
            if (readOutIndex < toRemember.size()) {
                textViewReadOut.setText(numberWriter.writeNumber(numbers.get(toRemember.get(readOutIndex))));
                textViewReadOut.setVisibility(View.INVISIBLE);
                animateFadeInFadeOut(textViewReadOut);
                numberSpeaker.playNumber(numbers.get(toRemember.get(readOutIndex)));
                readOutIndex++;
                handler.postDelayed(this, 1000);
            } else {
                textViewReadOut.setText("");
                startUserTurn();
            }
        }
    };



    private void resetLights() {
        for (int i = 0; i < maxTurns; i++) {
            this.lights[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.light_off));
        }
    }

    /**
     * Compares the pressed button's label with the entry at userIndex. A full correct sequence
     * lights the round's light green and starts the next round; any mismatch lights it red and
     * ends the game.
     */
    private void checkButtonPress(Button v) {

        Integer buttonIndex = (Integer) v.getTag();

        // buttonIndex etc should have been set when we generated the grid
        Log.d("MemoryGame","button pressed was " + v);


        // the number the user is expected to press next
        int currentNumber = this.numbers.get(this.toRemember.get(userIndex));
        String buttonText = v.getText().toString();
        Log.d("MemoryGame","button text is " + buttonText);

        // The label is always a decimal number set by newGame, so parsing cannot fail here.
        int buttonNumber = Integer.parseInt(buttonText);

        numberSpeaker.playNumber(buttonNumber);
        
        Log.d("MemoryGame", "current number is " + currentNumber + " and button number is " + buttonNumber);

        if (currentNumber == buttonNumber) {
            // then the last button pressed was correct
            userIndex++;
            animateColour(v, GREEN, buttonColours[buttonIndex]);
            // userIndex only moves forward on correct presses, so reaching the size means the
            // whole sequence was repeated.
            if (userIndex >= this.toRemember.size()){
                // the user has completed their knowledge of the list
                lights[this.toRemember.size()-1].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.light_correct));
                userTurn = false;
                startTurn();
            }
        }
        else {
            // the user selected an incorrect button, so reset the game
            lights[this.toRemember.size()-1].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.light_incorrect));
            animateColour(v, RED, buttonColours[buttonIndex]);
            userTurn = false;
            gameOver();
        }
    }

    private void gameWon() {
        intro("Wow! You remembered " + maxTurns + " numbers! Play again? ");
    }

    private void gameOver() {
        // The round in progress was failed, so it is not counted. For example, failing round 5
        // reports 4.
        int numbersRecalled = this.toRemember.size() - 1;
        String plural = (numbersRecalled == 1) ? "number" : "numbers";
        intro("Oops! You recalled " + numbersRecalled + " " + plural + ". Try again? ");
    }

    private void startUserTurn() {
        userIndex = 0;
        userTurn = true;
    }

    /**
     * Fades the background from the first colour to the second over 800 ms. Both green and red
     * feedback use it.
     */
    private void animateColour(View v, int startColour, int endColour) {
        ValueAnimator colorAnim = ObjectAnimator.ofInt(v, "backgroundColor", startColour, endColour);
        colorAnim.setDuration(800);
        colorAnim.setEvaluator(new ArgbEvaluator());
        colorAnim.setRepeatCount(0);
        colorAnim.start();
    }

    private void animateFadeInFadeOut(View v) {
        v.setVisibility(View.VISIBLE);

        Animation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setInterpolator(new DecelerateInterpolator());
        fadeIn.setDuration(150);

        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.setStartOffset(200);
        fadeOut.setDuration(800);

        AnimationSet animation = new AnimationSet(false);
        animation.addAnimation(fadeIn);
        animation.addAnimation(fadeOut);
        v.setAnimation(animation);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stop the read-out and let the speaker go with the screen
        handler.removeCallbacksAndMessages(null);
        numberSpeaker.release();
    }

    private void animateFadeDown(View v) {
        AlphaAnimation fade = new AlphaAnimation(1.0F, 0.25F);
        fade.setFillAfter(true);
        fade.setDuration(500);
        v.startAnimation(fade);
    }

    private void animateFadeUp(View v) {
        AlphaAnimation fade = new AlphaAnimation(0.25F, 1.0F);
        fade.setFillAfter(true);
        fade.setDuration(250);
        v.startAnimation(fade);
    }
}
