/*
 * Pairs the presenter and view for the Unicode SMS setting: the view passes an int to save, and
 * the presenter reports progress, errors and the stored value back.
 */
package com.fenrenia.ui.sms_settings.unicode_sms_settings;

import com.fenrenia.BasePresenter;
import com.fenrenia.BaseView;

public class UnicodeSmsSettingsContract {

    interface Presenter extends BasePresenter {
        void save(int setting_unicode_sms);
    }

    interface View extends BaseView<UnicodeSmsSettingsContract.Presenter> {

        void showMessage(String message);

        void showProgress(boolean show);

        void onSettingUnicodeSmsUpdated(int setting);
    }
}
