/*
 * Holds the currently selected fix-sender-id and, on save, sends it to the repository as an
 * account update. It drives the view's progress dialog around the request and hands back either
 * the server's value or its error message.
 */
package com.fenrenia.ui.sms_settings.nuber_pool_settings;

import com.fenrenia.model.response.GetAccountResponse;
import com.fenrenia.source.DataSource;
import com.fenrenia.source.Repository;

import java.util.HashMap;

public class NumberPoolSettingsPresenter implements NumberPoolSettingsContract.Presenter {
    private NumberPoolSettingsContract.View view;
    private Repository repository;
    /**
     * Starts at 0 until the view seeds it from the stored account or a radio button is checked.
     */
    private int settingFixSenderId = 0 ;

    public NumberPoolSettingsPresenter(NumberPoolSettingsContract.View view, Repository repository){
        this.view = view;
        this.repository = repository;
        this.view.setPresenter(this);
    }

    @Override
    public void save() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("setting_fix_sender_id", settingFixSenderId);
        view.showProgress(true);
        repository.updateAccount(map, new DataSource.GetResponseCallback<GetAccountResponse>() {
            @Override
            public void onSuccess(GetAccountResponse data) {
                view.showProgress(false);
                // Passes the value returned in the response user, not the local selection, so the
                // view stores what the server accepted.
                view.onSettingSaved(data.getUser().getSettingFixSenderId());
            }

            @Override
            public void onFailed(int code, String message) {
                view.showProgress(false);
                view.showMessage(message);
            }
        });
    }

    @Override
    public void setSelectedSettingFixSenderId(int selectedSettingFixSenderId) {
        this.settingFixSenderId = selectedSettingFixSenderId;
    }

    @Override
    public void start() {

    }
}
