/*
 * Defines the view/presenter pair for the email-to-SMS settings screen. The presenter loads the
 * account setting and the paged list of strip-string rules, saves the selected setting, and adds,
 * updates or deletes rules. The view displays the results, progress and messages that the
 * presenter sends back.
 */
package com.fenrenia.ui.email_sms_settings;

import com.fenrenia.BasePresenter;
import com.fenrenia.BaseView;
import com.fenrenia.model.StrippedStringModel;

import java.util.List;

public class EmailSmsSettingsContract {
    interface View extends BaseView<Presenter> {
        void showMessage(String message);
        /**
         * In the fragment, showStrippedStrings replaces the whole list, while addStrippedStrings
         * appends a further page to it.
         */
        void showStrippedStrings(List<StrippedStringModel> strippedStringsList);
        void addStrippedStrings(List<StrippedStringModel> strippedStringsList);
        void setSetting(int selected);
        void showProgress(boolean show);
        void onSettingUpdated(int position);
    }

    interface Presenter extends BasePresenter {
        void getAccountSettings();
        void saveEmailSetting(int selected);
        void getStrippedStrings();
        void loadMore();
        void addStrippedString(String stripString);
        void updateStrippedString(String strippedStringId, String stripString);
        void deleteStrippedString(String strippedStringId);
    }
}
