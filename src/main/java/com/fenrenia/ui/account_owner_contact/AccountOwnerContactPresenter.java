/*
 * Runs the account owner contact screen. It starts from the account cached in preferences and then
 * replaces it with one fetched from the repository. The first tap on the edit button turns on edit
 * mode. A later tap validates the four fields, normalises the phone number and sends an update. A
 * successful update copies the returned fields into the cached user and saves it back to
 * preferences. The isEditMode and isRequesting flags are shared across these calls.
 */
package com.fenrenia.ui.account_owner_contact;

import android.text.TextUtils;

import com.fenrenia.PreferenceUtil;
import com.fenrenia.Util;
import com.fenrenia.model.User;
import com.fenrenia.model.response.GetAccountResponse;
import com.fenrenia.source.DataSource;
import com.fenrenia.source.Repository;

import java.util.HashMap;

public class AccountOwnerContactPresenter implements AccountOwnerContactContract.Presenter {
    private AccountOwnerContactContract.View view;
    private Repository repository;
    private PreferenceUtil preferenceUtil;

    /**
     * The cached account shown on screen. getAccount replaces it whole, and a successful update
     * changes four of its fields in place.
     */
    private User user;

    private boolean isEditMode = false;
    /**
     * isRequesting is true from the moment an update is sent until either callback runs. While it
     * is true, updateAccount ignores further calls.
     */
    private boolean isRequesting = false;

    public AccountOwnerContactPresenter(AccountOwnerContactContract.View view, Repository repository, PreferenceUtil preferenceUtil) {
        this.view = view;
        this.repository = repository;
        this.preferenceUtil = preferenceUtil;

        // Registering with the view here means the fragment has its presenter before it calls
        // start.
        this.view.setPresenter(this);

        user = preferenceUtil.getAccount();
    }

    @Override
    public void start() {
        // The cached user is shown first so the fields are filled before the network reply
        // arrives.
        view.setUserData(user);

        getAccount();
    }

    @Override
    public void onEditClick(String firstName, String lastName, String emailStr, String mobileStr) {
        // With edit mode off, a tap only turns it on. With edit mode on, the same tap saves the
        // four values.
        if (!isEditMode) {
            isEditMode = true;
            view.setEditMode(isEditMode);
        } else {
            updateAccount(firstName, lastName, emailStr, mobileStr);
        }
    }

    @Override
    public void updateAccount(String firstName, String lastName, String emailStr, String mobileStr) {
        if (isRequesting) {
            return;
        }

        // Checks run in order, and only the first failure is reported. For example, a first name
        // of "  " trims to empty and shows "First Name is empty" without checking the other
        // fields. The phone text is tested for emptiness without trimming.
        if (firstName == null || firstName.trim().isEmpty()) {
            view.showMessage("First Name is empty");
        } else if (lastName == null || lastName.trim().isEmpty()) {
            view.showMessage("Last Name is empty");
        } else if (emailStr == null || emailStr.trim().isEmpty()) {
            view.showMessage("Email Address is empty!");
        } else if (mobileStr == null || mobileStr.isEmpty()) {
            view.showMessage("Phone Number is empty");
        } else {
            // The number is normalised against the default SMS country, and an empty or null
            // result is treated as invalid.
            String mobile = Util.getValidNumber(mobileStr, preferenceUtil.getAccount().getDefaultCountrySms());

            if (TextUtils.isEmpty(mobile)) {
                view.showMessage("The mobile is not a valid number");
                return;
            }

            // The typed values, including the phone text before normalisation, are compared with
            // the cached user. If all four match, edit mode ends without a request.
            if (firstName.equals(user.getUserFirstName()) && lastName.equals(user.getUserLastName()) && emailStr.equals(user.getUserEmail()) && mobileStr.equals(user.getUserPhone())) {
                isEditMode = false;
                view.setEditMode(isEditMode);
                return;
            }

            HashMap<String, Object> params = new HashMap<>();
            params.put("user_first_name", firstName);
            params.put("user_last_name", lastName);
            params.put("user_email", emailStr);
            // The normalised number is sent, not the text as typed.
            params.put("user_phone", mobile);

            // The flag is set before the request starts, so repeated taps are dropped until a
            // callback clears it.
            isRequesting = true;
            view.showProgressDialog(true);
            repository.updateAccount(params, new DataSource.GetResponseCallback<GetAccountResponse>() {
                @Override
                public void onSuccess(GetAccountResponse response) {
                    isRequesting = false;

                    view.showProgressDialog(false);

                    // Only these four fields are copied from the response, so the rest of the
                    // cached account is kept before it is saved.
                    user.setUserFirstName(response.getUser().getUserFirstName());
                    user.setUserLastName(response.getUser().getUserLastName());
                    user.setUserEmail(response.getUser().getUserEmail());
                    user.setUserPhone(response.getUser().getUserPhone());
                    preferenceUtil.saveAccount(user);

                    view.showMessage("Your account has been updated");

                    isEditMode = false;
                    view.setEditMode(isEditMode);
                }

                @Override
                public void onFailed(int code, String message) {
                    // On failure, edit mode stays on so the user can correct the values and tap
                    // again.
                    isRequesting = false;

                    view.showProgressDialog(false);

                    view.showMessage(message);
                }
            });
        }
    }

    @Override
    public void getAccount() {
        repository.getAccount(new DataSource.GetDataCallback<User>() {
            @Override
            public void onDataReceived(User data) {
                // The fetched user replaces the cached object and is also written to preferences.
                user = data;

                preferenceUtil.saveAccount(user);

                // While the user is editing, the typed text is left alone. The cache is still
                // refreshed and is used in the next comparison.
                if (!isEditMode) {
                    view.setUserData(user);
                }
            }

            @Override
            public void onFailed(int code, String message) {

            }
        });
    }
}
