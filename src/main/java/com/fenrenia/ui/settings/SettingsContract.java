/*
 * Pairs the settings presenter with its view: the presenter handles row clicks and saves, and the
 * view shows the account, opens a dialog for each setting with its current value and reports
 * progress and messages.
 */
package com.fenrenia.ui.settings;

import com.fenrenia.BasePresenter;
import com.fenrenia.BaseView;
import com.fenrenia.model.User;

import java.util.HashMap;

public class SettingsContract {

    interface Presenter extends BasePresenter {

        void getUserData();

        void onAutoRechargeClick();

        void onBalanceClick();

        void onFileUploadsClick();

        void onShowNumberClick();

        void onShowBusinessClick();

        void onCurrencyClick();

        void onTimezoneClick();

        /**
         * The fragment passes these the entered text or the chosen row's label, not a parsed
         * number or index.
         */
        void saveLowCreditAmount(String value);

        void saveAutoRecharge(String value);

        void savePrivateUploads(String value);

        void saveHideNumber(String value);

        void saveHideBusinessName(String value);

        void saveTimezone(String timezone);

        void saveSetting(String key, String value);

        void updateAccount(HashMap<String, Object> params);

    }

    interface View extends BaseView<Presenter> {

        void updateSettings(User data);

        void updateUserData(User data);

        /**
         * The ...ClickUI callbacks carry the current stored value so the view can preselect or
         * prefill its dialog.
         */
        void onAutoRechargeClickUI(int autoRecharge);

        void onBalanceClickUI(String lowCreditAmount);

        void onFileUploadsClickUI(int privateUploads);

        void onShowNumberClickUI(int hideYourNumber);

        void onShowBusinessClickUI(int hideBusinessName);

        void onCurrencyClickUI(String currencyCode);

        void onTimezoneClickUI(String timezone);

        void showProgressDialog(boolean show);

        void showMessage(String msg);

    }

}
