/*
 * Runs the signed-in shell. onCreate sets up the toolbar, the drawer toggle and the navigation
 * view, then selects either the dashboard or the screen saved under "screen" by calling
 * onNavigationItemSelected. That method records the item in screenId, builds the fragment and its
 * presenter in createScreen, shows the statistics-type view only for the dashboard, and replaces
 * the fragment in the frame. onSaveInstanceState writes screenId back, so a recreated activity
 * reopens the same screen. While started, the activity listens on the default EventBus for a
 * failed login, which signs out and returns to SignInActivity.
 */
package com.fenrenia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.fenrenia.Injection;
import com.fenrenia.PreferenceUtil;
import com.fenrenia.R;
import com.fenrenia.events.LoginFailEvent;
import com.fenrenia.ui.contacts.contacts_lists.ContactsListsFragment;
import com.fenrenia.ui.contacts.contacts_lists.ContactsListsPresenter;
import com.fenrenia.ui.dashboard.DashboardFragment;
import com.fenrenia.ui.dashboard.DashboardPresenter;
import com.fenrenia.ui.email_campaigns.list.EmailCampaignsFragment;
import com.fenrenia.ui.email_campaigns.list.EmailCampaignsPresenter;
import com.fenrenia.ui.numbers.NumbersMainFragment;
import com.fenrenia.ui.profile.ProfileFragment;
import com.fenrenia.ui.profile.ProfilePresenter;
import com.fenrenia.ui.settings.SettingsFragment;
import com.fenrenia.ui.settings.SettingsPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The signed-in shell: a toolbar and a navigation drawer that switches between the top-level
 * screens. On the dashboard the toolbar shows the statistics type, which picks another one.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private DrawerLayout drawerLayout;
    private TextView selectTypeView;
    /** The drawer item whose screen is shown: a recreated activity opens it again. */
    private int screenId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // No fragment is restored: the screen is opened with its presenter, after a recreation too.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        selectTypeView = findViewById(R.id.tv_select_type);

        // The toggle ties the toolbar's drawer icon to the drawer; both of its description strings
        // reuse app_name.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.app_name, R.string.app_name);
        drawerLayout.addDrawerListener(toggle);
        // syncState makes the icon match the drawer's current open or closed state.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Only the screen id is read from the saved state, even though null went to super; with no
        // saved state the dashboard opens first.
        int screen = savedInstanceState == null ? R.id.nav_dashboard : savedInstanceState.getInt("screen");
        navigationView.setCheckedItem(screen);
        // Calling the listener directly runs the same path as a tap, so the first screen gets its
        // fragment, presenter and title the same way; setCheckedItem alone only marks the item.
        onNavigationItemSelected(navigationView.getMenu().findItem(screen));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same "screen" key that onCreate reads back.
        outState.putInt("screen", screenId);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each register here is paired with the unregister in onStop, so the bus never holds the
        // activity twice, and login failures are handled only while it is started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * A request was refused for the stored credentials: forget them and go back to sign-in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginFailEvent(LoginFailEvent event) {
        // Signing out must come before SignInActivity starts, because SignInActivity jumps
        // straight back here whenever an account is still stored.
        PreferenceUtil.getInstance(this).signOut();
        startActivity(new Intent(this, SignInActivity.class));
        // finish removes the shell, so Back from sign-in does not return to it.
        finish();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        screenId = item.getItemId();
        Fragment fragment = createScreen(screenId);
        // The dashboard is createScreen's default branch, so any item id not listed there also
        // counts as the dashboard here.
        boolean dashboard = fragment instanceof DashboardFragment;
        selectTypeView.setVisibility(dashboard ? View.VISIBLE : View.GONE);
        if (getSupportActionBar() != null) {
            // On the dashboard the title is blank, because tv_select_type in the toolbar shows the
            // statistics type instead.
            getSupportActionBar().setTitle(dashboard ? "" : item.getTitle());
        }
        // replace drops the previous top-level fragment, and nothing goes on the back stack, so
        // Back leaves the activity instead of returning to an earlier screen.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, fragment).commit();
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Creates the top-level screen of a drawer item with the presenter that drives it.
     */
    private Fragment createScreen(int itemId) {
        // Fetched once for the settings and profile presenters.
        PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(this);
        switch (itemId) {
            case R.id.nav_sms:
                // The SMS, voice, numbers and account items get no presenter here.
                return SmsMenuFragment.newInstance();
            case R.id.nav_voice:
                return VoiceMenuFragment.newInstance();
            case R.id.nav_contacts:
                ContactsListsFragment contacts = ContactsListsFragment.newInstance(ContactsListsPresenter.ORDINARY_MODE);
                // The presenter is not kept in a field; AddNewContactPresenter shows the pattern,
                // in which the constructor hands the presenter to its view with setPresenter.
                new ContactsListsPresenter(contacts, Injection.provideRepository(this));
                return contacts;
            case R.id.nav_numbers:
                return NumbersMainFragment.newInstance();
            case R.id.nav_email_campaigns:
                EmailCampaignsFragment emailCampaigns = EmailCampaignsFragment.newInstance();
                new EmailCampaignsPresenter(emailCampaigns, Injection.provideRepository(this));
                return emailCampaigns;
            case R.id.nav_account:
                return AccountFragment.newInstance();
            case R.id.nav_settings:
                SettingsFragment settings = SettingsFragment.newInstance();
                new SettingsPresenter(settings, Injection.provideRepository(this), preferenceUtil.getAccount());
                return settings;
            case R.id.nav_profile:
                ProfileFragment profile = ProfileFragment.newInstance();
                new ProfilePresenter(profile, Injection.provideRepository(this), preferenceUtil);
                return profile;
            default:
                DashboardFragment dashboard = DashboardFragment.newInstance();
                new DashboardPresenter(dashboard, Injection.provideRepository(this));
                // A new DashboardFragment is built on each selection, so the type label is reset
                // to the first entry of dashboard_items.
                selectTypeView.setText(getResources().getStringArray(R.array.dashboard_items)[0]);
                return dashboard;
        }
    }

    /**
     * Exposes the toolbar's type view, which is visible only while the dashboard is the current
     * screen.
     */
    public View getSelectTypeView() {
        return selectTypeView;
    }

    /**
     * Shows the statistics type the dashboard switched to.
     */
    public void setActionBarTitle(String title) {
        // Unlike HostActivity's method of the same name, this leaves the toolbar title alone and
        // changes only the type view.
        selectTypeView.setText(title);
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first; only a second Back reaches the default handling.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
