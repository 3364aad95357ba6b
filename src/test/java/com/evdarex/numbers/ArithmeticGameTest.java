/*
 * Drives ArithmeticGame under Robolectric: the intro dialog's OK starts play, and right() turns
 * the written sum back into numbers, works out the answer and finds the option button that shows
 * it. One test checks that a single correct press scores 100%. The other plays all ten turns, then
 * presses back and tears the activity down while the last pause runs, and checks that no dialog
 * newer than the intro appeared. The main looper is idled after clicks so that work the game posts
 * actually runs.
 */
package com.evdarex.numbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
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
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ArithmeticGameTest {

    // works the sum out from its written form and finds the button that shows the answer
    private Button right(ArithmeticGame quiz) {
        // The lookup is built without vowel marks, to match the question text, and covers 0 to
        // 100; an operand outside that range makes values.get return null, and unboxing it into an
        // int throws NullPointerException.
        NumberWriter writer = new NumberWriter();
        writer.setShowNiqqud(false);
        Map<String, Integer> values = new HashMap<>();
        for (int i = 0; i <= 100; i++) values.put(writer.writeNumber(i), i);

        String question = ((TextView) quiz.findViewById(R.id.textViewQuestion)).getText().toString();
        // The operator is split off together with its spaces, so "A + B" or "A - B" gives the two
        // written operands A and B.
        String[] sides = question.split(" [+-] ");
        int first = values.get(sides[0]), second = values.get(sides[1]);
        // Whether the sum is an addition is taken from the question text, and the result is
        // written the same way as the options.
        String answer = writer.writeNumber(question.contains(" + ") ? first + second : first - second);

        Button right = null;
        for (int id : new int[] {R.id.multiChoiceButton0, R.id.multiChoiceButton1, R.id.multiChoiceButton2, R.id.multiChoiceButton3}) {
            Button b = (Button) quiz.findViewById(id);
            if (b.getText().toString().equals(answer)) right = b;
        }
        // If no button shows the answer, the question text becomes the failure message.
        assertNotNull(question, right);
        return right;
    }

    @Test
    public void okLaysOutASumWhoseAnswerIsAnOption() {
        ArithmeticGame quiz = Robolectric.buildActivity(ArithmeticGame.class).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the game lay out the first question, which the OK press only schedules.
        shadowOf(Looper.getMainLooper()).idle();

        right(quiz).performClick();
        assertEquals("100%", ((TextView) quiz.findViewById(R.id.textViewScore)).getText().toString());
    }

    @Test
    public void backDuringTheLastPauseShowsNoEndDialog() {
        ActivityController<ArithmeticGame> controller = Robolectric.buildActivity(ArithmeticGame.class).setup();
        AlertDialog intro = ShadowAlertDialog.getLatestAlertDialog();
        intro.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Nine correct turns, each followed by 1250 ms of idling so the pause after an answer runs
        // out and the next question is shown.
        for (int turn = 1; turn < 10; turn++) {
            right(controller.get()).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1250));
        }
        // The tenth correct press starts the final pause; back and destroy both happen before it
        // ends.
        right(controller.get()).performClick();
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1250));
        // The latest dialog is still the intro, so the pause ending after destroy opened no end
        // dialog.
        assertSame(intro, ShadowAlertDialog.getLatestAlertDialog());
    }
}
