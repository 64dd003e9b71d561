/*
 * Drives the SMS screens reached from the drawer through their tap-level flows and checks each
 * result in two places: what the screen shows (rows, toasts, checked options) and the records in
 * server.state(), plus the account copy in PreferenceUtil for settings. Most tests get their start
 * screen from the private helpers at the bottom, which chain drawer, open and next from
 * StandInCase, signed in as alice. Forms are filled with type, click and select, then saved.
 * returnTo brings the list back before its rows or records are read, and settle() runs between an
 * action and any read of its result.
 */
package com.fenrenia.ui;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenrenia.PreferenceUtil;
import com.fenrenia.R;
import com.fenrenia.StandInCase;
import com.fenrenia.model.InboundRule;
import com.fenrenia.ui.allowed_email_addresses.edit.EditAllowedEmailAddressActivity;
import com.fenrenia.ui.allowed_email_addresses.list.AllowedEmailAddressesActivity;
import com.fenrenia.ui.dedicated_numbers.DedicatedNumbersActivity;
import com.fenrenia.ui.email_sms.EmailSmsActivity;
import com.fenrenia.ui.delivery_report_rules.add_edit.AddDeliveryReportRuleActivity;
import com.fenrenia.ui.delivery_report_rules.list.DeliveryReportRulesActivity;
import com.fenrenia.ui.email_sms.EmailSmsShowTutorialFragment;
import com.fenrenia.ui.email_sms_settings.EmailSmsSettingsActivity;
import com.fenrenia.ui.sms_inbound_rules.add_edit.AddInboundRuleActivity;
import com.fenrenia.ui.sms_inbound_rules.list.SmsInboundRulesActivity;
import com.fenrenia.ui.sms_settings.SmsSettingsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Email to SMS, SMS settings, inbound rules and delivery-report rules, from the SMS menu of the drawer.
 */
public class SmsSettingsScreensTest extends StandInCase {

    /**
     * Each tutorial opens inside the Email to SMS activity rather than as a new screen, since the
     * action bar title stays Email to SMS and onBackPressed returns to the landing before the next
     * row is tapped. The contact-groups tutorial text has no id of its own, so it is read from the
     * first child of the fragment view in frameLayout.
     */
    @Test
    public void emailToSmsTutorialsOpenAboveTheLanding() throws Exception {
        EmailSmsActivity emailSms = emailSms();
        assertEquals("Email to SMS", emailSms.getSupportActionBar().getTitle());
        click(emailSms, R.id.rl_send_sms_using_email);
        settle();
        assertTrue(text(emailSms, R.id.textView2).startsWith("Put the recipient's mobile number"));
        assertEquals("Email to SMS", emailSms.getSupportActionBar().getTitle());
        emailSms.onBackPressed();
        settle();
        click(emailSms, R.id.rl_sms_to_contact_groups);
        settle();
        View groups = emailSms.getSupportFragmentManager().findFragmentById(R.id.frameLayout).getView();
        assertTrue(((TextView) ((ViewGroup) groups).getChildAt(0)).getText().toString().startsWith("Put the name of a contact list"));
        emailSms.onBackPressed();
        settle();
        click(emailSms, R.id.rl_authenticated_email_to_sms);
        settle();
        Fragment top = emailSms.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        assertTrue(top instanceof EmailSmsShowTutorialFragment);
        assertTrue(((TextView) top.getView().findViewById(R.id.textView)).getText().length() > 0);
    }

    @Test
    public void allowedAddressIsAddedEditedAndDeleted() throws Exception {
        AllowedEmailAddressesActivity list = allowedAddresses();
        assertEquals("news@acme.example", text(row(list, R.id.recyclerViewEmailAddresses, 0), R.id.tv_email));
        assertEquals("Shared number", text(row(list, R.id.recyclerViewEmailAddresses, 1), R.id.tv_sender_number));

        shadowOf(list).clickMenuItem(R.id.item_add);
        EditAllowedEmailAddressActivity add = next(list, EditAllowedEmailAddressActivity.class);
        // Saving the empty form stays on the same activity with a toast, and that activity is
        // reused for the valid save below.
        click(add, R.id.btn_save);
        assertEquals("Please enter email address", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_email_address, "shop@acme.example");
        // With the business-name option chosen, et_call_from takes a sender name, which the server
        // keeps under from.
        click(add, R.id.rb_business_name);
        type(add, R.id.et_call_from, "AcmeShop");
        click(add, R.id.btn_save);
        returnTo(list, add);
        assertEquals("AcmeShop", address("shop@acme.example").get("from"));
        assertEquals("shop@acme.example", text(row(list, R.id.recyclerViewEmailAddresses, 0), R.id.tv_email));

        row(list, R.id.recyclerViewEmailAddresses, 1).performClick();
        EditAllowedEmailAddressActivity edit = next(list, EditAllowedEmailAddressActivity.class);
        settle();
        assertEquals("+61481000001", text(edit, R.id.et_call_from));
        type(edit, R.id.et_call_from, "+61481000002");
        click(edit, R.id.btn_save);
        returnTo(list, edit);
        assertEquals("+61481000002", address("news@acme.example").get("from"));

        // The row view is kept so that both delete taps hit the same view even while the list
        // changes.
        View shop = row(list, R.id.recyclerViewEmailAddresses, 0);
        shop.findViewById(R.id.tv_delete).performClick();
        // A second tap while the row goes deletes nothing more.
        shop.findViewById(R.id.tv_delete).performClick();
        settle();
        assertNull(address("shop@acme.example"));
        assertEquals("news@acme.example", text(row(list, R.id.recyclerViewEmailAddresses, 0), R.id.tv_email));
    }

    /**
     * A dedicated-number sender is refused until a number is picked. The picker is started without
     * an add_option extra, and the number chosen there comes back into et_call_from.
     */
    @Test
    public void dedicatedSenderNeedsANumberPicked() throws Exception {
        AllowedEmailAddressesActivity list = allowedAddresses();
        shadowOf(list).clickMenuItem(R.id.item_add);
        EditAllowedEmailAddressActivity add = next(list, EditAllowedEmailAddressActivity.class);
        type(add, R.id.et_email_address, "desk@acme.example");
        click(add, R.id.rb_dedicated_number);
        click(add, R.id.btn_save);
        assertEquals("Please select dedicated number", ShadowToast.getTextOfLatestToast());
        DedicatedNumbersActivity numbers = open(add, R.id.dedicated_number_view, DedicatedNumbersActivity.class);
        assertNull(numbers.getIntent().getStringExtra("add_option"));
        // Row 1 is tapped because row 0 of this picker is the Any choice, as the inbound-rule test
        // shows. That makes row 1 the first actual number here.
        row(numbers, R.id.recyclerViewDedicatedNumbers, 1).performClick();
        returnTo(add, numbers);
        assertEquals("+61481000001", text(add, R.id.et_call_from));
        click(add, R.id.btn_save);
        returnTo(list, add);
        assertEquals("+61481000001", address("desk@acme.example").get("from"));
    }

    /**
     * Row 0 starts checked. Tapping row 2 and saving stores 2, so here the stored value matches
     * the tapped row's position.
     */
    @Test
    public void emailSmsSubjectOptionIsSaved() throws Exception {
        EmailSmsSettingsActivity settings = emailSmsSettings();
        assertEquals(View.VISIBLE, row(settings, R.id.recyclerViewSmsSettings, 0).findViewById(R.id.iv_check).getVisibility());
        row(settings, R.id.recyclerViewSmsSettings, 2).performClick();
        click(settings, R.id.btn_save);
        settle();
        assertEquals("Settings were saved", ShadowToast.getTextOfLatestToast());
        // assertEquals(Object, Object) is used here, so the server map must hold a Long; an
        // Integer 2 would fail, while the PreferenceUtil getter below yields an int.
        assertEquals(2L, server.state().account().get("setting_email_sms_subject"));
        assertEquals(2, PreferenceUtil.getInstance(context()).getAccount().getSettingEmailSmsSubject());
    }

    /**
     * Strip strings are added and edited through a prompt answered with answer(). In the edit
     * below, answer returns Regards,, the string being edited.
     */
    @Test
    public void stripStringIsAddedEditedAndDeleted() throws Exception {
        EmailSmsActivity emailSms = emailSms();
        EmailSmsSettingsActivity settings = open(emailSms, R.id.rl_strip_email_signatures, EmailSmsSettingsActivity.class);
        assertEquals("Confidentiality notice", text(row(settings, R.id.recyclerViewStrippedStrings, 1), R.id.tv_title));

        click(settings, R.id.btn_add);
        // An answer of only spaces adds nothing, and the server still holds its two starting
        // strings.
        answer("  ");
        assertEquals(2, server.state().items("stripped_strings").size());
        click(settings, R.id.btn_add);
        answer("Regards,");
        // The new string is shown at row 0, and strippedString(0) reads index 0 of the server
        // list, which the edit then changes.
        assertEquals("Regards,", text(row(settings, R.id.recyclerViewStrippedStrings, 0), R.id.tv_title));

        row(settings, R.id.recyclerViewStrippedStrings, 0).findViewById(R.id.tv_edit).performClick();
        assertEquals("Regards,", answer("Kind regards,"));
        assertEquals("Kind regards,", strippedString(0).get("strip_string"));

        // Deleting row 0 removes the added string. The count returns to 2, and the first starting
        // string is back at index 0.
        row(settings, R.id.recyclerViewStrippedStrings, 0).findViewById(R.id.tv_delete).performClick();
        settle();
        assertEquals("-- Sent from my phone", strippedString(0).get("strip_string"));
        assertEquals(2, server.state().items("stripped_strings").size());
    }

    /**
     * Each SMS settings test opens one panel by tapping its row in SmsSettingsActivity, changes
     * the checked option and saves. The result is checked on the server as a Long and in the
     * PreferenceUtil account as an int.
     */
    @Test
    public void unicodeHandlingIsSaved() throws Exception {
        SmsSettingsActivity settings = smsSettings();
        click(settings, R.id.rl_unicode_sms_settings);
        settle();
        assertTrue(((CompoundButton) settings.findViewById(R.id.rb_autodetect)).isChecked());
        click(settings, R.id.rb_force_non_unicode);
        click(settings, R.id.btn_save);
        settle();
        assertEquals(1L, server.state().account().get("setting_unicode_sms"));
        assertEquals(1, PreferenceUtil.getInstance(context()).getAccount().getSettingUnicodeSms());
        assertEquals("Settings", settings.getSupportActionBar().getTitle());
    }

    /**
     * The spinner lists country names, while the server and the account store the two-letter code,
     * so picking United Kingdom saves GB.
     */
    @Test
    public void defaultCountryIsSaved() throws Exception {
        SmsSettingsActivity settings = smsSettings();
        click(settings, R.id.rl_default_country_code);
        settle();
        Spinner countries = settings.findViewById(R.id.spinner_country);
        assertEquals("Australia", countries.getSelectedItem());
        // indexOf finds the position by name, so the test does not rely on the order of the
        // country list.
        countries.setSelection(indexOf(countries, "United Kingdom"));
        settle();
        click(settings, R.id.btn_save);
        settle();
        assertEquals("GB", server.state().account().get("default_country_sms"));
        assertEquals("GB", PreferenceUtil.getInstance(context()).getAccount().getDefaultCountrySms());
    }

    /**
     * rb_character_6 starts checked, and saving rb_character_3 stores 3.
     */
    @Test
    public void characterLimitIsSaved() throws Exception {
        SmsSettingsActivity settings = smsSettings();
        click(settings, R.id.rl_sms_character_limit);
        settle();
        assertTrue(((CompoundButton) settings.findViewById(R.id.rb_character_6)).isChecked());
        click(settings, R.id.rb_character_3);
        click(settings, R.id.btn_save);
        settle();
        assertEquals(3L, server.state().account().get("setting_sms_message_char_limit"));
        assertEquals(3, PreferenceUtil.getInstance(context()).getAccount().getSettingSmsMessageCharLimit());
    }

    /**
     * radioButton1 starts checked, and choosing radioButton2 stores 1 under setting_fix_sender_id.
     */
    @Test
    public void numberPoolOptionIsSaved() throws Exception {
        SmsSettingsActivity settings = smsSettings();
        click(settings, R.id.rl_number_pool_settings);
        settle();
        assertTrue(((CompoundButton) settings.findViewById(R.id.radioButton1)).isChecked());
        click(settings, R.id.radioButton2);
        click(settings, R.id.btn_save);
        settle();
        assertEquals(1L, server.state().account().get("setting_fix_sender_id"));
        assertEquals(1, PreferenceUtil.getInstance(context()).getAccount().getSettingFixSenderId());
    }

    /**
     * The list shows labels while the server keeps codes: AUTO_REPLY is stored as is but listed as
     * Auto Reply, and the Any number choice is stored as *.
     */
    @Test
    public void inboundRuleIsAddedEditedAndDeleted() throws Exception {
        SmsSettingsActivity settings = smsSettings();
        SmsInboundRulesActivity list = open(settings, R.id.rl_inbound_sms_settings, SmsInboundRulesActivity.class);
        assertEquals("Email User", text(row(list, R.id.inboundRulesList, 0), R.id.tv_action));
        assertEquals("support@acme.example", text(row(list, R.id.inboundRulesList, 0), R.id.tv_action_address));
        assertEquals("ANY", text(row(list, R.id.inboundRulesList, 0), R.id.tv_dedicated_number));
        assertEquals("Disabled", text(row(list, R.id.inboundRulesList, 1), R.id.tv_enabled));

        shadowOf(list).clickMenuItem(R.id.item_add);
        AddInboundRuleActivity add = next(list, AddInboundRuleActivity.class);
        // The form checks the rule name first and the action address second, so each save shows
        // the message for the first empty field.
        click(add, R.id.btn_save);
        assertEquals("Rule name is empty!", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_rule_name, "Prices");
        click(add, R.id.btn_save);
        assertEquals("Action Address is empty!", ShadowToast.getTextOfLatestToast());
        // Row 0 of the number picker is the Any choice.
        DedicatedNumbersActivity numbers = open(add, R.id.rl_dedicated_number, DedicatedNumbersActivity.class);
        row(numbers, R.id.recyclerViewDedicatedNumbers, 0).performClick();
        returnTo(add, numbers);
        assertEquals("Any", text(add, R.id.tv_dedicated_number));
        select(add, R.id.spinner_search_type, "Contains");
        type(add, R.id.et_search_term, "PRICE");
        select(add, R.id.spinner_action, "AUTO_REPLY");
        type(add, R.id.et_action_address, "Our prices are online.");
        click(add, R.id.btn_save);
        returnTo(list, add);
        Map<String, Object> rule = inboundRule("Prices");
        assertEquals("*", rule.get("dedicated_number"));
        // Contains, picked from the search-type spinner, is stored as the Long 2.
        assertEquals(2L, rule.get("message_search_type"));
        assertEquals("PRICE", rule.get("message_search_term"));
        assertEquals("AUTO_REPLY", rule.get("action"));
        assertEquals("Auto Reply", text(row(list, R.id.inboundRulesList, 0), R.id.tv_action));

        // Row 1 was shown as Disabled before the add pushed it to row 2. Its action, search term
        // and number are loaded into the form after settle().
        row(list, R.id.inboundRulesList, 2).performClick();
        AddInboundRuleActivity edit = next(list, AddInboundRuleActivity.class);
        settle();
        assertEquals("MOVE_CONTACT", ((Spinner) edit.findViewById(R.id.spinner_action)).getSelectedItem());
        assertEquals("STOP", text(edit, R.id.et_search_term));
        // One tap on switch_enabled turns that disabled rule on, so enabled becomes 1.
        click(edit, R.id.switch_enabled);
        click(edit, R.id.btn_save);
        returnTo(list, edit);
        assertEquals(1L, inboundRule("Stop words").get("enabled"));
        // The dedicated number loaded into the form is saved back unchanged.
        assertEquals("+61481000001", inboundRule("Stop words").get("dedicated_number"));

        // Row 0 is still the newly added Prices rule, so this delete removes it.
        row(list, R.id.inboundRulesList, 0).findViewById(R.id.tv_delete).performClick();
        settle();
        assertNull(inboundRule("Prices"));
    }

    /**
     * Match types are shown as labels and stored as Long codes: Only on Success saves 2 and Only
     * on Failure saves 1.
     */
    @Test
    public void deliveryReportRuleIsAddedEditedAndDeleted() throws Exception {
        SmsSettingsActivity settings = smsSettings();
        DeliveryReportRulesActivity list = open(settings, R.id.rl_delivery_report_settings, DeliveryReportRulesActivity.class);
        assertEquals("Only on Failure", text(row(list, R.id.deliveryReportRulesList, 0), R.id.tv_match_type));
        assertEquals("Disabled", text(row(list, R.id.deliveryReportRulesList, 1), R.id.tv_enabled));

        shadowOf(list).clickMenuItem(R.id.item_add);
        AddDeliveryReportRuleActivity add = next(list, AddDeliveryReportRuleActivity.class);
        click(add, R.id.btn_save);
        assertEquals("Rule name is empty", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_rule_name, "Successes");
        click(add, R.id.btn_save);
        assertEquals("Action Address is empty", ShadowToast.getTextOfLatestToast());
        select(add, R.id.spinnerMatchType, "Only on Success");
        select(add, R.id.spinnerAction, "URL");
        type(add, R.id.et_action_address, "https://hooks.acme.example/ok");
        click(add, R.id.btn_save);
        returnTo(list, add);
        Map<String, Object> rule = receiptRule("Successes");
        assertEquals(2L, rule.get("match_type"));
        assertEquals("URL", rule.get("action"));
        assertEquals("Only on Success", text(row(list, R.id.deliveryReportRulesList, 0), R.id.tv_match_type));

        // Row 2 is the rule named All reports, shown at row 1 before the add. Its spinner label
        // reads All Reports. The edit changes only the match type, and its URL action address is
        // kept.
        row(list, R.id.deliveryReportRulesList, 2).performClick();
        AddDeliveryReportRuleActivity edit = next(list, AddDeliveryReportRuleActivity.class);
        settle();
        assertEquals("URL", ((Spinner) edit.findViewById(R.id.spinnerAction)).getSelectedItem());
        assertEquals("All Reports", ((Spinner) edit.findViewById(R.id.spinnerMatchType)).getSelectedItem());
        select(edit, R.id.spinnerMatchType, "Only on Failure");
        click(edit, R.id.btn_save);
        returnTo(list, edit);
        assertEquals(1L, receiptRule("All reports").get("match_type"));
        assertEquals("https://hooks.acme.example/sms", receiptRule("All reports").get("action_address"));

        row(list, R.id.deliveryReportRulesList, 0).findViewById(R.id.tv_delete).performClick();
        settle();
        assertNull(receiptRule("Successes"));
    }

    /**
     * Setting access_settings to 0 for bob makes the Settings row of the SMS menu start
     * PermissionActivity. The permission extra names what is missing.
     */
    @Test
    public void settingsAreRefusedNamingTheMissingPermission() throws Exception {
        server.state().find("subaccounts", "api_username", "bob").put("access_settings", 0L);
        MainActivity main = drawer("bob", R.id.nav_sms);
        click(main, R.id.rl_settings);
        PermissionActivity refusal = next(main, PermissionActivity.class);
        assertEquals("Access Settings", refusal.getIntent().getStringExtra("permission"));
    }

    /**
     * The rule is removed from the server state after the edit form has loaded, so the save fails.
     * The toast carries the server's message, and the form does not finish.
     */
    @Test
    public void ruleRemovedMeanwhileShowsTheServersMessage() throws Exception {
        SmsSettingsActivity settings = smsSettings();
        SmsInboundRulesActivity list = open(settings, R.id.rl_inbound_sms_settings, SmsInboundRulesActivity.class);
        row(list, R.id.inboundRulesList, 0).performClick();
        AddInboundRuleActivity edit = next(list, AddInboundRuleActivity.class);
        settle();
        // Row 0 is the Forward to support rule, and it is removed by passing the map that find
        // returns.
        server.state().items("inbound_rules").remove(inboundRule("Forward to support"));
        click(edit, R.id.btn_save);
        settle();
        assertEquals("The inbound rule was not found.", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }

    /**
     * Every entry of the action array offered by the form must give a non-empty getActionDisplay.
     * An action added to the array without a label fails here, and the action is named in the
     * message.
     */
    @Test
    public void everyActionTheInboundFormOffersHasALabelInTheList() {
        for (String action : context().getResources().getStringArray(R.array.actions_email_array)) {
            InboundRule rule = new InboundRule();
            rule.setAction(action);
            assertTrue(action, rule.getActionDisplay().length() > 0);
        }
    }

    /**
     * Signs in as alice, opens the SMS menu from the drawer and starts Email to SMS. Each call
     * builds this chain anew.
     */
    private EmailSmsActivity emailSms() throws Exception {
        return open(drawer("alice", R.id.nav_sms), R.id.rl_email_sms, EmailSmsActivity.class);
    }

    private AllowedEmailAddressesActivity allowedAddresses() throws Exception {
        return open(emailSms(), R.id.rl_allowed_email_addresses, AllowedEmailAddressesActivity.class);
    }

    /**
     * Same sign-in and SMS menu as emailSms, then the Settings row.
     */
    private SmsSettingsActivity smsSettings() throws Exception {
        return open(drawer("alice", R.id.nav_sms), R.id.rl_settings, SmsSettingsActivity.class);
    }

    /**
     * Reached from the SMS settings screen here, while stripStringIsAddedEditedAndDeleted reaches
     * the same activity from Email to SMS.
     */
    private EmailSmsSettingsActivity emailSmsSettings() throws Exception {
        return open(smsSettings(), R.id.rl_email_sms_settings, EmailSmsSettingsActivity.class);
    }

    /**
     * index is a position in the server's list, not a row on screen.
     */
    private Map<String, Object> strippedString(int index) {
        return server.state().items("stripped_strings").get(index);
    }

    private Map<String, Object> inboundRule(String name) {
        return server.state().find("inbound_rules", "rule_name", name);
    }

    private Map<String, Object> receiptRule(String name) {
        return server.state().find("sms_receipt_rules", "rule_name", name);
    }

    /**
     * Compares each item with equals, so it works when the adapter holds strings like the names
     * used here. A missing item fails the test and names the item.
     */
    private static int indexOf(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (item.equals(spinner.getItemAtPosition(i))) return i;
        }
        throw new AssertionError("no item " + item);
    }

    /**
     * settle() follows the selection, as it follows clicks elsewhere, before the next step runs.
     */
    private static void select(Activity activity, int spinnerId, String item) throws Exception {
        Spinner spinner = activity.findViewById(spinnerId);
        spinner.setSelection(indexOf(spinner, item));
        settle();
    }

    /**
     * Returns null once the address is deleted, which the delete check relies on.
     */
    private Map<String, Object> address(String email) {
        return server.state().find("email_sms", "email_address", email);
    }
}
