/*
 * Pairs the add-contact form, which shows messages, a default country, a progress state and
 * completion, with a presenter that saves a contact, loads countries to choose a default, and
 * keeps the code of the chosen country.
 */
package com.fenrenia.ui.contacts.add_new_contact;

import com.fenrenia.BasePresenter;
import com.fenrenia.BaseView;
import com.fenrenia.model.Contact;
import com.fenrenia.model.Country;

public class AddNewContactContract {
    interface View extends BaseView<Presenter> {
        void showMessage(String message);

        void showDefaultCountry(Country country);

        void showProgress(boolean loading);

        void onContactAdded();
    }

    interface Presenter extends BasePresenter {
        void addNewContact(Contact contact);

        void getCountries();

        void setSelectedCountryCode(String code);
    }
}
