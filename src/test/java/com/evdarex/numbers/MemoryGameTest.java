/*
 * Plays MemoryGame under Robolectric. A text watcher collects every non-empty read-out text, and
 * readOut() idles through a round and checks that each shown text was also spoken, in the same
 * order. press() clicks grid buttons by their digit label, and light() reports which drawable a
 * light was set from. The test repeats round one correctly, then makes a mistake in round two and
 * checks the lights and the end dialog's title.
 */
package com.evdarex.numbers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MemoryGameTest {

    private MemoryGame game;
    /**
     * Filled by the watcher installed in the test and cleared at the start of each read-out.
     */
    private final List<String> shown = new ArrayList<>();

    // lets a round's read-out run to the user's turn; returns the numbers it showed, each spoken too
    private List<Integer> readOut() {
        shown.clear();
        List<String> spoken = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
        int before = spoken.size();
        // Five seconds is assumed to be enough for a whole round to be read out before the user's
        // turn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        spoken = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
        // Only the texts spoken since this read-out began are compared, and order matters.
        assertEquals(shown, spoken.subList(before, spoken.size()));
        List<Integer> numbers = new ArrayList<>();
        for (String text : shown) {
            // Each text is matched against the written numbers 1 to 10; a text that matches none
            // adds nothing, so the size checks in the test catch it.
            for (int n = 1; n <= 10; n++) if (new NumberWriter().writeNumber(n).equals(text)) numbers.add(n);
        }
        return numbers;
    }

    private void press(int n) {
        for (int i = 0; i < 10; i++) {
            // The grid buttons gridButton0 to gridButton9 are looked up by resource name; every
            // button whose label is n's digits gets clicked.
            Button b = (Button) game.findViewById(game.getResources().getIdentifier("gridButton" + i, "id", game.getPackageName()));
            if (b.getText().toString().equals(String.valueOf(n))) b.performClick();
        }
    }

    private int light(int i) {
        ImageView light = (ImageView) game.findViewById(game.getResources().getIdentifier("light" + i, "id", game.getPackageName()));
        // The shadow reports the drawable resource the light was created from, which the test
        // compares with R.drawable ids.
        return shadowOf(light.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void repeatingTheSequenceLightsCorrectAndAMistakeEndsTheGame() {
        game = Robolectric.buildActivity(MemoryGame.class).setup().get();
        ((TextView) game.findViewById(R.id.textViewReadOut)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                if (s.length() > 0) shown.add(s.toString());
            }
        });
        // The first list item of the opening dialog starts the game.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(R.drawable.light_off, light(0));

        List<Integer> round = readOut();
        assertEquals(1, round.size());
        press(round.get(0));
        assertEquals(R.drawable.light_correct, light(0));

        List<Integer> next = readOut();
        assertEquals(2, next.size());
        // The second round repeats the first round's number as its first number.
        assertEquals(round.get(0), next.get(0));
        // Presses 1, or 2 when the expected first number is 1, so the press is always wrong.
        press(next.get(0) == 1 ? 2 : 1);
        assertEquals(R.drawable.light_incorrect, light(1));
        assertEquals("Oops! You recalled 1 number. Try again? ", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
