/*
 * Pairs the credit card screen's presenter, which loads the stored card and handles taps on it,
 * with the view that shows that card, messages and a progress dialog.
 */
package com.fenrenia.ui.credit_card.credit_card_detail;

import com.fenrenia.BasePresenter;
import com.fenrenia.BaseView;
import com.fenrenia.model.CreditCard;

/**
 * This specifies the contract between the view and the presenter.
 */

public class CreditCardsContract {
    interface Presenter extends BasePresenter {
        void getCreditCardInfo();
        void onCardClick();
    }

    interface View extends BaseView<Presenter> {
        void showCreditCardInfo(CreditCard creditCard);
        void showMessage(String message);
        void showProgressDialog(boolean isShow);
        void onCardClickUI(CreditCard creditCard);
    }

}
