/*
 * Loads the user's credit card from the repository and hands it to the view, keeping the last
 * loaded card so that a tap on it can pass that card on for editing.
 */
package com.fenrenia.ui.credit_card.credit_card_detail;

import com.fenrenia.model.CreditCard;
import com.fenrenia.model.response.GetCreditCardResponse;
import com.fenrenia.source.DataSource;
import com.fenrenia.source.Repository;

public class CreditCardsPresenter implements CreditCardsContract.Presenter {

    private CreditCardsContract.View view;
    private Repository repository;

    private boolean isRequesting = false;
    private CreditCard creditCard;

    public CreditCardsPresenter(CreditCardsContract.View view, Repository repository) {
        this.view = view;
        this.repository = repository;

        this.view.setPresenter(this);
    }

    @Override
    public void start() {}

    @Override
    public void getCreditCardInfo() {
        // Only one request runs at a time; a call made while one is pending returns without doing
        // anything.
        if (isRequesting) return;
        isRequesting = true;
        view.showProgressDialog(true);
        // The cached card is cleared up front, so a failed request shows the empty layout rather
        // than stale details.
        creditCard = null;

        repository.getCreditCard(new DataSource.GetResponseCallback<GetCreditCardResponse>() {
            @Override
            public void onSuccess(GetCreditCardResponse response) {
                isRequesting = false;
                view.showProgressDialog(false);

                creditCard = response.getCreditCard();

                view.showCreditCardInfo(creditCard);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                isRequesting = false;
                view.showProgressDialog(false);

                // Error code 404 only shows the empty layout, with no message; any other code is
                // also reported through showMessage.
                if (errorCode != 404) {
                    view.showMessage(message);
                }
                view.showCreditCardInfo(creditCard);
            }
        });
    }

    @Override
    public void onCardClick() {
        view.onCardClickUI(creditCard);
    }
}
