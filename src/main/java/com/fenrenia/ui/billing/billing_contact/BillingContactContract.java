/*
 * Pairs the view and presenter interfaces of the billing contact screen: the view renders a User
 * and toggles edit mode, while the presenter loads the account and handles the edit/save button.
 */
package com.fenrenia.ui.billing.billing_contact;

import com.fenrenia.BasePresenter;
import com.fenrenia.BaseView;
import com.fenrenia.model.User;

public class BillingContactContract {
    interface View extends BaseView<Presenter> {
        void setEditMode(boolean isEditMode);
        void setUserData(User user);
        void showProgressDialog(boolean value);
        void showMessage(String message);
    }

    interface Presenter extends BasePresenter {
        void onEditClick(String accountName, String accountBillingEmail, String accountBillingMobile);
        void getAccount();
        void updateAccount(String accountName, String accountBillingEmail, String accountBillingMobile);
    }
}
