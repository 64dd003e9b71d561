/*
 * Exercises the contact screens under Robolectric: the list of lists in MainActivity's contacts
 * fragment, one list in ContactsListActivity, and the screens they open for adding, editing,
 * picking countries or lists, removing duplicates and sending SMS. Tests seed and read
 * server.state() directly, adding lists at the front and contacts at the end, then check both the
 * rows shown and the stored maps. The private steps build on each other: row() and texts() lay a
 * recycler out on a very tall screen so that every row is a child view, listMenu() opens the
 * overflow menu, and pickList() and sendNow() chain a menu, a picker or confirmation, and a return
 * to the calling screen.
 */
package com.fenrenia.ui;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.fenrenia.R;
import com.fenrenia.StandInCase;
import com.fenrenia.model.ContactListChip;
import com.fenrenia.ui.choose_countries.ChooseCountriesActivity;
import com.fenrenia.ui.contacts.add_new_contact.AddNewContactActivity;
import com.fenrenia.ui.contacts.contacts_list.ContactsListActivity;
import com.fenrenia.ui.contacts.contacts_lists.ContactsListsActivity;
import com.fenrenia.ui.contacts.edit_contact.EditContactActivity;
import com.fenrenia.ui.contacts.remove_duplicates.RemoveDuplicatesActivity;
import com.fenrenia.ui.send_sms.SendSmsActivity;
import com.fenrenia.ui.send_sms_campaign.SendSmsCampaignActivity;
import com.fenrenia.ui.sms_confirmation.SmsConfirmationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Contact lists and their contacts, from the drawer's Contacts item.
 */
public class ContactsScreensTest extends StandInCase {

    @Test
    public void listsArePagedSearchedAndRefreshed() throws Exception {
        // addList inserts at index 0, so the 22 added lists come first, newest on top, ahead of
        // the three seeded lists, 25 in all.
        for (int i = 1; i <= 22; i++) addList("L" + i, "Extra " + i);
        MainActivity main = drawer("alice", R.id.nav_contacts);
        // The adapter holds 21 entries although 25 lists are stored, so the first load is one
        // page.
        assertEquals(20 + 1, ((RecyclerView) main.findViewById(R.id.contactsListsRecyclerView)).getAdapter().getItemCount());

        // The partial lower-case query "staf" finds only the Staff list, so matching ignores case
        // and accepts part of the name.
        search(main, "staf");
        assertEquals(asList("Staff"), texts(main, R.id.contactsListsRecyclerView, R.id.tvTitle));
        assertEquals(asList("2 contacts"), texts(main, R.id.contactsListsRecyclerView, R.id.tvDescription));

        // Clearing the query shows all 25; the three seeded lists sit at positions 22 to 24, after
        // the 22 added ones.
        search(main, "");
        List<String> all = texts(main, R.id.contactsListsRecyclerView, R.id.tvTitle);
        assertEquals(25, all.size());
        assertEquals(asList("Customers", "Staff", "Opt-Out List"), all.subList(22, 25));

        // The fragment in frameLayout is the refresh listener, and calling onRefresh directly
        // reloads the lists, so the one just inserted at index 0 shows first.
        addList("L99", "Suppliers");
        ((SwipeRefreshLayout.OnRefreshListener) screen(main)).onRefresh();
        settle();
        assertEquals("Suppliers", texts(main, R.id.contactsListsRecyclerView, R.id.tvTitle).get(0));
    }

    @Test
    public void listIsCreatedRenamedAndDeleted() throws Exception {
        MainActivity main = drawer("alice", R.id.nav_contacts);
        assertTrue(toolbarItem(main, R.id.item_add).isVisible());
        shadowOf(main).clickMenuItem(R.id.item_add);
        // A blank name is refused, and the store still holds the three seeded lists.
        answer("  ");
        assertEquals(3, server.state().items("lists").size());

        shadowOf(main).clickMenuItem(R.id.item_add);
        answer("Suppliers");
        assertEquals("Suppliers", texts(main, R.id.contactsListsRecyclerView, R.id.tvTitle).get(0));
        assertNotNull(server.state().find("lists", "list_name", "Suppliers"));

        swipeAndTap(row(main, R.id.contactsListsRecyclerView, R.id.tvTitle, "Staff"), R.id.tv_rename);
        // The rename dialog's field starts with the current name.
        assertEquals("Staff", ((EditText) dialog().findViewById(R.id.editText)).getText().toString());
        answer("Team");
        assertEquals(asList("Suppliers", "Customers", "Team", "Opt-Out List"), texts(main, R.id.contactsListsRecyclerView, R.id.tvTitle));
        // list_id 12 is the list shown as Staff, so the new name is stored on that map.
        assertEquals("Team", server.state().find("lists", "list_id", "12").get("list_name"));

        swipeAndTap(row(main, R.id.contactsListsRecyclerView, R.id.tvTitle, "Customers"), R.id.tv_delete);
        settle();
        // Deleting the list with id 11 removes both its map and every contact with that list id.
        assertEquals(asList("Suppliers", "Team", "Opt-Out List"), texts(main, R.id.contactsListsRecyclerView, R.id.tvTitle));
        assertNull(server.state().find("lists", "list_id", "11"));
        assertNull(server.state().find("contacts", "list_id", "11"));
    }

    @Test
    public void listShowsItsContactsPagedSearchedAndRefreshed() throws Exception {
        // The 22 contacts are appended to list 11 after its four seeded ones, 26 in all.
        for (int i = 1; i <= 22; i++) addContact("11", "Extra", "Person " + i);
        ContactsListActivity list = openList(drawer("alice", R.id.nav_contacts), "Customers");
        assertEquals("Customers", list.getSupportActionBar().getTitle());
        // The adapter holds 21 entries at first, so contacts are paged as well.
        assertEquals(20 + 1, ((RecyclerView) list.findViewById(R.id.contactsListRecyclerView)).getAdapter().getItemCount());

        search(list, "carol");
        // Two seeded contacts share a name and number, so the search returns both rows.
        assertEquals(asList("Carol Chen", "Carol Chen"), texts(list, R.id.contactsListRecyclerView, R.id.tv_name));
        assertEquals(asList("+61411111111", "+61411111111"), texts(list, R.id.contactsListRecyclerView, R.id.tv_number));

        search(list, "");
        List<String> all = texts(list, R.id.contactsListRecyclerView, R.id.tv_name);
        assertEquals(26, all.size());
        // The seeded contacts keep their stored order at the top, ahead of the added ones.
        assertEquals(asList("Carol Chen", "Dan Diaz", "Carol Chen", "Gina Grey"), all.subList(0, 4));

        addContact("11", "Nina", "New");
        ((SwipeRefreshLayout.OnRefreshListener) screen(list)).onRefresh();
        settle();
        assertTrue(texts(list, R.id.contactsListRecyclerView, R.id.tv_name).contains("Nina New"));
    }

    @Test
    public void contactIsAddedInTheCountryPicked() throws Exception {
        addList("L1", "Suppliers");
        ContactsListActivity list = openList(drawer("alice", R.id.nav_contacts), "Suppliers");
        // For a list with no contacts item_add is visible and item_more hidden; item_more shows
        // once a contact has been saved.
        assertTrue(toolbarItem(list, R.id.item_add).isVisible());
        assertFalse(toolbarItem(list, R.id.item_more).isVisible());
        shadowOf(list).clickMenuItem(R.id.item_add);
        AddNewContactActivity add = next(list, AddNewContactActivity.class);
        settle();
        // The add form starts with Australia as its country.
        assertEquals("Australia", text(add, R.id.tv_country));

        shadowOf(add).clickMenuItem(R.id.item_save);
        // Saving with no mobile number, fax, email or first address line is refused.
        assertEquals("Please enter a mobile number, fax, email address or address line 1", ShadowToast.getTextOfLatestToast());

        ChooseCountriesActivity picker = open(add, R.id.country_layout, ChooseCountriesActivity.class);
        // The picker marks the current country with iv_check.
        assertEquals(View.VISIBLE, row(picker, R.id.recyclerViewCountries, R.id.tv_country_name, "Australia").findViewById(R.id.iv_check).getVisibility());
        ((SearchView) picker.findViewById(R.id.searchViewCountries)).setQuery("king", false);
        // The query "king" leaves a single country, and tapping it finishes the picker.
        assertEquals(asList("United Kingdom"), texts(picker, R.id.recyclerViewCountries, R.id.tv_country_name));
        tap(row(picker, R.id.recyclerViewCountries, R.id.tv_country_name, "United Kingdom"));
        assertTrue(picker.isFinishing());
        returnTo(add, picker);
        assertEquals("United Kingdom", text(add, R.id.tv_country));

        type(add, R.id.et_first_name, "Uma");
        type(add, R.id.et_last_name, "Upton");
        type(add, R.id.et_mobile_number, "0412 345 678");
        shadowOf(add).clickMenuItem(R.id.item_save);
        // The mobile is checked for the chosen country: 0412 345 678 fails for the United Kingdom,
        // while 07400 123456 passes and is stored as +447400123456 with country code GB.
        assertEquals("The mobile is not a valid number", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_mobile_number, "07400 123456");
        shadowOf(add).clickMenuItem(R.id.item_save);
        settle();
        assertTrue(add.isFinishing());
        Map<String, Object> uma = server.state().find("contacts", "first_name", "Uma");
        assertEquals(asList("L1", "+447400123456", "GB"), asList(uma.get("list_id"), uma.get("phone_number"), uma.get("address_country")));
        assertEquals(asList("Uma Upton"), texts(list, R.id.contactsListRecyclerView, R.id.tv_name));
        assertTrue(toolbarItem(list, R.id.item_more).isVisible());
    }

    @Test
    public void contactIsViewedThenEdited() throws Exception {
        ContactsListActivity list = openList(drawer("alice", R.id.nav_contacts), "Staff");
        // Tapping a row's rootLayout opens the contact in EditContactActivity.
        tap(row(list, R.id.contactsListRecyclerView, R.id.tv_name, "Frank Fox").findViewById(R.id.rootLayout));
        EditContactActivity edit = next(list, EditContactActivity.class);
        settle();
        assertEquals(asList("Frank", "+447400900123", "frank@example.co.uk", "United Kingdom"), asList(text(edit, R.id.et_first_name),
                text(edit, R.id.et_mobile_number), text(edit, R.id.et_email_address), text(edit, R.id.tv_country)));
        // The form opens with the email field disabled, and the country row starts no activity;
        // the first tap on item_save enables the email field instead of saving.
        assertFalse(edit.findViewById(R.id.et_email_address).isEnabled());

        click(edit, R.id.country_layout);
        assertNull(shadowOf(edit).getNextStartedActivity());
        shadowOf(edit).clickMenuItem(R.id.item_save);
        assertTrue(edit.findViewById(R.id.et_email_address).isEnabled());
        type(edit, R.id.et_mobile_number, "");
        // With the mobile cleared and only a space in the email, the empty-form message comes
        // back, so whitespace counts as empty.
        type(edit, R.id.et_email_address, " ");
        shadowOf(edit).clickMenuItem(R.id.item_save);
        assertEquals("Please enter a mobile number, fax, email address or address line 1", ShadowToast.getTextOfLatestToast());

        type(edit, R.id.et_mobile_number, "07400 123456");
        type(edit, R.id.et_email_address, "frank@fox.example");
        shadowOf(edit).clickMenuItem(R.id.item_save);
        settle();
        assertTrue(edit.isFinishing());
        Map<String, Object> frank = server.state().find("contacts", "contact_id", "105");
        // Contact 105 gets the number in international form, the new email, and GB for the United
        // Kingdom shown in the form.
        assertEquals(asList("+447400123456", "frank@fox.example", "GB"), asList(frank.get("phone_number"), frank.get("email"), frank.get("address_country")));
        returnTo(list, edit);
        assertTrue(texts(list, R.id.contactsListRecyclerView, R.id.tv_number).contains("+447400123456"));
    }

    @Test
    public void oneContactOrTheSelectedOnesAreDeleted() throws Exception {
        MainActivity main = drawer("alice", R.id.nav_contacts);
        ContactsListActivity list = openList(main, "Customers");
        // Swiping one row open and tapping delete removes that contact at once; MainActivity's
        // first row, the list it came from, then reads 3 contacts.
        swipeAndTap(row(list, R.id.contactsListRecyclerView, R.id.tv_name, "Dan Diaz"), R.id.tv_delete);
        assertEquals(asList("Carol Chen", "Carol Chen", "Gina Grey"), texts(list, R.id.contactsListRecyclerView, R.id.tv_name));
        assertNull(server.state().find("contacts", "contact_id", "102"));
        assertEquals("3 contacts", texts(main, R.id.contactsListsRecyclerView, R.id.tvDescription).get(0));

        // With nothing selected, delete-selected only shows a toast.
        listMenu(list, R.id.rl_delete_selected);
        assertEquals("Please select contacts to delete", ShadowToast.getTextOfLatestToast());
        list.onBackPressed();
        // row() returns the first row with a given name, so of the two rows sharing a name only
        // 101 is ticked, and 103 is the one left in list 11.
        select(list, "Gina Grey", "Carol Chen");
        listMenu(list, R.id.rl_delete_selected);
        assertEquals("Contacts were deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(asList("Carol Chen"), texts(list, R.id.contactsListRecyclerView, R.id.tv_name));
        assertEquals(asList("103"), contactIds("11"));
    }

    @Test
    public void selectedContactsAreCopiedThenMovedToAnotherList() throws Exception {
        ContactsListActivity list = openList(drawer("alice", R.id.nav_contacts), "Customers");
        // Copying with nothing selected shows a toast and starts no picker.
        listMenu(list, R.id.rl_copy_contacts);
        assertEquals("Select contacts first", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());
        list.onBackPressed();

        select(list, "Dan Diaz", "Gina Grey");
        // Copying leaves list 11 as it was and adds copies to list 12; names() sorts, so a copied
        // name sits next to the same name already in that list.
        pickList(list, R.id.rl_copy_contacts, "Copy", "Staff");
        assertEquals(asList("101", "102", "103", "104"), contactIds("11"));
        assertEquals(asList("Dan Diaz", "Dan Diaz", "Frank Fox", "Gina Grey"), names("12"));

        // Moving the same two contacts takes 102 and 104 out of list 11, leaving six in list 12:
        // two seeded, two copies and two moved.
        pickList(list, R.id.rl_transfer_contacts, "Move", "Staff");
        assertEquals(asList("101", "103"), contactIds("11"));
        assertEquals(asList("Carol Chen", "Carol Chen"), texts(list, R.id.contactsListRecyclerView, R.id.tv_name));
        assertEquals(6, names("12").size());
    }

    @Test
    public void optedOutContactsAreRemovedFromTheList() throws Exception {
        ContactsListActivity list = openList(drawer("alice", R.id.nav_contacts), "Customers");
        // Removing against the opt-out list drops 104 from list 11 and keeps the other three in
        // order.
        pickList(list, R.id.rl_remove_opted_out, "Remove", "Opt-Out List");
        assertEquals(asList("Carol Chen", "Dan Diaz", "Carol Chen"), texts(list, R.id.contactsListRecyclerView, R.id.tv_name));
        assertEquals(asList("101", "102", "103"), contactIds("11"));
    }

    @Test
    public void duplicatesAreRemovedByTheFieldsTicked() throws Exception {
        ContactsListActivity list = openList(drawer("alice", R.id.nav_contacts), "Customers");
        listMenu(list, R.id.rl_remove_duplicate_contacts);
        RemoveDuplicatesActivity duplicates = next(list, RemoveDuplicatesActivity.class);
        shadowOf(duplicates).clickMenuItem(R.id.item_finish);
        settle();
        // Finishing with no field ticked is refused.
        assertEquals("Choose at least one field.", ShadowToast.getTextOfLatestToast());

        tap(row(duplicates, R.id.recyclerView, R.id.textView, "Phone"));
        // With both fields ticked, 103, which has the same name and number as 101, is removed
        // while 101 stays.
        tap(row(duplicates, R.id.recyclerView, R.id.textView, "First and Last Names"));
        shadowOf(duplicates).clickMenuItem(R.id.item_finish);
        settle();
        assertTrue(duplicates.isFinishing());
        returnTo(list, duplicates);
        assertEquals(asList("101", "102", "104"), contactIds("11"));
        assertEquals(asList("Carol Chen", "Dan Diaz", "Gina Grey"), texts(list, R.id.contactsListRecyclerView, R.id.tv_name));
    }

    @Test
    public void selectedContactsGetAnSmsAndTheListACampaign() throws Exception {
        ContactsListActivity list = openList(drawer("alice", R.id.nav_contacts), "Customers");
        listMenu(list, R.id.rl_send_to_selected);
        // With nothing selected, the send-to-selected row shows a toast instead of opening
        // SendSmsActivity.
        assertEquals("Please select contacts to send", ShadowToast.getTextOfLatestToast());
        select(list, "Dan Diaz", "Gina Grey");
        SendSmsActivity sms = open(list, R.id.rl_send_to_selected, SendSmsActivity.class);
        List<String> recipients = new ArrayList<>();
        // The recipient field holds one ContactListChip per selected contact, in the order they
        // were ticked.
        for (Object chip : ((ContactsCompletionView) sms.findViewById(R.id.input_add_recipient)).getObjects()) {
            recipients.add(((ContactListChip) chip).getName() + " " + ((ContactListChip) chip).getNumber());
        }
        assertEquals(asList("Dan Diaz +61422222222", "Gina Grey +61444444444"), recipients);
        type(sms, R.id.et_sms, "See you soon");
        sendNow(sms);
        // The recipients are gathered into a set, so the order of the stored messages does not
        // matter.
        Set<Object> to = new HashSet<>();
        for (Map<String, Object> m : server.state().items("sms_messages")) {
            if ("See you soon".equals(m.get("body"))) to.add(m.get("to"));
        }
        assertEquals(new HashSet<>(asList("+61422222222", "+61444444444")), to);

        // The send-to-all row opens the campaign form with this list as the recipient.
        SendSmsCampaignActivity campaign = open(list, R.id.rl_send_to_all, SendSmsCampaignActivity.class);
        assertEquals("Customers", text(campaign, R.id.input_add_recipient));
        type(campaign, R.id.et_campaign_name, "Open day");
        type(campaign, R.id.et_sms, "Open day on Saturday");
        sendNow(campaign);
        Map<String, Object> sent = server.state().find("sms_campaigns", "name", "Open day");
        // String.valueOf makes the comparison hold whatever type the list id is stored as.
        assertEquals("11", String.valueOf(sent.get("list_id")));
    }

    @Test
    public void listIsRenamedFromItsMenu() throws Exception {
        MainActivity main = drawer("alice", R.id.nav_contacts);
        ContactsListActivity list = openList(main, "Staff");
        listMenu(list, R.id.rl_rename_list);
        assertEquals("Staff", ((EditText) dialog().findViewById(R.id.editText)).getText().toString());
        answer("Team");
        // A rename from the list's own menu updates its title, the store, and MainActivity's list
        // of lists behind it.
        assertEquals("Team", list.getSupportActionBar().getTitle());
        assertEquals("Team", server.state().find("lists", "list_id", "12").get("list_name"));
        assertEquals(asList("Customers", "Team", "Opt-Out List"), texts(main, R.id.contactsListsRecyclerView, R.id.tvTitle));
    }

    @Test
    public void refusalsOfTheServerAreShown() throws Exception {
        MainActivity main = drawer("alice", R.id.nav_contacts);
        // List 12 is removed from the store after the lists are shown, so its row is still there
        // to open, and the open is refused as not found.
        server.state().items("lists").remove(server.state().find("lists", "list_id", "12"));
        ContactsListActivity list = openList(main, "Staff");
        assertEquals("The contact list was not found.", ShadowToast.getTextOfLatestToast());
        // After the refusal the adapter holds a single entry.
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.contactsListRecyclerView)).getAdapter().getItemCount());

        listMenu(list, R.id.rl_add_new_contact);
        AddNewContactActivity add = next(list, AddNewContactActivity.class);
        settle();
        type(add, R.id.et_email_address, "ivy@example.com");
        shadowOf(add).clickMenuItem(R.id.item_save);
        settle();
        assertEquals("The contact list was not found.", ShadowToast.getTextOfLatestToast());
        // The add form stays open and no contact is stored when its list no longer exists.
        assertFalse(add.isFinishing());
        assertNull(server.state().find("contacts", "email", "ivy@example.com"));
    }

    // ---- steps ----

    private static ContactsListActivity openList(MainActivity main, String name) throws Exception {
        // Settles after the activity starts so that its first load is done before the caller reads
        // it.
        clickIn(row(main, R.id.contactsListsRecyclerView, R.id.tvTitle, name), R.id.rootLayout);
        ContactsListActivity list = next(main, ContactsListActivity.class);
        settle();
        return list;
    }

    private static Fragment screen(FragmentActivity activity) {
        // Returns the fragment shown in frameLayout, whose onRefresh the refresh steps call.
        return activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    private static MenuItem toolbarItem(Activity activity, int id) {
        // Reads the item from the toolbar's own menu, so its visibility is the current state.
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(id);
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void clickIn(View row, int id) throws Exception {
        // Every tap is followed by settle(), so callers read results only after that has run.
        tap(row.findViewById(id));
    }

    /** Swipes the row open and taps one of the actions revealed. */
    private static void swipeAndTap(View row, int id) throws Exception {
        ((SwipeLayout) row).open();
        // The row itself is the SwipeLayout; opening it reveals the actions that the click then
        // targets.
        clickIn(row, id);
    }

    /** The laid-out row whose view shows the text. */
    private static View row(Activity activity, int list, int textId, String text) throws Exception {
        RecyclerView recycler = activity.findViewById(list);
        // texts() lays the recycler out so every row is a child before the search; the text of
        // textId must match exactly, and the first match wins.
        texts(activity, list, textId);
        for (int i = 0; i < recycler.getChildCount(); i++) {
            TextView view = recycler.getChildAt(i).findViewById(textId);
            if (view != null && view.getText().toString().equals(text)) return recycler.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    private static void addContact(String listId, String first, String last) {
        Map<String, Object> contact = new LinkedHashMap<>();
        // The id and number come from the current contact count: with six contacts stored, the new
        // one gets id "96" and number +61491000006.
        contact.put("contact_id", "9" + server.state().items("contacts").size());
        contact.put("list_id", listId);
        contact.put("first_name", first);
        contact.put("last_name", last);
        contact.put("phone_number", "+6149" + (1000000 + server.state().items("contacts").size()));
        // Stored in epoch seconds.
        contact.put("date_added", System.currentTimeMillis() / 1000);
        server.state().items("contacts").add(contact);
    }

    /** Opens the list's menu and taps one of its rows. */
    private static void listMenu(ContactsListActivity list, int item) throws Exception {
        // Settles after opening item_more so its rows exist, and again after the click so whatever
        // it starts has run.
        shadowOf(list).clickMenuItem(R.id.item_more);
        settle();
        click(list, item);
        settle();
    }

    private static void select(ContactsListActivity list, String... names) throws Exception {
        // Ticks each row's checkBox; where names repeat, only the first matching row is ticked.
        for (String name : names) clickIn(row(list, R.id.contactsListRecyclerView, R.id.tv_name, name), R.id.checkBox);
    }

    /** From the list's menu, picks the other list of a copy, move or opt-out removal and confirms. */
    private static void pickList(ContactsListActivity list, int item, String action, String target) throws Exception {
        listMenu(list, item);
        ContactsListsActivity picker = next(list, ContactsListsActivity.class);
        settle();
        // The picker's action title names the operation, and iv_select marks the chosen list
        // before item_transfer confirms it.
        assertEquals(action, toolbarItem(picker, R.id.item_transfer).getTitle().toString());
        clickIn(row(picker, R.id.contactsListsRecyclerView, R.id.tvTitle, target), R.id.rootLayout);
        assertEquals(View.VISIBLE, row(picker, R.id.contactsListsRecyclerView, R.id.tvTitle, target).findViewById(R.id.iv_select).getVisibility());
        shadowOf(picker).clickMenuItem(R.id.item_transfer);
        settle();
        // The picker must be finishing before returnTo brings the list back.
        assertTrue(picker.isFinishing());
        returnTo(list, picker);
    }

    /** Sends the screen's message at once and confirms the price shown. */
    private static void sendNow(Activity screen) throws Exception {
        shadowOf(screen).clickMenuItem(R.id.item_send);
        // Option 0 sends at once; the confirmation's send button completes the send.
        chooseItem(0);
        SmsConfirmationActivity confirm = next(screen, SmsConfirmationActivity.class);
        click(confirm, R.id.btn_send);
        returnTo(screen, confirm);
        assertEquals("Message was sent", ShadowToast.getTextOfLatestToast());
    }

    private static List<String> contactIds(String listId) {
        List<String> out = new ArrayList<>();
        for (Map<String, Object> c : server.state().items("contacts")) {
            // Ids are gathered in store order, so assertions see the remaining ids in their seeded
            // order.
            if (listId.equals(c.get("list_id"))) out.add(String.valueOf(c.get("contact_id")));
        }
        return out;
    }

    private static List<String> names(String listId) {
        List<String> out = new ArrayList<>();
        for (Map<String, Object> c : server.state().items("contacts")) {
            if (listId.equals(c.get("list_id"))) out.add(c.get("first_name") + " " + c.get("last_name"));
        }
        // Sorting makes assertions independent of where copied or moved contacts were inserted.
        Collections.sort(out);
        return out;
    }

    private static void tap(View view) throws Exception {
        view.performClick();
        settle();
    }

    private static void addList(String id, String name) {
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("list_id", id);
        list.put("list_name", name);
        // Inserting at index 0 puts the new list ahead of all the others in the store.
        server.state().items("lists").add(0, list);
    }

    /** The texts of one view in every row, top to bottom, once the list is laid out on a tall screen. */
    private static List<String> texts(Activity activity, int list, int text) throws Exception {
        RecyclerView recycler = activity.findViewById(list);
        // The measure, layout and settle pass is run twice at an exact 480 by 100000 pixels, so
        // every row gets a child view and a change made during the first settle is laid out before
        // reading.
        for (int pass = 0; pass < 2; pass++) {
            recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
            recycler.layout(0, 0, 480, 100000);
            settle();
        }
        List<String> out = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            TextView view = recycler.getChildAt(i).findViewById(text);
            // Rows without that view are skipped.
            if (view != null) out.add(view.getText().toString());
        }
        return out;
    }
}
