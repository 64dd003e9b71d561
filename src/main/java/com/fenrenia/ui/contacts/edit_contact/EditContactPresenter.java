/*
 * Loads one contact, identified by a list id and a contact id, from the repository into the view,
 * and sends edits back as an update. A save needs at least one contact channel and normalises any
 * phone number. It then builds the request body with the country code the view last reported and
 * shows progress around the request. The constructor registers itself with the view, so the view
 * has its presenter before any load or save.
 */
package com.fenrenia.ui.contacts.edit_contact;

import com.fenrenia.PreferenceUtil;
import com.fenrenia.Util;
import com.fenrenia.model.Contact;
import com.fenrenia.model.response.AddNewContactResponse;
import com.fenrenia.source.DataSource;
import com.fenrenia.source.Repository;

import java.util.HashMap;

public class EditContactPresenter implements EditContactContract.Presenter {
    private String listId;
    private String contactId;
    private EditContactContract.View view;
    private Repository repository;
    /**
     * Starts empty. The view sets it when a contact loads and after a country is picked. It is
     * used as the phone region and as address_country in the request body.
     */
    private String selectedCountryCode;
    private PreferenceUtil preferenceUtil;

    public EditContactPresenter(String listId, String contactId, EditContactContract.View view, Repository repository, PreferenceUtil preferenceUtil) {
        this.listId = listId;
        this.contactId = contactId;
        this.selectedCountryCode = "";
        this.view = view;
        this.repository = repository;
        this.view.setPresenter(this);
        this.preferenceUtil = preferenceUtil;
    }

    @Override
    public void setSelectedCountryCode(String code) {
        selectedCountryCode = code;
    }

    @Override
    public void getContactData() {
        // Progress is shown before the asynchronous call, and both callbacks hide it again.
        view.showProgress(true);
        repository.getContact(listId, contactId, new DataSource.GetDataCallback<Contact>() {
            @Override
            public void onDataReceived(Contact data) {
                // The view calls back into setSelectedCountryCode here, so the code matches the
                // loaded contact.
                view.showContactData(data);
                view.showProgress(false);
            }

            @Override
            public void onFailed(int code, String errorMessage) {
                view.showMessage(errorMessage);
                view.showProgress(false);
            }
        });
    }

    @Override
    public void saveContactData(Contact contact) {
        // Rejection returns before any progress is shown, so no dialog is left open.
        if (!isRequiredFieldsFilled(contact)) {
            view.showMessage("Please enter a mobile number, fax, email address or address line 1");
            return;
        }

        // A non-blank phone is normalised in the contact's country, else the account's default SMS
        // country. A null result rejects the save, and on success the normalised value replaces
        // the typed one. Other fields are not checked.
        if (contact.getPhoneNumber() != null && !contact.getPhoneNumber().trim().isEmpty()) {
            String region = selectedCountryCode == null || selectedCountryCode.isEmpty()
                    ? preferenceUtil.getAccount().getDefaultCountrySms() : selectedCountryCode;
            String numberWithPlusSign = Util.getValidNumber(contact.getPhoneNumber(), region);
            if (numberWithPlusSign == null) {
                view.showMessage("The mobile is not a valid number");
                return;
            } else {
                contact.setPhoneNumber(numberWithPlusSign);
            }
        }
        // At this point the contact's phone is either blank or already normalised.
        HashMap<String, Object> param = contactParams(contact, selectedCountryCode);
        view.showProgress(true);

        repository.updateContact(listId, contactId, param, new DataSource.GetResponseCallback<AddNewContactResponse>() {
            @Override
            public void onSuccess(AddNewContactResponse data) {
                // The view finishes its activity before the progress dialog is dismissed.
                view.onContactUpdated();
                view.showProgress(false);
            }

            @Override
            public void onFailed(int code, String errorMessage) {
                view.showMessage(errorMessage);
                view.showProgress(false);
            }
        });
    }

    /**
     * The request body of a contact, as adding and updating send it.
     */
    public static HashMap<String, Object> contactParams(Contact contact, String countryCode) {
        // Each field is copied as it is, so a null field becomes a null value under its key. All
        // sixteen keys are always present.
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
        // Country comes from countryCode, not from the contact's address_country.
        param.put("address_country", countryCode);
        return param;
    }

    public static boolean isRequiredFieldsFilled(Contact contact) {

        boolean isFilled = false;
        if (contact.getPhoneNumber() != null && !contact.getPhoneNumber().trim().isEmpty()) {
            isFilled |= true;
        }
        if (contact.getFax_number() != null && !contact.getFax_number().trim().isEmpty()) {
            isFilled |= true;
        }
        if (contact.getEmail() != null && !contact.getEmail().trim().isEmpty()) {
            isFilled |= true;
        }
        if (contact.getAddress_line_1() != null && !contact.getAddress_line_1().trim().isEmpty()) {
            isFilled |= true;
        }
        return isFilled;
    }
    /**
     * Does nothing; the load is started by the view's onCreateView.
     */
    @Override
    public void start() {

    }
}
