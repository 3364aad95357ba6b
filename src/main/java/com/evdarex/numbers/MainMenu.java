package com.evdarex.numbers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * The launcher screen: one button per screen. Until consent is stored, the consent screen opens
 * over it first.
 */
public class MainMenu extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);

        // the flag that CookieConsent stores on agreeing
        String PREFS_NAME = getString(R.string.identifier)+"cookie_consent";
        if (!getSharedPreferences(PREFS_NAME, 0).getBoolean("agreed", false))
            startActivity(new Intent(this, CookieConsent.class));

        opens(R.id.menuFlashCards, FlashCards.class);
        opens(R.id.menuNumberReference, NumberReference.class);
        opens(R.id.menuRandomNumber, RandomNumberGenerator.class);
        opens(R.id.menuMultiChoice, MultiChoice.class);
        opens(R.id.menuArithmeticGame, ArithmeticGame.class);
        opens(R.id.menuMemoryGame, MemoryGame.class);
        opens(R.id.menuNumberWordOrder, NumberWordOrder.class);
        opens(R.id.menuExplanations, Explanations.class);
        opens(R.id.menuSettings, Preferences.class);
    }

    // the button with this id opens the given screen
    private void opens(int buttonId, final Class<? extends Activity> screen) {
        Button button = (Button) findViewById(buttonId);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(MainMenu.this, screen));
            }
        });
    }
}
