/*
 * Declares the view and presenter interfaces for editing one contact: the presenter loads and
 * saves contact data and keeps a chosen country code, while the view shows data, messages,
 * progress and completion.
 */
package com.fenrenia.ui.contacts.edit_contact;

import com.fenrenia.BasePresenter;
import com.fenrenia.BaseView;
import com.fenrenia.model.Contact;

public class EditContactContract {
    interface View extends BaseView<Presenter> {
        void showContactData(Contact contact);

        void showMessage(String message);

        void onContactUpdated();

        void showProgress(boolean show);
    }

    interface Presenter extends BasePresenter {
        void getContactData();

        void saveContactData(Contact contact);

        void setSelectedCountryCode(String selectedCountryCode);
    }
}
