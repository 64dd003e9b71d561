/*
 * Drives the new-contact form. getCountries loads the countries and preselects one, the view
 * reports the user's pick through setSelectedCountryCode, and addNewContact checks the contact and
 * sends it. The selected code is state shared between these calls and stays an empty string until
 * the view sets it. Results come back through the view's showProgress, showMessage and
 * onContactAdded.
 */
package com.fenrenia.ui.contacts.add_new_contact;

import com.fenrenia.PreferenceUtil;
import com.fenrenia.Util;
import com.fenrenia.model.Contact;
import com.fenrenia.model.Country;
import com.fenrenia.model.User;
import com.fenrenia.model.response.AddNewContactResponse;
import com.fenrenia.source.DataSource;
import com.fenrenia.source.Repository;
import com.fenrenia.ui.contacts.edit_contact.EditContactPresenter;

import java.util.HashMap;
import java.util.List;

/**
 * Creates a contact in one list. The chosen country validates the mobile number and is sent as
 * address_country (its code).
 */
public class AddNewContactPresenter implements AddNewContactContract.Presenter {
    private AddNewContactContract.View view;
    private Repository repository;
    private PreferenceUtil preferenceUtil;
    private String listId;
    /**
     * Set only by setSelectedCountryCode; getCountries shows a default country but does not store
     * its code here.
     */
    private String selectedCountryCode = "";

    public AddNewContactPresenter(AddNewContactContract.View view, Repository repository, PreferenceUtil preferenceUtil, String listId) {
        this.view = view;
        this.repository = repository;
        this.preferenceUtil = preferenceUtil;
        this.listId = listId;
        // The presenter hands itself to the view, which keeps it reachable after the constructor
        // returns.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    /**
     * Shows the account's default SMS country, or the first country when the account has none.
     */
    @Override
    public void getCountries() {
        repository.getCountries(new DataSource.GetDataCallback<List<Country>>() {
            @Override
            public void onDataReceived(List<Country> countries) {
                // A missing or empty list leaves the view's country unchanged.
                if (countries == null || countries.isEmpty())
                    return;
                User account = preferenceUtil.getAccount();
                // Without a stored account, defaultCode is null and equalsIgnoreCase(null) is
                // false, so the first country stays selected. A default of "GB" would match a
                // country coded "gb".
                String defaultCode = account != null ? account.getDefaultCountrySms() : null;
                Country selected = countries.get(0);
                for (Country country : countries) {
                    if (country.getCode().equalsIgnoreCase(defaultCode)) {
                        selected = country;
                        break;
                    }
                }
                view.showDefaultCountry(selected);
            }

            @Override
            public void onFailed(int code, String errorMessage) {
                view.showMessage(errorMessage);
            }
        });
    }

    @Override
    public void setSelectedCountryCode(String code) {
        selectedCountryCode = code;
    }

    @Override
    public void addNewContact(Contact contact) {
        // The required-field rule comes from EditContactPresenter, so it is shared with the edit
        // form.
        if (!EditContactPresenter.isRequiredFieldsFilled(contact)) {
            view.showMessage("Please enter a mobile number, fax, email address or address line 1");
            return;
        }

        // Only a non-blank mobile is checked; a contact with just an email or an address skips
        // number validation.
        if (!isBlank(contact.getPhoneNumber())) {
            // getValidNumber yields null for a number it rejects; otherwise its result, with the
            // plus sign, replaces the typed number.
            String numberWithPlusSign = Util.getValidNumber(contact.getPhoneNumber(), selectedCountryCode);
            if (numberWithPlusSign == null) {
                view.showMessage("The mobile is not a valid number");
                return;
            }
            contact.setPhoneNumber(numberWithPlusSign);
        }
        // The fragment puts the country's display name into the contact; the code is sent.
        HashMap<String, Object> param = EditContactPresenter.contactParams(contact, selectedCountryCode);
        // Each showProgress(true) is matched by a showProgress(false) in both callbacks.
        view.showProgress(true);

        repository.addNewContact(listId, param, new DataSource.GetResponseCallback<AddNewContactResponse>() {
            @Override
            public void onSuccess(AddNewContactResponse data) {
                view.showProgress(false);
                view.onContactAdded();
            }

            @Override
            public void onFailed(int code, String errorMessage) {
                view.showProgress(false);
                view.showMessage(errorMessage);
            }
        });
    }

    private boolean isBlank(String value) {
        // A string of only whitespace counts as blank, the same as null.
        return value == null || value.trim().isEmpty();
    }
}
