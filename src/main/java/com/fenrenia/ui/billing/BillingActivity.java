/*
 * Sets up the billing screen. It binds the toolbar, tabs and pager, adds an up arrow, and fills a
 * ViewPagerAdapter with a contact page and a transactions page that the TabLayout shows as tabs.
 * Each fragment then gets its presenter, built from a repository taken from Injection.
 */
package com.fenrenia.ui.billing;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrenia.Injection;
import com.fenrenia.R;
import com.fenrenia.PreferenceUtil;
import com.fenrenia.ui.billing.billing_contact.BillingContactFragment;
import com.fenrenia.ui.billing.billing_contact.BillingContactPresenter;
import com.fenrenia.ui.billing.billing_transactions.BillingTransactionsFragment;
import com.fenrenia.ui.billing.billing_transactions.BillingTransactionsPresenter;
import com.fenrenia.ui.history_and_reporting.ViewPagerAdapter;

/**
 * Hosts the billing contact and the billing transactions as two tabs.
 */
public class BillingActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // No fragment is restored: the screen is opened with its presenter, after a recreation too.
        super.onCreate(null);
        setContentView(R.layout.activity_billing);
        // Binding must follow setContentView, because the annotated fields are looked up in the
        // inflated layout.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        BillingContactFragment contact = BillingContactFragment.newInstance();
        BillingTransactionsFragment transactions = BillingTransactionsFragment.newInstance();

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(contact, "Billing contact");
        adapter.addFragment(transactions, "Transactions");
        viewPager.setAdapter(adapter);
        // The TabLayout builds one tab for each page of the adapter, in the order the pages were
        // added.
        tabLayout.setupWithViewPager(viewPager);

        // The contact presenter also gets PreferenceUtil; the transactions presenter gets only the
        // repository.
        new BillingContactPresenter(contact, Injection.provideRepository(this), PreferenceUtil.getInstance(this));
        new BillingTransactionsPresenter(transactions, Injection.provideRepository(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up finishes the activity directly, unlike HostActivity, which routes it through
            // onBackPressed.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
