/*
 * Opens the username-reminder fragment with a presenter given the shared repository and the
 * preference store; it reads no intent extras.
 */
package com.fenrenia.ui.forget_username;

import com.fenrenia.Injection;
import com.fenrenia.PreferenceUtil;
import com.fenrenia.ui.HostActivity;

/**
 * Hosts the username reminder, before sign-in.
 */
public class ForgetUsernameActivity extends HostActivity {

    @Override
    protected void openScreen() {
        ForgetUsernameFragment fragment = ForgetUsernameFragment.newInstance();
        openFragment(fragment, null, false);
        new ForgetUsernamePresenter(fragment, Injection.provideRepository(this), PreferenceUtil.getInstance(this));
    }
}
