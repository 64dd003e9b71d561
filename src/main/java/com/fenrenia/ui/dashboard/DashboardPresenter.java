/*
 * Drives the dashboard screen: it asks the repository for SMS and voice statistics and for the
 * account, keeps the results in fields, and turns the data matching currentType into chart series
 * and list rows for the view. A missing dataset is fetched on demand, and the success callback
 * redraws, so callers can ask for a redraw before any data exists. Boolean flags block a second
 * request of the same kind while one is pending. setType only records the type, so getStatistics
 * must follow it to redraw.
 */
package com.fenrenia.ui.dashboard;

import android.util.Log;

import com.fenrenia.R;
import com.fenrenia.Util;
import com.fenrenia.model.Statistics;
import com.fenrenia.model.StatisticsListItem;
import com.fenrenia.model.User;
import com.fenrenia.source.DataSource;
import com.fenrenia.source.Repository;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DashboardPresenter implements DashboardContract.Presenter {

    /**
     * Type codes passed to setType; each one selects which dataset and which series the chart and
     * the list show.
     */
    public static final int OUTBOUND_TYPE = 0;
    public static final int INBOUND_TYPE = 1;
    public static final int VOICE_OUTBOUND_TYPE = 2;


    private DashboardContract.View view;
    private Repository repository;
    /**
     * The initial type matches the SMS data that start() loads.
     */
    private int currentType = OUTBOUND_TYPE;
    /**
     * Each field caches the last successful response; null means not yet loaded, and drawing that
     * type then triggers a fetch.
     */
    private Statistics statistics, voiceStatistics;
    private User account;
    /**
     * Each flag is set while its request is in flight and cleared in both callbacks, so repeated
     * calls send only one request.
     */
    private boolean isSmsStatisticsRequestProcessing = false,
                    isVoiceStatisticsRequestProcessing = false;

    public DashboardPresenter(DashboardContract.View view, Repository repository) {
        this.view = view;
        this.repository = repository;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        // Always requests SMS statistics; on success the callback draws whatever type is set at
        // that moment.
        getSmsStatistics();
    }

    @Override
    public void getStatistics() {
        // Chart first, then list; when the data is missing both may call the same getter, and the
        // in-flight flag limits that to one request.
        setStatisticsForChart();
        setStatisticsForList();
    }

    @Override
    public void getSmsStatistics() {

        // Drops the call while a request is pending, but it does not check for cached data, so any
        // later call reloads.
        if(isSmsStatisticsRequestProcessing) return;

        isSmsStatisticsRequestProcessing = true;

        view.showProgressDialog(true);

        repository.getSmsStatistics(new DataSource.GetDataCallback<Statistics>() {
                 @Override
                 public void onDataReceived(Statistics data) {
                     isSmsStatisticsRequestProcessing = false;
                     // Progress is hidden only for an active view; the data is stored and redrawn
                     // either way.
                     if(view.isActive()) {
                         view.showProgressDialog(false);
                     }
                     statistics = data;
                     // Redraws for the current currentType, even if it changed while the request
                     // ran; for the voice type this can start a voice request.
                     setStatisticsForChart();
                     setStatisticsForList();
                 }

                 @Override
                 public void onFailed(int statusCode, String errorMessage) {
                     isSmsStatisticsRequestProcessing = false;
                     if(view.isActive()) {
                         view.showProgressDialog(false);
                         view.showMessage(errorMessage);
                     }
                 }
             });

    }

    @Override
    public void setType(int type) {
        // Stores the type only; nothing is redrawn until setStatisticsForChart,
        // setStatisticsForList or getStatistics is called.
        currentType = type;
    }

    @Override
    public void getAccount() {


        repository.getAccount(new DataSource.GetDataCallback<User>() {
            @Override
            public void onDataReceived(User data) {
                account = data;
                // The balance arrives as a string and goes through Double.parseDouble, which
                // throws NumberFormatException on non-numeric text, before it is formatted with
                // the currency prefix.
                String value = Util.toCurrency(Double.parseDouble(account.getBalance()),
                        account.getCurrency().getCurrencyPrefix_d());
                if(view.isActive()) {
                    view.setBalanceValue(value);
                    view.updateAccountData(data);
                }
            }

            @Override
            public void onFailed(int statusCode, String errorMessage) {
                // A failure is only logged; the view keeps the balance it already shows.
                Log.d("DashboardPresenter", errorMessage);
            }
        });



    }

    @Override
    public void setStatisticsForList() {
        // Each branch picks the dataset for its type; any other value shows nothing.
        if(currentType == OUTBOUND_TYPE) {
            // With no SMS data yet, starts a fetch and returns; the fetch callback calls this
            // method again once the data is set.
            if(statistics == null) {
                getSmsStatistics();
                return;
            }
            getOutboundOrVoiceStatisticsData(statistics);
        } else if(currentType == INBOUND_TYPE) {
            getInboundStatisticsData();
        } else if(currentType == VOICE_OUTBOUND_TYPE) {
            if(voiceStatistics == null) {
                getVoiceStatistics();
                return;
            }
            getOutboundOrVoiceStatisticsData(voiceStatistics);
        }

    }

    @Override
    public void getVoiceStatistics() {
        // Voice data loads once; after the first success, later calls do nothing.
        if(voiceStatistics != null ) return;
        if(isVoiceStatisticsRequestProcessing) return;
        isVoiceStatisticsRequestProcessing = true;
        view.showProgressDialog(true);

        repository.getVoiceStatistics(new DataSource.GetDataCallback<Statistics>() {
            @Override
            public void onDataReceived(Statistics data) {
                isVoiceStatisticsRequestProcessing = false;
                if(view.isActive()) {
                    view.showProgressDialog(false);
                }
                voiceStatistics = data;
                // Redraws only if the voice type is still selected, so a late response does not
                // replace the chart of another type.
                if(currentType == VOICE_OUTBOUND_TYPE) {
                    setStatisticsForChart();
                    setStatisticsForList();
                }
            }

            @Override
            public void onFailed(int statusCode, String errorMessage) {
                // A failure leaves voiceStatistics null and shows no message; the next voice draw
                // requests it again.
                isVoiceStatisticsRequestProcessing = false;
                if(view.isActive()) {
                    view.showProgressDialog(false);
                }
            }
        });
    }

    /**
     * Builds four rows: the outbound and bounced totals as count strings, then the money spent in
     * the last 30 days and today. It serves both SMS and voice, so the first row is titled
     * Outbound for either.
     */
    private void getOutboundOrVoiceStatisticsData(Statistics statistics) {
        if(statistics == null) return;

        List<StatisticsListItem> data = new ArrayList<>();
        StatisticsListItem item = new StatisticsListItem();
        item.setTitle("Outbound");
        item.setValue(statistics.getTotal().getOutbound().getCount()+"");
        item.setIconId(R.drawable.ic_outbound);
        item.setTextColor(R.color.outbound_color);
        data.add(item);

        item = new StatisticsListItem();
        item.setTitle("Bounced");
        item.setValue(statistics.getTotal().getBounced().getCount()+"");
        item.setIconId(R.drawable.ic_bounced);
        item.setTextColor(R.color.bounced_color);
        data.add(item);

        item = new StatisticsListItem();
        item.setTitle("Spent last 30 days");
        item.setValue(Util.toCurrency(calculate30daysSpent(statistics),
                statistics.getCurrency().getCurrencyPrefix_d()));
        item.setIconId(R.drawable.ic_spent);
        item.setTextColor(R.color.spent_color);
        data.add(item);

        item = new StatisticsListItem();
        item.setTitle("Spent today");
        item.setValue(Util.toCurrency(calculateTodaySpent(statistics),
                statistics.getCurrency().getCurrencyPrefix_d()));
        item.setIconId(R.drawable.ic_spent_today);
        item.setTextColor(R.color.spent_color);
        data.add(item);

        view.showStatisticsData(data);

    }

    /**
     * Shows a single row, the inbound total, which comes from the SMS statistics.
     */
    private void getInboundStatisticsData() {
        if(statistics == null) {
            getSmsStatistics();
            return;
        }

        List<StatisticsListItem> data = new ArrayList<>();
        StatisticsListItem item = new StatisticsListItem();
        item.setTitle("Inbound");
        item.setValue(statistics.getTotal().getInbound().getCount()+"");
        item.setIconId(R.drawable.ic_inbound);
        item.setTextColor(R.color.outbound_color);
        data.add(item);

        view.showStatisticsData(data);

    }

    @Override
    public void setStatisticsForChart() {

        // Same type dispatch as setStatisticsForList; the voice null check here repeats the one
        // inside setVoiceStatisticsForChart.
        if(currentType == OUTBOUND_TYPE) {
            setOutboundStatisticsForChart();
        } else if(currentType == INBOUND_TYPE) {
            setInboundStatisticsForChart();
        } else if(currentType == VOICE_OUTBOUND_TYPE) {
            if(voiceStatistics == null) {
                getVoiceStatistics();
                return;
            }
            setVoiceStatisticsForChart();
        }
    }

    private void setOutboundStatisticsForChart() {

        if(statistics == null) {
            getSmsStatistics();
            return;
        }

        List<Entry> outbound = new ArrayList<>();
        List<Entry> bounced = new ArrayList<>();

        // X values start at 1, so the i-th stat becomes point i+1 in list order; three stats give
        // x = 1, 2, 3. Both series always have the same length.
        for(int i = 0; i < statistics.getStat().size(); i++) {
            outbound.add(new Entry(i+1, statistics.getStat().get(i).getOutbound().getCount()));
            bounced.add(new Entry(i+1, statistics.getStat().get(i).getBounced().getCount()));
        }

        view.buildChart(outbound, bounced, statistics, " SMS Outbound");

    }

    private void setVoiceStatisticsForChart() {

        if(voiceStatistics == null) {
            getVoiceStatistics();
            return;
        }

        List<Entry> outbound = new ArrayList<>();
        List<Entry> bounced = new ArrayList<>();

        for(int i = 0; i < voiceStatistics.getStat().size(); i++) {
            outbound.add(new Entry(i+1, voiceStatistics.getStat().get(i).getOutbound().getCount()));
            bounced.add(new Entry(i+1, voiceStatistics.getStat().get(i).getBounced().getCount()));
        }

        view.buildChart(outbound, bounced, voiceStatistics, "Voice Outbound");

    }

    private void setInboundStatisticsForChart() {
        if(statistics == null) {
            getSmsStatistics();
            return;
        }

        List<Entry> inbound = new ArrayList<>();
        List<Entry> bounced = new ArrayList<>();

        for(int i = 0; i < statistics.getStat().size(); i++) {
            // The inbound chart pairs the inbound counts with the same bounced counts that the
            // outbound chart uses.
            inbound.add(new Entry(i+1, statistics.getStat().get(i).getInbound().getCount()));
            bounced.add(new Entry(i+1, statistics.getStat().get(i).getBounced().getCount()));
        }

        view.buildChart(inbound, bounced, statistics, "Inbound");
    }

    /**
     * Sums the outbound prices of stats whose day difference from now, as counted by
     * Util.getDifferenceInDays, is at most 30. Stats without outbound data add nothing, and an
     * empty list returns 0.
     */
    private double calculate30daysSpent(Statistics statistics) {
        Calendar today = Calendar.getInstance();
        Date todayDate = new Date(today.getTimeInMillis());

        List<Statistics.Stat> data = new ArrayList<>();
        for(int i = 0; i < statistics.getStat().size(); i++) {
            String date = statistics.getStat().get(i).getDate();
            // Dates are numeric strings in seconds, scaled to milliseconds, so "120" becomes
            // 120000; a non-numeric date throws NumberFormatException.
            Date statDate = Util.getDateFromMilliseconds(Long.parseLong(date)*1000);
            int days = Util.getDifferenceInDays(todayDate, statDate);
            if(days <= 30) {
                data.add(statistics.getStat().get(i));
            }
        }

        double spent = 0;

        for(Statistics.Stat stat : data) {
            if(stat.getOutbound() != null) {
                spent += stat.getOutbound().getPrice();
            }
        }

        return spent;
    }



    /**
     * Same summation as calculate30daysSpent, but it keeps only stats that Util.isTheSameDays puts
     * on the current day.
     */
    private double calculateTodaySpent(Statistics statistics) {
        Calendar today = Calendar.getInstance();
        Date todayDate = new Date(today.getTimeInMillis());

        List<Statistics.Stat> data = new ArrayList<>();
        for(int i = 0; i < statistics.getStat().size(); i++) {
            String date = statistics.getStat().get(i).getDate();
            Date statDate = Util.getDateFromMilliseconds(Long.parseLong(date)*1000);
            if(Util.isTheSameDays(todayDate, statDate)) {
                data.add(statistics.getStat().get(i));
            }
        }

        double spent = 0;

        for(Statistics.Stat stat : data) {
            if(stat.getOutbound() != null) {
                spent += stat.getOutbound().getPrice();
            }
        }

        return spent;
    }
}
