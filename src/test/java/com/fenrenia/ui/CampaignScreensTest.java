/*
 * Drives the SMS and email campaign screens end to end under Robolectric. Each test seeds or edits
 * server.state(), works the screens through the drawer, menus, dialogs and views, and then checks
 * both what is shown and what was stored. Results are read after settle() or after idling the main
 * looper. Rows are found by laying a recycler out and walking its visible TextViews depth-first,
 * so assertions can rely on the order texts appear on screen. send() resets toasts first, so the
 * latest toast belongs to the step being checked.
 */
package com.fenrenia.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrenia.PreferenceUtil;
import com.fenrenia.R;
import com.fenrenia.StandInCase;
import com.fenrenia.ui.contacts.contacts_lists.ContactsListsActivity;
import com.fenrenia.ui.dedicated_numbers.DedicatedNumbersActivity;
import com.fenrenia.ui.email_campaigns.email_campaign_details.EmailCampaignDetailsActivity;
import com.fenrenia.ui.send_sms_campaign.SendSmsCampaignActivity;
import com.fenrenia.ui.sms_campaigns.list.SmsCampaignsActivity;
import com.fenrenia.ui.sms_confirmation.SmsConfirmationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * SMS campaigns (list, search, new campaign) and email campaigns (list, history, delivery issue).
 */
public class CampaignScreensTest extends StandInCase {

    @Test
    public void smsCampaignsAreListedAndSearchedByName() throws Exception {
        // Campaign 31 is renamed before the screen is opened, so the first load already carries
        // the new name; "4" and "2" are counts expected among the row texts.
        server.state().find("sms_campaigns", "sms_campaign_id", "31").put("name", "Spring clearance");
        SmsCampaignsActivity campaigns = smsCampaigns();
        List<String> shown = texts(campaigns.findViewById(R.id.smsCampaignsRecyclerView));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Spring clearance", "4", "Staff rota", "2")));
        SearchView search = campaigns.findViewById(R.id.searchView);
        // setQuery with submit false only changes the text, so the filtering checked after
        // settle() happens without a submit.
        search.setQuery("rota", false);
        settle();
        shown = texts(campaigns.findViewById(R.id.smsCampaignsRecyclerView));
        assertTrue(shown.contains("Staff rota"));
        assertFalse(shown.contains("Spring clearance"));
        // A query of a single space brings every campaign back, so a whitespace-only query acts
        // like an empty one.
        search.setQuery(" ", false);
        settle();
        assertTrue(texts(campaigns.findViewById(R.id.smsCampaignsRecyclerView)).contains("Spring clearance"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageOfCampaigns() throws Exception {
        // Each copy clones the first stored campaign's map and only renames it, so 21 rows are
        // appended and the last one added is "Extra 21".
        for (int i = 1; i <= 21; i++) {
            Map<String, Object> campaign = new HashMap<>(server.state().items("sms_campaigns").get(0));
            campaign.put("name", "Extra " + i);
            server.state().items("sms_campaigns").add(campaign);
        }
        SmsCampaignsActivity campaigns = smsCampaigns();
        RecyclerView recycler = campaigns.findViewById(R.id.smsCampaignsRecyclerView);
        // The adapter holds only 21 entries although more than 22 campaigns are stored, so the
        // first load is a single page.
        assertEquals(21, recycler.getAdapter().getItemCount());
        // Scrolling to position 20 and laying out through texts() brings the end of the page on
        // screen; after settle() the next page has arrived, so position 23 exists and shows the
        // last campaign added.
        recycler.scrollToPosition(20);
        texts(recycler);
        settle();
        recycler.scrollToPosition(23);
        assertTrue(texts(recycler).contains("Extra 21"));
    }

    @Test
    public void newSmsCampaignIsCheckedPricedConfirmedAndScheduled() throws Exception {
        SmsCampaignsActivity campaigns = smsCampaigns();
        shadowOf(campaigns).clickMenuItem(R.id.item_add);
        SendSmsCampaignActivity form = next(campaigns, SendSmsCampaignActivity.class);
        settle();
        // Opening the form shows an alert first, which the positive button dismisses before the
        // form is used.
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Validation stops at the first empty field: with nothing typed the name is reported, and
        // once the name is set the message is reported.
        send(form, 0);
        assertEquals("Please enter campaign name", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_campaign_name, "Autumn sale");
        send(form, 0);
        assertEquals("Please enter campaign message", ShadowToast.getTextOfLatestToast());

        // The recipient field opens ContactsListsActivity, and tapping a row's rootLayout picks
        // that list; after returnTo the field shows the list name.
        ContactsListsActivity lists = open(form, R.id.input_add_recipient, ContactsListsActivity.class);
        row(lists, R.id.contactsListsRecyclerView, "Customers").findViewById(R.id.rootLayout).performClick();
        returnTo(form, lists);
        assertEquals("Customers", text(form, R.id.input_add_recipient));
        click(form, R.id.tv_from);
        // Option 2 of the sender menu is followed by typing a sender into et_number, unlike option
        // 3 in the next test, which opens the dedicated number picker.
        chooseItem(2);
        type(form, R.id.et_number, "Acme");
        type(form, R.id.et_sms, "Autumn sale: 30% off");
        // Option 1 schedules the send and opens SendScheduledMessageActivity, which shows a date
        // dialog and then a time dialog.
        send(form, 1);
        SendScheduledMessageActivity picker = next(form, SendScheduledMessageActivity.class);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so (2030, 0, 15) is 15 January 2030; idling the main
        // looper lets the time dialog appear before it is fetched.
        date.updateDate(2030, 0, 15);
        date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(10, 30);
        time.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        returnTo(form, picker);

        SmsConfirmationActivity confirm = next(form, SmsConfirmationActivity.class);
        List<String> shown = texts(confirm.getWindow().getDecorView());
        // The price and balance agree with the stored balance checked below: 25 - 0.308 = 24.692.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("4", "$0.308", "$25")));
        // The delivery time is the text right after its caption, because collect() visits views in
        // tree order; startsWith allows extra text after the time.
        assertTrue(shown.toString(), shown.get(shown.indexOf("Delivery time") + 1).startsWith("Jan 15, 2030 10:30 AM"));
        click(confirm, R.id.btn_send);
        returnTo(form, confirm);
        assertEquals("Message was sent", ShadowToast.getTextOfLatestToast());
        // The new campaign is the first stored item, so get(0) reads it rather than a seeded one.
        Map<String, Object> campaign = server.state().items("sms_campaigns").get(0);
        assertEquals("Autumn sale", campaign.get("name"));
        assertEquals("Acme", campaign.get("from"));
        assertEquals(11L, campaign.get("list_id"));
        assertEquals("Scheduled", campaign.get("status"));
        // The schedule is stored as a string of epoch seconds: the calendar's milliseconds in the
        // default time zone, divided by 1000.
        assertEquals(String.valueOf(new GregorianCalendar(2030, 0, 15, 10, 30).getTimeInMillis() / 1000),
                campaign.get("schedule"));
        assertEquals(24.692, (double) server.state().account().get("balance"), 1e-9);
        assertEquals("Autumn sale: 30% off", server.state().items("sms_messages").get(0).get("body"));
    }

    @Test
    public void tappedCampaignReopensWithItsListAndSendsNowFromADedicatedNumber() throws Exception {
        SmsCampaignsActivity campaigns = smsCampaigns();
        // Tapping an existing campaign opens the form for it; its list id 12 is kept on the new
        // send, as asserted below.
        row(campaigns, R.id.smsCampaignsRecyclerView, "Staff rota").performClick();
        SendSmsCampaignActivity form = next(campaigns, SendSmsCampaignActivity.class);
        settle();
        // The negative button of the opening alert turns the hint off in PreferenceUtil, which the
        // next assertion reads.
        latestAlert().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PreferenceUtil.getInstance(context()).toShowHintForSmsCampaign());
        click(form, R.id.tv_from);
        // Option 3 of the sender menu leads to view_select_dedicated_number, whose picker fills
        // et_number with the number tapped.
        chooseItem(3);
        DedicatedNumbersActivity numbers = open(form, R.id.view_select_dedicated_number, DedicatedNumbersActivity.class);
        row(numbers, R.id.recyclerViewDedicatedNumbers, "+61481000001").findViewById(R.id.root).performClick();
        returnTo(form, numbers);
        assertEquals("+61481000001", text(form, R.id.et_number));
        type(form, R.id.et_campaign_name, "Rota again");
        type(form, R.id.et_sms, "The rota has changed.");
        send(form, 0);
        settle();

        SmsConfirmationActivity confirm = next(form, SmsConfirmationActivity.class);
        List<String> shown = texts(confirm.getWindow().getDecorView());
        // Sending now (option 0) shows Immediately instead of a date.
        assertEquals("Immediately", shown.get(shown.indexOf("Delivery time") + 1));
        click(confirm, R.id.btn_send);
        returnTo(form, confirm);
        assertEquals("Message was sent", ShadowToast.getTextOfLatestToast());
        Map<String, Object> campaign = server.state().items("sms_campaigns").get(0);
        assertEquals(12L, campaign.get("list_id"));
        assertEquals("+61481000001", campaign.get("from"));
        assertEquals("Sent", campaign.get("status"));
        // _total_count is stored as an Integer, so it is compared with int 2, while list_id is
        // compared with the long 12L.
        assertEquals(2, campaign.get("_total_count"));
    }

    @Test
    public void campaignTheBalanceCannotPayIsRefusedWithTheServersMessage() throws Exception {
        // With a balance of 0.0, the toast checked below starts with a refusal that quotes that
        // balance.
        server.state().account().put("balance", 0.0);
        SmsCampaignsActivity campaigns = smsCampaigns();
        row(campaigns, R.id.smsCampaignsRecyclerView, "Spring sale").performClick();
        SendSmsCampaignActivity form = next(campaigns, SendSmsCampaignActivity.class);
        settle();
        type(form, R.id.et_campaign_name, "Spring sale again");
        type(form, R.id.et_sms, "Last days of the sale");
        send(form, 0);
        settle();
        SmsConfirmationActivity confirm = next(form, SmsConfirmationActivity.class);
        click(confirm, R.id.btn_send);
        returnTo(form, confirm);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Your balance (0.0) is too low"));
        // The stored count stays at 2, so the refused send adds no campaign.
        assertEquals(2, server.state().items("sms_campaigns").size());
    }

    @Test
    public void emailCampaignsAreListedWithTheirCounts() throws Exception {
        // open_count is changed before the drawer opens the screen, so the listing is built with
        // the new value in place.
        server.state().find("email_campaign_history", "message_id", "e-5102").put("open_count", "5");
        MainActivity main = drawer("alice", R.id.nav_email_campaigns);
        List<String> shown = texts(row(main, R.id.emailCampaignsRecyclerView, "May newsletter"));
        // Each count is shown before its caption.
        assertEquals("3", shown.get(shown.lastIndexOf("Sent") - 1));
        assertEquals("7", shown.get(shown.indexOf("Opens") - 1));
        assertEquals("1", shown.get(shown.indexOf("Clicks") - 1));
        assertEquals("1", shown.get(shown.indexOf("Hard bounces") - 1));
        // texts() over the whole recycler finds the other campaign in a different row.
        assertTrue(texts(main.findViewById(R.id.emailCampaignsRecyclerView)).contains("Winter offers"));
    }

    @Test
    public void emailCampaignHistoryShowsEachRecipientAndReportsAnIssue() throws Exception {
        MainActivity main = drawer("alice", R.id.nav_email_campaigns);
        row(main, R.id.emailCampaignsRecyclerView, "May newsletter").performClick();
        EmailCampaignDetailsActivity details = next(main, EmailCampaignDetailsActivity.class);
        settle();
        // The header joins the campaign name with its sender address in parentheses.
        assertEquals("May newsletter (news@acme.example)", text(details, R.id.tv_campaign_name));
        List<String> shown = texts(details.findViewById(R.id.emailCampaignHistoryRecyclerView));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Carol Chen", "e-5101", "Dan Diaz", "Gina Grey", "dropped")));
        // An entry with id e-5201 must not appear in this campaign's history.
        assertFalse(shown.contains("e-5201"));

        // The report button of a history row opens a dialog whose et_email is filled with the
        // campaign's sender address.
        row(details, R.id.emailCampaignHistoryRecyclerView, "Dan Diaz").findViewById(R.id.btn_report_issue).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        assertEquals("news@acme.example", ((TextView) report.findViewById(R.id.et_email)).getText().toString());
        report.findViewById(R.id.tv_send_report).performClick();
        // An empty comment is refused with a toast.
        assertEquals("Please enter a comment.", ShadowToast.getTextOfLatestToast());
        ((TextView) report.findViewById(R.id.et_comment)).setText("Never arrived");
        report.findViewById(R.id.tv_send_report).performClick();
        settle();
        assertEquals("Delivery issue has been created.", ShadowToast.getTextOfLatestToast());
        // The stored issue carries the tapped row's message id, the EMAIL_MARKETING type, the
        // typed comment and the address from the dialog.
        Map<String, Object> issue = server.state().items("delivery_issues").get(0);
        assertEquals("e-5102", issue.get("message_id"));
        assertEquals("EMAIL_MARKETING", issue.get("type"));
        assertEquals("Never arrived", issue.get("client_comments"));
        assertEquals("news@acme.example", issue.get("email_address"));
    }

    private SmsCampaignsActivity smsCampaigns() throws Exception {
        // Opens the SMS campaign list from the drawer's SMS item through its rl_sms_campaign row.
        return open(drawer("alice", R.id.nav_sms), R.id.rl_sms_campaign, SmsCampaignsActivity.class);
    }

    /** Taps send on the campaign form and picks send now (0) or schedule (1). */
    private static void send(Activity form, int option) throws Exception {
        // Clearing Robolectric's record of toasts first means getTextOfLatestToast afterwards
        // returns only a toast raised by this send, or null if there is none.
        ShadowToast.reset();
        shadowOf(form).clickMenuItem(R.id.item_send);
        chooseItem(option);
    }

    private static AlertDialog latestAlert() {
        // Fails with a ClassCastException if the latest dialog is not a support AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The row of the recycler that shows the text. */
    private static View row(Activity activity, int recyclerId, String text) {
        RecyclerView recycler = activity.findViewById(recyclerId);
        // Lays the recycler out first so that its children are the rows; only rows that fit in the
        // 4000-pixel cap can be found, and the first row containing the exact text wins.
        texts(recycler);
        for (int i = 0; i < recycler.getChildCount(); i++) {
            List<String> shown = new ArrayList<>();
            collect(recycler.getChildAt(i), shown);
            if (shown.contains(text)) return recycler.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    /** The texts of the visible TextViews under the view, laid out first. */
    private static List<String> texts(View view) {
        // The width is fixed at 1080 pixels and the height is capped at 4000, and the view is then
        // laid out at its measured height, so rows below the cap get no child view.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // INVISIBLE and GONE views are skipped along with everything under them.
        if (view.getVisibility() != View.VISIBLE) return;
        // Each TextView is added before its children are visited, so the list follows the
        // depth-first order of the tree.
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
