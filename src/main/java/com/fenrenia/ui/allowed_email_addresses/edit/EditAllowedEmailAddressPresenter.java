/*
 * Presenter that creates or updates one allowed email address. An empty id means create, and any
 * other id means edit that record. start switches the view's mode and loads the existing record
 * when editing. save validates the email and, for the dedicated option, the stored number. It
 * shows progress and sends the request through the repository. Each repository callback hides
 * progress, then reports success to the view or shows the failure message.
 */
package com.fenrenia.ui.allowed_email_addresses.edit;

import android.text.TextUtils;

import com.fenrenia.model.EmailAddress;
import com.fenrenia.model.response.BaseResponse;
import com.fenrenia.source.DataSource;
import com.fenrenia.source.Repository;

import java.util.HashMap;

public class EditAllowedEmailAddressPresenter implements EditAllowedEmailAddressContract.Presenter {
    /**
     * Empty or null selects create; a value selects edit and is passed to get and update.
     */
    private String emailAddressId = "";
    /**
     * Set by the view on each option change or pick; read only when save is told the dedicated
     * option is checked.
     */
    private String dedicatedNumber = "";
    private EditAllowedEmailAddressContract.View view;
    private Repository repository;

    public EditAllowedEmailAddressPresenter(EditAllowedEmailAddressContract.View view, Repository repository,
                                            String emailAddressId) {
        this.view = view;
        this.repository = repository;
        // Registering here, after view is assigned, gives the fragment its presenter before
        // onCreateView calls start.
        this.view.setPresenter(this);
        this.emailAddressId = emailAddressId;
    }

    @Override
    public void start() {
        view.setEditMode(!TextUtils.isEmpty(emailAddressId));
        if (!TextUtils.isEmpty(emailAddressId)) {
            getEmailAddress();
        }
    }

    @Override
    public void save(boolean isDedicatedNumberChecked, HashMap<String, Object> params) {
        // Missing and whitespace-only addresses get the same message; for example "  " trims to
        // empty and stops here.
        Object address = params.get("email_address");
        if (address == null) {
            view.showMessage("Please enter email address");
            return;
        }
        if (String.valueOf(address).trim().isEmpty()) {
            view.showMessage("Please enter email address");
            return;
        }

        // Example: the option is checked but no number is picked, so the stored value is "" and
        // save stops with a message. Otherwise the picked number becomes "from".
        if (isDedicatedNumberChecked) {
            if (dedicatedNumber == null || dedicatedNumber.trim().isEmpty()) {
                view.showMessage("Please select dedicated number");
                return;
            }
            params.put("from", dedicatedNumber);
        }
        // Progress is shown only after validation passes, so the early returns never leave a
        // dialog open.
        view.showProgressDialog(true);
        if (TextUtils.isEmpty(emailAddressId)) {
            createEmailAddress(params);
        } else {
            updateEmailAddress(params);
        }
    }

    @Override
    public void createEmailAddress(HashMap<String, Object> params) {
        repository.createAllowedEmailAddress(params, new DataSource.GetResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                view.showProgressDialog(false);
                view.onEmailAddressSaved();
            }

            @Override
            public void onFailed(int code, String message) {
                view.showProgressDialog(false);
                view.showMessage(message);
            }
        });
    }

    @Override
    public void updateEmailAddress(HashMap<String, Object> params) {
        repository.updateAllowedEmailAddress(emailAddressId, params,
                new DataSource.GetResponseCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        view.showProgressDialog(false);
                        view.onEmailAddressSaved();
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        view.showProgressDialog(false);
                        view.showMessage(message);
                    }
                });
    }

    @Override
    public void getEmailAddress() {
        // Loading shows its own progress, independent of save.
        view.showProgressDialog(true);
        repository.getEmailAddress(emailAddressId, new DataSource.GetDataCallback<EmailAddress>() {
            @Override
            public void onDataReceived(EmailAddress result) {
                view.showProgressDialog(false);
                view.showEmailAddressData(result);
            }

            @Override
            public void onFailed(int code, String message) {
                view.showProgressDialog(false);
                view.showMessage(message);
            }
        });
    }

    @Override
    public void setDedicatedNumber(String dedicatedNumber) {
        // Stored as given; save treats null the same as an empty value.
        this.dedicatedNumber = dedicatedNumber;
    }


}
