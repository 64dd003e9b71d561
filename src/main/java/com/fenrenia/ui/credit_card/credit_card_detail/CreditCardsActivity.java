/*
 * Shows the card fragment and wires its presenter to the shared repository; the intent is not
 * read.
 */
package com.fenrenia.ui.credit_card.credit_card_detail;

import com.fenrenia.Injection;
import com.fenrenia.ui.HostActivity;

/**
 * Hosts the card on file.
 */
public class CreditCardsActivity extends HostActivity {

    @Override
    protected void openScreen() {
        CreditCardsFragment fragment = CreditCardsFragment.newInstance();
        openFragment(fragment, null, false);
        new CreditCardsPresenter(fragment, Injection.provideRepository(this));
    }
}
