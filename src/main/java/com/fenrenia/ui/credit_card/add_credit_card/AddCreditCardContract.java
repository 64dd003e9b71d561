/*
 * Pairs the credit-card edit screen with its presenter: the view shows progress, messages,
 * existing card details and an invalid-input dialog, and is told when the card is updated.
 */
package com.fenrenia.ui.credit_card.add_credit_card;

import com.fenrenia.BasePresenter;
import com.fenrenia.BaseView;
import com.fenrenia.model.CreditCard;

public class AddCreditCardContract {
    interface View extends BaseView<Presenter>{
        void showMessage(String message);
        void showProgress(boolean show);
        void showCreditCardInfo(CreditCard creditCard);
        void showInvalidInputDialog();
        void onCardUpdated();
    }
    interface Presenter extends BasePresenter{
        void addNewCard(String cardNumber,String expiredMonth,String expiredYear,String cvc,String cardName,String bankName);
        void getCreditCardInfo();
        void updateCard(String cardNumber,String expiredMonth,String expiredYear,String cvc,String cardName,String bankName);
        /**
         * In AddCreditCardPresenter, save checks that all six values are non-blank and only then
         * calls updateCard.
         */
        void save(String cardNumber,String expiredMonth,String expiredYear,String cvc,String cardName,String bankName);

    }
}
