/*
 * Opens the new-contact fragment and builds its presenter with the repository, the stored
 * preferences and the "list_id" extra, which names the list the contact is added to.
 */
package com.fenrenia.ui.contacts.add_new_contact;

import com.fenrenia.Injection;
import com.fenrenia.PreferenceUtil;
import com.fenrenia.ui.HostActivity;

/**
 * Hosts the new-contact form for one list.
 */
public class AddNewContactActivity extends HostActivity {

    @Override
    protected void openScreen() {
        AddNewContactFragment fragment = AddNewContactFragment.newInstance();
        openFragment(fragment, null, false);
        new AddNewContactPresenter(fragment, Injection.provideRepository(this), PreferenceUtil.getInstance(this),
                getIntent().getStringExtra("list_id"));
    }
}
