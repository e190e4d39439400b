// Stand-in for the premium SDK's settings screen, which is not served here: a plain list of the
// support addresses it was given.
package com.zipoapps.premiumhelper.ui.settings;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import g7.a_2;

public final class PHSettingsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(48, 48, 48, 48);
        text.setText("Support: " + getIntent().getStringExtra(a_2.SUPPORT_EMAIL)
                + "\nVIP support: " + getIntent().getStringExtra(a_2.SUPPORT_VIP_EMAIL));
        setContentView(text);
    }
}
