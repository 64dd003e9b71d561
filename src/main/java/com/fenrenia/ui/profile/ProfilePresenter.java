/*
 * Drives a profile screen around one cached account and an edit-mode flag. start shows the account
 * held in PreferenceUtil, then getProfile fetches a fresh one, saves it locally and pushes it to
 * the view unless the user is editing. The edit/save button toggles: the first press enters edit
 * mode, the next validates the fields through checkFields. Unchanged input just leaves edit mode;
 * changed input asks the view to confirm, and saveProfile sends the update and refetches.
 * savePassword checks input against the locally stored password and saves the new one locally only
 * after the server accepts it.
 */
package com.fenrenia.ui.profile;

import com.fenrenia.PreferenceUtil;
import com.fenrenia.Util;
import com.fenrenia.model.SubAccount;
import com.fenrenia.model.User;
import com.fenrenia.source.DataSource;
import com.fenrenia.source.Repository;

import java.util.HashMap;

public class ProfilePresenter implements ProfileContract.Presenter {
    private final ProfileContract.View view;
    private final Repository repository;
    /**
     * While true, fetched accounts are still cached, but the view's fields are not overwritten, so
     * the user's typing is kept.
     */
    private boolean isEditMode = false;
    private User user;
    private final PreferenceUtil preferenceUtil;

    public ProfilePresenter(ProfileContract.View view, Repository repository, PreferenceUtil preferenceUtil) {
        this.view = view;
        this.repository = repository;
        this.view.setPresenter(this);
        // Seeded from the cache so start can render at once and checkFields has values to compare
        // against before any fetch returns.
        user = preferenceUtil.getAccount();
        this.preferenceUtil = preferenceUtil;
    }

    @Override
    public void start() {
        view.showProfileData(user);
        getProfile();
    }

    @Override
    public void getProfile() {
        repository.getAccount(new DataSource.GetDataCallback<User>() {
            @Override
            public void onDataReceived(User item) {
                // The cache is refreshed even in edit mode; only the view update is held back.
                user = item;
                preferenceUtil.saveAccount(user);
                if (!isEditMode) {
                    view.showProfileData(item);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {

            }
        });
    }

    @Override
    public void savePassword(String oldPassword, String confirmPassword, final String newPassword) {

        // Checks run in order and the first failure shows its message and stops: old password,
        // then confirmation match, then length. For example, a seven-character "abc1234" passes
        // the first two checks but is rejected here.
        if (!oldPassword.equals(preferenceUtil.getPassword())) {
            view.showMessage("Old Password did not match");
            return;
        }

        if (!confirmPassword.equals(newPassword)) {
            view.showMessage("Password did not match");
            return;
        }

        // By this point confirmPassword equals newPassword, so this measures the new password.
        if (confirmPassword.length() < 8) {
            view.showMessage("The password is too short. It should have 8 characters or more.");
            return;
        }


        HashMap<String, Object> map = new HashMap<>();
        map.put("password", newPassword);

        view.showProgress(true);
        repository.updateSubaccount(user.getSubAccount().getSubaccountId(), map, new DataSource.GetResponseCallback<SubAccount>() {
            @Override
            public void onSuccess(SubAccount data) {
                view.showProgress(false);
                view.showMessage("Your password has been updated");
                // The local copy changes only on success, so the next old-password check compares
                // against the password the server now holds.
                preferenceUtil.savePassword(newPassword);

            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                view.showProgress(false);
                view.showMessage(errorMessage);
            }
        });
    }

    @Override
    public void saveProfile(String email, String firstname, String lastname, String mobile) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("email", email);
        map.put("first_name", firstname);
        map.put("last_name", lastname);
        // The number is normalized using the cached account's default SMS country; phone_number is
        // sent only when the result is non-empty.
        String validNumber = Util.getValidNumber(mobile, preferenceUtil.getAccount().getDefaultCountrySms());

        if (!validNumber.equals("")){
            map.put("phone_number", validNumber);
        }

        view.showProgress(true);
        repository.updateSubaccount(user.getSubAccount().getSubaccountId(), map, new DataSource.GetResponseCallback<SubAccount>() {
            @Override
            public void onSuccess(SubAccount data) {
                view.showProgress(false);
                view.showMessage("Your account has been updated");
                // Edit mode is cleared before getProfile, because getProfile only pushes data to
                // the view when not editing; the refetch then shows the server's values.
                isEditMode = false;
                view.setEditMode(isEditMode);
                getProfile();

            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                view.showProgress(false);
                view.showMessage(errorMessage);
            }
        });
    }

    @Override
    public void onEditSaveClick(String email, String firstname, String lastname, String mobile) {
        if (isEditMode) {
            // Save profile
            checkFields(email, firstname, lastname, mobile);

        } else {
            // Edit profile
            isEditMode = true;
            view.setEditMode(isEditMode);
        }
    }

    @Override
    public void checkFields(String email, String firstname, String lastname, String mobile) {
        // Each check shows its message and stops at the first failure, so the user sees one
        // problem at a time.
        if (email.trim().isEmpty()) {
            view.showMessage("Email Address is empty");
            return;
        }

        if (firstname.trim().isEmpty()) {
            view.showMessage("First Name is empty");
            return;
        }

        if (lastname.trim().isEmpty()) {
            view.showMessage("Last Name is empty");
            return;
        }

        if (mobile.trim().isEmpty()) {
            view.showMessage("Phone Number is empty");
            return;
        }

        if (Util.getValidNumber(mobile, preferenceUtil.getAccount().getDefaultCountrySms()) == null){
            view.showMessage("The mobile is not a valid number");
            return;
        }

        // The mobile is compared as typed, not normalized, so the same number typed in another
        // format counts as a change and goes to confirmation.
        if (email.equals(user.getSubAccount().getEmail()) &&
                firstname.equals(user.getSubAccount().getFirstName()) &&
                lastname.equals(user.getSubAccount().getLastName()) &&
                mobile.equals(user.getSubAccount().getPhoneNumber())) {
            isEditMode = false;
            view.setEditMode(isEditMode);
            return;
        }

        // The save itself is left to the view's confirmation step.
        view.confirmSaving();
    }
}
