/*
 * Drives the account top-up screen: it loads the packages that can be bought for a chosen country,
 * checks whether the account has a credit card, and buys a package, passing each result to the
 * view. Callers set the country and package type through the setters before calling getPackages,
 * because the request reads selectedCountry when it is made. start only runs the card check. The
 * hasCreditCard flag that check sets is handed back to the view on each purchase click. A
 * successful purchase triggers getAccount so the view receives the refreshed user.
 */
package com.fenrenia.ui.top_up_account;

import com.fenrenia.model.Transaction;
import com.fenrenia.model.User;
import com.fenrenia.model.response.GetCreditCardResponse;
import com.fenrenia.model.response.GetPackagesResponse;
import com.fenrenia.source.DataSource;
import com.fenrenia.source.Repository;

public class TopUpAccountPresenter implements TopUpAccountContract.Presenter {
    /**
     * Package type keys; whichever one is passed to setPackageType goes to the view unchanged.
     */
    public static final String SMS_PACKAGE_TYPE = "sms";
    public static final String EMAIL_PACKAGE_TYPE = "email_package_type";
    public static final String FAX_PACKAGE_TYPE = "fax_package_type";
    public static final String VOICE_LANDLINE_PACKAGE_TYPE = "voice_landline_package_type";
    public static final String VOICE_MOBILE_PACKAGE_TYPE = "voice_mobile_package_type";
    public static final String POST_LETTER_BLACK = "post_letter_black";
    public static final String POST_LETTER_COLOUR = "post_letter_colour";
    private static final String TAG = "TopUpAccountPresenter";
    private Repository repository;
    private TopUpAccountContract.View view;
    private String selectedCountry = "";
    private String packageType = "";
    /**
     * Starts false and changes only when the card request answers, so until then onPurchaseClick
     * reports no card.
     */
    private boolean hasCreditCard = false;

    public TopUpAccountPresenter(TopUpAccountContract.View view, Repository repository) {
        this.view = view;
        this.repository = repository;
        // Registers itself with the view during construction, so the view holds this presenter as
        // soon as the presenter exists.
        view.setPresenter(this);
    }

    @Override
    public void start() {
        getCreditCard();
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
        view.setPackageType(packageType);
    }

    public void setSelectedCountry(String selectedCountry) {
        this.selectedCountry = selectedCountry;
    }

    @Override
    public void getPackages() {
        view.showProgress(true);
        repository.getPackages(selectedCountry, new DataSource.GetDataCallback<GetPackagesResponse>() {
            @Override
            public void onDataReceived(GetPackagesResponse response) {
                view.showProgress(false);
                // Sends the package type again so the list is labelled with the type current when
                // the data arrives, even if it changed during the request.
                view.setPackageType(packageType);
                view.setCurrencyForList(response.getData().getCurrency().getCurrencyPrefix_d());
                view.showPackages(response.getData().getPackages());
            }

            @Override
            public void onFailed(int errorCode, String message) {
                view.showProgress(false);
                view.showMessage(message);
            }
        });
    }

    /**
     * Guards purchasePackage against a second request while one is pending; both callbacks reset
     * it.
     */
    private boolean isRequesting = false;

    @Override
    public void purchasePackage(String packageId) {
        // A repeated tap while a purchase is pending is dropped without a message, so the same
        // package is not requested twice.
        if (isRequesting)
            return;
        isRequesting = true;
        view.showProgress(true);
        repository.purchasePackage(packageId, new DataSource.GetResponseCallback<Transaction>() {
            @Override
            public void onSuccess(Transaction transaction) {
                isRequesting = false;
                view.showProgress(false);
                view.onTransactionSuccess(transaction);
                // Refreshes the account after the purchase so the view gets the updated user
                // through onAccountUpdated.
                getAccount();
            }

            @Override
            public void onFailed(int errorCode, String message) {
                isRequesting = false;
                view.showProgress(false);
                view.showMessage(message);

            }
        });
    }


    @Override
    public void getAccount() {
        repository.getAccount(new DataSource.GetDataCallback<User>() {
            @Override
            public void onDataReceived(User user) {
                view.onAccountUpdated(user);
            }

            // Failures are ignored, so the view keeps the account data it already had.
            @Override
            public void onFailed(int errorCode, String message) {
            }
        });
    }

    @Override
    public void getCreditCard() {
        repository.getCreditCard(new DataSource.GetResponseCallback<GetCreditCardResponse>() {
            @Override
            public void onSuccess(GetCreditCardResponse response) {
                // If a successful response carries a null card, neither the flag nor the button
                // changes, and the initial false stays in place.
                if (response.getCreditCard() != null) {
                  hasCreditCard = true;
                  view.showPurchaseButton(hasCreditCard);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                // Any failure of the card request counts as having no card: false goes to
                // showPurchaseButton, together with a prompt to add a card.
                hasCreditCard = false;
                view.showPurchaseButton(hasCreditCard);
                view.showMessage("You need to add a credit card to your account before you can recharge.");
            }
        });
    }

    @Override
    public void onPurchaseClick(String packageId) {
        // Nothing is purchased here; the id goes back to the view with the cached card flag, and
        // the view decides what happens next.
        view.onPurchaseClickUI(packageId,hasCreditCard);
    }
}
