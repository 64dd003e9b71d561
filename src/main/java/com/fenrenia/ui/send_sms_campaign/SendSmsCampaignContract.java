/*
 * Pairs the campaign send screen with its presenter: the view shows recipients, the price
 * confirmation, messages and progress, while the presenter prices and sends campaigns.
 */
package com.fenrenia.ui.send_sms_campaign;

import com.fenrenia.BasePresenter;
import com.fenrenia.BaseView;
import com.fenrenia.model.response.GetPriceSmsCampaignResponse;

public class SendSmsCampaignContract {

    interface View extends BaseView<Presenter>{

        void setToFiled(String to);

        void goToConfirmation(GetPriceSmsCampaignResponse response);

        void showMessage(String message);

        void showProgressDialog(boolean show);
    }

    interface Presenter extends BasePresenter{

        void onTypeFromClick(int type);

        /**
         * The fragment passes 0 as the timestamp when the user chooses to send now.
         */
        void calculateSmsCampaignPrice(String campaignName, String from, String body, long scheduledDateTimestamp);

        void confirmSending();

        void setReceiver(String listId);
    }
}
