/*
 * Builds CookieConsent, presses its details button and checks that the recorded intent is a view
 * action on the policy page address.
 */
package com.evdarex.numbers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CookieConsentTest {

    @Test
    public void detailsOpensThePolicyPage() {
        CookieConsent screen = Robolectric.buildActivity(CookieConsent.class).setup().get();
        screen.findViewById(R.id.buttonDetails).performClick();
        // Robolectric records the started intent instead of opening a browser, so the test can
        // inspect its action and data.
        Intent browser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.google.com/policies/technologies/types/", browser.getDataString());
    }
}
