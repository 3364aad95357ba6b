/*
 * Displays the bundled explanations page from the app's assets folder in a WebView, loading it as
 * soon as the activity is created.
 */
package com.evdarex.numbers;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class Explanations extends Activity {
    private Boolean showAds = true;
    private WebView webView;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explanations);

        webView = (WebView) findViewById(R.id.webViewExplanations);
        webView.loadUrl ("file:///android_asset/explanations.htm");
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }
}
