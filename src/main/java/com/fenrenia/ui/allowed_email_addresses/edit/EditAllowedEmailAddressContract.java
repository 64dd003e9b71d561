/*
 * Defines how the allowed-email-address edit screen splits its work. The presenter validates the
 * form, holds the chosen dedicated number and sends a create or update request. The view shows
 * loaded data, messages, progress and edit-mode state, and closes when the save succeeds.
 */
package com.fenrenia.ui.allowed_email_addresses.edit;

import com.fenrenia.BasePresenter;
import com.fenrenia.BaseView;
import com.fenrenia.model.EmailAddress;

import java.util.HashMap;

public class EditAllowedEmailAddressContract {


    interface Presenter extends BasePresenter {


        void save(boolean dedicated, HashMap<String, Object> params);

        void createEmailAddress(HashMap<String, Object> params);


        void updateEmailAddress(HashMap<String, Object> params);

        void setDedicatedNumber(String dedicatedNumber);

        void getEmailAddress();
    }


    interface View extends BaseView<Presenter> {

        void showMessage(String msg);

        void setEditMode(boolean editMode);

        void onEmailAddressSaved();

        void showEmailAddressData(EmailAddress result);


        void showProgressDialog(boolean show);
    }
}
