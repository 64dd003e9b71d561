package com.fenrenia.ui.dedicated_numbers;

import com.fenrenia.Injection;
import com.fenrenia.ui.HostActivity;

/**
 * Hosts the dedicated-number picker; the fragment hands the chosen number back.
 */
public class DedicatedNumbersActivity extends HostActivity {

    @Override
    protected void openScreen() {
        DedicatedNumbersFragment fragment = DedicatedNumbersFragment.newInstance();
        openFragment(fragment, null, false);
        new DedicatedNumbersPresenter(fragment, Injection.provideRepository(this),
                getIntent().getStringExtra("add_option"));
    }
}
