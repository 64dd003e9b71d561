/*
 * Backs the credit-card form. start prefills the view when a card was supplied, and save rejects
 * blank input or otherwise calls updateCard, which sends all six values to the repository. An
 * isRequesting flag keeps one update in flight at a time. Both callbacks clear the flag, hide
 * progress and report success or the error message.
 */
package com.fenrenia.ui.credit_card.add_credit_card;

import com.fenrenia.model.CreditCard;
import com.fenrenia.model.response.UpdateCreditCardResponse;
import com.fenrenia.source.DataSource;
import com.fenrenia.source.Repository;

import java.util.HashMap;

public class AddCreditCardPresenter implements AddCreditCardContract.Presenter {


    private AddCreditCardContract.View view;
    private Repository repository;
    /**
     * True from sending the request until a callback arrives. It is set and read only in
     * updateCard and its callbacks.
     */
    private boolean isRequesting = false;
    /**
     * May be null, meaning there is nothing to prefill.
     */
    private CreditCard creditCard;

    public AddCreditCardPresenter(AddCreditCardContract.View view, Repository repository,CreditCard creditCard) {
        this.view = view;
        this.repository = repository;
        this.view.setPresenter(this);
        this.creditCard = creditCard;
    }

    @Override
    public void start() {
        if (creditCard!=null){
            view.showCreditCardInfo(creditCard);
        }
    }

    @Override
    public void addNewCard(String cardNumber, String expiredMonth, String expiredYear, String cvc, String cardName, String bankName) {

    }

    @Override
    public void getCreditCardInfo() {

    }

    @Override
    public void save(String cardNumber, String expiredMonth, String expiredYear, String cvc, String cardName, String bankName) {
        // Blank input stops here with a dialog, and no request is sent.
        if (!isFieldsValid(cardNumber,expiredMonth,expiredYear,cvc,cardName,bankName)){
            view.showInvalidInputDialog();
            return;
        }

        updateCard(cardNumber,expiredMonth,expiredYear,cvc,cardName,bankName);

    }

    @Override
    public void updateCard(String cardNumber, String expiredMonth, String expiredYear, String cvc, String cardName, String bankName) {
        // A second save while a request is pending is ignored without feedback.
        if (isRequesting){
            return;
        }
        isRequesting = true;
        view.showProgress(true);
        HashMap<String, Object> body = new HashMap<>();
        // Values are sent exactly as typed; the trimming in isFieldsValid is used only for the
        // check.
        body.put("number", cardNumber);
        body.put("expiry_month", expiredMonth);
        body.put("expiry_year", expiredYear);
        body.put("cvc", cvc);
        body.put("name", cardName);
        body.put("bank_name", bankName);
        repository.updateCreditCard(body, new DataSource.GetResponseCallback<UpdateCreditCardResponse>() {
            @Override
            public void onSuccess(UpdateCreditCardResponse response) {
                isRequesting = false;
                view.showProgress(false);
                view.onCardUpdated();

            }

            @Override
            public void onFailed(int code, String message) {
                isRequesting = false;
                view.showProgress(false);
                view.showMessage(message);

            }
        });
    }

    private boolean isFieldsValid(String cardNumber, String expiredMonth, String expiredYear, String cvc, String cardName, String bankName) {
        // Because of trim, whitespace-only input counts as blank: a CVC of "  " fails, while " 123
        // " passes and is sent untrimmed.
        if (cardNumber==null || cardNumber.trim().isEmpty()) return false;
        if (expiredMonth ==null || expiredMonth.trim().isEmpty()) return false;
        if (expiredYear == null || expiredYear.trim().isEmpty()) return false;
        if (cvc ==null || cvc.trim().isEmpty()) return false;
        if (cardName== null || cardName.trim().isEmpty()) return false;
        if (bankName==null || bankName.trim().isEmpty()) return false;
        return true;
    }
}
