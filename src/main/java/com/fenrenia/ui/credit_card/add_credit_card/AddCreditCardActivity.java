package com.fenrenia.ui.credit_card.add_credit_card;

import com.fenrenia.Injection;
import com.fenrenia.model.CreditCard;
import com.fenrenia.ui.HostActivity;

/**
 * Hosts the card form; the card given is the one to update.
 */
public class AddCreditCardActivity extends HostActivity {

    @Override
    protected void openScreen() {
        AddCreditCardFragment fragment = AddCreditCardFragment.newInstance();
        openFragment(fragment, null, false);
        new AddCreditCardPresenter(fragment, Injection.provideRepository(this),
                (CreditCard) getIntent().getSerializableExtra("credit_card"));
    }
}
