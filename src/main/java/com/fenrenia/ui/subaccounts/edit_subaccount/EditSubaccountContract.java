/*
 * Declares the calls between the sub-account edit screen and its presenter. The view hands form
 * data to save, create or update as a key-to-value map. The presenter fills the form, reports
 * progress and messages, and signals creation or update.
 */
package com.fenrenia.ui.subaccounts.edit_subaccount;

import com.fenrenia.BasePresenter;
import com.fenrenia.BaseView;
import com.fenrenia.model.SubAccount;

import java.util.HashMap;

public class EditSubaccountContract {

    interface Presenter extends BasePresenter {
        void getSubAccount();

        void save(HashMap<String, Object> params);

        void createSubAccount(HashMap<String, Object> params);

        void updateSubAccount(HashMap<String, Object> params);

    }

    interface View extends BaseView<Presenter> {
        void showSubaccountData(SubAccount subAccount);

        void showMessage(String message);

        void onAccountCreated();

        void onAccountUpdated();

        void showProgress(boolean show);
    }
}
