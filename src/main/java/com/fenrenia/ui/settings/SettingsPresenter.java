/*
 * Holds the settings screen's logic between its view and a repository. start shows the user passed
 * in, then fetches the account and replaces the cached user when the fetch succeeds. Click
 * handlers hand the view the current value of one setting. Save methods turn a chosen string into
 * the value sent to the server and skip requests that would change nothing. They send a one-entry
 * map through updateAccount, which merges the response into the cached user and refreshes the
 * view.
 */
package com.fenrenia.ui.settings;

import android.text.TextUtils;

import com.fenrenia.model.User;
import com.fenrenia.model.response.GetAccountResponse;
import com.fenrenia.source.DataSource;
import com.fenrenia.source.Repository;

import java.util.HashMap;

public class SettingsPresenter implements SettingsContract.Presenter {

  /**
   * Keys of the map sent to updateAccount; each specific save method puts exactly one of them.
   */
  public static final String LOW_CREDIT_AMOUNT = "low_credit_amount";
  public static final String AUTO_RECHARGE = "auto_recharge";
  public static final String PRIVATE_UPLOADS = "private_uploads";
  public static final String SETTING_SMS_HIDE_YOUR_NUMBER = "setting_sms_hide_your_number";
  public static final String SETTING_SMS_HIDE_BUSINESS_NAME = "setting_sms_hide_business_name";
  public static final String TIMEZONE = "timezone";

  private SettingsContract.View view;
  private Repository repository;
  /**
   * Cached account. It is null until given in the constructor or fetched, and every click handler
   * does nothing while it is null.
   */
  private User user;

  public SettingsPresenter(SettingsContract.View view, Repository repository,
                           User user) {
    this.view = view;
    this.repository = repository;
    // The view receives its presenter during construction, so the presenter must be built before
    // the view calls into it.
    this.view.setPresenter(this);
    this.user = user;
  }

  @Override
  public void start() {
    view.updateSettings(this.user);
    getUserData();
  }

  @Override
  public void getUserData() {
    repository.getAccount(new DataSource.GetDataCallback<User>() {
      @Override
      public void onDataReceived(User data) {
        user = data;
        view.updateUserData(data);
      }

      // A failed fetch leaves both the cached user and the displayed data unchanged.
      @Override
      public void onFailed(int errorCode, String message) {

      }
    });
  }

  @Override
  public void onBalanceClick() {
    if (user == null) return;

    view.onBalanceClickUI(String.valueOf(user.getLowCreditAmount()));
  }

  @Override
  public void onAutoRechargeClick() {
    if (user == null) return;

    view.onAutoRechargeClickUI(user.getAutoRecharge());
  }

  @Override
  public void onFileUploadsClick() {
    if (user == null) return;

    view.onFileUploadsClickUI(user.getPrivateUploads());
  }

  @Override
  public void onShowNumberClick() {
    if (user == null) return;

    view.onShowNumberClickUI(user.getSettingSmsHideYourNumber());
  }

  @Override
  public void onShowBusinessClick() {
    if (user == null) return;

    view.onShowBusinessClickUI(user.getSettingSmsHideBusinessName());
  }

  @Override
  public void onCurrencyClick() {
    if (user == null) return;

    // Passes the long currency name, so the cached user must have a currency set.
    view.onCurrencyClickUI(user.getCurrency().getCurrencyNameLong());
  }

  @Override
  public void onTimezoneClick() {
    if (user == null) return;

    view.onTimezoneClickUI(user.getTimezone());
  }

  @Override
  public void updateAccount(HashMap<String, Object> data) {
    view.showProgressDialog(true);
    repository.updateAccount(data, new DataSource.GetResponseCallback<GetAccountResponse>() {
      @Override
      public void onSuccess(GetAccountResponse data) {

        // If no user was cached, the returned user is adopted and the copies below write its own
        // values back. Otherwise only these six settings are copied, and other fields such as
        // currency keep their cached values.
        if (user == null) user = data.getUser();
        user.setAutoRecharge(data.getUser().getAutoRecharge());
        user.setLowCreditAmount(data.getUser().getLowCreditAmount());
        user.setTimezone(data.getUser().getTimezone());
        user.setPrivateUploads(data.getUser().getPrivateUploads());
        user.setSettingSmsHideYourNumber(data.getUser().getSettingSmsHideYourNumber());
        user.setSettingSmsHideBusinessName(data.getUser().getSettingSmsHideBusinessName());

        view.showProgressDialog(false);
        view.updateUserData(user);
      }

      @Override
      public void onFailed(int errorCode, String message) {
        view.showProgressDialog(false);
        view.showMessage(message);
      }
    });
  }

  @Override
  public void saveSetting(String key, String value) {
    HashMap<String, Object> data = new HashMap<>();
    data.put(key, value);

    updateAccount(data);
  }

  /**
   * Sends the amount string as given, with no conversion and no check against the current value.
   */
  @Override
  public void saveLowCreditAmount(String amount) {
    HashMap<String, Object> data = new HashMap<>();
    data.put(LOW_CREDIT_AMOUNT, amount);
    updateAccount(data);
  }

  @Override
  public void saveAutoRecharge(String value) {
    // Any capitalisation of "yes" gives 1 and any other string gives 0. No request is sent if that
    // equals the cached value, and the cached user must be non-null here.
    int valueInt = value.toLowerCase().equals("yes") ? 1 : 0;
    if (user.getAutoRecharge() == valueInt) return;

    HashMap<String, Object> data = new HashMap<>();
    data.put(AUTO_RECHARGE, valueInt);
    updateAccount(data);
  }

  @Override
  public void savePrivateUploads(String value) {
    int valueInt = value.toLowerCase().equals("private") ? 1 : 0;
    if (user.getPrivateUploads() == valueInt) return;

    HashMap<String, Object> data = new HashMap<>();
    data.put(PRIVATE_UPLOADS, valueInt);
    updateAccount(data);
  }

  @Override
  public void saveHideNumber(String value) {
    // The mapping is the reverse of saveAutoRecharge: "yes" stores 0 and anything else stores 1.
    // For example, "No" is sent as 1 unless the cached value is already 1.
    int valueInt = value.toLowerCase().equals("yes") ? 0 : 1;
    if (user.getSettingSmsHideYourNumber() == valueInt) return;

    HashMap<String, Object> data = new HashMap<>();
    data.put(SETTING_SMS_HIDE_YOUR_NUMBER, valueInt);
    updateAccount(data);
  }

  @Override
  public void saveHideBusinessName(String value) {
    int valueInt = value.toLowerCase().equals("yes") ? 0 : 1;
    if (user.getSettingSmsHideBusinessName() == valueInt) return;

    HashMap<String, Object> data = new HashMap<>();
    data.put(SETTING_SMS_HIDE_BUSINESS_NAME, valueInt);
    updateAccount(data);
  }

  @Override
  public void saveTimezone(String timezone) {
    // The unchanged check applies only when a user is cached; a null or empty timezone is never
    // sent.
    if(user!=null && TextUtils.equals(user.getTimezone(), timezone)) return;
    if (TextUtils.isEmpty(timezone)) return;

    HashMap<String, Object> data = new HashMap<>();
    data.put(TIMEZONE, timezone);
    updateAccount(data);
  }
}
