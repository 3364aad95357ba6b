/*
 * Shows flash cards that step through NumberWriter.templateNumbers, each card giving the digits,
 * the written form and its transliteration. The next and previous buttons move cardIndex with
 * wrap-around and call createCard. createCard fills the texts, slides the card in from the side
 * that matches the direction, and shows the sound button only when NumberSpeaker reports the
 * number as playable. The speaker is created in onCreate and released in onDestroy.
 */
package com.evdarex.numbers;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FlashCards extends Activity {

    private Boolean showAds = true;
    ImageButton buttonNext, buttonPrevious, imageButtonSound;
    LinearLayout linearLayoutFlashCard;
    TextView textViewFlashCardNumber, textViewFlashCardTargetLanguage, textViewFlashCardTransliteration;

    /**
     * Cards cycle through templateNumbers in order; cardIndex is the card shown.
     */
    private int[] numbers = NumberWriter.templateNumbers;
    private int cardIndex = 0;

    private NumberWriter numberWriter;
    private NumberSpeaker numberSpeaker;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flashcards);

        numberSpeaker = new NumberSpeaker(getApplicationContext());

        //current number image
        linearLayoutFlashCard = (LinearLayout) findViewById(R.id.linearLayoutFlashCard);
        textViewFlashCardNumber = (TextView) findViewById(R.id.textViewFlashCardNumber);
        textViewFlashCardTargetLanguage = (TextView) findViewById(R.id.textViewFlashCardTargetLanguage);
        textViewFlashCardTransliteration = (TextView) findViewById(R.id.textViewFlashCardTransliteration);

        //sound
        imageButtonSound = (ImageButton) findViewById(R.id.imageButtonSound);
        imageButtonSound.setOnClickListener (new View.OnClickListener() {
            public void onClick(View v)
            {
                // Plays the number on the card currently shown.
                int number = numbers[cardIndex];
                numberSpeaker.playNumber(number);
            }
        });

        // The string resource decides visibility; INVISIBLE keeps the transliteration's space in
        // the layout, so the card does not change size.
        if (getResources().getString(R.string.show_transliteration).equalsIgnoreCase("true"))
            textViewFlashCardTransliteration.setVisibility(View.VISIBLE);
        else
            textViewFlashCardTransliteration.setVisibility(View.INVISIBLE);

        //previous and next buttons
        buttonNext = (ImageButton) findViewById(R.id.buttonFlashCardsNext);
        buttonNext.setOnClickListener (new View.OnClickListener() {
            public void onClick(View v)
            {
                nextCard();
            }
        });
        buttonPrevious = (ImageButton) findViewById(R.id.buttonFlashCardsPrevious);
        buttonPrevious.setOnClickListener (new View.OnClickListener() {
            public void onClick(View v)
            {
                previousCard();
            }
        });

        //first card shown
        cardIndex=0;
        numberWriter = new NumberWriter();
        // The first card slides in from the right, as it does for next.
        createCard(1);
    }

    //-----------------------------------------------------------------------------------------
    // Next card
    //-----------------------------------------------------------------------------------------

    private void nextCard() {
        cardIndex++;
        // Wraps past the last number back to the first; previousCard wraps the other way, so index
        // 0 goes to the last number.
        if (cardIndex>=numbers.length)
            cardIndex=0;
        createCard(1);
    }

    //-----------------------------------------------------------------------------------------
    // Previous card
    //-----------------------------------------------------------------------------------------

    private void previousCard() {
        cardIndex--;
        if (cardIndex<0)
            cardIndex=numbers.length-1;
        createCard(-1);
    }

    //-----------------------------------------------------------------------------------------
    // Create card for number
    //-----------------------------------------------------------------------------------------

    private void createCard(int direction) {
        int number = numbers[cardIndex];

        //write number
        textViewFlashCardNumber.setText(Integer.toString(number));
        // The writer keeps the transliteration flag between calls, so it must be set before each
        // write: off for the target-language text and on for the transliteration.
        numberWriter.setTransliterated(false);
        textViewFlashCardTargetLanguage.setText(numberWriter.writeNumber(number));

        numberWriter.setTransliterated(true);
        textViewFlashCardTransliteration.setText(numberWriter.writeNumber(number));

        //slide in from the side matching the direction
        float start;
        // A direction of -1 from previousCard starts the card 1000 pixels to the left; any other
        // value, such as 1 from nextCard, starts it 1000 pixels to the right.
        if (direction == -1) {
            start=-1000;
        }
        else {
            start=1000;
        }

        // the deltas are from the card's own place, so it ends where the layout put it
        TranslateAnimation flip = new TranslateAnimation(start, 0.0f, 0.0f, 0.0f);
        flip.setDuration(300);
        // fillAfter keeps the card at its final position after the 300 ms slide.
        flip.setFillAfter(true);
        linearLayoutFlashCard.startAnimation(flip);

        //show sound option if pronunciation available
        if (numberSpeaker.playNumber(number))
            imageButtonSound.setVisibility(View.VISIBLE);
        else
            imageButtonSound.setVisibility(View.INVISIBLE);
    }

    //-----------------------------------------------------------------------------------------
    // On destroy
    //-----------------------------------------------------------------------------------------

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the speaker created in onCreate when the activity is destroyed.
        numberSpeaker.release();
    }
}
