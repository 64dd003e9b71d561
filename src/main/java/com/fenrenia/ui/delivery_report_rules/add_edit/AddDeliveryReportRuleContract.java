/*
 * Pairs the view and presenter interfaces for the screen that creates or edits one delivery report
 * rule.
 */
package com.fenrenia.ui.delivery_report_rules.add_edit;

import com.fenrenia.BasePresenter;
import com.fenrenia.BaseView;
import com.fenrenia.model.DeliveryReportRule;

import java.util.HashMap;

public class AddDeliveryReportRuleContract {

    interface View extends BaseView<Presenter> {

        void showProgress(boolean show);

        void showMessage(String message);

        void showData(DeliveryReportRule deliveryReportRule);

        void onDeliveryReportRuleSaved();

        void setActionsList(int type);

    }

    interface Presenter extends BasePresenter {

        void getDeliveryReportRule();

        /**
         * Takes the form fields as a string-keyed map; implementations decide between adding and
         * updating.
         */
        void save(HashMap<String, Object> params);

        void addDeliveryReportRule(HashMap<String, Object> params);

        void updateDeliveryReportRule(HashMap<String, Object> params);

    }

}
