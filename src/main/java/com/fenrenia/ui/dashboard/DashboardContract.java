/*
 * Pairs the dashboard presenter, which fetches statistics of a chosen type along with account
 * data, with the view that draws them as a line chart and a list, shows the balance and saves the
 * account. isActive reports whether the view is still attached.
 */
package com.fenrenia.ui.dashboard;

import com.fenrenia.BasePresenter;
import com.fenrenia.BaseView;
import com.fenrenia.model.Statistics;
import com.fenrenia.model.StatisticsListItem;
import com.fenrenia.model.User;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

public class DashboardContract {

    interface View extends BaseView<Presenter> {

        void buildChart(List<Entry> entries, List<Entry> bouncedEntries, Statistics statistics, String label);

        void showStatisticsData(List<StatisticsListItem> items);

        void setBalanceValue(String balance);

        void updateAccountData(User user);

        void showProgressDialog(boolean isShow);

        void showMessage(String message);

        boolean isActive();
    }

    interface Presenter extends BasePresenter {

        void getStatistics();

        void getSmsStatistics();

        void getVoiceStatistics();

        void setType(int type);

        void setStatisticsForChart();

        void setStatisticsForList();

        void getAccount();
    }
}
