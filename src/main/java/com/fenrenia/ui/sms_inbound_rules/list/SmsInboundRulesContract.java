/*
 * Declares the presenter and view sides of the inbound-rule list screen: the presenter loads the
 * first page, further pages and deletions, and the view either replaces its rows through
 * showInboundRules or appends them through addItems.
 */
package com.fenrenia.ui.sms_inbound_rules.list;

import com.fenrenia.BasePresenter;
import com.fenrenia.BaseView;
import com.fenrenia.model.InboundRule;

import java.util.List;

public class SmsInboundRulesContract {

    interface Presenter extends BasePresenter {

        void getInboundRules();

        void deleteSmsInboundRule(String inboundRuleId);

        void loadMore();
    }

    interface View extends BaseView<Presenter> {

        void showProgress(boolean isShowing);

        void showMessage(String message);

        void showInboundRules(List<InboundRule> inboundRules);

        void addItems(List<InboundRule> inboundRules);

        void showListIsLoading(boolean isShowing);
    }

}
