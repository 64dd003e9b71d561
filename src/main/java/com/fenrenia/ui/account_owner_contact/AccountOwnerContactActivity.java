/*
 * Opens the owner-contact fragment in the host frame without a back-stack entry, then builds its
 * presenter from the repository and the stored preferences.
 */
package com.fenrenia.ui.account_owner_contact;

import com.fenrenia.Injection;
import com.fenrenia.PreferenceUtil;
import com.fenrenia.ui.HostActivity;

/**
 * Hosts the account owner's contact.
 */
public class AccountOwnerContactActivity extends HostActivity {

    @Override
    protected void openScreen() {
        AccountOwnerContactFragment fragment = AccountOwnerContactFragment.newInstance();
        openFragment(fragment, null, false);
        new AccountOwnerContactPresenter(fragment, Injection.provideRepository(this), PreferenceUtil.getInstance(this));
    }
}
