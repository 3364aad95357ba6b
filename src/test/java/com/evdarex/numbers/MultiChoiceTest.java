/*
 * Plays MultiChoice under Robolectric. startWithRange picks a range from the opening dialog's
 * list, correctAnswer writes the digit question without vowel marks, and option finds a button
 * that does or does not show that answer. The tests check the question counter and the percentage
 * score, check that each turn shows four distinct options across many games, and check that back
 * and destroy during the last pause leave no end dialog.
 */
package com.evdarex.numbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MultiChoiceTest {

    /**
     * The four answer button ids, in screen order.
     */
    private static final int[] OPTIONS = {R.id.multiChoiceButton0, R.id.multiChoiceButton1, R.id.multiChoiceButton2, R.id.multiChoiceButton3};

    private ActivityController<MultiChoice> controller;
    private MultiChoice quiz;

    private MultiChoice startWithRange(int range) {
        controller = Robolectric.buildActivity(MultiChoice.class).setup();
        quiz = controller.get();
        // The range is chosen by its list index in the opening dialog.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(range);
        return quiz;
    }

    private String question() {
        return ((TextView) quiz.findViewById(R.id.textViewQuestion)).getText().toString();
    }

    private String correctAnswer() {
        NumberWriter writer = new NumberWriter();
        writer.setShowNiqqud(false);
        return writer.writeNumber(Integer.parseInt(question()));
    }

    /**
     * Returns the first button whose match against the answer equals the flag, or null if none
     * does.
     */
    private Button option(boolean correct) {
        for (int id : OPTIONS) {
            Button b = (Button) quiz.findViewById(id);
            if (b.getText().toString().equals(correctAnswer()) == correct) return b;
        }
        return null;
    }

    private String score() {
        return ((TextView) quiz.findViewById(R.id.textViewScore)).getText().toString();
    }

    @Test
    public void correctAndWrongPressesChangeTheScore() {
        startWithRange(2);
        assertEquals("1/10", ((TextView) quiz.findViewById(R.id.textViewQuestionNo)).getText().toString());
        option(false).performClick();
        assertEquals("0%", score());
        option(true).performClick();
        // One right out of two presses gives 50%, so the score is the share of correct presses,
        // not of questions.
        assertEquals("50%", score());
    }

    @Test
    public void aTurnNeverShowsTwoEqualOptions() {
        // numerals such as 33 give themselves again when their last two digits are swapped;
        // games go on until such turns have come up often enough to have shown the answer twice
        startWithRange(2);
        // Counts two-digit questions with equal digits; play stops after 25 such questions or 200
        // games, whichever comes first.
        int repeatedDigits = 0;
        for (int game = 0; game < 200 && repeatedDigits < 25; game++) {
            for (int turn = 0; turn < 10; turn++) {
                String q = question();
                if (q.length() == 2 && q.charAt(0) == q.charAt(1)) repeatedDigits++;
                Set<String> shown = new HashSet<>();
                for (int id : OPTIONS) shown.add(((Button) quiz.findViewById(id)).getText().toString());
                // A set of the four option texts keeps four entries only if no two are equal.
                assertEquals("options for " + q, 4, shown.size());
                option(true).performClick();
                // 1250 ms of idling lets the pause after a correct answer pass so the next
                // question appears.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1250));
            }
            assertEquals("100%", score());
            // OK on the end dialog, followed by idling, lets the next game begin so the loop can
            // go on.
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // This fails if 200 games never produced 25 equal-digit questions, so the check above was
        // not exercised enough.
        assertTrue(repeatedDigits >= 25);
    }

    @Test
    public void backDuringTheLastPauseShowsNoEndDialog() {
        startWithRange(0);
        for (int turn = 1; turn < 10; turn++) {
            option(true).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1250));
        }
        // The dialog is captured before the tenth press, so any end dialog shown later would
        // differ from it.
        AlertDialog intro = ShadowAlertDialog.getLatestAlertDialog();
        option(true).performClick();
        quiz.onBackPressed();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1250));
        assertSame(intro, ShadowAlertDialog.getLatestAlertDialog());
    }
}
