/*
 * Shows the support form and wires its presenter to the shared repository, with no intent extras.
 */
package com.fenrenia.ui.email_us;

import com.fenrenia.Injection;
import com.fenrenia.ui.HostActivity;

/**
 * Hosts the support message form.
 */
public class EmailUsActivity extends HostActivity {

    @Override
    protected void openScreen() {
        EmailUsFragment fragment = EmailUsFragment.newInstance();
        openFragment(fragment, null, false);
        new EmailUsPresenter(fragment, Injection.provideRepository(this));
    }
}
