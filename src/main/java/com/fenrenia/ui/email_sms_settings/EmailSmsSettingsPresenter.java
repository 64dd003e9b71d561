/*
 * Connects a settings view to a repository: it shows the user's email/SMS subject setting, loads a
 * paged list of stripped strings, and sends create, update, delete and account-update requests.
 * Each successful list change reloads page 1 through getStrippedStrings, which resets the paging
 * state. loadMore then appends one page at a time until page reaches totalPagesCount. Both list
 * loads share the isRequesting flag, so a call made while one of them is pending returns at once.
 * start fills the view after construction.
 */
package com.fenrenia.ui.email_sms_settings;

import android.util.Log;

import com.fenrenia.model.StrippedStringModel;
import com.fenrenia.model.User;
import com.fenrenia.model.response.BaseResponse;
import com.fenrenia.model.response.GetAccountResponse;
import com.fenrenia.model.response.GetStrippedStringsResponse;
import com.fenrenia.source.DataSource;
import com.fenrenia.source.Repository;

import java.util.HashMap;
import java.util.List;

public class EmailSmsSettingsPresenter implements EmailSmsSettingsContract.Presenter {
    private static final String TAG = "EmailSmsSettingsPresent";
    private EmailSmsSettingsContract.View view;
    private Repository repository;
    /**
     * page is the last page shown. totalPagesCount comes from the server's last page and starts at
     * 1, so loadMore does nothing until the first load has finished.
     */
    private int page = 1;
    private int totalPagesCount = 1;
    /**
     * Cleared in both the success and failure callbacks of the list loads, so a failed request
     * does not block later loads.
     */
    private boolean isRequesting = false;
    private User user;

    /**
     * The presenter registers itself with the view. The user is read only by start.
     */
    public EmailSmsSettingsPresenter(EmailSmsSettingsContract.View view, Repository repository, User user) {
        this.view = view;
        this.repository = repository;
        this.view.setPresenter(this);
        this.user = user;
    }

    @Override
    public void start() {
        // Shows the cached user's setting before any network call. getAccountSettings can later
        // replace it with the server's value.
        view.setSetting(user.getSettingEmailSmsSubject());
        getStrippedStrings();
    }

    @Override
    public void getStrippedStrings() {
        if (isRequesting) return;
        isRequesting = true;
        view.showProgress(true);
        // Always asks for page 1 and replaces the whole list, which is why the callback resets
        // page to 1.
        repository.getStrippedStrings(1, new DataSource.GetDataCallback<GetStrippedStringsResponse>() {
            @Override
            public void onDataReceived(GetStrippedStringsResponse data) {
                page = 1;
                // For example, a lastPage of 3 lets loadMore fetch pages 2 and 3 and then stop.
                totalPagesCount = data.getData().getLastPage();
                Log.d(TAG, "onDataReceived: " + totalPagesCount);
                view.showStrippedStrings(data.getData().getStrippedStrings());
                // The flag is cleared only after the view has the new rows.
                isRequesting = false;
                view.showProgress(false);
            }

            @Override
            public void onFailed(int code, String message) {
                view.showMessage(message);
                isRequesting = false;
                view.showProgress(false);
            }
        });
    }

    @Override
    public void addStrippedString(String stripString) {
        // Input that is blank after trimming is dropped without a request or message.
        if (stripString.trim().isEmpty()) return;
        HashMap<String, Object> body = new HashMap<>();
        body.put("strip_string", stripString);
        view.showProgress(true);
        repository.createStrippedString(body, new DataSource.GetResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                view.showProgress(false);
                // Reloading restarts paging from page 1, so the list matches the server after the
                // change.
                getStrippedStrings();
            }

            @Override
            public void onFailed(int code, String message) {
                view.showProgress(false);
                view.showMessage(message);
            }
        });
    }

    @Override
    public void updateStrippedString(String id, String stripString) {
        // Same blank-input rule as addStrippedString.
        if (stripString.trim().isEmpty()) return;
        HashMap<String, Object> body = new HashMap<>();
        body.put("strip_string", stripString);
        view.showProgress(true);
        repository.updateStrippedString(id, body, new DataSource.GetResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                view.showProgress(false);
                getStrippedStrings();
            }

            @Override
            public void onFailed(int code, String message) {
                view.showProgress(false);
                view.showMessage(message);
            }
        });
    }

    @Override
    public void deleteStrippedString(String id) {
        // No progress indicator is shown for delete; on success the first page is reloaded, and on
        // failure too, after the error, so the row the adapter removed shows again.
        repository.deleteStrippedString(id, new DataSource.GetResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                getStrippedStrings();
            }

            @Override
            public void onFailed(int code, String message) {
                view.showMessage(message);
                getStrippedStrings();
            }
        });

    }

    @Override
    public void loadMore() {
        if (isRequesting) return;
        // With page 3 and totalPagesCount 3, no request is sent.
        if (page >= totalPagesCount) return;
        isRequesting = true;
        // Unlike getStrippedStrings, no progress indicator is shown while a further page loads.
        repository.getStrippedStrings(page + 1, new DataSource.GetDataCallback<GetStrippedStringsResponse>() {
            @Override
            public void onDataReceived(GetStrippedStringsResponse data) {
                List<StrippedStringModel> items = data.getData().getStrippedStrings();
                view.addStrippedStrings(items);
                isRequesting = false;
                // An empty page does not advance page, so the next loadMore asks for the same page
                // number again.
                if (items.size() > 0) {
                    page = page + 1;
                }
            }

            @Override
            public void onFailed(int code, String message) {
                // Failure is silent. page is unchanged, so the next loadMore retries the same
                // page.
                isRequesting = false;
            }
        });
    }

    @Override
    public void saveEmailSetting(int pos) {
        HashMap<String, Object> body = new HashMap<>();
        // The option's list position is sent as the setting value.
        body.put("setting_email_sms_subject", pos);
        view.showProgress(true);
        repository.updateAccount(body, new DataSource.GetResponseCallback<GetAccountResponse>() {
            @Override
            public void onSuccess(GetAccountResponse data) {
                view.showProgress(false);
                view.showMessage("Settings were saved");
                // The view is told the value returned by the server, not the pos that was sent.
                view.onSettingUpdated(data.getUser().getSettingEmailSmsSubject());
            }

            @Override
            public void onFailed(int code, String message) {
                view.showProgress(false);
                view.showMessage(message);
            }
        });
    }

    @Override
    public void getAccountSettings() {
        // Refreshes the setting from the server. On failure the view keeps what it already shows.
        repository.getAccount(new DataSource.GetDataCallback<User>() {
            @Override
            public void onDataReceived(User data) {
                view.setSetting(data.getSettingEmailSmsSubject());
            }

            @Override
            public void onFailed(int code, String message) {

            }
        });
    }
}
