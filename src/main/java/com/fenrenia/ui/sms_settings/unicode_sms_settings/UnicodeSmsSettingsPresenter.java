/*
 * Sends the chosen Unicode SMS value as a single-entry account update and passes the outcome on to
 * the view. On success the view gets the value from the returned user, not the one sent, and then
 * the progress dialog is hidden. On failure the message is shown first and then the progress
 * dialog is hidden.
 */
package com.fenrenia.ui.sms_settings.unicode_sms_settings;

import com.fenrenia.model.response.GetAccountResponse;
import com.fenrenia.source.DataSource;
import com.fenrenia.source.Repository;

import java.util.HashMap;

public class UnicodeSmsSettingsPresenter implements UnicodeSmsSettingsContract.Presenter {
    private UnicodeSmsSettingsContract.View view;
    private Repository repository;

    public UnicodeSmsSettingsPresenter(UnicodeSmsSettingsContract.View view, Repository repository) {
        this.view = view;
        this.repository = repository;
        this.view.setPresenter(this);
    }

    @Override
    public void save(int setting_unicode_sms) {
        HashMap<String, Object> params = new HashMap<>();
        // Carries 0 for autodetect or 1 for force non-Unicode, as the fragment encodes the radio
        // choice.
        params.put("setting_unicode_sms", setting_unicode_sms);
        view.showProgress(true);
        repository.updateAccount(params, new DataSource.GetResponseCallback<GetAccountResponse>() {
            @Override
            public void onSuccess(GetAccountResponse response) {
                view.onSettingUnicodeSmsUpdated(response.getUser().getSettingUnicodeSms());
                view.showProgress(false);
            }

            @Override
            public void onFailed(int status_code, String message) {
                view.showMessage(message);
                view.showProgress(false);
            }
        });
    }

    @Override
    public void start() {

    }
}
