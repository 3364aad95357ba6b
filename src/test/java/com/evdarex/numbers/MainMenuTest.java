/*
 * Checks MainMenu's consent gate and its buttons. The first test shows that a menu without stored
 * consent starts CookieConsent; agreeing finishes that screen and sets both the application flag
 * and the preference that MainMenu reads, after which a new menu starts nothing. The second test
 * presses each menu button in turn and matches the started screen.
 */
package com.evdarex.numbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    @Test
    public void consentOpensFirstUntilAgreed() {
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        // Fresh preferences hold no consent flag, so creating the menu immediately starts the
        // consent screen.
        Intent consent = shadowOf(menu).getNextStartedActivity();
        assertEquals(CookieConsent.class.getName(), consent.getComponent().getClassName());

        // The consent screen is built from the very intent the menu sent.
        CookieConsent screen = Robolectric.buildActivity(CookieConsent.class, consent).setup().get();
        screen.findViewById(R.id.buttonAgree).performClick();
        assertTrue(screen.isFinishing());
        assertTrue(((MyApplication) screen.getApplication()).getDidAccept());
        // The preferences file name is built the same way as in MainMenu, so this is the flag a
        // later menu checks.
        String prefsName = screen.getString(R.string.identifier) + "cookie_consent";
        assertTrue(screen.getSharedPreferences(prefsName, 0).getBoolean("agreed", false));

        menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        // With the flag stored, creating the menu starts no activity.
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void eachButtonOpensItsScreen() {
        // The button ids and the screen classes are paired by index, so both arrays must stay in
        // the same order.
        int[] buttons = {R.id.menuFlashCards, R.id.menuNumberReference, R.id.menuRandomNumber, R.id.menuMultiChoice,
                R.id.menuArithmeticGame, R.id.menuMemoryGame, R.id.menuNumberWordOrder, R.id.menuExplanations, R.id.menuSettings};
        Class<?>[] screens = {FlashCards.class, NumberReference.class, RandomNumberGenerator.class, MultiChoice.class,
                ArithmeticGame.class, MemoryGame.class, NumberWordOrder.class, Explanations.class, Preferences.class};
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        // This drains the consent intent started on create, so the loop below sees only the
        // intents from the buttons.
        shadowOf(menu).getNextStartedActivity();
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
