/*
 * Builds FlashCards and steps through the deck with Next and Previous, checking each card's
 * digits, script, spoken text and transliteration against NumberWriter with its default settings.
 * The checks show the first card is 0, the last is 2000000, and both ends wrap around.
 */
package com.evdarex.numbers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class FlashCardsTest {

    private FlashCards cards;

    /**
     * Script and spoken text are compared with a default writer, then the same writer is switched
     * to transliteration for the third view, so the test relies on the default preferences.
     */
    private void assertCard(int n) {
        NumberWriter writer = new NumberWriter();
        assertEquals(Integer.toString(n), ((TextView) cards.findViewById(R.id.textViewFlashCardNumber)).getText().toString());
        assertEquals(writer.writeNumber(n), ((TextView) cards.findViewById(R.id.textViewFlashCardTargetLanguage)).getText().toString());
        // The spoken text comes from the last TextToSpeech instance the shadow tracked, so the
        // card must have been spoken, not played from a recording.
        assertEquals(writer.writeNumber(n), shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        writer.setTransliterated(true);
        assertEquals(writer.writeNumber(n), ((TextView) cards.findViewById(R.id.textViewFlashCardTransliteration)).getText().toString());
    }

    @Test
    public void nextAndPreviousWrapThroughTheSpokenCards() {
        cards = Robolectric.buildActivity(FlashCards.class).setup().get();
        assertCard(0);
        // no recording ships, so the number is spoken and the replay button stays hidden
        assertEquals(View.INVISIBLE, cards.findViewById(R.id.imageButtonSound).getVisibility());

        cards.findViewById(R.id.buttonFlashCardsNext).performClick();
        assertCard(1);
        cards.findViewById(R.id.buttonFlashCardsPrevious).performClick();
        // From card 1, one Previous gives 0 and a second wraps to the last card, 2000000.
        cards.findViewById(R.id.buttonFlashCardsPrevious).performClick();
        assertCard(2000000);
        // Next from the last card wraps back to 0.
        cards.findViewById(R.id.buttonFlashCardsNext).performClick();
        assertCard(0);
    }
}
