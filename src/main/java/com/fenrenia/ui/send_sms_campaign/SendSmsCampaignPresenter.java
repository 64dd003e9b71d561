/*
 * Checks and packs the SMS campaign form, asks the repository for a price quote, and hands the
 * quote to the view for confirmation. confirmSending then creates the campaign from the same
 * params map, so a price calculation must come first for the request to carry data. The sender
 * type chosen through onTypeFromClick decides whether the from number is normalized. setReceiver
 * can change the list id before the next calculation.
 */
package com.fenrenia.ui.send_sms_campaign;

import android.text.TextUtils;
import android.util.Log;

import com.fenrenia.PreferenceUtil;
import com.fenrenia.Util;
import com.fenrenia.model.response.GetPriceSmsCampaignResponse;
import com.fenrenia.source.DataSource;
import com.fenrenia.source.Repository;

import java.util.HashMap;

public class SendSmsCampaignPresenter implements SendSmsCampaignContract.Presenter {
    private static final String TAG = "SendSmsCampaignPresente";
    /**
     * Sender type codes. Only BUSINESS_NUMBER_TYPE skips number normalization, and the shared type
     * is the default until onTypeFromClick changes it.
     */
    private static final int SHARED_NUMBER_TYPE = 0;
    public static final int MOBILE_NUMBER_TYPR = 1;
    private static final int BUSINESS_NUMBER_TYPE = 2;
    public static final int DEDICATED_NUMBER_TYPE = 3;

    private SendSmsCampaignContract.View view;
    private Repository repository;
    /**
     * Shared between the two calls: each price calculation overwrites the same five keys, and
     * confirmSending sends whatever the last successful pass stored.
     */
    private HashMap<String, Object> params = new HashMap<>();
    private String listId;
    private String listName;
    private int typeFrom = SHARED_NUMBER_TYPE;
    private PreferenceUtil preferenceUtil;

    public SendSmsCampaignPresenter(SendSmsCampaignContract.View view, Repository repository,
                                    PreferenceUtil preferenceUtil, String listId, String listName) {
        this.view = view;
        this.preferenceUtil = preferenceUtil;
        this.repository = repository;
        this.view.setPresenter(this);
        this.listId = listId;
        this.listName = listName;
    }

    @Override
    public void start() {
        // Fills the recipient field with the list name given at construction.
        view.setToFiled(listName);
    }

    @Override
    public void calculateSmsCampaignPrice(String name, String from, String body, long schedule) {
        // For every type except business, the number is normalized against the account's default
        // SMS country. When Util.getValidNumber returns null, an empty sender is used and the
        // request still goes out.
        if (typeFrom != BUSINESS_NUMBER_TYPE) {
            String countryCode = preferenceUtil.getAccount().getDefaultCountrySms();
            from = Util.getValidNumber(from, countryCode);
            if (from == null) {
                from = "";
                Log.d(TAG, "calculateSmsCampaignPrice: number is not valid");
            }
        }

        // The checks return before params is touched, so a rejected form leaves the previous
        // calculation's values in place.
        if (name == null || TextUtils.isEmpty(name)) {
            view.showMessage("Please enter campaign name");
            return;
        }
        if (body == null || TextUtils.isEmpty(body)) {
            view.showMessage("Please enter campaign message");
            return;
        }

        // listId is the value from the constructor, or from the latest setReceiver call.
        params.put("list_id", listId);
        params.put("name", name);
        params.put("from", from);
        params.put("body", body);
        // The long is autoboxed to a Long in the map, which is why the success path casts it back.
        params.put("schedule", schedule);

        view.showProgressDialog(true);
        repository.calculateSmsCampaignPrice(params, new DataSource.GetResponseCallback<GetPriceSmsCampaignResponse>() {
            @Override
            public void onSuccess(GetPriceSmsCampaignResponse response) {
                view.showProgressDialog(false);
                // Copies the requested schedule onto the quote as a decimal string, for example
                // 1500 becomes "1500", so the confirmation shows what was asked for.
                response.getData().getMessage().setSchedule(String.valueOf(((long) (Long) params.get("schedule"))));
                view.goToConfirmation(response);
            }

            @Override
            public void onFailed(int code, String message) {
                // A failure hides the progress dialog and shows the server's message.
                view.showProgressDialog(false);
                view.showMessage(message);
            }
        });
    }

    @Override
    public void confirmSending() {
        Log.d(TAG, "confirmSending: ");
        view.showProgressDialog(true);
        // The raw callback type leaves the response as an Object; only success or failure matters
        // here.
        repository.createSmsCampaign(params, new DataSource.GetResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                view.showProgressDialog(false);
                view.showMessage("Message was sent");
            }

            @Override
            public void onFailed(int code, String message) {
                view.showProgressDialog(false);
                view.showMessage(message);
            }
        });
    }

    @Override
    public void onTypeFromClick(int typeFrom) {
        // Only recorded; it takes effect at the next calculateSmsCampaignPrice call.
        this.typeFrom = typeFrom;
    }

    @Override
    public void setReceiver(String listId) {
        this.listId = listId;
    }
}
