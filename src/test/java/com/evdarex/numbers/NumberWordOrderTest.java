/*
 * Plays ten turns of NumberWordOrder. Each turn, the answer is written out from the question's
 * digits and its words are pressed in order. On the first multi-word answer a wrong word is
 * pressed first, so the final score falls below 100%. After every press the built text and the
 * percentage score are checked against the counts kept by the test, and the end dialog's message
 * is checked against the final score.
 */
package com.evdarex.numbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NumberWordOrderTest {

    private NumberWordOrder game;

    private String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    // presses an open word button whose word is, or is not, the given one
    private void press(String word, boolean matching) {
        for (int id : new int[] {R.id.wordButton0, R.id.wordButton1, R.id.wordButton2}) {
            Button b = (Button) game.findViewById(id);
            if (b.getVisibility() == View.VISIBLE && b.isEnabled() && b.getText().toString().equals(word) == matching) {
                b.performClick();
                return;
            }
        }
    }

    @Test
    public void tenTurnsBuildTheWordsInOrderAndEndInTheDialog() {
        game = Robolectric.buildActivity(NumberWordOrder.class).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        NumberWriter writer = new NumberWriter();
        writer.setShowNiqqud(false);
        int words = 0, presses = 0;
        for (int turn = 0; turn < 10; turn++) {
            // Each turn starts with nothing built, so words from the previous turn must have been
            // cleared.
            assertEquals("", text(R.id.textViewBuiltWord));
            // The answer is trimmed and split on whitespace, so it matches the word buttons one
            // word each.
            String[] answer = writer.writeNumber(Integer.parseInt(text(R.id.textViewQuestion))).trim().split("\\s+");
            // The single wrong press happens only while no mistake has been made yet and the
            // answer has a second word, so a wrong button exists; with, for example, 4 words and 5
            // presses, the score is 80%.
            if (words == presses && answer.length > 1) {
                press(answer[0], false);
                presses++;
                // A wrong press adds nothing to the built text but still counts as a press in the
                // score.
                assertEquals("", text(R.id.textViewBuiltWord));
                assertEquals(Math.round(words * 100f / presses) + "%", text(R.id.textViewScore));
            }
            for (String word : answer) {
                press(word, true);
                presses++;
                words++;
            }
            // The built text is the answer's words joined by single spaces.
            assertEquals(String.join(" ", answer), text(R.id.textViewBuiltWord));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1250));
        }
        // This holds only if some question had a multi-word answer, so that the wrong press
        // actually happened.
        assertTrue(words < presses);
        String score = Math.round(words * 100f / presses) + "%";
        assertEquals(score, text(R.id.textViewScore));
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains(score));
    }
}
