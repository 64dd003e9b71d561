/*
 * Checks sign-in, the drawer, and screens rebuilt by recreation. signIn and drawer from
 * StandInCase give a signed-in MainActivity, and its main content is the fragment in frameLayout
 * that screen() returns. Drawer items are chosen by calling onNavigationItemSelected with the menu
 * item, not by tapping. The recreation tests use ActivityController so that recreate() can rebuild
 * a screen as a configuration change does. They then check that its data is shown again and that
 * no fragment is added twice.
 */
package com.fenrenia.ui;

import android.app.Activity;
import android.graphics.Color;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.fenrenia.PreferenceUtil;
import com.fenrenia.R;
import com.fenrenia.StandInCase;
import com.fenrenia.ui.billing.BillingActivity;
import com.fenrenia.ui.contacts.contacts_list.ContactsListActivity;
import com.fenrenia.ui.contacts.contacts_lists.ContactsListsActivity;
import com.fenrenia.ui.contacts.contacts_lists.ContactsListsFragment;
import com.fenrenia.ui.dashboard.DashboardFragment;
import com.fenrenia.ui.email_campaigns.list.EmailCampaignsFragment;
import com.fenrenia.ui.history_and_reporting.HistoryAndReportingActivity;
import com.fenrenia.ui.numbers.NumbersMainFragment;
import com.fenrenia.ui.profile.ProfileFragment;
import com.fenrenia.ui.send_sms.SendSmsActivity;
import com.fenrenia.ui.settings.SettingsFragment;
import com.fenrenia.ui.sms_campaigns.list.SmsCampaignsActivity;
import com.fenrenia.ui.sms_settings.SmsSettingsActivity;
import com.fenrenia.ui.sms_settings.SmsSettingsFragment;
import com.fenrenia.ui.subaccounts.list.SubAccountsListActivity;
import com.fenrenia.ui.top_up_account.TopUpAccountActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends StandInCase {

    /**
     * After sign-in, PreferenceUtil holds the account and can map country codes to names, the
     * dashboard fills frameLayout and the balance shows as $25.00.
     */
    @Test
    public void signInStoresTheAccountAndOpensTheDashboard() throws Exception {
        MainActivity main = signIn("alice", "alice-pass");
        PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(context());
        assertEquals("alice", preferenceUtil.getAccount().getSubAccount().getApiUsername());
        assertEquals("Australia", preferenceUtil.getCountryByCode("AU"));
        assertTrue(screen(main) instanceof DashboardFragment);
        assertEquals("$25.00", text(main, R.id.tv_balance));
        // OR-ing with Color.BLACK sets the alpha byte to 0xFF, so only the RGB part of the text
        // colour is compared with white.
        assertEquals(Color.WHITE, ((TextView) main.findViewById(R.id.tv_select_type)).getCurrentTextColor() | Color.BLACK);
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        // Built directly instead of through signIn, since this sign-in is meant to be refused.
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        type(signIn, R.id.et_username, "alice");
        type(signIn, R.id.et_password, "nope");
        click(signIn, R.id.btn_sign_in);
        // The toast is awaited, not read straight after the click.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Invalid credentials"));
        assertFalse(signIn.isFinishing());
        // Nothing is stored after a refusal: the account stays null and the sign-in screen does
        // not finish.
        assertNull(PreferenceUtil.getInstance(context()).getAccount());
    }

    @Test
    public void everyDrawerItemOpensItsScreen() throws Exception {
        MainActivity main = signIn("alice", "alice-pass");
        NavigationView navigation = main.findViewById(R.id.nav_view);
        // Each pair holds a drawer menu id and the fragment class it must put in frameLayout. The
        // dashboard comes last, so the loop also checks the return to the start screen.
        Object[][] items = {
                {R.id.nav_sms, SmsMenuFragment.class}, {R.id.nav_voice, VoiceMenuFragment.class},
                {R.id.nav_contacts, ContactsListsFragment.class}, {R.id.nav_numbers, NumbersMainFragment.class},
                {R.id.nav_email_campaigns, EmailCampaignsFragment.class}, {R.id.nav_account, AccountFragment.class},
                {R.id.nav_settings, SettingsFragment.class}, {R.id.nav_profile, ProfileFragment.class},
                {R.id.nav_dashboard, DashboardFragment.class}};
        for (Object[] item : items) {
            main.onNavigationItemSelected(navigation.getMenu().findItem((Integer) item[0]));
            settle();
            assertEquals(item[1], screen(main).getClass());
        }
    }

    @Test
    public void subAccountWithoutUsersPermissionIsRefused() throws Exception {
        // Only a non-empty permission label is checked for bob.
        PermissionActivity refusal = next(subAccountsFrom("bob"), PermissionActivity.class);
        assertTrue(refusal.getIntent().getStringExtra("permission").length() > 0);
    }

    @Test
    public void subAccountWithUsersPermissionOpensTheSubAccounts() throws Exception {
        next(subAccountsFrom("alice"), SubAccountsListActivity.class);
    }

    @Test
    public void recreatedScreensOpenAgainWithTheirData() throws Exception {
        MainActivity signedIn = signIn("alice", "alice-pass");
        // A second MainActivity is built from the signed-in intent so that a controller exists to
        // recreate it.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, signedIn.getIntent()).setup().recreate();
        settle();
        assertEquals("$25.00", text(main.get(), R.id.tv_balance));
        NavigationView navigation = main.get().findViewById(R.id.nav_view);
        main.get().onNavigationItemSelected(navigation.getMenu().findItem(R.id.nav_account));
        // Recreation keeps the drawer's choice, so AccountFragment is shown, not the dashboard.
        main.recreate();
        assertTrue(screen(main.get()) instanceof AccountFragment);

        click(main.get(), R.id.rl_subaccounts);
        ActivityController<SubAccountsListActivity> list = nextController(main.get(), SubAccountsListActivity.class).recreate();
        settle();
        assertEquals("alice", text(row(list.get(), R.id.subaccountList, 0), R.id.tv_username));
        // Exactly one fragment after recreation, so the list is not added a second time.
        assertEquals(1, list.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void screensOutsideTheHostReopenWithTheirDataAfterARecreation() throws Exception {
        MainActivity main = drawer("alice", R.id.nav_sms);
        assertNotNull(row(recreated(main, R.id.rl_history_and_reporting, HistoryAndReportingActivity.class), R.id.historyRecyclerView, 0));
        assertNotNull(row(recreated(main, R.id.rl_sms_campaign, SmsCampaignsActivity.class), R.id.smsCampaignsRecyclerView, 0));
        // Quick SMS must also hold a single fragment after recreation.
        assertEquals(1, recreated(main, R.id.rl_send_quick_sms, SendSmsActivity.class).getSupportFragmentManager().getFragments().size());

        click(main, R.id.rl_settings);
        ActivityController<SmsSettingsActivity> settings = nextController(main, SmsSettingsActivity.class);
        click(settings.get(), R.id.rl_unicode_sms_settings);
        // The unicode panel is open when the screen is recreated. SmsSettingsFragment must then be
        // the only fragment, with no second copy beside it.
        settings.recreate();
        settle();
        assertTrue(settings.get().getSupportFragmentManager().getFragments().get(0) instanceof SmsSettingsFragment);
        assertEquals(1, settings.get().getSupportFragmentManager().getFragments().size());

        NavigationView navigation = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(navigation.getMenu().findItem(R.id.nav_account));
        settle();
        assertNotNull(row(recreated(main, R.id.rl_top_up_account, TopUpAccountActivity.class), R.id.recyclerView, 0));
        assertEquals("Acme Pty Ltd", text(recreated(main, R.id.rl_billing_master, BillingActivity.class), R.id.et_account_name));

        main.onNavigationItemSelected(navigation.getMenu().findItem(R.id.nav_contacts));
        settle();
        // The tap goes to rootLayout inside the row, not to the row view itself.
        row(main, R.id.contactsListsRecyclerView, 0).findViewById(R.id.rootLayout).performClick();
        ContactsListActivity list = next(main, ContactsListActivity.class);
        settle();
        shadowOf(list).clickMenuItem(R.id.item_more);
        settle();
        // rl_remove_opted_out is tapped after the item_more menu opens, and it leads to
        // ContactsListsActivity.
        assertNotNull(row(recreated(list, R.id.rl_remove_opted_out, ContactsListsActivity.class), R.id.contactsListsRecyclerView, 0));
    }

    /**
     * Taps the view, starts the screen it asks for and recreates that, as a rotation does.
     */
    private static <T extends FragmentActivity> T recreated(Activity from, int id, Class<T> type) throws Exception {
        click(from, id);
        ActivityController<T> screen = nextController(from, type);
        settle();
        // settle() runs before and after recreate, so the screen has loaded once before it is
        // rebuilt, and the returned instance is the rebuilt one.
        screen.recreate();
        settle();
        return screen.get();
    }

    /**
     * Returns MainActivity after the tap, so callers get the started screen with next().
     */
    private static MainActivity subAccountsFrom(String username) throws Exception {
        MainActivity main = drawer(username, R.id.nav_account);
        click(main, R.id.rl_subaccounts);
        return main;
    }

    private static Fragment screen(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }
}
