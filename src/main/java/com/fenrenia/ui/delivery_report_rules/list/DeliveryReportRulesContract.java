/*
 * Pairs the view and presenter interfaces for the rules list screen: the presenter fetches, pages,
 * deletes and routes taps, while the view shows lists, progress and messages and opens the
 * add/edit screen.
 */
package com.fenrenia.ui.delivery_report_rules.list;

import com.fenrenia.BasePresenter;
import com.fenrenia.BaseView;
import com.fenrenia.model.DeliveryReportRule;

import java.util.List;

public class DeliveryReportRulesContract {

    interface View extends BaseView<Presenter> {

        void showProgress(boolean show);

        void showListIsLoading(boolean show);

        void showDeliveryReportRules(List<DeliveryReportRule> deliveryReportRules);

        void addItems(List<DeliveryReportRule> deliveryReportRules);

        void showMessage(String error);

        /**
         * type is the presenter's SMS or voice type, passed on to the add/edit screen.
         */
        void onItemClickUI(String deliveryReportRuleId, int type);

        void onAddClickUI(int type);

    }

    interface Presenter extends BasePresenter {

        void getDeliveryReportRules();

        void deleteDeliveryReportRule(String receiptRuleId);

        void loadMore();

        void onItemClick(String deliveryReportRuleId);

        void onAddClick();
    }

}
