/*
 * Drives the voice screens with Robolectric and checks what they show and what ends up in
 * server.state(): the voice_messages list, the email_sms addresses and the voice_receipt_rules.
 * Tests open screens through the drawer or the voice settings screen and act through the private
 * helpers at the end. They then use waitUntil or settle until asynchronous replies have landed.
 * Send tests follow one path: add recipients, pick a send option, read the priced confirmation
 * screen, confirm, return to the sender and wait for the new messages and the result dialog.
 * Several counts rely on the seeded data: four voice messages, two addresses and two voice rules.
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
import android.widget.Spinner;
import android.widget.TextView;

import com.fenrenia.R;
import com.fenrenia.StandInCase;
import com.fenrenia.ui.allowed_email_addresses.edit_voice_address.EditVoiceAllowedAddressesActivity;
import com.fenrenia.ui.allowed_email_addresses.list.AllowedEmailAddressesActivity;
import com.fenrenia.ui.delivery_report_rules.add_edit.AddDeliveryReportRuleActivity;
import com.fenrenia.ui.delivery_report_rules.list.DeliveryReportRulesActivity;
import com.fenrenia.ui.email_voice.EmailVoiceActivity;
import com.fenrenia.ui.send_voice.SendVoiceActivity;
import com.fenrenia.ui.sms_confirmation.SmsConfirmationActivity;
import com.fenrenia.ui.templates.templates_list.ListTemplatesActivity;
import com.fenrenia.ui.voice_settings.VoiceSettingsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Voice: sending a voice message, email-to-voice, voice settings and voice delivery-report rules,
 * from the drawer's Voice menu against the API stand-in.
 */
public class VoiceScreensTest extends StandInCase {

    // Send a voice message

    @Test
    public void voiceMessageIsPricedConfirmedAndSentNow() throws Exception {
        SendVoiceActivity send = openSendVoice();
        // "Dan" must resolve through a suggestion, while a typed number becomes a chip directly;
        // they end as +61422222222 and +61433333333.
        addRecipient(send, "Dan", true);
        addRecipient(send, "0433 333 333", false);
        // Language item 1 and voice item 1 are stored as en-gb and female.
        select(send, R.id.spinner_select_language, 1);
        select(send, R.id.spinner_select_voice, 1);
        type(send, R.id.et_body, "Hello ");
        // The first-name shortcut and then the placeholder chooser's item 1 append "(First Name)"
        // and "(Email)" to the body.
        click(send, R.id.tv_first_name);
        click(send, R.id.iv_choose_placeholder);
        chooseItem(1);
        click(send, R.id.switch_require_input);
        // "Hello (First Name)(Email)" is 6 + 12 + 7 = 25 characters, counted with the placeholders
        // as written, at about one credit.
        assertEquals("25 characters, approx. 1 credits", text(send, R.id.tv_characters_count));

        SmsConfirmationActivity confirm = sendNow(send);
        assertEquals("2", text(confirm, R.id.tv_recipients));
        // Two recipients cost $0.24 in all, and the balance still shows $25 before sending.
        assertEquals("$0.24", text(confirm, R.id.tv_cost));
        assertEquals("$25", text(confirm, R.id.tv_account_balance));
        assertEquals(confirm.getString(R.string.immediately), text(confirm, R.id.tv_delivery_time));
        confirmSending(send, confirm);

        assertEquals(send.getString(R.string.voice_msg_sent), dialogMessage());
        // New messages are added at the head of the list, so the first two are this send's.
        List<Map<String, Object>> sent = server.state().items("voice_messages").subList(0, 2);
        for (Map<String, Object> m : sent) {
            assertEquals("Hello (First Name)(Email)", m.get("body"));
            assertEquals("en-gb", m.get("lang"));
            assertEquals("female", m.get("voice"));
            assertEquals(1L, m.get("require_input"));
            assertEquals(0L, m.get("machine_detection"));
            assertEquals("Sent", m.get("status"));
        }
        assertEquals(new HashSet<>(Arrays.asList("+61422222222", "+61433333333")),
                new HashSet<>(Arrays.asList(sent.get(0).get("to"), sent.get(1).get("to"))));
        // The charge is taken on sending: 25 − 0.24 = 24.76.
        assertEquals(24.76, (Double) server.state().account().get("balance"), 1e-9);
    }

    @Test
    public void scheduledVoiceMessageFromATemplateIsStoredAsScheduled() throws Exception {
        SendVoiceActivity send = openSendVoice();
        addRecipient(send, "Dan", true);
        click(send, R.id.tv_use_template);
        ListTemplatesActivity templates = next(send, ListTemplatesActivity.class);
        // The template list loads asynchronously; row 2 holds the template whose text fills the
        // body.
        waitUntil(() -> row(templates, R.id.templatesListRecyclerView, 2) != null);
        row(templates, R.id.templatesListRecyclerView, 2).findViewById(R.id.root).performClick();
        returnTo(send, templates);
        assertEquals("Thank you for your business!", text(send, R.id.et_body));
        // The answering-machine switch sets machine_detection to 1; language and voice are left
        // alone, so en-au and male are stored.
        click(send, R.id.switch_answering_machine);

        // Send option 1 schedules instead of sending now, showing a date picker and then a time
        // picker.
        pickSendOption(send, 1);
        SendScheduledMessageActivity picker = next(send, SendScheduledMessageActivity.class);
        // Two days ahead at 10:30 with seconds and milliseconds zeroed, so the stored schedule can
        // be compared exactly.
        Calendar at = Calendar.getInstance();
        at.add(Calendar.DAY_OF_MONTH, 2);
        at.set(Calendar.HOUR_OF_DAY, 10);
        at.set(Calendar.MINUTE, 30);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the date callback run and show the time picker.
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(10, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        returnTo(send, picker);
        SmsConfirmationActivity confirm = started(send, SmsConfirmationActivity.class);
        // A scheduled send reads as a relative " In " phrase instead of "immediately".
        assertTrue(text(confirm, R.id.tv_delivery_time), text(confirm, R.id.tv_delivery_time).contains(" In "));
        confirmSending(send, confirm);

        Map<String, Object> m = server.state().items("voice_messages").get(0);
        assertEquals("Thank you for your business!", m.get("body"));
        assertEquals("Scheduled", m.get("status"));
        // schedule holds epoch seconds as a string: the milliseconds divided by 1000.
        assertEquals(String.valueOf(at.getTimeInMillis() / 1000), m.get("schedule"));
        assertEquals(1L, m.get("machine_detection"));
        assertEquals("en-au", m.get("lang"));
        assertEquals("male", m.get("voice"));
    }

    @Test
    public void emptyMessageAndInvalidNumberAreRefusedBeforePricing() throws Exception {
        SendVoiceActivity send = openSendVoice();
        // "5550" is not a valid number, but the empty body is checked first and reported in a
        // dialog.
        addRecipient(send, "5550", false);
        pickSendOption(send, 0);
        assertEquals(send.getString(R.string.message_is_empty), dialogMessage());
        type(send, R.id.et_body, "Hello");
        pickSendOption(send, 0);
        assertEquals("Please add valid recipient", ShadowToast.getTextOfLatestToast());
        // Neither refusal opens the confirmation screen, and the message count stays at the seeded
        // four.
        assertNull(shadowOf(send).getNextStartedActivity());
        assertEquals(4, server.state().items("voice_messages").size());
    }

    @Test
    public void sendingRefusedByTheServerShowsItsMessageAndChargesNothing() throws Exception {
        SendVoiceActivity send = openSendVoice();
        addRecipient(send, "Dan", true);
        type(send, R.id.et_body, "Hello");
        SmsConfirmationActivity confirm = sendNow(send);
        // The balance drops to 0.1 after pricing, so the refusal comes from the server at the
        // moment of sending.
        server.state().account().put("balance", 0.1);
        click(confirm, R.id.btn_send);
        returnTo(send, confirm);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The server's message is shown in a toast; no message is stored and nothing is charged.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Your balance (0.1) is too low"));
        assertEquals(4, server.state().items("voice_messages").size());
        assertEquals(0.1, (Double) server.state().account().get("balance"), 1e-9);
    }

    // Email-to-voice

    @Test
    public void emailToVoiceShowsTutorialsAndAddsAVoiceAddress() throws Exception {
        MainActivity main = drawer("alice", R.id.nav_voice);
        click(main, R.id.rl_email_sms);
        EmailVoiceActivity emailVoice = next(main, EmailVoiceActivity.class);
        click(emailVoice, R.id.rl_send_voice_using_email);
        // Each tutorial is a fragment found by its tag; back leaves it and returns to the
        // email-to-voice menu, whose title is checked below.
        assertTrue(tutorialText(emailVoice, "sending_voice_message_using_email_tag", R.id.tv_send_voice_message_text).startsWith("Put the recipient"));
        emailVoice.onBackPressed();
        click(emailVoice, R.id.rl_authenticated_email_to_voice);
        assertTrue(tutorialText(emailVoice, "authenticated_email_to_voice_tag", R.id.tv_authenticated_email_text).startsWith("Authenticated email to voice"));
        emailVoice.onBackPressed();
        assertEquals(emailVoice.getString(R.string.email_voice), emailVoice.getSupportActionBar().getTitle());

        click(emailVoice, R.id.rl_allowed_email_addresses);
        AllowedEmailAddressesActivity list = next(emailVoice, AllowedEmailAddressesActivity.class);
        waitUntil(() -> row(list, R.id.recyclerViewEmailAddresses, 1) != null);
        shadowOf(list).clickMenuItem(R.id.item_add);
        EditVoiceAllowedAddressesActivity edit = next(list, EditVoiceAllowedAddressesActivity.class);
        // The form is ready once the default language, English (Australia), is shown; the caller
        // field is disabled when adding.
        waitUntil(() -> text(edit, R.id.tv_language).equals("English (Australia)"));
        assertFalse(edit.findViewById(R.id.et_call_from).isEnabled());
        type(edit, R.id.et_email_address, "desk@acme.example");
        click(edit, R.id.rl_language_layout);
        // Language item 3 is French (France), stored as fr-fr, and voice item 1 is stored as
        // female.
        chooseItem(3);
        click(edit, R.id.rl_voice_layout);
        chooseItem(1);
        assertEquals("French (France)", text(edit, R.id.tv_language));
        click(edit, R.id.btn_save);
        waitUntil(edit::isFinishing);
        returnTo(list, edit);
        // The list reloads after the save, with the new address first, making three rows.
        waitUntil(() -> row(list, R.id.recyclerViewEmailAddresses, 2) != null);

        assertEquals("desk@acme.example", text(row(list, R.id.recyclerViewEmailAddresses, 0), R.id.tv_email));
        // An empty "from" is shown as the shared number.
        assertEquals(list.getString(R.string.shared_number), text(row(list, R.id.recyclerViewEmailAddresses, 0), R.id.tv_sender_number));
        Map<String, Object> added = server.state().items("email_sms").get(0);
        assertEquals("desk@acme.example", added.get("email_address"));
        assertEquals("", added.get("from"));
        assertEquals("female", added.get("voice"));
        assertEquals("fr-fr", added.get("lang"));
    }

    @Test
    public void editingAVoiceAddressShowsItsLanguageAndKeepsItWhenTheCallerChanges() throws Exception {
        Map<String, Object> address = new LinkedHashMap<>();
        address.put("email_address_id", "49");
        address.put("email_address", "desk@acme.example");
        address.put("from", "");
        address.put("voice", "male");
        address.put("lang", "de-de");
        // Inserted at the head, so it becomes row 0 of the list.
        server.state().items("email_sms").add(0, address);
        AllowedEmailAddressesActivity list = voiceAddresses(voiceSettings());
        row(list, R.id.recyclerViewEmailAddresses, 0).performClick();
        EditVoiceAllowedAddressesActivity edit = next(list, EditVoiceAllowedAddressesActivity.class);
        // The form fills asynchronously; waiting for the email avoids reading empty fields.
        waitUntil(() -> text(edit, R.id.et_email_address).length() > 0);
        assertEquals("desk@acme.example", text(edit, R.id.et_email_address));
        // The stored de-de and male are shown as German (Germany) and Male.
        assertEquals("German (Germany)", text(edit, R.id.tv_language));
        assertEquals("Male", text(edit, R.id.tv_voice));
        type(edit, R.id.et_call_from, "+61481000002");
        click(edit, R.id.btn_save);
        waitUntil(edit::isFinishing);

        // The assertions read the very map that was seeded, so the server updated the entry in
        // place; only the caller changed.
        assertEquals("+61481000002", address.get("from"));
        assertEquals("de-de", address.get("lang"));
        assertEquals("male", address.get("voice"));
    }

    @Test
    public void voiceAddressWithoutEmailIsRefused() throws Exception {
        AllowedEmailAddressesActivity list = voiceAddresses(voiceSettings());
        shadowOf(list).clickMenuItem(R.id.item_add);
        EditVoiceAllowedAddressesActivity edit = next(list, EditVoiceAllowedAddressesActivity.class);
        waitUntil(() -> text(edit, R.id.tv_language).length() > 0);
        // An address of only spaces counts as empty, so the save is refused and the form stays
        // open.
        type(edit, R.id.et_email_address, "  ");
        click(edit, R.id.btn_save);
        assertEquals("Please enter email address", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        assertEquals(2, server.state().items("email_sms").size());
    }

    // Voice settings

    @Test
    public void voiceSettingsOpenTheVoiceAddressesAndTheVoiceDeliveryRules() throws Exception {
        VoiceSettingsActivity settings = voiceSettings();
        AllowedEmailAddressesActivity addresses = voiceAddresses(settings);
        // The two seeded addresses, in the server's order.
        assertEquals("news@acme.example", text(row(addresses, R.id.recyclerViewEmailAddresses, 0), R.id.tv_email));
        assertEquals("alerts@acme.example", text(row(addresses, R.id.recyclerViewEmailAddresses, 1), R.id.tv_email));
        shadowOf(addresses).clickMenuItem(R.id.item_add);
        next(addresses, EditVoiceAllowedAddressesActivity.class);

        DeliveryReportRulesActivity rules = voiceRules(settings);
        assertEquals("Voice failures", text(row(rules, R.id.deliveryReportRulesList, 0), R.id.tv_rule_name));
        assertEquals("Voice successes", text(row(rules, R.id.deliveryReportRulesList, 1), R.id.tv_rule_name));
        assertEquals("Only on Success", text(row(rules, R.id.deliveryReportRulesList, 1), R.id.tv_match_type));
        // No row 2: exactly the two voice rules are listed.
        assertNull(row(rules, R.id.deliveryReportRulesList, 2));
    }

    // Voice delivery-report rules

    @Test
    public void voiceDeliveryRuleIsAddedEditedAndDeleted() throws Exception {
        DeliveryReportRulesActivity rules = voiceRules(voiceSettings());
        shadowOf(rules).clickMenuItem(R.id.item_add);
        AddDeliveryReportRuleActivity add = next(rules, AddDeliveryReportRuleActivity.class);
        // The action spinner offers three actions for voice rules.
        assertEquals(3, ((Spinner) add.findViewById(R.id.spinnerAction)).getCount());
        type(add, R.id.et_rule_name, "Voice to hook");
        select(add, R.id.spinnerMatchType, 1);
        select(add, R.id.spinnerAction, 1);
        type(add, R.id.et_action_address, "https://hooks.acme.example/voice");
        click(add, R.id.btn_save);
        waitUntil(add::isFinishing);
        returnTo(rules, add);
        // The added rule is listed first once the list reloads.
        waitUntil(() -> "Voice to hook".equals(text(row(rules, R.id.deliveryReportRulesList, 0), R.id.tv_rule_name)));
        Map<String, Object> added = server.state().items("voice_receipt_rules").get(0);
        // Action position 1 is stored as "URL", match type position 1 as 1L, and the new rule is
        // enabled.
        assertEquals("URL", added.get("action"));
        assertEquals(1L, added.get("match_type"));
        assertEquals(1L, added.get("enabled"));

        // With the new rule at row 0, row 2 is "Voice successes" (id 92) and row 1 is "Voice
        // failures" (id 91).
        row(rules, R.id.deliveryReportRulesList, 2).performClick();
        AddDeliveryReportRuleActivity edit = next(rules, AddDeliveryReportRuleActivity.class);
        waitUntil(() -> text(edit, R.id.et_rule_name).length() > 0);
        assertEquals("Voice successes", text(edit, R.id.et_rule_name));
        assertEquals("URL", ((Spinner) edit.findViewById(R.id.spinnerAction)).getSelectedItem());
        assertEquals(2, ((Spinner) edit.findViewById(R.id.spinnerMatchType)).getSelectedItemPosition());
        type(edit, R.id.et_action_address, "https://hooks.acme.example/voice-ok");
        click(edit, R.id.btn_save);
        waitUntil(edit::isFinishing);
        Map<String, Object> edited = server.state().find("voice_receipt_rules", "receipt_rule_id", "92");
        assertEquals("https://hooks.acme.example/voice-ok", edited.get("action_address"));
        assertEquals("URL", edited.get("action"));

        row(rules, R.id.deliveryReportRulesList, 1).findViewById(R.id.tv_delete).performClick();
        // Deleting rule 91 takes the voice rules from three back to two, while the SMS rules stay
        // at two.
        waitUntil(() -> server.state().find("voice_receipt_rules", "receipt_rule_id", "91") == null);
        assertEquals(2, server.state().items("voice_receipt_rules").size());
        assertEquals(2, server.state().items("sms_receipt_rules").size());
    }

    @Test
    public void voiceDeliveryRuleNeedsANameAndAnActionAddress() throws Exception {
        DeliveryReportRulesActivity rules = voiceRules(voiceSettings());
        shadowOf(rules).clickMenuItem(R.id.item_add);
        AddDeliveryReportRuleActivity add = next(rules, AddDeliveryReportRuleActivity.class);
        // The name is checked before the address: with no name the toast names the rule name, and
        // with a name but an empty address it names the address.
        type(add, R.id.et_action_address, "ops@acme.example");
        click(add, R.id.btn_save);
        assertEquals("Rule name is empty", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_rule_name, "Voice rule");
        type(add, R.id.et_action_address, "");
        click(add, R.id.btn_save);
        assertEquals("Action Address is empty", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals(2, server.state().items("voice_receipt_rules").size());
    }

    @Test
    public void editingAVoiceRuleLooksItsActionUpInTheVoiceActions() throws Exception {
        // Rule 91's stored action is changed to SMPP; the edit form is expected to select
        // EMAIL_USER for it instead.
        server.state().find("voice_receipt_rules", "receipt_rule_id", "91").put("action", "SMPP");
        DeliveryReportRulesActivity rules = voiceRules(voiceSettings());
        row(rules, R.id.deliveryReportRulesList, 0).performClick();
        AddDeliveryReportRuleActivity edit = next(rules, AddDeliveryReportRuleActivity.class);
        waitUntil(() -> text(edit, R.id.et_rule_name).length() > 0);
        // settle() lets remaining work finish before the spinner selection is read.
        settle();
        assertEquals("Voice failures", text(edit, R.id.et_rule_name));
        assertEquals("EMAIL_USER", ((Spinner) edit.findViewById(R.id.spinnerAction)).getSelectedItem());
    }

    @Test
    public void voiceDeliveryRulesLoadTheNextPageAtTheEndOfTheList() throws Exception {
        // Adds 23 copies of the first rule with ids 901 to 923, giving 25 voice rules in all.
        for (int i = 1; i <= 23; i++) {
            Map<String, Object> rule = new LinkedHashMap<>(server.state().items("voice_receipt_rules").get(0));
            rule.put("receipt_rule_id", String.valueOf(900 + i));
            rule.put("rule_name", "Rule " + i);
            server.state().items("voice_receipt_rules").add(rule);
        }
        DeliveryReportRulesActivity rules = voiceRules(voiceSettings());
        RecyclerView list = rules.findViewById(R.id.deliveryReportRulesList);
        // Before scrolling the adapter holds 21 entries, fewer than the 25 rules; scrolling to the
        // end loads more, reaching 26.
        assertEquals(21, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        waitUntil(() -> list.getAdapter().getItemCount() == 26);
        list.scrollBy(0, 100000);
        // Rows 0 and 1 are the seeded rules, so "Rule 23" sits at row 2 + 22 = 24; the second
        // scroll brings it on screen.
        assertEquals("Rule 23", text(row(rules, R.id.deliveryReportRulesList, 24), R.id.tv_rule_name));
    }

    private static SendVoiceActivity openSendVoice() throws Exception {
        SendVoiceActivity send = open(drawer("alice", R.id.nav_voice), R.id.rl_send_voice, SendVoiceActivity.class);
        // The screen is ready once the language spinner holds its five entries.
        waitUntil(() -> ((Spinner) send.findViewById(R.id.spinner_select_language)).getCount() == 5);
        return send;
    }

    private static VoiceSettingsActivity voiceSettings() throws Exception {
        return open(drawer("alice", R.id.nav_voice), R.id.rl_settings, VoiceSettingsActivity.class);
    }

    private static AllowedEmailAddressesActivity voiceAddresses(VoiceSettingsActivity settings) throws Exception {
        AllowedEmailAddressesActivity list = open(settings, R.id.tv_email_to_voice, AllowedEmailAddressesActivity.class);
        // Waiting for row 1 means both seeded addresses have loaded.
        waitUntil(() -> row(list, R.id.recyclerViewEmailAddresses, 1) != null);
        return list;
    }

    private static DeliveryReportRulesActivity voiceRules(VoiceSettingsActivity settings) throws Exception {
        DeliveryReportRulesActivity rules = open(settings, R.id.tv_delivery_report, DeliveryReportRulesActivity.class);
        // Waiting for row 1 means both seeded rules have loaded.
        waitUntil(() -> row(rules, R.id.deliveryReportRulesList, 1) != null);
        return rules;
    }

    /** Types into the recipients field and ends the chip with a comma, taking the first suggestion if one is expected. */
    private static void addRecipient(Activity send, String typed, boolean suggested) throws Exception {
        ContactsCompletionView input = send.findViewById(R.id.input_add_recipient);
        // Counts chips before typing, so the assertion below can require exactly one new chip.
        int chips = input.getObjects().size();
        input.append(typed);
        settle();
        if (suggested) {
            // A name needs its suggestions loaded before the comma ends the chip.
            waitUntil(() -> input.getAdapter().getCount() > 0);
        }
        input.append(",");
        settle();
        assertEquals(chips + 1, input.getObjects().size());
    }

    private static void select(Activity activity, int spinnerId, int position) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
        // Idling the main looper lets the spinner's selection listener run before the caller reads
        // the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pickSendOption(Activity send, int option) throws Exception {
        // In the chooser opened by the send menu item, option 0 sends now and option 1 schedules.
        shadowOf(send).clickMenuItem(R.id.item_send);
        chooseItem(option);
    }

    private static SmsConfirmationActivity sendNow(Activity send) throws Exception {
        pickSendOption(send, 0);
        return started(send, SmsConfirmationActivity.class);
    }

    private static void confirmSending(Activity send, SmsConfirmationActivity confirm) throws Exception {
        // Records the count first so the wait can spot the new messages; the result dialog is read
        // after returning to the sender.
        int count = server.state().items("voice_messages").size();
        click(confirm, R.id.btn_send);
        returnTo(send, confirm);
        waitUntil(() -> server.state().items("voice_messages").size() > count && dialogMessage() != null);
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog has been shown or it has no standard message view.
        TextView message = dialog == null ? null : (TextView) dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    private static String tutorialText(EmailVoiceActivity host, String tag, int id) {
        // Idling first lets the pending fragment transaction commit, so the tag lookup finds the
        // fragment.
        shadowOf(Looper.getMainLooper()).idle();
        View view = host.getSupportFragmentManager().findFragmentByTag(tag).getView();
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
