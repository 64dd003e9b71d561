package com.fenrenia.ui;

import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrenia.R;

/**
 * Refuses a screen: names the permission (extra "permission") that the signed-in sub-account
 * lacks.
 */
public class PermissionActivity extends HostActivity {

    @Override
    protected void openScreen() {
        TextView textView = new TextView(this);
        textView.setPadding(48, 48, 48, 48);
        textView.setText("Your sub-account lacks this permission: " + getIntent().getStringExtra("permission")
                + ". Ask the account owner to grant it.");
        ((ViewGroup) findViewById(R.id.frameLayout)).addView(textView);
    }
}
