package com.fenrenia.ui.contacts.remove_duplicates;

import com.fenrenia.Injection;
import com.fenrenia.ui.HostActivity;

/**
 * Hosts the duplicate removal of one list; it closes with RESULT_OK once done.
 */
public class RemoveDuplicatesActivity extends HostActivity {

    @Override
    protected void openScreen() {
        RemoveDuplicatesFragment fragment = RemoveDuplicatesFragment.newInstance();
        openFragment(fragment, RemoveDuplicatesFragment.REMOVE_DUPLICATES_FRAGMENT_TAG, false);
        new RemoveDuplicatesPresenter(fragment, Injection.provideRepository(this), getIntent().getStringExtra("list_id"));
    }
}
