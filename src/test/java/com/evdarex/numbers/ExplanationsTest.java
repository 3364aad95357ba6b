/*
 * Builds Explanations and checks that its WebView was pointed at the bundled asset page, then
 * reads that same asset from the app's assets and checks that it contains a word the page is
 * expected to carry.
 */
package com.evdarex.numbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class ExplanationsTest {

    @Test
    public void opensTheBundledPage() throws Exception {
        Explanations screen = Robolectric.buildActivity(Explanations.class).setup().get();
        WebView webView = (WebView) screen.findViewById(R.id.webViewExplanations);
        // The shadow only records the last URL passed to the WebView; nothing is rendered.
        assertEquals("file:///android_asset/explanations.htm", shadowOf(webView).getLastLoadedUrl());
        InputStream page = screen.getAssets().open("explanations.htm");
        // The asset bytes are decoded as UTF-8 before the text search.
        assertTrue(new String(page.readAllBytes(), "UTF-8").contains("alaafin"));
    }
}
