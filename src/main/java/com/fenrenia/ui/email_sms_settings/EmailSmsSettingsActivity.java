/*
 * Shows the settings fragment, and builds its presenter with the shared repository and the account
 * read from the preference store.
 */
package com.fenrenia.ui.email_sms_settings;

import com.fenrenia.Injection;
import com.fenrenia.PreferenceUtil;
import com.fenrenia.ui.HostActivity;

/**
 * Hosts the email-to-SMS settings of the stored account.
 */
public class EmailSmsSettingsActivity extends HostActivity {

    @Override
    protected void openScreen() {
        EmailSmsSettingsFragment fragment = EmailSmsSettingsFragment.newInstance();
        openFragment(fragment, null, false);
        // The account comes from stored preferences, not from the intent, so this screen needs no
        // extras.
        new EmailSmsSettingsPresenter(fragment, Injection.provideRepository(this),
                PreferenceUtil.getInstance(this).getAccount());
    }
}
