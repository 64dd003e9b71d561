package com.fenrenia.ui.settings.select_timezone;

import com.fenrenia.Injection;
import com.fenrenia.ui.HostActivity;

/**
 * Hosts the time-zone picker; the fragment hands the chosen zone back.
 */
public class SelectTimezonesActivity extends HostActivity {

    @Override
    protected void openScreen() {
        SelectTimezonesFragment fragment = SelectTimezonesFragment.newInstance();
        openFragment(fragment, null, false);
        new SelectTimezonesPresenter(fragment, Injection.provideRepository(this), getIntent().getStringExtra("timezone"));
    }
}
