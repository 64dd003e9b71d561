/*
 * Shows statistics as a line chart plus a list, together with the account balance, and lets the
 * user switch the statistics type from a dialog. The host must be MainActivity, whose type
 * selector opens that dialog and whose action bar shows the chosen type. On creation the fragment
 * asks the presenter for statistics and account data only when the network is available. The
 * presenter replies through buildChart, showStatisticsData, setBalanceValue and updateAccountData.
 * Choosing a type sets it on the presenter and fetches statistics again, which rebuilds the chart
 * from scratch.
 */
package com.fenrenia.ui.dashboard;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrenia.PreferenceUtil;
import com.fenrenia.R;
import com.fenrenia.Util;
import com.fenrenia.model.Statistics;
import com.fenrenia.model.StatisticsListItem;
import com.fenrenia.model.User;
import com.fenrenia.ui.ChartMarker;
import com.fenrenia.ui.MainActivity;
import com.fenrenia.ui.ProgressFragmentDialog;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DashboardFragment extends Fragment implements DashboardContract.View {

    @BindView(R.id.tv_balance) TextView tvBalance;
    @BindView(R.id.recyclerViewStatistics) RecyclerView recyclerViewStatistics;

    private LineChart chart;

    private StatisticsAdapter statisticsAdapter;

    private DashboardContract.Presenter presenter;
    private ProgressFragmentDialog pd;

    public static DashboardFragment newInstance() {
        Bundle args = new Bundle();
        DashboardFragment fragment = new DashboardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_dashboard, container, false);

        // The chart is looked up directly because it has no @BindView field.
        chart = root.findViewById(R.id.chart);

        ButterKnife.bind(this, root);

        // Without a connection nothing is requested and only a toast is shown, leaving the chart
        // and list empty.
        if (Util.isInternetAvailable(getActivity())) {
            presenter.getStatistics();
            presenter.getAccount();
        } else {
            showMessage(getString(R.string.no_internet_connection));
        }

        recyclerViewStatistics.setLayoutManager(new LinearLayoutManager(getActivity()));
        statisticsAdapter = new StatisticsAdapter(getActivity(), new ArrayList<>());
        recyclerViewStatistics.setAdapter(statisticsAdapter);

        ((MainActivity)getActivity()).getSelectTypeView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createDialog();
            }
        });
        return root;
    }

    /**
     * Lists the entries of the dashboard_items array; the tapped position becomes the presenter's
     * type and its text becomes the action bar title, so the position doubles as the type value.
     */
    public void createDialog(){
        // Returns quietly when the fragment is detached, since the builder and the resources need
        // a context.
        if (getContext() == null) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        final String[] items = getResources().getStringArray(R.array.dashboard_items);
        ArrayAdapter<String> modeAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_list_item_1, items);

        builder.setAdapter(modeAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // change statistics type
                presenter.setType(which);
                ((MainActivity) getActivity()).setActionBarTitle(items[which]);
                presenter.getStatistics();
            }
        });
        builder.create();
        builder.show();
    }

    @Override
    public void buildChart(List<Entry> entries, List<Entry> bouncedEntries, Statistics statistics, String label) {
        int bouncedColor = ResourcesCompat.getColor(getResources(), R.color.bounced_color, null);
        int outboundColor = ResourcesCompat.getColor(getResources(), R.color.outbound_color, null);

        // clear the previous chart state
        chart.resetViewPortOffsets();
        // Clearing the axis maximum, the highlight and the old data first keeps values from a
        // previous type out of the new chart's scaling.
        chart.getAxisLeft().resetAxisMaximum();
        chart.highlightValues(null);
        chart.setData(null);
        chart.notifyDataSetChanged();

        // prepare labels for x axis
        List<String> dateLabels = new ArrayList<>();
        // One x-axis label per statistics row, in the same order as the rows.
        for (int i = 0; i < statistics.getStat().size(); i++) {
            dateLabels.add(statistics.getStat().get(i).getDate());
        }
        // The same list serves both as the base formatter's values and as the date source for
        // DateXAxisValueFormatter.
        chart.getXAxis().setValueFormatter(new DateXAxisValueFormatter(dateLabels, dateLabels));

        // y axis labels as whole numbers
        chart.getAxisLeft().setValueFormatter(new IndexAxisValueFormatter() {
            // Left-axis labels are truncated to whole numbers, e.g. 3.7 is shown as 3.
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return String.valueOf((int) value);
            }
        });

        List<ILineDataSet> dataSets = new ArrayList<>();
        // The bounced line is added only when there are bounced points; the main line is always
        // added, after it.
        if (bouncedEntries.size() > 0) {
            LineDataSet bouncedDataSet = new LineDataSet(bouncedEntries, "Bounced");
            bouncedDataSet.setValueTextColor(bouncedColor);
            bouncedDataSet.setCircleColor(bouncedColor);
            bouncedDataSet.setCircleColorHole(Color.WHITE);
            bouncedDataSet.setCircleRadius(5);
            bouncedDataSet.setCircleHoleRadius(2);
            bouncedDataSet.setColor(bouncedColor);
            bouncedDataSet.setLineWidth(2);
            bouncedDataSet.setDrawValues(false);
            bouncedDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            bouncedDataSet.setDrawFilled(true);
            bouncedDataSet.setFillColor(bouncedColor);
            dataSets.add(bouncedDataSet);
        }

        // The main data set uses the presenter's label as its legend entry and is drawn in the
        // outbound color.
        LineDataSet statisticsDataSet = new LineDataSet(entries, label);
        statisticsDataSet.setValueTextColor(outboundColor);
        statisticsDataSet.setCircleColor(outboundColor);
        statisticsDataSet.setCircleColorHole(Color.WHITE);
        statisticsDataSet.setCircleRadius(5);
        statisticsDataSet.setCircleHoleRadius(2);
        statisticsDataSet.setColor(outboundColor);
        statisticsDataSet.setLineWidth(2);
        statisticsDataSet.setDrawValues(false);
        statisticsDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        statisticsDataSet.setDrawFilled(true);
        statisticsDataSet.setFillColor(outboundColor);
        dataSets.add(statisticsDataSet);

        LineData data = new LineData(dataSets);

        chart.setData(data);
        chart.invalidate();

        // configureChart runs after setData because it reads the chart's current x and y maxima,
        // which depend on the data just set.
        configureChart(statistics);

        chart.notifyDataSetChanged();
        // Scrolls so the last data point is in view, since at most 10 x units are visible at once.
        chart.moveViewToX(statistics.getStat().size() - 1);
    }

    @Override
    public void showStatisticsData(List<StatisticsListItem> statisticsListItems) {
        statisticsAdapter.updateItems(statisticsListItems);
    }

    @Override
    public void setBalanceValue(String value) {
        tvBalance.setText(value);
    }

    @Override
    public void updateAccountData(User user) {
        PreferenceUtil.getInstance(getActivity()).saveAccount(user);
    }

    /**
     * Turns x positions into dates formatted by Util.formatDateForChart, shifting down by one so
     * that position 1 shows the first date.
     */
    public class DateXAxisValueFormatter extends IndexAxisValueFormatter {
        List<String> dates;

        public DateXAxisValueFormatter(Collection<String> values, List<String> dates) {
            super(values);
            this.dates = dates;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            if (dates != null && dates.size() > 0) {
                int index = (int) value;
                if (index > 0) index--;
                else index = 0;
                if (index >= dates.size()) return "";
                return Util.formatDateForChart(dates.get(index));
            }
            return super.getFormattedValue(value, axis);
        }
    }

    /**
     * Sets interaction, legend, marker and axis options on the chart; it reads the chart's current
     * maxima, so it must run after data has been set.
     */
    public void configureChart(Statistics statistics) {
        chart.setDoubleTapToZoomEnabled(false);
        // At most 10 x units are shown at a time, and the rest is reached by scrolling or by
        // horizontal zoom.
        chart.setVisibleXRangeMaximum(10f);
        chart.setScaleXEnabled(true);
        chart.setAutoScaleMinMaxEnabled(true);
        // animateY takes a duration in milliseconds, so this 2 ms animation is close to instant.
        chart.animateY(2, Easing.EasingOption.Linear);
        chart.setNoDataText("No data given");
        // no description text
        if (chart.getDescription() != null)
            chart.getDescription().setText("");
        chart.setDrawBorders(false);

        // marker shown for highlighted values
        ChartMarker mv = new ChartMarker(getActivity(), R.layout.marker_view);

        // set the marker to the chart
        chart.setMarker(mv);

        Legend l = chart.getLegend();
        l.setTextColor(Color.DKGRAY);
        // set the legend to the bottom
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setAxisMinimum(0f);
        // Adds one unit of headroom above the highest value unless the maximum is exactly 1, e.g.
        // a maximum of 5 gives an axis top of 6, while 1 stays 1.
        leftAxis.setAxisMaximum(chart.getYChartMax() == 1 ? chart.getYChartMax() : chart.getYChartMax() + 1f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setGridColor(Color.GRAY);
        leftAxis.setAxisLineColor(Color.GRAY);
        leftAxis.setGranularityEnabled(true);

        YAxis rightAxis = chart.getAxisRight();
        // The right axis is hidden completely, so only the left axis carries value labels.
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGridColor(Color.GRAY);
        xAxis.setAxisLineColor(Color.GRAY);
        // The x maximum is first set to the row count, then recomputed from the chart's current x
        // maximum plus one, unless that value is 1.
        xAxis.setAxisMaximum(statistics.getStat().size());
        xAxis.setGranularityEnabled(true);
        xAxis.setAxisMaximum(chart.getXChartMax() == 1 ? chart.getXChartMax() : chart.getXChartMax() + 1f);
    }

    @Override
    public void setPresenter(DashboardContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showProgressDialog(boolean isShow) {
        if (isShow) {
            // Only one progress dialog is shown at a time; a show request while one is open is
            // ignored.
            if (pd == null) {
                pd = ProgressFragmentDialog.newInstance();
                pd.show(getActivity().getSupportFragmentManager(), "TAG");
            }
        } else {
            // Dismiss errors are caught and printed; after a successful dismiss the reference is
            // cleared, so the next show request creates a fresh dialog.
            try {
                if (pd != null) {
                    pd.dismiss();
                    pd = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showMessage(String message) {
        if (getActivity() == null)
            return;
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean isActive() {
        // Reports whether the fragment is currently added to its activity.
        return isAdded();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called on this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes every item already placed in the menu before the base call runs.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }
}
