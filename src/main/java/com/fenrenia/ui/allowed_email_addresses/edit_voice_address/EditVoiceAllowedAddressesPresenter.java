/*
 * Runs the voice settings form. It loads the language list and then, when an address id was given,
 * the stored address. It checks the form map and sends it to the repository to create or update
 * the address. An empty id means a new address; any other id turns on edit mode and the update
 * call. The load, choice and save paths share the language list and the current selection. Save
 * refuses to run until a language is selected. Repository failures go to the view as messages.
 */
package com.fenrenia.ui.allowed_email_addresses.edit_voice_address;

import android.text.TextUtils;

import com.fenrenia.model.EmailAddress;
import com.fenrenia.model.VoiceLanguage;
import com.fenrenia.model.response.BaseResponse;
import com.fenrenia.source.DataSource;
import com.fenrenia.source.Repository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EditVoiceAllowedAddressesPresenter implements EditVoiceAllowedAddressesContract.Presenter {

    private EditVoiceAllowedAddressesContract.View view;
    private Repository repository;
    private List<VoiceLanguage> languages = new ArrayList<>();
    private VoiceLanguage selectedLanguage;
    /**
     * Empty means a new address is being created; start, save and the language load all branch on
     * it.
     */
    private String emailAddressId = "";

    public EditVoiceAllowedAddressesPresenter(EditVoiceAllowedAddressesContract.View view, Repository repository, String emailAddressId) {
        this.view = view;
        this.repository = repository;
        // Registers itself with the view here, so the view can call start when its layout is
        // created.
        this.view.setPresenter(this);
        this.emailAddressId = emailAddressId;
    }

    @Override
    public void start() {
        getAllLanguages();
        // A non-empty id puts the view into edit mode.
        view.setEditMode(!TextUtils.isEmpty(emailAddressId));
    }

    @Override
    public void getAllLanguages() {
        view.showProgressDialog(true);
        repository.getVoiceLanguages(new DataSource.GetDataCallback<List<VoiceLanguage>>() {
            @Override
            public void onDataReceived(List<VoiceLanguage> data) {
                view.showProgressDialog(false);
                languages = data;
                // The first language is preselected only when nothing is chosen yet, so a reload
                // keeps the user's choice.
                if (selectedLanguage == null) {
                    selectedLanguage = data.get(0);
                    view.setSelectedLanguage(selectedLanguage);
                }
                // The address is loaded once the languages are there to match its stored one.
                if (!TextUtils.isEmpty(emailAddressId)) {
                    getEmailAddress();
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                view.showProgressDialog(false);
                view.showMessage(message);
            }
        });
    }


    @Override
    public void onChooseLanguageClick() {
        view.setLanguages(languages);
    }

    @Override
    public void onLanguageSelected(VoiceLanguage selectedLanguage) {
        this.selectedLanguage = selectedLanguage;
        view.setSelectedLanguage(this.selectedLanguage);
    }

    @Override
    public void save(HashMap<String, Object> data) {
        // Language is checked before the email, so when both are missing only the language message
        // shows.
        if (selectedLanguage == null) {
            view.showMessage("Please choose a language");
            return;
        }
        // The code is written into the caller's map, which is then sent on with this extra key.
        data.put("lang", selectedLanguage.getCode());
        if(data.get("email_address") == null){
            view.showMessage("Please enter email address");
            return;
        }
        else if(String.valueOf(data.get("email_address")).trim().isEmpty()){
            view.showMessage("Please enter email address");
            return;
        }
        // Progress stays on screen until the create or update callback hides it.
        view.showProgressDialog(true);
        if (TextUtils.isEmpty(emailAddressId))
            crateEmailAddress(data);
        else updateEmailAddress(data);
    }

    @Override
    public void crateEmailAddress(HashMap<String, Object> data) {
        repository.createAllowedEmailAddress(data, new DataSource.GetResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                view.showProgressDialog(false);
                view.onEmailAddressSaved();
            }

            @Override
            public void onFailed(int errorCode, String message) {
                view.showProgressDialog(false);
                view.showMessage(message);
            }
        });
    }

    @Override
    public void updateEmailAddress(HashMap<String, Object> data) {
        // The existing id is passed apart from the form map.
        repository.updateAllowedEmailAddress(emailAddressId, data, new DataSource.GetResponseCallback<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse response) {
                view.showProgressDialog(false);
                view.onEmailAddressSaved();
            }

            @Override
            public void onFailed(int errorCode, String message) {
                view.showProgressDialog(false);
                view.showMessage(message);
            }
        });
    }

    @Override
    public void getEmailAddress() {
        repository.getEmailAddress(emailAddressId, new DataSource.GetDataCallback<EmailAddress>() {
            @Override
            public void onDataReceived(EmailAddress data) {
                // Matches the stored language code against the loaded list to fill the country
                // label and to make that language the one save sends. With no match, the current
                // selection stays and the country is left as stored.
                for (VoiceLanguage language : languages) {
                    if (language.getCode().equals(data.getLang())) {
                        data.setLangCountry(language.getCountry());
                        selectedLanguage = language;
                        break;
                    }
                }
                view.showEmailAddressData(data);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                // Only the message is shown; the progress dialog was already hidden when the
                // languages arrived.
                view.showMessage(message);
            }
        });
    }
}
