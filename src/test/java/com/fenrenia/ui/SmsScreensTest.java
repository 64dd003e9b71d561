/*
 * Robolectric tests of the SMS screens: sending quick and scheduled messages, choosing recipients
 * and senders, placeholders and templates, and managing templates. Each test opens a screen from
 * the SMS section of the drawer as "alice". It drives views, menus and list dialogs, then checks
 * the screen text, toasts and the messages or templates stored in `server.state()`. Sends go
 * through a chain: the send menu item, a choice of "now" or a schedule, then
 * SmsConfirmationActivity. Sending from the confirmation returns to SendSmsActivity, and the test
 * waits for the "Message was sent" toast before reading the stored messages.
 */
package com.fenrenia.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.fenrenia.R;
import com.fenrenia.StandInCase;
import com.fenrenia.Util;
import com.fenrenia.model.ContactListChip;
import com.fenrenia.ui.dedicated_numbers.DedicatedNumbersActivity;
import com.fenrenia.ui.dialogs.FromTypesTutorialDialog;
import com.fenrenia.ui.send_sms.SendSmsActivity;
import com.fenrenia.ui.sms_confirmation.SmsConfirmationActivity;
import com.fenrenia.ui.templates.create_template.CreateTemplateActivity;
import com.fenrenia.ui.templates.templates_list.ListTemplatesActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SmsScreensTest extends StandInCase {

    /**
     * The first send attempt, with only "99" typed as a recipient and no body, is refused for the
     * empty message. The second, with a body, is refused with a toast because "99" never became a
     * valid recipient. Frank, the "Custo" match and a typed local number then make six recipients
     * in all, at a total cost of $0.435. The balance drops from 25 to 25 - 0.435 = 24.565.
     */
    @Test
    public void quickSmsToAContactAListAndATypedNumberIsPricedConfirmedAndSent() throws Exception {
        SendSmsActivity sms = openFromSmsMenu(R.id.rl_send_quick_sms, SendSmsActivity.class);
        addRecipient(sms, "99");
        shadowOf(sms).clickMenuItem(R.id.item_send);
        chooseItem(0);
        assertEquals(sms.getString(R.string.message_is_empty), ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        type(sms, R.id.et_sms, "Hello from the shop");
        shadowOf(sms).clickMenuItem(R.id.item_send);
        chooseItem(0);
        assertEquals("Please add valid recipient", ShadowToast.getTextOfLatestToast());

        addRecipient(sms, "Frank");
        addRecipient(sms, "Custo");
        // The typed number "0412 345 678" is expected to be stored in international form, as
        // +61412345678, in the set checked below.
        addRecipient(sms, "0412 345 678");
        SmsConfirmationActivity confirmation = sendNow(sms);
        assertEquals("6", text(confirmation, R.id.tv_recipients));
        assertEquals("$0.435", text(confirmation, R.id.tv_cost));
        assertEquals("$25", text(confirmation, R.id.tv_account_balance));
        assertEquals("Immediately", text(confirmation, R.id.tv_delivery_time));
        click(confirmation, R.id.btn_send);
        returnTo(sms, confirmation);
        waitUntil(() -> "Message was sent".equals(ShadowToast.getTextOfLatestToast()));

        // A set is used because two of the six messages share a destination: six sends collapse to
        // five distinct "to" numbers.
        Set<Object> to = new HashSet<>();
        for (Map<String, Object> m : sentSince(6)) {
            assertEquals("Hello from the shop", m.get("body"));
            assertEquals("Sent", m.get("status"));
            to.add(m.get("to"));
        }
        assertEquals(new HashSet<>(Arrays.asList("+447400900123", "+61412345678", "+61411111111", "+61422222222",
                "+61444444444")), to);
        assertEquals(24.565, (Double) server.state().account().get("balance"), 1e-9);
    }

    /**
     * The date dialog is set to two days ahead and the time dialog to 09:30. After each
     * confirmation the main looper is idled, so the next dialog (or the picker finishing) has
     * happened before the test reads it.
     */
    @Test
    public void scheduledSmsShowsItsTimeAndIsStoredAsScheduled() throws Exception {
        SendSmsActivity sms = openFromSmsMenu(R.id.rl_send_quick_sms, SendSmsActivity.class);
        addRecipient(sms, "Frank");
        type(sms, R.id.et_sms, "See you tomorrow");
        shadowOf(sms).clickMenuItem(R.id.item_send);
        chooseItem(1);
        SendScheduledMessageActivity picker = next(sms, SendScheduledMessageActivity.class);
        Calendar at = Calendar.getInstance();
        at.add(Calendar.DAY_OF_MONTH, 2);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picker.isFinishing());
        returnTo(sms, picker);
        SmsConfirmationActivity confirmation = started(sms, SmsConfirmationActivity.class);

        // The expected instant is rebuilt from the same Calendar with seconds and milliseconds
        // cleared. The confirmation text must start with Util.formatDate of that instant in
        // milliseconds, and the server must store it in whole seconds, as getTimeInMillis() /
        // 1000.
        at.set(Calendar.HOUR_OF_DAY, 9);
        at.set(Calendar.MINUTE, 30);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        String when = text(confirmation, R.id.tv_delivery_time);
        assertTrue(when, when.startsWith(Util.formatDate(String.valueOf(at.getTimeInMillis())) + " In ") && when.contains(" day"));
        click(confirmation, R.id.btn_send);
        returnTo(sms, confirmation);
        waitUntil(() -> "Message was sent".equals(ShadowToast.getTextOfLatestToast()));

        Map<String, Object> stored = sentSince(1).get(0);
        assertEquals("Scheduled", stored.get("status"));
        assertEquals(String.valueOf(at.getTimeInMillis() / 1000), stored.get("schedule"));
    }

    /**
     * Typing "Sta" gives a single suggestion, the "Staff" list with its member count. Pressing
     * Done turns it into a chip whose id is the list's list_id on the server. Once Dan has been
     * added as a chip, typing "Dan" again leaves one suggestion, with id "106", so the chosen
     * entry is not offered twice.
     */
    @Test
    public void recipientSearchSuggestsContactsAndListsButNotTheChosenOnes() throws Exception {
        SendSmsActivity sms = openFromSmsMenu(R.id.rl_send_quick_sms, SendSmsActivity.class);
        ContactsCompletionView input = sms.findViewById(R.id.input_add_recipient);
        input.append("Sta");
        settle();
        ListAdapter suggestions = input.getAdapter();
        assertEquals(1, suggestions.getCount());
        View row = suggestions.getView(0, null, (ViewGroup) input.getParent());
        assertEquals("Staff", ((TextView) row.findViewById(R.id.textView1)).getText().toString());
        assertEquals("Contact List (2)", ((TextView) row.findViewById(R.id.textView2)).getText().toString());
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ContactListChip staff = input.getObjects().get(0);
        assertEquals(server.state().find("lists", "list_name", "Staff").get("list_id"), staff.getId());

        addRecipient(sms, "Dan");
        input.append("Dan");
        settle();
        assertEquals(1, input.getAdapter().getCount());
        assertEquals("106", ((ContactListChip) input.getAdapter().getItem(0)).getId());
    }

    /**
     * The info icon opens a FromTypesTutorialDialog that its close button dismisses. Sender type 3
     * is "Dedicated Number". The dedicated number screen lists the account's four numbers, one
     * less than the adapter count. Tapping the second row fills et_number, and that number becomes
     * the stored sender of the sent message.
     */
    @Test
    public void dedicatedNumberPickedFromTheAccountsNumbersIsTheSender() throws Exception {
        SendSmsActivity sms = openFromSmsMenu(R.id.rl_send_quick_sms, SendSmsActivity.class);
        click(sms, R.id.iv_info);
        Dialog tutorial = ShadowDialog.getLatestDialog();
        assertTrue(tutorial instanceof FromTypesTutorialDialog && tutorial.isShowing());
        tutorial.findViewById(R.id.btn_close).performClick();
        assertFalse(tutorial.isShowing());

        click(sms, R.id.tv_from);
        chooseItem(3);
        assertEquals("Dedicated Number", text(sms, R.id.tv_from));
        DedicatedNumbersActivity numbers = open(sms, R.id.view_select_dedicated_number, DedicatedNumbersActivity.class);
        RecyclerView list = numbers.findViewById(R.id.recyclerViewDedicatedNumbers);
        assertEquals(4, list.getAdapter().getItemCount() - 1);
        View second = row(numbers, R.id.recyclerViewDedicatedNumbers, 1);
        assertEquals("+61481000001", ((TextView) second.findViewById(R.id.tv_number)).getText().toString());
        second.findViewById(R.id.root).performClick();
        returnTo(sms, numbers);
        assertEquals("+61481000001", text(sms, R.id.et_number));

        sendToFrank(sms, "From our own line");
        assertEquals("+61481000001", sentSince(1).get(0).get("from"));
    }

    /**
     * Sender type 2 sends the text typed into et_number unchanged as the "from" field.
     */
    @Test
    public void businessNameIsSentAsTyped() throws Exception {
        SendSmsActivity sms = openFromSmsMenu(R.id.rl_send_quick_sms, SendSmsActivity.class);
        click(sms, R.id.tv_from);
        chooseItem(2);
        type(sms, R.id.et_number, "AcmeShop");
        sendToFrank(sms, "Sale on now");
        assertEquals("AcmeShop", sentSince(1).get(0).get("from"));
    }

    /**
     * With sender type 1, the typed "12345" is not accepted as a number, and the stored sender is
     * empty.
     */
    @Test
    public void ownNumberThatIsNotValidFallsBackToTheSharedNumber() throws Exception {
        SendSmsActivity sms = openFromSmsMenu(R.id.rl_send_quick_sms, SendSmsActivity.class);
        click(sms, R.id.tv_from);
        chooseItem(1);
        type(sms, R.id.et_number, "12345");
        sendToFrank(sms, "Call me back");
        assertEquals("", sentSince(1).get(0).get("from"));
    }

    /**
     * The first-name button and placeholders 4 and 0 from the picker append "(First Name)" (12
     * characters), "(Geolocation Link)" (18) and "(Phone Number)" (14), giving 44 characters. The
     * template list opened from this screen hides its add item. Picking the "Thank you" template
     * replaces the whole body, so the count falls to 28.
     */
    @Test
    public void placeholdersAndAChosenTemplateGoIntoTheMessageWithALiveCount() throws Exception {
        SendSmsActivity sms = openFromSmsMenu(R.id.rl_send_quick_sms, SendSmsActivity.class);
        click(sms, R.id.tv_first_name);
        click(sms, R.id.iv_choose_placeholder);
        chooseItem(4);
        click(sms, R.id.iv_choose_placeholder);
        chooseItem(0);
        assertEquals("(First Name)(Geolocation Link)(Phone Number)", text(sms, R.id.et_sms));
        assertEquals("44 characters, approx. 1 credits", text(sms, R.id.tv_characters_count));

        ListTemplatesActivity templates = open(sms, R.id.tv_use_template, ListTemplatesActivity.class);
        assertFalse(shadowOf(templates).getOptionsMenu().findItem(R.id.item_add).isVisible());
        View row = row(templates, R.id.templatesListRecyclerView, 2);
        assertEquals("Thank you", ((TextView) row.findViewById(R.id.tv_template_name)).getText().toString());
        row.findViewById(R.id.root).performClick();
        returnTo(sms, templates);
        assertEquals("Thank you for your business!", text(sms, R.id.et_sms));
        assertEquals("28 characters, approx. 1 credits", text(sms, R.id.tv_characters_count));

        // A null body keeps the template text already in the field rather than typing over it.
        sendToFrank(sms, null);
        assertEquals("Thank you for your business!", sentSince(1).get(0).get("body"));
    }

    /**
     * 71 copies of a Cyrillic letter pass 70 characters, so the counter reports 2 credits. The
     * confirmation prices the single recipient Gina at $0.154.
     */
    @Test
    public void unicodeTextOverSeventyCharactersCountsAndCostsTwoParts() throws Exception {
        SendSmsActivity sms = openFromSmsMenu(R.id.rl_send_quick_sms, SendSmsActivity.class);
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < 71; i++) body.append('ж');
        type(sms, R.id.et_sms, body.toString());
        assertEquals("71 characters, approx. 2 credits", text(sms, R.id.tv_characters_count));
        addRecipient(sms, "Gina");
        SmsConfirmationActivity confirmation = sendNow(sms);
        assertEquals("$0.154", text(confirmation, R.id.tv_cost));
    }

    /**
     * The message count is taken once the confirmation screen is open. Cancelling must leave it
     * unchanged and show no toast.
     */
    @Test
    public void cancellingTheConfirmationSendsNothing() throws Exception {
        SendSmsActivity sms = openFromSmsMenu(R.id.rl_send_quick_sms, SendSmsActivity.class);
        addRecipient(sms, "Frank");
        type(sms, R.id.et_sms, "Maybe not");
        SmsConfirmationActivity confirmation = sendNow(sms);
        int before = server.state().items("sms_messages").size();
        click(confirmation, R.id.btn_cancel);
        returnTo(sms, confirmation);
        assertEquals(before, server.state().items("sms_messages").size());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /**
     * With a balance of 0.1, the server refuses the send for the "Custo" recipients. Its message,
     * containing "too low", is shown as a toast. No message is stored and the balance is
     * untouched.
     */
    @Test
    public void balanceTooShortIsRefusedWithTheServersMessage() throws Exception {
        server.state().account().put("balance", 0.1);
        SendSmsActivity sms = openFromSmsMenu(R.id.rl_send_quick_sms, SendSmsActivity.class);
        addRecipient(sms, "Custo");
        type(sms, R.id.et_sms, "Too many for my balance");
        SmsConfirmationActivity confirmation = sendNow(sms);
        int before = server.state().items("sms_messages").size();
        click(confirmation, R.id.btn_send);
        returnTo(sms, confirmation);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("too low"));
        assertEquals(before, server.state().items("sms_messages").size());
        assertEquals(0.1, (Double) server.state().account().get("balance"), 1e-9);
    }

    /**
     * The list starts with three templates; the adapter counts one extra item, hence the "- 1".
     * The search "REMIND" finds "Appointment reminder" regardless of case. Saving is refused first
     * when the name is missing and then when the body is only a space. After a valid save, the
     * cleared search shows four templates with "Closed" first.
     */
    @Test
    public void templatesAreListedSearchedAndCreated() throws Exception {
        ListTemplatesActivity templates = openFromSmsMenu(R.id.rl_templates, ListTemplatesActivity.class);
        RecyclerView list = templates.findViewById(R.id.templatesListRecyclerView);
        assertEquals(3, list.getAdapter().getItemCount() - 1);
        search(templates, "REMIND");
        assertEquals(1, list.getAdapter().getItemCount() - 1);
        assertEquals("Appointment reminder", text(row(templates, R.id.templatesListRecyclerView, 0), R.id.tv_template_name));

        shadowOf(templates).clickMenuItem(R.id.item_add);
        CreateTemplateActivity create = next(templates, CreateTemplateActivity.class);
        type(create, R.id.et_template_body, "We are closed today.");
        shadowOf(create).clickMenuItem(R.id.item_save);
        assertEquals("Please enter template name", ShadowToast.getTextOfLatestToast());
        type(create, R.id.et_template_name, "Closed");
        type(create, R.id.et_template_body, " ");
        shadowOf(create).clickMenuItem(R.id.item_save);
        assertEquals("Please enter template", ShadowToast.getTextOfLatestToast());
        type(create, R.id.et_template_body, "We are closed today.");
        shadowOf(create).clickMenuItem(R.id.item_save);
        waitUntil(create::isFinishing);
        returnTo(templates, create);
        search(templates, "");

        assertEquals(4, list.getAdapter().getItemCount() - 1);
        assertEquals("Closed", text(row(templates, R.id.templatesListRecyclerView, 0), R.id.tv_template_name));
        Map<String, Object> stored = server.state().find("templates", "template_name", "Closed");
        assertEquals("We are closed today.", stored.get("body"));
    }

    /**
     * The first template, id 21 "Order ready", is opened and its body changed. The row and the
     * server must both show the new body. Swiping the second row left uncovers its delete button
     * by exactly that button's width (swipe returns the negative offset). Tapping delete removes
     * template 22 and leaves two rows.
     */
    @Test
    public void templateIsEditedAndDeleted() throws Exception {
        ListTemplatesActivity templates = openFromSmsMenu(R.id.rl_templates, ListTemplatesActivity.class);
        row(templates, R.id.templatesListRecyclerView, 0).findViewById(R.id.root).performClick();
        CreateTemplateActivity edit = next(templates, CreateTemplateActivity.class);
        assertEquals("Order ready", text(edit, R.id.et_template_name));
        type(edit, R.id.et_template_body, "Your order is ready.");
        shadowOf(edit).clickMenuItem(R.id.item_save);
        waitUntil(edit::isFinishing);
        returnTo(templates, edit);
        assertEquals("Your order is ready.", text(row(templates, R.id.templatesListRecyclerView, 0), R.id.tv_template_value));
        assertEquals("Your order is ready.", server.state().find("templates", "template_id", "21").get("body"));

        View second = row(templates, R.id.templatesListRecyclerView, 1);
        float revealed = -swipe(second);
        assertTrue(revealed > 0 && revealed == second.findViewById(R.id.tv_delete).getWidth());
        second.findViewById(R.id.tv_delete).performClick();
        settle();
        assertNull(server.state().find("templates", "template_id", "22"));
        assertEquals(2, ((RecyclerView) templates.findViewById(R.id.templatesListRecyclerView)).getAdapter().getItemCount() - 1);
    }

    /**
     * The 21 added templates plus the three already there make 24. The first page holds 20. Asking
     * for row 19 loads the remaining four. The search "Notice 21" must then find one match, and
     * clearing it must bring all 24 back, so searching covers every loaded page and not just the
     * first.
     */
    @Test
    public void searchFindsTemplatesOfEveryLoadedPage() throws Exception {
        for (int i = 1; i <= 21; i++) {
            Map<String, Object> template = new HashMap<>();
            template.put("template_id", String.valueOf(900 + i));
            template.put("template_name", "Notice " + i);
            template.put("body", "Notice number " + i);
            server.state().items("templates").add(template);
        }
        ListTemplatesActivity templates = openFromSmsMenu(R.id.rl_templates, ListTemplatesActivity.class);
        RecyclerView list = templates.findViewById(R.id.templatesListRecyclerView);
        assertEquals(20, list.getAdapter().getItemCount() - 1);
        row(templates, R.id.templatesListRecyclerView, 19);
        settle();
        assertEquals(24, list.getAdapter().getItemCount() - 1);

        search(templates, "Notice 21");
        assertEquals(1, list.getAdapter().getItemCount() - 1);
        search(templates, "");
        assertEquals(24, list.getAdapter().getItemCount() - 1);
    }

    /**
     * Each SMS screen is reached from the SMS drawer item as "alice", by opening the row with the
     * given id.
     */
    private static <T extends Activity> T openFromSmsMenu(int rowId, Class<T> type) throws Exception {
        return open(drawer("alice", R.id.nav_sms), rowId, type);
    }

    /** Types into the recipient field, waits for the suggestions and presses Done. */
    private static void addRecipient(Activity sms, String typed) throws Exception {
        // settle() runs before Done, so the suggestions for the typed text exist when Done picks
        // one.
        ContactsCompletionView input = sms.findViewById(R.id.input_add_recipient);
        input.append(typed);
        settle();
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /** Sends the message (typing the body unless null) to Frank now and confirms it. */
    private static void sendToFrank(SendSmsActivity sms, String body) throws Exception {
        addRecipient(sms, "Frank");
        if (body != null) type(sms, R.id.et_sms, body);
        SmsConfirmationActivity confirmation = sendNow(sms);
        click(confirmation, R.id.btn_send);
        returnTo(sms, confirmation);
        waitUntil(() -> "Message was sent".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Chooses "Send now" from the send item and returns the confirmation screen the price opens. */
    private static SmsConfirmationActivity sendNow(SendSmsActivity sms) throws Exception {
        // Choice 0 in the send dialog is "Send now"; choice 1, used in the schedule test, opens
        // the date and time picker instead.
        shadowOf(sms).clickMenuItem(R.id.item_send);
        chooseItem(0);
        return started(sms, SmsConfirmationActivity.class);
    }

    /** The messages stored by the last send, oldest recipient last as the stand-in keeps them. */
    private static List<Map<String, Object>> sentSince(int count) {
        // Index 0 holds the newest message, so the first count items are the ones from the last
        // send. The sublist is copied into a new ArrayList, so later changes to the server's list
        // cannot alter it. If fewer than count messages exist, subList throws.
        return new ArrayList<>(server.state().items("sms_messages").subList(0, count));
    }
}
