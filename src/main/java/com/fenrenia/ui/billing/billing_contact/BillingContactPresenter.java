/*
 * Drives the billing contact screen: it starts from the account cached in preferences, refreshes
 * it from the repository, and on save sends a request only when a value changed. onEditClick is a
 * two-step toggle, where the first call enables editing and the next validates and saves. The
 * cached user, isEditMode and isRequesting are shared between view calls and repository callbacks,
 * and each successful fetch or update is written back to preferences.
 */
package com.fenrenia.ui.billing.billing_contact;

import com.fenrenia.PreferenceUtil;
import com.fenrenia.model.User;
import com.fenrenia.model.response.GetAccountResponse;
import com.fenrenia.source.DataSource;
import com.fenrenia.source.Repository;

import java.util.HashMap;

public class BillingContactPresenter implements BillingContactContract.Presenter {
    private BillingContactContract.View view;
    private Repository repository;
    private PreferenceUtil preferenceUtil;

    /**
     * Last known account; it starts as the preference copy and is replaced by each fetch, so
     * updateAccount compares against the latest server values.
     */
    private User user;
    private boolean isEditMode = false;
    /**
     * Blocks a second update while one is in flight.
     */
    private boolean isRequesting = false;

    public BillingContactPresenter(BillingContactContract.View view, Repository repository, PreferenceUtil preferenceUtil) {
        this.view = view;
        this.repository = repository;
        this.preferenceUtil = preferenceUtil;
        this.view.setPresenter(this);

        // Read before start() so the screen can show cached data before the network answers.
        user = preferenceUtil.getAccount();
    }

    @Override
    public void start() {
        view.setUserData(user);
        getAccount();
    }

    @Override
    public void onEditClick(String accountName, String accountBillingEmail, String accountBillingMobile) {
        if (!isEditMode) {
            isEditMode = true;
            view.setEditMode(isEditMode);
        } else {
            updateAccount(accountName, accountBillingEmail, accountBillingMobile);
        }
    }

    @Override
    public void getAccount() {
        repository.getAccount(new DataSource.GetDataCallback<User>() {
            @Override
            public void onDataReceived(User result) {
                user = result;
                preferenceUtil.saveAccount(result);
                // A refresh that arrives during editing would overwrite the typed input, so the
                // fields are left alone; the stored user is still replaced.
                if (!isEditMode) {
                    view.setUserData(result);
                }
            }

            // Failures are ignored, and the screen keeps showing the cached account.
            @Override
            public void onFailed(int errorCode, String message) {
            }
        });
    }

    @Override
    public void updateAccount(String accountName, String accountBillingEmail, String accountBillingMobile) {
        if (isRequesting) {
            return;
        }
        // Every field is required, and whitespace-only input counts as empty: "  " trims to "" and
        // is rejected.
        if (accountName == null || accountName.trim().isEmpty()) {
            view.showMessage("Please fill in all fields");
            return;
        } else if (accountBillingEmail == null || accountBillingEmail.trim().isEmpty()) {
            view.showMessage("Please fill in all fields");
            return;
        } else if (accountBillingMobile == null || accountBillingMobile.trim().isEmpty()) {
            view.showMessage("Please fill in all fields");
            return;
        }

        // Nothing changed, so no request is made and editing just ends. Values are compared
        // untrimmed, so "Bob " differs from "Bob".
        if (accountName.equals(user.getAccountName()) &&
                accountBillingEmail.equals(user.getAccountBillingEmail()) &&
                accountBillingMobile.equals(user.getAccountBillingMobile())) {
            isEditMode = false;
            view.setEditMode(isEditMode);
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("account_name", accountName);
        params.put("account_billing_email", accountBillingEmail);
        params.put("account_billing_mobile", accountBillingMobile);

        isRequesting = true;
        view.showProgressDialog(true);

        repository.updateAccount(params, new DataSource.GetResponseCallback<GetAccountResponse>() {
            @Override
            public void onSuccess(GetAccountResponse response) {
                isRequesting = false;
                view.showProgressDialog(false);
                // The fields take the server's returned values, not the typed ones.
                user.setAccountName(response.getUser().getAccountName());
                user.setAccountBillingEmail(response.getUser().getAccountBillingEmail());
                user.setAccountBillingMobile(response.getUser().getAccountBillingMobile());
                preferenceUtil.saveAccount(user);
                view.showMessage("Billing account has been updated");
                isEditMode = false;
                view.setEditMode(isEditMode);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                isRequesting = false;
                view.showProgressDialog(false);
                view.showMessage(message);
            }
        });
    }
}
