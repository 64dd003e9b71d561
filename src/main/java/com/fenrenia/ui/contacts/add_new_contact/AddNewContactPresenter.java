package com.fenrenia.ui.contacts.add_new_contact;

import com.fenrenia.PreferenceUtil;
import com.fenrenia.Util;
import com.fenrenia.model.Contact;
import com.fenrenia.model.Country;
import com.fenrenia.model.User;
import com.fenrenia.model.response.AddNewContactResponse;
import com.fenrenia.source.DataSource;
import com.fenrenia.source.Repository;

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
    private String selectedCountryCode = "";

    public AddNewContactPresenter(AddNewContactContract.View view, Repository repository, PreferenceUtil preferenceUtil, String listId) {
        this.view = view;
        this.repository = repository;
        this.preferenceUtil = preferenceUtil;
        this.listId = listId;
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
                if (countries == null || countries.isEmpty())
                    return;
                User account = preferenceUtil.getAccount();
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
        if (!isRequiredFieldsFilled(contact)) {
            view.showMessage("Please enter a mobile number, fax, email address or address line 1");
            return;
        }

        if (!isBlank(contact.getPhoneNumber())) {
            String numberWithPlusSign = Util.getValidNumber(contact.getPhoneNumber(), selectedCountryCode);
            if (numberWithPlusSign == null) {
                view.showMessage("The mobile is not a valid number");
                return;
            }
            contact.setPhoneNumber(numberWithPlusSign);
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("phone_number", contact.getPhoneNumber());
        param.put("first_name", contact.getFirstName());
        param.put("last_name", contact.getLastName());
        param.put("email", contact.getEmail());
        param.put("fax_number", contact.getFax_number());
        param.put("organization_name", contact.getOrganizationName());
        param.put("custom_1", contact.getCustom_1());
        param.put("custom_2", contact.getCustom_2());
        param.put("custom_3", contact.getCustom_3());
        param.put("custom_4", contact.getCustom_4());
        param.put("address_line_1", contact.getAddress_line_1());
        param.put("address_line_2", contact.getAddress_line_2());
        param.put("address_city", contact.getAddress_city());
        param.put("address_state", contact.getAddress_state());
        param.put("address_postal_code", contact.getAddress_postal_code());
        // The fragment puts the country's display name into the contact; the code is sent.
        param.put("address_country", selectedCountryCode);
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

    private boolean isRequiredFieldsFilled(Contact contact) {
        return !isBlank(contact.getPhoneNumber()) || !isBlank(contact.getFax_number())
                || !isBlank(contact.getEmail()) || !isBlank(contact.getAddress_line_1());
    }

    private boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
