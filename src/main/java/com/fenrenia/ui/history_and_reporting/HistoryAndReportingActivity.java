/*
 * Shows history and scheduled messages as two tabs under a toolbar, in a ViewPager with a
 * TabLayout. On recreation it reuses the fragments the fragment manager restored, so each tab
 * keeps a single instance. Either way, both fragments get new presenters on every onCreate, each
 * given the shared repository and the type from the intent. The up button finishes the activity.
 */
package com.fenrenia.ui.history_and_reporting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrenia.Injection;
import com.fenrenia.R;
import com.fenrenia.ui.history_and_reporting.history.HistoryFragment;
import com.fenrenia.ui.history_and_reporting.history.HistoryPresenter;
import com.fenrenia.ui.history_and_reporting.scheduled.ScheduledFragment;
import com.fenrenia.ui.history_and_reporting.scheduled.ScheduledPresenter;

/**
 * Hosts the history and the scheduled messages of one type ("sms" or "voice", extra "type") as
 * two tabs.
 */
public class HistoryAndReportingActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_and_reporting);
        // Binding must follow setContentView, because the toolbar, tab and pager views are looked
        // up in that layout.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // A missing extra gives a null type, which is passed unchanged to both presenters.
        String type = getIntent().getStringExtra("type");
        HistoryFragment history = HistoryFragment.newInstance();
        ScheduledFragment scheduled = ScheduledFragment.newInstance();
        // After recreation the manager already holds the restored tabs. Taking them instead of the
        // new instances avoids a second, unused copy of each, and the new fragments made above are
        // then dropped. The null check covers a manager that reports no fragment list.
        if (getSupportFragmentManager().getFragments() != null) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                // The instanceof checks match fragments by class, so any other restored fragment
                // is ignored.
                if (fragment instanceof HistoryFragment) {
                    history = (HistoryFragment) fragment;
                } else if (fragment instanceof ScheduledFragment) {
                    scheduled = (ScheduledFragment) fragment;
                }
            }
        }

        // The order of addFragment calls fixes the tab order: History at position 0, Scheduled at
        // 1. setupWithViewPager then takes each tab's label from these titles.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(history, "History");
        adapter.addFragment(scheduled, "Scheduled");
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        // Presenters are created after the pager is set up. Because they are not kept in fields,
        // the fragments are left as their only holders.
        new HistoryPresenter(history, Injection.provideRepository(this), type);
        new ScheduledPresenter(scheduled, Injection.provideRepository(this), type);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen instead of navigating to a declared parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
