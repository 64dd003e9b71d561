/*
 * Pairs presenter and view roles for the SMS character-limit setting: the view pushes the chosen
 * option and triggers save, and the presenter reports progress, errors and the saved value.
 */
package com.fenrenia.ui.sms_settings.sms_character_limit;

import com.fenrenia.BasePresenter;
import com.fenrenia.BaseView;

public class SmsCharacterLimitContract {

    interface Presenter extends BasePresenter {

        void setSelectedSettingSmsMessageCharLimit(int settingSmsMessageCharLimit);

        void save();
    }

    interface View extends BaseView<Presenter> {

        void showProgress(boolean show);

        void showMessage(String message);

        void onSettingSaved(int settingSmsMessageCharLimit);
    }
}
