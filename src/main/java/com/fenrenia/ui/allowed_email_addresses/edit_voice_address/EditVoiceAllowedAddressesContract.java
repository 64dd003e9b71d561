/*
 * Pairs the presenter and view interfaces for the screen that creates or edits the voice settings
 * of an allowed email address. The view passes user actions and a map of form values to the
 * presenter, which answers through the view's display and result methods.
 */
package com.fenrenia.ui.allowed_email_addresses.edit_voice_address;

import com.fenrenia.BasePresenter;
import com.fenrenia.BaseView;
import com.fenrenia.model.EmailAddress;
import com.fenrenia.model.VoiceLanguage;

import java.util.HashMap;
import java.util.List;

public class EditVoiceAllowedAddressesContract {
    interface Presenter extends BasePresenter {

        void getAllLanguages();

        void onChooseLanguageClick();

        void onLanguageSelected(VoiceLanguage selectedLanguage);

        /**
         * Form values arrive keyed by string; the presenter adds the language code before sending
         * them.
         */
        void save(HashMap<String, Object> data);

        void crateEmailAddress(HashMap<String, Object> data);

        void updateEmailAddress(HashMap<String, Object> data);

        void getEmailAddress();
    }

    interface View extends BaseView<Presenter> {

        void setLanguages(List<VoiceLanguage> languages);

        void showMessage(String message);

        void setSelectedLanguage(VoiceLanguage selectedLanguage);

        void setEditMode(boolean editMode);

        void onEmailAddressSaved();

        void showEmailAddressData(EmailAddress emailAddress);

        void showProgressDialog(boolean show);

    }
}
