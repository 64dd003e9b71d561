/*
 * Pairs the top-up screen's view and presenter interfaces. The view renders packages, progress,
 * messages and purchase results, and it holds a presenter. The presenter loads packages, account
 * and card data and runs purchases.
 */
package com.fenrenia.ui.top_up_account;

import com.fenrenia.BasePresenter;
import com.fenrenia.BaseView;
import com.fenrenia.model.Package;
import com.fenrenia.model.Transaction;
import com.fenrenia.model.User;

import java.util.List;

public class TopUpAccountContract {

    interface View extends BaseView<Presenter> {
        void showPackages(List<Package> list);
        void showMessage(String message);
        void setPackageType(String type);
        void showProgress(boolean isShow);
        void onTransactionSuccess(Transaction transaction);
        void onAccountUpdated(User user);
        /**
         * Lets the presenter decide, from the credit-card state, whether the view shows a message
         * or a purchase confirmation.
         */
        void onPurchaseClickUI(String packageId, boolean hasCreditCard);
        void setCurrencyForList(String currency);
        void showPurchaseButton(boolean hasCreditCard);
    }

    interface Presenter extends BasePresenter {
        void getPackages();
        void purchasePackage(String packageId);
        void getAccount();
        void getCreditCard();
        void onPurchaseClick(String packageId);
    }

}
