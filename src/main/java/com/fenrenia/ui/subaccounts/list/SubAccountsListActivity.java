/*
 * Opens the sub-accounts list fragment, then builds its presenter from that fragment and the
 * repository for this context.
 */
package com.fenrenia.ui.subaccounts.list;

import com.fenrenia.Injection;
import com.fenrenia.ui.HostActivity;

/**
 * Hosts the sub-accounts.
 */
public class SubAccountsListActivity extends HostActivity {

    @Override
    protected void openScreen() {
        SubAccountsListFragment fragment = SubAccountsListFragment.newInstance();
        openFragment(fragment, null, false);
        new SubAccountsListPresenter(fragment, Injection.provideRepository(this));
    }
}
