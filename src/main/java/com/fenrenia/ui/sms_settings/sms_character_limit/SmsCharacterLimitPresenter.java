/*
 * Holds the SMS character limit chosen in the view and sends it as an account update on save.
 * Progress, the saved value or an error message go back through the view. The view must call
 * setSelectedSettingSmsMessageCharLimit before save, because save sends whatever the field holds
 * at that moment.
 */
package com.fenrenia.ui.sms_settings.sms_character_limit;

import com.fenrenia.model.response.GetAccountResponse;
import com.fenrenia.source.DataSource;
import com.fenrenia.source.Repository;

import java.util.HashMap;

public class SmsCharacterLimitPresenter implements SmsCharacterLimitContract.Presenter {
    private SmsCharacterLimitContract.View view;
    private Repository repository;

    /**
     * Starts at 0, so a save with no prior selection sends 0.
     */
    private int settingSmsMessageCharLimit = 0;

    public SmsCharacterLimitPresenter(SmsCharacterLimitContract.View view, Repository repository) {
        this.view = view;
        this.repository = repository;
        // Hands this presenter to the view so the view can call save and the setter.
        this.view.setPresenter(this);
    }

    @Override
    public void save() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("setting_sms_message_char_limit", settingSmsMessageCharLimit);
        view.showProgress(true);
        repository.updateAccount(params, new DataSource.GetResponseCallback<GetAccountResponse>() {
            @Override
            public void onSuccess(GetAccountResponse response) {
                view.showProgress(false);
                view.onSettingSaved(response.getUser().getSettingSmsMessageCharLimit());
            }

            @Override
            public void onFailed(int status_code, String message) {
                view.showProgress(false);
                view.showMessage(message);
            }
        });
    }

    @Override
    public void setSelectedSettingSmsMessageCharLimit(int settingSmsMessageCharLimit) {
        this.settingSmsMessageCharLimit = settingSmsMessageCharLimit;
    }

    @Override
    public void start() {

    }
}
