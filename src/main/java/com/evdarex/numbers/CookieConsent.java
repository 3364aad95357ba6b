/*
 * Asks the user to accept cookie use. One button opens an external policies page in a browser; the
 * other records consent and closes the screen, storing agreement both in a preferences file and on
 * the application object.
 */
package com.evdarex.numbers;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class CookieConsent extends Activity {
    private Button buttonDetails, buttonAgree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cookie_consent);

        //details, link
        buttonDetails = (Button) findViewById(R.id.buttonDetails);
        buttonDetails.setOnClickListener (new View.OnClickListener() {
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com/policies/technologies/types/"));
                startActivity(browserIntent);
            }
        });

        //agree and continue
        buttonAgree = (Button) findViewById(R.id.buttonAgree);
        buttonAgree.setOnClickListener (new View.OnClickListener() {
            public void onClick(View v) {
                //remember this!
                String PREFS_NAME = getString(R.string.identifier)+"cookie_consent";
                SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
                SharedPreferences.Editor editor = settings.edit();
                editor.putBoolean("agreed", true);
                editor.commit();
                agreed();
            }
        });
    }

    private void agreed() {
        //remember cookie consent granted
        MyApplication application = (MyApplication) getApplication();
        // Sets the flag on the application instance as well as in the stored preferences, then
        // closes this screen.
        application.setDidAccept(true);

        finish();
    }
}
