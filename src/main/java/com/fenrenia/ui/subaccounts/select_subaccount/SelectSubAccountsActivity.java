/*
 * Opens the sub-account picker fragment and builds its presenter with the repository and the
 * sub-account id from the intent, which may be null.
 */
package com.fenrenia.ui.subaccounts.select_subaccount;

import com.fenrenia.Injection;
import com.fenrenia.ui.HostActivity;

/**
 * Hosts the sub-account picker of the history filter.
 */
public class SelectSubAccountsActivity extends HostActivity {

    @Override
    protected void openScreen() {
        SelectSubAccountFragment fragment = SelectSubAccountFragment.newInstance();
        openFragment(fragment, null, false);
        new SelectSubAccountPresenter(fragment, Injection.provideRepository(this),
                getIntent().getStringExtra("subaccount_id"));
    }
}
