package com.fenrenia.ui.choose_countries;

import com.fenrenia.Injection;
import com.fenrenia.ui.HostActivity;

/**
 * Hosts the country picker; the fragment hands the chosen country back.
 */
public class ChooseCountriesActivity extends HostActivity {

    @Override
    protected void openScreen() {
        ChooseCountriesFragment fragment = ChooseCountriesFragment.newInstance();
        openFragment(fragment, null, false);
        new ChooseCountriesPresenter(fragment, Injection.provideRepository(this),
                getIntent().getStringExtra("selected_country"));
    }
}
