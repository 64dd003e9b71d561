/*
 * Defines the pairing between the account owner contact screen and its presenter: the view shows
 * user data, edit state, messages and progress, and the presenter handles edit taps, updates and
 * account loading.
 */
package com.fenrenia.ui.account_owner_contact;

import com.fenrenia.BasePresenter;
import com.fenrenia.BaseView;
import com.fenrenia.model.User;

public class AccountOwnerContactContract {

    interface View extends BaseView<Presenter> {
        void setUserData(User user);

        void setEditMode(boolean isEditMode);

        void showMessage(String message);

        void showProgressDialog(boolean isShow);
    }

    interface Presenter extends BasePresenter {
        void onEditClick(String firstName, String lastName, String emailStr, String mobileStr);

        void updateAccount(String firstName, String lastName, String emailStr, String mobileStr);

        void getAccount();
    }
}
