/*
 * Hosts the SMS settings screens in one frame. It sets up the toolbar, shows the root settings
 * list, and pushes each sub-screen on top of it together with a presenter built on the shared
 * repository. Sub-screens go on the back stack, so Back or the toolbar's up arrow pops them and
 * returns to the root, while Back on the root leaves the activity. Fragments change the toolbar
 * title through setActionBarTitle.
 */
package com.fenrenia.ui.sms_settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrenia.Injection;
import com.fenrenia.R;
import com.fenrenia.ui.sms_settings.default_country_code.DefaultCountryCodeFragment;
import com.fenrenia.ui.sms_settings.default_country_code.DefaultCountryCodePresenter;
import com.fenrenia.ui.sms_settings.nuber_pool_settings.NumberPoolSettingsFragment;
import com.fenrenia.ui.sms_settings.nuber_pool_settings.NumberPoolSettingsPresenter;
import com.fenrenia.ui.sms_settings.sms_character_limit.SmsCharacterLimitFragment;
import com.fenrenia.ui.sms_settings.sms_character_limit.SmsCharacterLimitPresenter;
import com.fenrenia.ui.sms_settings.unicode_sms_settings.UnicodeSmsSettingsFragment;
import com.fenrenia.ui.sms_settings.unicode_sms_settings.UnicodeSmsSettingsPresenter;

public class SmsSettingsActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    ActionBar actionBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // No fragment is restored: the root list opens again, and a sub-screen is only ever opened
        // together with its presenter.
        super.onCreate(null);
        // The layout must be set before ButterKnife.bind, which looks up the toolbar in it.
        setContentView(R.layout.activity_sms_settings);
        ButterKnife.bind(this);

        initActionBar();
        // The root list is added without a back-stack entry, so pressing Back on it finishes the
        // activity instead of leaving an empty frame.
        openFragment(SmsSettingsFragment.newInstance(), SmsSettingsFragment.TAG, false);
    }

    public void initActionBar() {
        // setSupportActionBar must run first; getSupportActionBar can then return the
        // toolbar-backed bar or null, and setActionBarTitle checks for null.
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.settings);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up behaves like Back: it pops the current sub-screen, or closes the activity
                // when only the root list is showing.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void openFragment(Fragment fragment, String tag, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        // add keeps the previous fragment attached under the new one; with addToBackStack the tag
        // also names the back-stack entry, and popping it removes only the added fragment.
        transaction.add(R.id.frameLayout, fragment, tag);
        transaction.commit();
    }

    public void openUnicodeSmsSettings(){
        UnicodeSmsSettingsFragment fragment = UnicodeSmsSettingsFragment.newInstance();
        openFragment(fragment, "UnicodeSmsSettingsTag", true);
        new UnicodeSmsSettingsPresenter(fragment, Injection.provideRepository(this));
    }

    public void openDefaultCountryCodeFragment() {
        DefaultCountryCodeFragment fragment = DefaultCountryCodeFragment.newInstance();
        openFragment(fragment, DefaultCountryCodeFragment.TAG, true);
        // The presenter is built after openFragment, yet its constructor calls setPresenter before
        // the fragment's onCreateView runs, because commit only schedules the transaction.
        new DefaultCountryCodePresenter(fragment, Injection.provideRepository(this));
    }

    public void openSMSCharacterLimitFragment() {
        SmsCharacterLimitFragment fragment = SmsCharacterLimitFragment.newInstance();
        openFragment(fragment, "SmsCharacterLimit", true);
        new SmsCharacterLimitPresenter(fragment, Injection.provideRepository(this));
    }

    public void openNumberPoolSettings() {
        NumberPoolSettingsFragment fragment = NumberPoolSettingsFragment.newInstance();
        openFragment(fragment, "NumberPoolSettings", true);
        new NumberPoolSettingsPresenter(fragment, Injection.provideRepository(this));
    }

    public void setActionBarTitle(String title) {
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }
}
