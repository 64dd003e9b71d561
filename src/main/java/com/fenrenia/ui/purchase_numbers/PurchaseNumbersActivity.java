package com.fenrenia.ui.purchase_numbers;

import com.fenrenia.Injection;
import com.fenrenia.ui.HostActivity;

/**
 * Hosts the search for numbers to buy, of the type given.
 */
public class PurchaseNumbersActivity extends HostActivity {

    @Override
    protected void openScreen() {
        PurchaseNumbersFragment fragment = PurchaseNumbersFragment.newInstance();
        openFragment(fragment, null, false);
        new PurchaseNumbersPresenter(fragment, Injection.provideRepository(this), getIntent().getStringExtra("type"));
    }
}
