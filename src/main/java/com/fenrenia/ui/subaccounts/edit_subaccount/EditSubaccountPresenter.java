/*
 * Drives the screen that creates or edits one subaccount. start loads the existing record only
 * when a subaccount id was given. save validates the form map, normalises the phone number, then
 * creates when the id is empty and updates otherwise. Both write paths share the isRequesting
 * flag, so a second tap while a request is in flight is dropped; each callback clears the flag,
 * hides progress and reports back to the view. The constructor takes the view, repository and
 * preference helper and registers this presenter with the view.
 */
package com.fenrenia.ui.subaccounts.edit_subaccount;

import android.text.TextUtils;

import com.fenrenia.PreferenceUtil;
import com.fenrenia.Util;
import com.fenrenia.model.SubAccount;
import com.fenrenia.source.DataSource;
import com.fenrenia.source.Repository;

import java.util.HashMap;

public class EditSubaccountPresenter implements EditSubaccountContract.Presenter {
    private EditSubaccountContract.View view;
    private Repository repository;
    /**
     * Empty or null means a new subaccount is being created; this one value decides both the load
     * in start and the create-or-update choice in save.
     */
    private String subAccountId;
    private PreferenceUtil preferenceUtil;
    /**
     * Set just before a create or update request and cleared in both the success and failure
     * callbacks; while it is true, further create or update calls return without doing anything.
     */
    private boolean isRequesting = false;

    public EditSubaccountPresenter(EditSubaccountContract.View view, Repository repository, PreferenceUtil preferenceUtil, String subAccountId) {
        this.view = view;
        this.repository = repository;
        this.subAccountId = subAccountId;
        this.preferenceUtil = preferenceUtil;

        // Registers itself here, so the view can call back into this presenter before start runs.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        if (!TextUtils.isEmpty(subAccountId)) {
            getSubAccount();
        }
    }

    @Override
    public void getSubAccount() {
        // Progress is shown before the request, and each callback hides it only after the view has
        // been updated, so the indicator stays up until the result arrives.
        view.showProgress(true);

        repository.getSubaccount(subAccountId, new DataSource.GetDataCallback<SubAccount>() {
            @Override
            public void onDataReceived(SubAccount subAccount) {
                view.showSubaccountData(subAccount);
                view.showProgress(false);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                view.showMessage(message);
                view.showProgress(false);
            }
        });
    }

    @Override
    public void createSubAccount(HashMap<String, Object> body) {
        // The length check runs before the in-flight guard, so a short password is reported even
        // while a request is pending; seven characters fails and eight passes.
        if (((String) body.get("password")).length() < 8) {
            view.showMessage("The password is too short. It should have 8 characters or more.");
            return;
        }

        if (isRequesting) {
            return;
        }
        // The flag is set before the request is sent, so it covers the whole call, including a
        // callback that fires immediately.
        isRequesting = true;

        view.showProgress(true);
        repository.createSubaccount(body, new DataSource.GetResponseCallback<SubAccount>() {
            @Override
            public void onSuccess(SubAccount subAccount) {
                isRequesting = false;
                view.showProgress(false);
                view.showMessage("Subaccount was created");
                view.onAccountCreated();
            }

            @Override
            public void onFailed(int errorCode, String message) {
                isRequesting = false;
                view.showProgress(false);
                view.showMessage(message);
            }
        });
    }

    @Override
    public void updateSubAccount(HashMap<String, Object> body) {
        if (isRequesting) {
            return;
        }
        isRequesting = true;

        // the password is not sent when updating
        body.remove("password");

        view.showProgress(true);
        repository.updateSubaccount(subAccountId, body, new DataSource.GetResponseCallback<SubAccount>() {
            @Override
            public void onSuccess(SubAccount subAccount) {
                isRequesting = false;
                view.showProgress(false);
                view.showMessage("Subaccount was updated");
                view.onAccountUpdated();
            }

            @Override
            public void onFailed(int errorCode, String message) {
                isRequesting = false;
                view.showProgress(false);
                view.showMessage(message);
            }
        });
    }

    @Override
    public void save(HashMap<String, Object> body) {
        if (!isFieldsValid(body)) {
            view.showMessage("Fill in all fields");
            return;
        }

        // Util.getValidNumber receives the raw phone text and the account's default SMS country. A
        // null result rejects the form; otherwise the returned number replaces the raw entry in
        // the map before it is sent.
        String number = Util.getValidNumber(String.valueOf(body.get("phone_number")),
                preferenceUtil.getAccount().getDefaultCountrySms());
        if (number == null) {
            view.showMessage("The mobile is not a valid number");
            return;
        }
        body.put("phone_number", number);

        // This is the same id test as in start: no id means create, and any id means update that
        // subaccount.
        if (TextUtils.isEmpty(subAccountId)) {
            createSubAccount(body);
        } else {
            updateSubAccount(body);
        }
    }

    /**
     * Returns false at the first of first name, last name, API username, email or phone whose text
     * is blank after trimming, and true once every check passes.
     */
    private boolean isFieldsValid(HashMap<String, Object> body) {

        String firstName = String.valueOf(body.get("first_name"));
        if (firstName == null || firstName.trim().isEmpty()) {
            return false;
        }

        String lastName = String.valueOf(body.get("last_name"));
        if (lastName == null || lastName.trim().isEmpty()) {
            return false;
        }

        String apiUsername = String.valueOf(body.get("api_username"));
        if (apiUsername == null || apiUsername.trim().isEmpty()) {
            return false;
        }

        String email = String.valueOf(body.get("email"));
        if (email == null || email.trim().isEmpty()) {
            return false;
        }

        String phone = String.valueOf(body.get("phone_number"));
        if (phone == null || phone.trim().isEmpty()) {
            return false;
        }

        if (!TextUtils.isEmpty(subAccountId)) {
            String password = String.valueOf(body.get("password"));
            if (password == null || password.trim().isEmpty()) {
                return false;
            }
        }

        return true;
    }
}
