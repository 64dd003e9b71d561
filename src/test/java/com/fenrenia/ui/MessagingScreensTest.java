/*
 * Robolectric tests drive the messaging screens end to end: history, scheduled lists, message
 * details, inbox, conversations and new messages. Each test opens a screen through the drawer
 * helpers and acts on views, dialogs and menu items through Robolectric shadows. It then checks
 * both the rows on screen and the records in server.state(), whose named lists such as
 * sms_messages hold maps. Tests change those maps before a load or refresh so the screen shows the
 * change. The private helpers at the end read rows in adapter order, add copies of seeded SMS,
 * fill the date and time dialogs, pick suggestions and trigger refreshes.
 */
package com.fenrenia.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.fenrenia.R;
import com.fenrenia.StandInCase;
import com.fenrenia.Util;
import com.fenrenia.ui.chat.ChatActivity;
import com.fenrenia.ui.history_and_reporting.HistoryAndReportingActivity;
import com.fenrenia.ui.history_and_reporting.message_filter.MessagesFilterActivity;
import com.fenrenia.ui.history_and_reporting.message_info.MessageInfoActivity;
import com.fenrenia.ui.inbox.InboxActivity;
import com.fenrenia.ui.subaccounts.select_subaccount.SelectSubAccountsActivity;
import com.fenrenia.ui.write_message.WriteMessageActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * SMS and voice history, scheduled messages, message details, the inbox, conversations and new messages.
 */
@Config(qualifiers = "w400dp-h1400dp")
public class MessagingScreensTest extends StandInCase {

    /**
     * Numbers checked against the "to" field of the SMS records a send creates.
     */
    private static final String CAROL = "+61411111111";
    private static final String GINA = "+61444444444";

    @Test
    public void smsHistoryIsFilteredByDateSubAccountAndRecipient() throws Exception {
        // With no filter set, the full seeded SMS history is listed, scheduled messages first.
        HistoryAndReportingActivity screen = openHistory(R.id.nav_sms);
        RecyclerView list = screen.findViewById(R.id.historyRecyclerView);
        assertEquals(Arrays.asList("Your table is booked for Friday.", "Reminder: invoice due tomorrow.",
                "Thanks! I will pick it up today.", "Hi Carol, your order is ready.", "Team meeting moved to 10am.",
                "Your parcel has shipped."), column(list, R.id.tv_message));

        shadowOf(screen).clickMenuItem(R.id.item_filter);
        MessagesFilterActivity filter = next(screen, MessagesFilterActivity.class);
        Calendar from = Calendar.getInstance();
        from.add(Calendar.DAY_OF_MONTH, -10);
        // The start date is ten days back at 00:00, and the filter combines it with the
        // sub-account and recipient chosen below.
        pickDate(filter, R.id.rl_date_from, from);
        SelectSubAccountsActivity subAccounts = open(filter, R.id.rl_subaccount, SelectSubAccountsActivity.class);
        row(subAccounts.findViewById(R.id.subaccountList), R.id.tv_subaccount_name, "bob").performClick();
        shadowOf(subAccounts).clickMenuItem(R.id.item_done);
        // The sub-account picker reports back to the filter screen, which must show the chosen
        // name before the recipient is typed.
        returnTo(filter, subAccounts);
        assertEquals("bob", text(filter, R.id.tv_subaccount));
        type(filter, R.id.et_to, "+61422222222");
        shadowOf(filter).clickMenuItem(R.id.item_done);
        returnTo(screen, filter);

        assertEquals(Collections.singletonList("Team meeting moved to 10am."), column(list, R.id.tv_message));
        assertEquals(Collections.singletonList("To: Dan Diaz"), column(list, R.id.tv_to));
        // The single remaining message belongs to the chosen sub-account, whose id in the server
        // record is "2".
        assertEquals("2", server.state().find("sms_messages", "body", "Team meeting moved to 10am.").get("subaccount_id"));
    }

    @Test
    public void voiceHistoryListsNewestFirstAndIsFilteredByMessageId() throws Exception {
        HistoryAndReportingActivity screen = openHistory(R.id.nav_voice);
        RecyclerView list = screen.findViewById(R.id.historyRecyclerView);
        assertEquals(Arrays.asList("Your delivery arrives on Monday.", "The store opens at eight tomorrow.",
                "Your appointment is tomorrow at nine.", "Please call the office."), column(list, R.id.tv_message));
        // Status texts follow the same row order as the messages, newest first.
        assertEquals(Arrays.asList("Scheduled", "Scheduled", "Completed", "Failed"), column(list, R.id.tv_status));

        shadowOf(screen).clickMenuItem(R.id.item_filter);
        MessagesFilterActivity filter = next(screen, MessagesFilterActivity.class);
        Calendar from = Calendar.getInstance();
        from.add(Calendar.DAY_OF_MONTH, -10);
        pickDate(filter, R.id.rl_date_from, from);
        // A message id alone narrows the list to one record, here the failed call 302.
        type(filter, R.id.et_message_id, "302");
        shadowOf(filter).clickMenuItem(R.id.item_done);
        returnTo(screen, filter);
        assertEquals(Collections.singletonList("Please call the office."), column(list, R.id.tv_message));
        assertEquals("Failed", server.state().find("voice_messages", "message_id", "302").get("status"));
    }

    @Test
    public void messageInfoReportsADeliveryIssue() throws Exception {
        HistoryAndReportingActivity screen = openHistory(R.id.nav_sms);
        row(screen.findViewById(R.id.historyRecyclerView), R.id.tv_message, "Your parcel has shipped.").performClick();
        MessageInfoActivity info = next(screen, MessageInfoActivity.class);
        assertEquals("204", text(info, R.id.tv_message_id));
        assertEquals("Number unreachable", text(info, R.id.tv_error_text));
        assertEquals("$0.05", text(info, R.id.tv_message_price));

        // The report dialog needs a comment: the first send only shows the empty-comment toast,
        // and the issue is created after text is entered.
        click(info, R.id.btn_report_issue);
        Dialog report = ShadowDialog.getLatestDialog();
        report.findViewById(R.id.tv_send_report).performClick();
        assertEquals(info.getString(R.string.comment_is_empty), ShadowToast.getTextOfLatestToast());
        ((TextView) report.findViewById(R.id.et_comment)).setText("The customer never got it.");
        report.findViewById(R.id.tv_send_report).performClick();
        // The issue is created by a server call, so the test waits for the success toast before
        // reading the record.
        waitUntil(() -> "Delivery issue has been created.".equals(ShadowToast.getTextOfLatestToast()));

        Map<String, Object> issue = server.state().items("delivery_issues").get(0);
        assertEquals("204", issue.get("message_id"));
        assertEquals("SMS", issue.get("type"));
        // No report item is picked in the dialog, so the first entry of report_items is the
        // expected description.
        assertEquals(info.getResources().getStringArray(R.array.report_items)[0], issue.get("description"));
        assertEquals("The customer never got it.", issue.get("client_comments"));
        assertEquals("owner@acme.example", issue.get("email_address"));
    }

    @Test
    public void scheduledSmsAreCancelledOneThenAll() throws Exception {
        HistoryAndReportingActivity screen = openHistory(R.id.nav_sms);
        RecyclerView list = scheduledTab(screen);
        assertEquals(Arrays.asList("Your table is booked for Friday.", "Reminder: invoice due tomorrow."),
                column(list, R.id.tv_message));

        // The cancel control sits inside the row, so it is found in the matched row rather than on
        // the screen.
        row(list, R.id.tv_message, "Your table is booked for Friday.").findViewById(R.id.tv_cancel).performClick();
        settle();
        // Message 206 is the Friday booking; the server record changes and the row leaves the
        // scheduled list.
        assertEquals("Cancelled", server.state().find("sms_messages", "message_id", "206").get("status"));
        assertEquals(Collections.singletonList("Reminder: invoice due tomorrow."), column(list, R.id.tv_message));

        click(screen, R.id.btn_cancel_all);
        // The toast text must match exactly, trailing space included, and reports the one message
        // left to cancel.
        waitUntil(() -> "1 messages have been cancelled ".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        assertEquals("Cancelled", server.state().find("sms_messages", "message_id", "205").get("status"));
        assertEquals(Collections.emptyList(), column(list, R.id.tv_message));
        // The empty-state layout is a sibling of the list's parent, so it is found from the list's
        // grandparent.
        assertEquals(View.VISIBLE, ((View) list.getParent().getParent()).findViewById(R.id.empty_list_layout).getVisibility());
    }

    @Test
    public void messengerInboxShowsTheLatestMessagePerContactAndRefreshes() throws Exception {
        InboxActivity inbox = openInbox();
        RecyclerView list = inbox.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("Carol Chen", "Dan Diaz", "Frank Fox"), column(list, R.id.tv_name));
        assertEquals(Arrays.asList("Thanks! I will pick it up today.", "Team meeting moved to 10am.",
                "Your parcel has shipped."), column(list, R.id.tv_message));

        // The copy of received message 202 is given a new sender and name, 0 seconds old, so it
        // becomes the newest conversation.
        Map<String, Object> fromGina = addSms("202", "9001", "Can I move my booking?", 0);
        fromGina.put("from", GINA);
        fromGina.put("first_name", "Gina");
        fromGina.put("last_name", "Grey");
        // The inbox fragment is refreshed directly through its refresh listener, and a new first
        // row is expected.
        pullToRefresh(inbox.getSupportFragmentManager().findFragmentById(R.id.frameLayout));
        assertEquals(Arrays.asList("Gina Grey", "Carol Chen", "Dan Diaz", "Frank Fox"), column(list, R.id.tv_name));
        assertEquals("Can I move my booking?", column(list, R.id.tv_message).get(0));
    }

    @Test
    public void conversationShowsTheThreadAndSendsAReply() throws Exception {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        yesterday.set(Calendar.HOUR_OF_DAY, 12);
        // Moving 201 and 202 to yesterday noon and one minute before puts both under a single
        // "Yesterday" date header.
        server.state().find("sms_messages", "message_id", "201").put("date", yesterday.getTimeInMillis() / 1000 - 60);
        server.state().find("sms_messages", "message_id", "202").put("date", yesterday.getTimeInMillis() / 1000);
        // Record dates are in seconds, so they are multiplied by 1000 to build the expected "MMM
        // dd, yyyy" header of the booked message.
        Date booked = new Date((Long) server.state().find("sms_messages", "message_id", "206").get("date") * 1000);
        InboxActivity inbox = openInbox();
        RecyclerView inboxList = inbox.findViewById(R.id.recyclerView);
        row(inboxList, R.id.tv_name, "Carol Chen").performClick();
        ChatActivity chat = next(inbox, ChatActivity.class);
        settle();
        assertEquals("Carol Chen", chat.getSupportActionBar().getTitle());
        RecyclerView messages = chat.findViewById(R.id.messagesList);
        assertEquals(Arrays.asList("Your table is booked for Friday.", new SimpleDateFormat("MMM dd, yyyy").format(booked),
                "Thanks! I will pick it up today.", "Hi Carol, your order is ready.", "Yesterday"), column(messages, 0));

        // Input of spaces only keeps the send button disabled.
        type(chat, R.id.et_input_message, "   ");
        assertFalse(chat.findViewById(R.id.btn_send).isEnabled());
        type(chat, R.id.et_input_message, "See you at five.");
        click(chat, R.id.btn_send);
        // The sent record is inserted first in sms_messages, so its body is polled until the
        // server has it.
        waitUntil(() -> "See you at five.".equals(server.state().items("sms_messages").get(0).get("body")));
        settle();

        Map<String, Object> sent = server.state().items("sms_messages").get(0);
        assertEquals(CAROL, sent.get("to"));
        assertEquals("+61481000001", sent.get("from"));
        // After sending, the new message and a "Today" header lead the thread, and the input field
        // is cleared.
        assertEquals(Arrays.asList("See you at five.", "Today"), column(messages, 0).subList(0, 2));
        assertEquals("", text(chat, R.id.et_input_message));
        // Returning to the inbox, the conversation's last message shows the reply just sent.
        assertEquals("See you at five.", column(inboxList, R.id.tv_message).get(0));
    }

    @Test
    public void newMessageGoesToOneRecipientFromTheChosenNumber() throws Exception {
        InboxActivity inbox = openInbox();
        shadowOf(inbox).clickMenuItem(R.id.item_write_message);
        WriteMessageActivity write = next(inbox, WriteMessageActivity.class);
        settle();
        FromCompletionView from = write.findViewById(R.id.input_add_from);
        click(write, R.id.input_add_from);
        // Tapping the sender field opens five number suggestions; entry 3 holds +61481000002.
        assertEquals(5, from.getAdapter().getCount());
        pickSuggestion(from, 3);
        assertEquals("+61481000002", from.getObjects().get(0).getContent());

        ContactsCompletionView to = write.findViewById(R.id.input_add_recipient);
        // "99" matches no contact, so after Done no valid recipient token exists and sending only
        // shows the toast.
        to.append("99");
        to.onEditorAction(EditorInfo.IME_ACTION_DONE);
        type(write, R.id.et_input_message, "Your booking is moved to Saturday.");
        click(write, R.id.btn_send);
        assertEquals("Please add valid recipient", ShadowToast.getTextOfLatestToast());

        to.clear();
        // Clearing the tokens posts work to the main looper, which must run before new text is
        // typed.
        shadowOf(Looper.getMainLooper()).idle();
        to.append("Gina");
        // settle runs before Done so the typed name can resolve to the contact and its number.
        settle();
        to.onEditorAction(EditorInfo.IME_ACTION_DONE);
        click(write, R.id.btn_send);
        // The screen finishes once the send succeeds, and only then is the server record checked.
        waitUntil(write::isFinishing);

        Map<String, Object> sent = server.state().items("sms_messages").get(0);
        assertEquals(GINA, sent.get("to"));
        assertEquals("+61481000002", sent.get("from"));
        assertEquals("Your booking is moved to Saturday.", sent.get("body"));
        returnTo(inbox, write);
        assertEquals("Gina Grey", column(inbox.findViewById(R.id.recyclerView), R.id.tv_name).get(0));
    }

    @Test
    public void scheduledFilterStartsWithTheWholeMonthAndKeepsOnlyDates() throws Exception {
        HistoryAndReportingActivity screen = openHistory(R.id.nav_sms);
        RecyclerView list = scheduledTab(screen);
        shadowOf(screen).clickMenuItem(R.id.item_filter);
        MessagesFilterActivity filter = next(screen, MessagesFilterActivity.class);
        Calendar first = Calendar.getInstance();
        // The expected default start is the first of the current month at 00:00:00.
        first.set(first.get(Calendar.YEAR), first.get(Calendar.MONTH), 1, 0, 0, 0);
        Calendar last = Calendar.getInstance();
        // The expected default end is the last day of the month, from getActualMaximum, at
        // 23:59:00.
        last.set(last.get(Calendar.YEAR), last.get(Calendar.MONTH), last.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 0);
        assertEquals(Util.formatDate(String.valueOf(first.getTimeInMillis())), text(filter, R.id.tv_from_date));
        assertEquals(Util.formatDate(String.valueOf(last.getTimeInMillis())), text(filter, R.id.tv_to_date));
        // For scheduled messages the filter hides the sub-account row.
        assertEquals(View.GONE, filter.findViewById(R.id.rl_subaccount).getVisibility());

        Calendar to = Calendar.getInstance();
        to.add(Calendar.DAY_OF_MONTH, 2);
        // An end date two days ahead at 00:00 leaves only the invoice reminder among the scheduled
        // messages.
        pickDate(filter, R.id.rl_date_to, to);
        shadowOf(filter).clickMenuItem(R.id.item_done);
        returnTo(screen, filter);
        assertEquals(Collections.singletonList("Reminder: invoice due tomorrow."), column(list, R.id.tv_message));
    }

    @Test
    public void scheduledVoiceMessageShowsItsKeyPressWithoutReportAndIsCancelled() throws Exception {
        HistoryAndReportingActivity screen = openHistory(R.id.nav_voice);
        RecyclerView list = scheduledTab(screen);
        row(list, R.id.tv_message, "Your delivery arrives on Monday.").performClick();
        MessageInfoActivity info = next(screen, MessageInfoActivity.class);
        assertEquals(View.VISIBLE, info.findViewById(R.id.layout_key_press).getVisibility());
        assertEquals("1", text(info, R.id.tv_key_press));
        assertEquals("human", text(info, R.id.tv_answering_machine));
        // For a scheduled voice message, the key press and answering machine fields show but no
        // report button does.
        assertEquals(View.GONE, info.findViewById(R.id.btn_report_issue).getVisibility());

        // The list screen still holds its rows after the info screen opens, so the other scheduled
        // call is cancelled from there.
        row(list, R.id.tv_message, "The store opens at eight tomorrow.").findViewById(R.id.tv_cancel).performClick();
        settle();
        assertEquals("Cancelled", server.state().find("voice_messages", "message_id", "303").get("status"));
        assertEquals(Collections.singletonList("Your delivery arrives on Monday."), column(list, R.id.tv_message));
    }

    @Test
    public void cancellingAMessageSentMeanwhileShowsTheServersMessage() throws Exception {
        RecyclerView list = scheduledTab(openHistory(R.id.nav_sms));
        // The record turns to Sent on the server after the list loaded, so the row still offers
        // cancel but the server refuses it.
        server.state().find("sms_messages", "message_id", "205").put("status", "Sent");
        row(list, R.id.tv_message, "Reminder: invoice due tomorrow.").findViewById(R.id.tv_cancel).performClick();
        waitUntil(() -> "Only a scheduled message can be cancelled.".equals(ShadowToast.getTextOfLatestToast()));
        // The refused cancel leaves the server status unchanged.
        assertEquals("Sent", server.state().find("sms_messages", "message_id", "205").get("status"));
    }

    @Test
    public void historyLoadsTheNextPageOnScrollAndRefreshShowsNewMessages() throws Exception {
        for (int i = 1; i <= 20; i++) {
            // Each copy is 30 days plus i seconds old, so "Old message 20" is the oldest and ends
            // the list.
            addSms("204", "90" + i, "Old message " + i, 30 * 86400 + i);
        }
        HistoryAndReportingActivity screen = openHistory(R.id.nav_sms);
        RecyclerView list = screen.findViewById(R.id.historyRecyclerView);
        // The first page holds 20 rows, and the adapter counts one item more than the rows.
        assertEquals(20 + 1, list.getAdapter().getItemCount());
        list.scrollToPosition(20);
        settle();
        // Scrolling to the last position loads the next page: the 6 seeded plus 20 added messages
        // give 26 rows, plus the same one extra item.
        assertEquals(26 + 1, list.getAdapter().getItemCount());
        list.scrollToPosition(26);
        settle();
        List<String> shown = column(list, R.id.tv_message);
        assertEquals("Old message 20", shown.get(shown.size() - 1));

        addSms("202", "9100", "Is it ready yet?", 0);
        pullToRefresh(screen.getSupportFragmentManager().getFragments().get(0));
        list.scrollToPosition(0);
        settle();
        // After refresh, the two scheduled messages still lead the list, so the new message is
        // third.
        assertEquals("Is it ready yet?", column(list, R.id.tv_message).get(2));
    }

    @Test
    public void replyOnAReceivedMessageOpensItsConversation() throws Exception {
        HistoryAndReportingActivity screen = openHistory(R.id.nav_sms);
        RecyclerView list = screen.findViewById(R.id.historyRecyclerView);
        // Only the received message shows a visible Reply view, and column skips hidden views.
        assertEquals(Collections.singletonList("Reply"), column(list, R.id.tv_reply));
        row(list, R.id.tv_message, "Thanks! I will pick it up today.").findViewById(R.id.tv_reply).performClick();
        ChatActivity chat = next(screen, ChatActivity.class);
        settle();
        assertEquals("Carol Chen", chat.getSupportActionBar().getTitle());
        assertTrue(column(chat.findViewById(R.id.messagesList), 0).containsAll(Arrays.asList("Your table is booked for Friday.",
                "Thanks! I will pick it up today.", "Hi Carol, your order is ready.")));
    }

    @Test
    @Config(qualifiers = "w400dp-h500dp")
    public void outgoingConversationLoadsOlderPagesRefreshesAndReplies() throws Exception {
        Calendar noon = Calendar.getInstance();
        noon.add(Calendar.DAY_OF_YEAR, -10);
        noon.set(Calendar.HOUR_OF_DAY, 12);
        for (int i = 1; i <= 25; i++) {
            // Each note's age reaches noon ten days back, plus i seconds, so all 25 fall on one
            // day and note 25 is the oldest.
            addSms("203", "90" + i, "Older note " + i, (System.currentTimeMillis() - noon.getTimeInMillis()) / 1000 + i);
        }
        InboxActivity inbox = openInbox();
        row(inbox.findViewById(R.id.recyclerView), R.id.tv_name, "Dan Diaz").performClick();
        ChatActivity chat = next(inbox, ChatActivity.class);
        settle();
        RecyclerView messages = chat.findViewById(R.id.messagesList);
        // The shorter screen of this test leaves older messages unloaded, so the first page gives
        // 23 adapter items.
        assertEquals(23, messages.getAdapter().getItemCount());
        messages.scrollToPosition(22);
        // Measuring and laying out the list applies the scroll at once, before the update menu
        // item refreshes the thread.
        messages.measure(View.MeasureSpec.makeMeasureSpec(messages.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(messages.getHeight(), View.MeasureSpec.EXACTLY));
        messages.layout(messages.getLeft(), messages.getTop(), messages.getRight(), messages.getBottom());
        shadowOf(chat).clickMenuItem(R.id.item_update);
        settle();
        assertEquals(View.GONE, chat.findViewById(R.id.progressBar).getVisibility());
        // Refreshing reloads the first page rather than appending, so the count stays 23 until
        // scrolling loads older messages.
        assertEquals(23, messages.getAdapter().getItemCount());
        messages.scrollToPosition(22);
        settle();
        // Scrolling to the end loads an older page, giving 30 items, and the oldest note becomes
        // reachable.
        assertEquals(30, messages.getAdapter().getItemCount());
        messages.scrollToPosition(29);
        settle();
        assertTrue(column(messages, 0).contains("Older note 25"));

        // A received copy with its sender set to this contact's number puts an incoming message
        // into the thread, so the reply goes back to it.
        addSms("202", "9100", "On my way.", 0).put("from", "+61422222222");
        shadowOf(chat).clickMenuItem(R.id.item_update);
        settle();
        assertEquals("On my way.", column(messages, 0).get(2));
        type(chat, R.id.et_input_message, "Noted, thanks.");
        click(chat, R.id.btn_send);
        waitUntil(() -> "Noted, thanks.".equals(server.state().items("sms_messages").get(0).get("body")));
        assertEquals("+61422222222", server.state().items("sms_messages").get(0).get("to"));
        assertEquals("+61481000001", server.state().items("sms_messages").get(0).get("from"));
    }

    private static HistoryAndReportingActivity openHistory(int drawerItem) throws Exception {
        // Starts from the drawer screen the base helper builds for the given drawer item and taps
        // the history row.
        return open(drawer("alice", drawerItem), R.id.rl_history_and_reporting, HistoryAndReportingActivity.class);
    }

    private static InboxActivity openInbox() throws Exception {
        // The inbox is reached from the drawer with the SMS item selected.
        return open(drawer("alice", R.id.nav_sms), R.id.rl_messenger, InboxActivity.class);
    }

    private static RecyclerView scheduledTab(HistoryAndReportingActivity screen) throws Exception {
        ((TabLayout) screen.findViewById(R.id.tabLayout)).getTabAt(1).select();
        settle();
        return screen.findViewById(R.id.scheduledRecyclerView);
    }

    private static void pullToRefresh(Fragment screen) throws Exception {
        ((SwipeRefreshLayout.OnRefreshListener) screen).onRefresh();
        settle();
    }

    /** Taps an entry of the suggestions the field shows. */
    private static void pickSuggestion(AutoCompleteTextView field, int position) throws Exception {
        // The popup must already be open, since the item click goes through the private popup
        // window.
        assertTrue(field.isPopupShowing());
        // AutoCompleteTextView exposes no public way to click a suggestion, so its private mPopup
        // field is read through reflection.
        Field popup = AutoCompleteTextView.class.getDeclaredField("mPopup");
        popup.setAccessible(true);
        ((ListPopupWindow) popup.get(field)).performItemClick(position);
        // Idling the main looper runs the work the selection posts before the caller checks the
        // field.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the day in the date dialog the row opens, then 00:00 in the time dialog after it. */
    private static void pickDate(Activity activity, int row, Calendar day) {
        click(activity, row);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The time dialog appears only after the date callback runs on the main looper, so it is
        // idled before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(0, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling again delivers the time callback so the row's date text is updated before the
        // caller reads or submits it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Adds to the stand-in a copy of a seed SMS with a new id and body, sent the given seconds ago; the
     * caller may change more keys of the copy returned.
     */
    private static Map<String, Object> addSms(String copyOf, String id, String body, long secondsAgo) {
        // A new LinkedHashMap keeps the seed record unchanged and its key order intact. find must
        // return a record for copyOf.
        Map<String, Object> sms = new LinkedHashMap<>(server.state().find("sms_messages", "message_id", copyOf));
        // Dates are epoch seconds; for example, secondsAgo 86400 gives a time one day before now.
        long date = System.currentTimeMillis() / 1000 - secondsAgo;
        sms.put("message_id", id);
        sms.put("body", body);
        sms.put("date", date);
        sms.put("date_added", date);
        // Inserting at index 0 makes the copy the first record in sms_messages. The returned map
        // is the stored object, so later puts change the record the server serves.
        server.state().items("sms_messages").add(0, sms);
        return sms;
    }

    /** The texts the rows on screen show in one of their views (0: the row itself), in list order. */
    private static List<String> column(RecyclerView list, int id) {
        // Keys are adapter positions, so the TreeMap returns texts in list order whatever the
        // order of the child views.
        Map<Integer, String> texts = new TreeMap<>();
        // Only rows currently laid out as children are read; rows scrolled off or not yet bound
        // are absent.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            View cell = id == 0 ? child : child.findViewById(id);
            // Cells that are missing, not TextViews or not visible are skipped, so hidden controls
            // drop out of the result.
            if (cell instanceof TextView && cell.getVisibility() == View.VISIBLE) {
                texts.put(list.getChildAdapterPosition(child), ((TextView) cell).getText().toString());
            }
        }
        return new ArrayList<>(texts.values());
    }

    /** The row on screen whose view of the given id shows the text. */
    private static View row(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View cell = list.getChildAt(i).findViewById(id);
            // The view of the given id is cast to TextView, so it must be one in any row that has
            // it.
            if (cell != null && text.equals(((TextView) cell).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        // fail throws an AssertionError, so the return after it is never reached.
        fail("no row " + text);
        return null;
    }
}
