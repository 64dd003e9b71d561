/*
 * Opens the sub-account form fragment and builds its presenter with the repository, the
 * PreferenceUtil instance and the sub-account id extra, null when missing.
 */
package com.fenrenia.ui.subaccounts.edit_subaccount;

import com.fenrenia.Injection;
import com.fenrenia.PreferenceUtil;
import com.fenrenia.ui.HostActivity;

/**
 * Hosts the sub-account form (no id: a new sub-account).
 */
public class EditSubaccountActivity extends HostActivity {

    @Override
    protected void openScreen() {
        EditSubaccountFragment fragment = EditSubaccountFragment.newInstance();
        openFragment(fragment, null, false);
        new EditSubaccountPresenter(fragment, Injection.provideRepository(this), PreferenceUtil.getInstance(this),
                getIntent().getStringExtra("subaccount_id"));
    }
}
