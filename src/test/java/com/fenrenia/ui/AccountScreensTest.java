/*
 * Drives the account screens end to end under Robolectric against the ApiServer on loopback. Each
 * test signs in or starts from a new sign-in screen, taps and types through real views, then
 * checks the toasts, dialogs and shown values as well as the records the server stored. Toasts are
 * read after resetting ShadowToast and waiting, because answers come back later on the main
 * looper. The helpers at the end find views by their text, pick time zones, read settings values
 * and summarise the dashboard's chart and statistics list. The fixed screen qualifier gives every
 * test the same layout size.
 */
package com.fenrenia.ui;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenrenia.PreferenceUtil;
import com.fenrenia.R;
import com.fenrenia.StandInCase;
import com.fenrenia.ui.account_owner_contact.AccountOwnerContactActivity;
import com.fenrenia.ui.email_us.EmailUsActivity;
import com.fenrenia.ui.forget_password.ForgetPasswordActivity;
import com.fenrenia.ui.forget_username.ForgetUsernameActivity;
import com.fenrenia.ui.settings.select_timezone.SelectTimezonesActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account screens from the program's start: forgotten password and username, dashboard,
 * settings, time zone, account owner, profile, password and the support message.
 */
@Config(qualifiers = "w411dp-h891dp")
public class AccountScreensTest extends StandInCase {

    /**
     * The first send, with no username typed, must be refused with its message; the second must
     * name the sub-account's stored email and leave a notice addressed to it.
     */
    @Test
    public void forgotPasswordSendsTheResetToTheSubAccountsEmail() throws Exception {
        ForgetPasswordActivity screen = fromSignIn(R.id.tv_forgot_password, ForgetPasswordActivity.class);
        assertEquals("No username provided", send(screen));
        type(screen, R.id.et_username, "bob");
        assertEquals("Password reset instructions were sent to bob@acme.example.", send(screen));
        assertEquals("bob@acme.example", lastNotice().get("to"));
    }

    /**
     * The same flow for usernames: an empty field is refused, then a known email gets the username
     * sent and recorded as the latest notice.
     */
    @Test
    public void forgotUsernameByEmail() throws Exception {
        ForgetUsernameActivity screen = fromSignIn(R.id.tv_forgot_username, ForgetUsernameActivity.class);
        assertEquals("No email address provided", send(screen));
        type(screen, R.id.et_input_field, "alice@acme.example");
        assertEquals("Your username was sent to alice@acme.example.", send(screen));
        assertEquals("alice@acme.example", lastNotice().get("to"));
    }

    /**
     * The sub-account's phone is replaced first so that the lookup can match it. The type spinner
     * moves to index 1 and the country spinner to index 4, whose hint must contain +44; a
     * too-short number is refused, while the spaced local form is accepted and the notice goes to
     * the full international number.
     */
    @Test
    public void forgotUsernameByPhoneReadsTheNumberInTheChosenCountry() throws Exception {
        server.state().find("subaccounts", "api_username", "bob").put("phone_number", "+447911123456");
        ForgetUsernameActivity screen = fromSignIn(R.id.tv_forgot_username, ForgetUsernameActivity.class);
        ((Spinner) screen.findViewById(R.id.spinner_type)).setSelection(1);
        // settle lets the selection listener run and update the form before the next selection is
        // made.
        settle();
        ((Spinner) screen.findViewById(R.id.spinner_country)).setSelection(4);
        settle();
        assertTrue(((EditText) screen.findViewById(R.id.et_input_field)).getHint().toString().contains("+44"));
        assertEquals("No phone number provided", send(screen));
        type(screen, R.id.et_input_field, "0791");
        assertEquals("The mobile is not a valid number", send(screen));
        type(screen, R.id.et_input_field, "07911 123456");
        assertEquals("Your username was sent by SMS to +447911123456.", send(screen));
        assertEquals("+447911123456", lastNotice().get("to"));
    }

    /**
     * For an unknown username or email the server's refusal is shown as the toast, and the empty
     * notices list proves that nothing was sent.
     */
    @Test
    public void forgotRequestsForUnknownAccountsShowTheServersRefusal() throws Exception {
        ForgetPasswordActivity password = fromSignIn(R.id.tv_forgot_password, ForgetPasswordActivity.class);
        type(password, R.id.et_username, "nobody");
        assertEquals("No account has the username nobody.", send(password));
        ForgetUsernameActivity username = fromSignIn(R.id.tv_forgot_username, ForgetUsernameActivity.class);
        type(username, R.id.et_input_field, "nobody@acme.example");
        assertEquals("No account has the email nobody@acme.example.", send(username));
        assertTrue(server.state().items("notices").isEmpty());
    }

    /**
     * Moving one seeded SMS message to the current time is what gives the SMS "Spent today" row a
     * non-zero amount, while voice stays at $0.00. Rows and chart are checked for the default
     * type, then for the types picked from the dialog.
     */
    @Test
    public void dashboardShowsBalanceAndTheStatisticsOfEachType() throws Exception {
        // Milliseconds are divided by 1000, so the stored date is in seconds.
        long now = System.currentTimeMillis() / 1000;
        server.state().find("sms_messages", "message_id", "201").put("date", now);
        // the account's days are the device's, so "today" is the same day for both
        server.state().account().put("timezone", TimeZone.getDefault().getID());
        MainActivity main = signIn("alice", "alice-pass");
        assertEquals("$25.00", text(main, R.id.tv_balance));
        // Rows are compared as one list, so both their order and their text must match.
        assertEquals(Arrays.asList("Outbound 3", "Bounced 1", "Spent last 30 days $0.20", "Spent today $0.08"), rows(main));
        assertChart(main, " SMS Outbound", 3);
        // Positions in the type dialog are list indexes: 2 gives voice outbound, 1 gives inbound,
        // which has a single row.
        chooseItem(main, R.id.tv_select_type, 2);
        assertEquals("Voice Outbound", text(main, R.id.tv_select_type));
        assertEquals(Arrays.asList("Outbound 2", "Bounced 1", "Spent last 30 days $0.24", "Spent today $0.00"), rows(main));
        assertChart(main, "Voice Outbound", 2);
        chooseItem(main, R.id.tv_select_type, 1);
        assertEquals(Arrays.asList("Inbound 1"), rows(main));
        assertChart(main, "Inbound", 1);
    }

    /**
     * Each setting is changed through its dialog, then checked in the row on screen, on the server
     * and, for the amount, in the cached account. Picking "No" for showing the number is stored as
     * setting_sms_hide_your_number 1, an inverted flag.
     */
    @Test
    public void settingsAreSavedToTheAccount() throws Exception {
        MainActivity main = drawer("alice", R.id.nav_settings);
        assertEquals("No", text(main, R.id.tv_automatically_top_account_value));
        click(main, R.id.layout_auto_top_up_account);
        pick("Yes");
        click(main, R.id.view_account_goes_below);
        EditText amount = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.editText);
        // Masking keeps only the class bits, so flags added to the number class do not affect the
        // comparison.
        assertEquals(InputType.TYPE_CLASS_NUMBER, amount.getInputType() & InputType.TYPE_MASK_CLASS);
        // The decimal amount comes back in the row with two decimals: 12.5 is shown as $12.50.
        amount.setText("12.5");
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        settle();
        click(main, R.id.view_file_uploads);
        pick("Private");
        click(main, R.id.view_show_number);
        pick("No");
        click(main, R.id.view_show_business_name);
        pick("No");
        assertEquals("Yes", text(main, R.id.tv_automatically_top_account_value));
        assertEquals("$12.50", value(main, R.id.view_account_goes_below));
        assertEquals("Private", value(main, R.id.view_file_uploads));
        assertEquals("No", value(main, R.id.view_show_number));
        assertEquals("No", value(main, R.id.view_show_business_name));
        Map<String, Object> account = server.state().account();
        // The server keeps the switches as longs and the amount as a double, so the expected
        // values carry those types; an Integer 1 would not equal 1L.
        assertEquals(1L, account.get("auto_recharge"));
        assertEquals(12.5, account.get("low_credit_amount"));
        assertEquals(1L, account.get("private_uploads"));
        assertEquals(1L, account.get("setting_sms_hide_your_number"));
        assertEquals(1L, account.get("setting_sms_hide_business_name"));
        // The locally cached account is updated as well as the server's copy.
        assertEquals(12.5, PreferenceUtil.getInstance(context()).getAccount().getLowCreditAmount(), 0);
    }

    /**
     * An empty amount is sent to the server, its validation message is shown as a toast, and both
     * the row and the server keep the earlier $5.00.
     */
    @Test
    public void anEmptyLowBalanceAmountIsRefusedByTheServer() throws Exception {
        MainActivity main = drawer("alice", R.id.nav_settings);
        click(main, R.id.view_account_goes_below);
        ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.editText)).setText("");
        // Resetting first means the wait below ends only on a toast raised by this click.
        ShadowToast.reset();
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The low_credit_amount must be a number.", ShadowToast.getTextOfLatestToast());
        assertEquals("$5.00", value(main, R.id.view_account_goes_below));
        assertEquals(5.0, server.state().account().get("low_credit_amount"));
    }

    /**
     * The search text must narrow the list to zones containing it before one is tapped and saved.
     */
    @Test
    public void timeZoneIsSearchedPickedAndSaved() throws Exception {
        MainActivity main = drawer("alice", R.id.nav_settings);
        assertEquals("Australia/Sydney", value(main, R.id.view_time_zone));
        pickTimeZone(main, "eur", "Europe/Paris");
        assertEquals("Europe/Paris", server.state().account().get("timezone"));
        assertEquals("Europe/Paris", value(main, R.id.view_time_zone));
    }

    /**
     * With no time zone stored, an empty search still lists zones, and picking UTC stores one.
     */
    @Test
    public void anAccountWithoutTimeZoneGetsOne() throws Exception {
        server.state().account().put("timezone", null);
        MainActivity main = drawer("alice", R.id.nav_settings);
        pickTimeZone(main, "", "UTC");
        assertEquals("UTC", server.state().account().get("timezone"));
        assertEquals("UTC", value(main, R.id.view_time_zone));
    }

    /**
     * The owner form opens read-only; the edit button makes it editable, and pressing it again
     * saves and locks it. The typed 0412 345 678 must be stored as +61412345678.
     */
    @Test
    public void accountOwnerContactIsEdited() throws Exception {
        MainActivity main = drawer("alice", R.id.nav_settings);
        AccountOwnerContactActivity owner = open(main, R.id.view_account_owner_contact, AccountOwnerContactActivity.class);
        assertEquals("Olive", text(owner, R.id.et_first_name));
        assertFalse(owner.findViewById(R.id.et_first_name).isEnabled());
        click(owner, R.id.btn_edit);
        type(owner, R.id.et_last_name, "Oakley");
        type(owner, R.id.et_phone_number, "0412 345 678");
        assertEquals("Your account has been updated", tap(owner, R.id.btn_edit));
        assertFalse(owner.findViewById(R.id.et_first_name).isEnabled());
        assertEquals("Oakley", server.state().account().get("user_last_name"));
        assertEquals("+61412345678", server.state().account().get("user_phone"));
    }

    /**
     * A blank first name and a too-short number are each refused by a toast; after the valid
     * number the form locks again, and the last name stays as it was because it was not changed.
     */
    @Test
    public void accountOwnerContactChecksItsFields() throws Exception {
        MainActivity main = drawer("alice", R.id.nav_settings);
        AccountOwnerContactActivity owner = open(main, R.id.view_account_owner_contact, AccountOwnerContactActivity.class);
        click(owner, R.id.btn_edit);
        type(owner, R.id.et_first_name, " ");
        assertEquals("First Name is empty", tap(owner, R.id.btn_edit));
        type(owner, R.id.et_first_name, "Olive");
        type(owner, R.id.et_phone_number, "12");
        assertEquals("The mobile is not a valid number", tap(owner, R.id.btn_edit));
        type(owner, R.id.et_phone_number, "+61400000001");
        // A plain click rather than tap, since this save is checked by the form locking, not by a
        // toast.
        click(owner, R.id.btn_edit);
        assertFalse(owner.findViewById(R.id.et_first_name).isEnabled());
        assertEquals("Owner", server.state().account().get("user_last_name"));
    }

    /**
     * Saving the profile asks for confirmation first; the dialog's positive button sends it, and
     * the new values must reach the server record and, once settled, the cached account.
     */
    @Test
    public void profileIsEditedAfterConfirming() throws Exception {
        MainActivity main = drawer("bob", R.id.nav_profile);
        assertEquals("bob@acme.example", text(main, R.id.et_email_address));
        click(main, R.id.btn_edit);
        type(main, R.id.et_first_name, "Robert");
        type(main, R.id.et_phone_number, "0400 111 222");
        click(main, R.id.btn_edit);
        ShadowToast.reset();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Your account has been updated", ShadowToast.getTextOfLatestToast());
        Map<String, Object> bob = server.state().find("subaccounts", "api_username", "bob");
        assertEquals("Robert", bob.get("first_name"));
        assertEquals("+61400111222", bob.get("phone_number"));
        // settle runs what is still pending before the cache and the button label are read.
        settle();
        assertEquals("Robert", PreferenceUtil.getInstance(context()).getAccount().getSubAccount().getFirstName());
        assertEquals("Edit", text(main, R.id.btn_edit));
    }

    /**
     * Each invalid field is refused with its toast, and the server keeps the phone number it had.
     */
    @Test
    public void profileChecksItsFields() throws Exception {
        MainActivity main = drawer("bob", R.id.nav_profile);
        click(main, R.id.btn_edit);
        type(main, R.id.et_email_address, "");
        assertEquals("Email Address is empty", tap(main, R.id.btn_edit));
        type(main, R.id.et_email_address, "bob@acme.example");
        type(main, R.id.et_phone_number, "0400");
        assertEquals("The mobile is not a valid number", tap(main, R.id.btn_edit));
        assertEquals("+61400000012", server.state().find("subaccounts", "api_username", "bob").get("phone_number"));
    }

    /**
     * The change must replace the password in the server's map, and signing in with the new one
     * must reach the main screen.
     */
    @Test
    public void changedPasswordIsTheOneThatSignsInNext() throws Exception {
        MainActivity main = drawer("bob", R.id.nav_profile);
        click(main, R.id.btn_change_password);
        Dialog dialog = ShadowDialog.getLatestDialog();
        setText(dialog, R.id.et_old_password, "bob-pass");
        setText(dialog, R.id.et_new_password, "bob-pass-2");
        setText(dialog, R.id.et_repeat_new_password, "bob-pass-2");
        ShadowToast.reset();
        dialog.findViewById(R.id.tv_save).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Your password has been updated", ShadowToast.getTextOfLatestToast());
        assertEquals("bob-pass-2", server.state().passwords.get("2"));
        PreferenceUtil.getInstance(context()).signOut();
        // signIn waits for the sign-in screen to finish, so this line fails by timeout if the new
        // password is refused.
        signIn("bob", "bob-pass-2");
        assertEquals("bob", PreferenceUtil.getInstance(context()).getAccount().getSubAccount().getApiUsername());
    }

    /**
     * Each case gives the old, new and repeated password, the input layout that must carry the
     * error, and the error text; none of them may close the dialog or change the stored password.
     */
    @Test
    public void changePasswordDialogChecksItsFields() throws Exception {
        MainActivity main = drawer("bob", R.id.nav_profile);
        click(main, R.id.btn_change_password);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Object[][] cases = {
                {"wrong", "bob-pass-2", "bob-pass-2", R.id.input_layout_old_password, "The current password is wrong."},
                {"bob-pass", "short", "short", R.id.input_layout_new_password, "The password must have at least 8 characters."},
                {"bob-pass", "bob-pass-2", "bob-pass-3", R.id.input_layout_repeat_new_password, "The passwords do not match."}};
        for (Object[] c : cases) {
            setText(dialog, R.id.et_old_password, (String) c[0]);
            setText(dialog, R.id.et_new_password, (String) c[1]);
            setText(dialog, R.id.et_repeat_new_password, (String) c[2]);
            dialog.findViewById(R.id.tv_save).performClick();
            // String.valueOf turns a missing error into "null", so a case that shows no error
            // fails with a readable message.
            assertEquals(c[4], String.valueOf(((TextInputLayout) dialog.findViewById((Integer) c[3])).getError()));
        }
        assertTrue(dialog.isShowing());
        assertEquals("bob-pass", server.state().passwords.get("2"));
    }

    /**
     * The currency row shows an explanation whose positive button opens the support form,
     * prefilled with the owner's name. A send with no message is refused; the sent message must be
     * stored once, with the owner's email and user id.
     */
    @Test
    public void emailUsSendsTheSupportMessage() throws Exception {
        MainActivity main = drawer("alice", R.id.nav_settings);
        click(main, R.id.view_currency);
        android.app.AlertDialog currency = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Your currency is Australian Dollars. Contact us to change it.",
                shadowOf(currency).getMessage().toString());
        currency.getButton(Dialog.BUTTON_POSITIVE).performClick();
        settle();
        EmailUsActivity emailUs = next(main, EmailUsActivity.class);
        assertEquals("Olive Owner", text(emailUs, R.id.et_name));
        assertEquals("Please enter the message", menuSend(emailUs));
        type(emailUs, R.id.et_subject, "Currency");
        type(emailUs, R.id.et_body, "Please bill us in New Zealand dollars.");
        assertEquals("Your message has been submitted", menuSend(emailUs));
        List<Map<String, Object>> messages = server.state().items("support_messages");
        // Exactly one message, because the refused send stored nothing.
        assertEquals(1, messages.size());
        assertEquals("Please bill us in New Zealand dollars.", messages.get(0).get("message"));
        assertEquals("owner@acme.example", messages.get(0).get("email"));
        assertEquals("1", messages.get(0).get("user_id"));
    }

    /**
     * Every forgot-flow test starts from a new sign-in screen and taps the given link on it.
     */
    private static <T extends Activity> T fromSignIn(int link, Class<T> type) throws Exception {
        return open(Robolectric.buildActivity(SignInActivity.class).setup().get(), link, type);
    }

    /**
     * Taps the view and returns the toast that answers it.
     */
    private static String tap(Activity screen, int id) throws Exception {
        // Reset first, so that the wait ends on a toast raised by this tap and not by an earlier
        // one.
        ShadowToast.reset();
        click(screen, id);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static String send(Activity screen) throws Exception {
        return tap(screen, R.id.btn_send);
    }

    private static String menuSend(Activity screen) throws Exception {
        ShadowToast.reset();
        // The send action sits in the options menu, so it is clicked through the activity's shadow
        // rather than through a view.
        shadowOf(screen).clickMenuItem(R.id.item_send);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static Map<String, Object> lastNotice() {
        List<Map<String, Object>> notices = server.state().items("notices");
        // With no notice stored, get(-1) throws and the calling test fails.
        return notices.get(notices.size() - 1);
    }

    private static void setText(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    private static String value(Activity activity, int settingsView) {
        // Settings rows share one layout, so the value is the tv_setting_value inside the row with
        // the given id.
        return ((TextView) activity.findViewById(settingsView).findViewById(R.id.tv_setting_value)).getText().toString();
    }

    /**
     * Taps the row showing the text in the latest dialog and lets the save answer.
     */
    private static void pick(String label) throws Exception {
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
        settle();
    }

    /**
     * Taps the view that shows exactly the text, or its nearest ancestor that listens to taps.
     */
    private static void clickText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches case-insensitive substrings, so the loop keeps only an exact
        // match and "No" cannot hit a longer label.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (!((TextView) view).getText().toString().equals(text)) continue;
            View target = view;
            // The label itself may have no listener, so the search climbs parents until one has a
            // click listener.
            while (!target.hasOnClickListeners()) {
                target = (View) target.getParent();
            }
            target.performClick();
            return;
        }
        throw new AssertionError("no view shows " + text);
    }

    /**
     * Opens the time zone row, searches, taps the zone, saves, and hands the result back.
     */
    private static void pickTimeZone(MainActivity main, String search, String zone) throws Exception {
        SelectTimezonesActivity picker = open(main, R.id.view_time_zone, SelectTimezonesActivity.class);
        search(picker, search);
        RecyclerView list = picker.findViewById(R.id.timezonesRecyclerView);
        // More than one child must be shown after the search.
        assertTrue(list.getChildCount() > 1);
        // An empty search filters nothing, so the check on each row runs only for a real query,
        // and it covers only the rows laid out as children.
        if (!search.isEmpty()) {
            for (int i = 0; i < list.getChildCount(); i++) {
                String shown = ((TextView) list.getChildAt(i).findViewById(R.id.tv_value)).getText().toString();
                assertTrue(shown, shown.toLowerCase().contains(search));
            }
        }
        clickText(list, zone);
        settle();
        shadowOf(picker).clickMenuItem(R.id.item_save);
        // Saving must finish the picker at once; returnTo then hands its result to the main screen
        // and settles.
        assertTrue(picker.isFinishing());
        returnTo(main, picker);
    }

    /**
     * The main line of the chart: its label, a point per day, and the sum of its counts.
     */
    private static void assertChart(MainActivity main, String label, int total) {
        List<ILineDataSet> sets = ((LineChart) main.findViewById(R.id.chart)).getData().getDataSets();
        // The last data set is taken as the main line; any earlier sets are not checked.
        ILineDataSet line = sets.get(sets.size() - 1);
        assertEquals(label, line.getLabel());
        assertEquals(30, line.getEntries().size());
        // Counts are summed as floats and compared with zero tolerance, which is exact for small
        // whole numbers.
        float sum = 0;
        for (Entry entry : line.getEntries()) {
            sum += entry.getY();
        }
        assertEquals(total, sum, 0);
    }

    /**
     * The dashboard's statistics rows as "title value".
     */
    private static List<String> rows(Activity main) {
        RecyclerView list = main.findViewById(R.id.recyclerViewStatistics);
        List<String> rows = new ArrayList<>();
        // Only the rows currently laid out as children are read, not every item in the adapter.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.tv_title)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_value)).getText());
        }
        return rows;
    }
}
