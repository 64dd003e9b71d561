/*
 * Opens the password-reset fragment with a presenter on the shared repository; it reads nothing
 * from the intent.
 */
package com.fenrenia.ui.forget_password;

import com.fenrenia.Injection;
import com.fenrenia.ui.HostActivity;

/**
 * Hosts the password-reset request, before sign-in.
 */
public class ForgetPasswordActivity extends HostActivity {

    @Override
    protected void openScreen() {
        ForgetPasswordFragment fragment = ForgetPasswordFragment.newInstance();
        openFragment(fragment, null, false);
        new ForgetPasswordPresenter(fragment, Injection.provideRepository(this));
    }
}
