/*
 * Pairs presenter and view roles: the view pushes the chosen fix-sender-id and triggers save, and
 * the presenter reports progress, errors and the saved value back.
 */
package com.fenrenia.ui.sms_settings.nuber_pool_settings;

import com.fenrenia.BasePresenter;
import com.fenrenia.BaseView;

public class NumberPoolSettingsContract {

    interface Presenter extends BasePresenter {

        void save();

        void setSelectedSettingFixSenderId(int selectedSettingFixSenderId);
    }

    interface View extends BaseView<Presenter> {

        void showProgress(boolean show);

        void onSettingSaved(int settingFixSenderId);

        void showMessage(String message);
    }
}
