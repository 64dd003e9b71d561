/*
 * Opens the edit-contact fragment, then builds its presenter from the list and contact ids in the
 * launching intent, the shared repository and the preference store.
 */
package com.fenrenia.ui.contacts.edit_contact;

import com.fenrenia.Injection;
import com.fenrenia.PreferenceUtil;
import com.fenrenia.ui.HostActivity;

/**
 * Hosts one contact of a list, to view and edit.
 */
public class EditContactActivity extends HostActivity {

    @Override
    protected void openScreen() {
        EditContactFragment fragment = EditContactFragment.newInstance();
        openFragment(fragment, null, false);
        // getStringExtra gives null for a missing extra, so an intent without list_id or
        // contact_id reaches the presenter with null ids.
        new EditContactPresenter(getIntent().getStringExtra("list_id"), getIntent().getStringExtra("contact_id"),
                fragment, Injection.provideRepository(this), PreferenceUtil.getInstance(this));
    }
}
