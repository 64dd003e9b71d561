/*
 * Declares the contract between the profile screen and its presenter. The view shows the user's
 * data, messages, progress, a save confirmation and edit mode, while the presenter loads the
 * profile, checks and saves fields, and changes the password.
 */
package com.fenrenia.ui.profile;

import com.fenrenia.BasePresenter;
import com.fenrenia.BaseView;
import com.fenrenia.model.User;

public class ProfileContract {

    interface View extends BaseView<Presenter> {
        void showProfileData(User user);

        void showMessage(String message);

        void showProgress(boolean show);

        void confirmSaving();

        void setEditMode(boolean editable);

    }

    interface Presenter extends BasePresenter {

        void getProfile();

        void onEditSaveClick(String email, String firstName, String lastName, String phoneNumber);

        void savePassword(String oldPassword, String newPassword, String repeatNewPassword);

        void saveProfile(String email, String firstName, String lastName, String phoneNumber);

        void checkFields(String email, String firstName, String lastName, String phoneNumber);
    }
}
