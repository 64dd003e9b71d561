package com.fenrenia.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrenia.R;
import com.fenrenia.StandInCase;
import com.fenrenia.ui.contacts.contacts_list.ContactsListActivity;
import com.fenrenia.ui.contacts.contacts_lists.ContactsListsFragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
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
        for (int i = 1; i <= 22; i++) addList("L" + i, "Extra " + i);
        MainActivity main = openLists();
        assertEquals(20 + 1, ((RecyclerView) main.findViewById(R.id.contactsListsRecyclerView)).getAdapter().getItemCount());

        search(main, "staf");
        assertEquals(asList("Staff"), titles(main, R.id.contactsListsRecyclerView, R.id.tvTitle));
        assertEquals(asList("2 contacts"), titles(main, R.id.contactsListsRecyclerView, R.id.tvDescription));

        search(main, "");
        List<String> all = titles(main, R.id.contactsListsRecyclerView, R.id.tvTitle);
        assertEquals(25, all.size());
        assertEquals(asList("Customers", "Staff", "Opt-Out List"), all.subList(22, 25));

        addList("L99", "Suppliers");
        ((SwipeRefreshLayout.OnRefreshListener) listsScreen(main)).onRefresh();
        settle();
        assertEquals("Suppliers", titles(main, R.id.contactsListsRecyclerView, R.id.tvTitle).get(0));
    }

    @Test
    public void listIsCreatedRenamedAndDeleted() throws Exception {
        MainActivity main = openLists();
        assertTrue(toolbarItem(main, R.id.item_add).isVisible());
        shadowOf(main).clickMenuItem(R.id.item_add);
        answer("  ");
        assertEquals(3, server.state().items("lists").size());

        shadowOf(main).clickMenuItem(R.id.item_add);
        answer("Suppliers");
        assertEquals("Suppliers", titles(main, R.id.contactsListsRecyclerView, R.id.tvTitle).get(0));
        assertNotNull(server.state().find("lists", "list_name", "Suppliers"));

        clickIn(row(main, R.id.contactsListsRecyclerView, R.id.tvTitle, "Staff"), R.id.tv_rename);
        assertEquals("Staff", ((EditText) dialog().findViewById(R.id.editText)).getText().toString());
        answer("Team");
        assertEquals(asList("Suppliers", "Customers", "Team", "Opt-Out List"), titles(main, R.id.contactsListsRecyclerView, R.id.tvTitle));
        assertEquals("Team", server.state().find("lists", "list_id", "12").get("list_name"));

        clickIn(row(main, R.id.contactsListsRecyclerView, R.id.tvTitle, "Customers"), R.id.tv_delete);
        settle();
        assertEquals(asList("Suppliers", "Team", "Opt-Out List"), titles(main, R.id.contactsListsRecyclerView, R.id.tvTitle));
        assertNull(server.state().find("lists", "list_id", "11"));
        assertNull(server.state().find("contacts", "list_id", "11"));
    }

    @Test
    public void listShowsItsContactsPagedSearchedAndRefreshed() throws Exception {
        for (int i = 1; i <= 22; i++) addContact("11", "Extra", "Person " + i);
        ContactsListActivity list = openList(openLists(), "Customers");
        assertEquals("Customers", list.getSupportActionBar().getTitle());
        assertEquals(20 + 1, ((RecyclerView) list.findViewById(R.id.contactsListRecyclerView)).getAdapter().getItemCount());

        search(list, "carol");
        assertEquals(asList("Carol Chen", "Carol Chen"), titles(list, R.id.contactsListRecyclerView, R.id.tv_name));
        assertEquals(asList("+61411111111", "+61411111111"), titles(list, R.id.contactsListRecyclerView, R.id.tv_number));

        search(list, "");
        List<String> all = titles(list, R.id.contactsListRecyclerView, R.id.tv_name);
        assertEquals(26, all.size());
        assertEquals(asList("Carol Chen", "Dan Diaz", "Carol Chen", "Gina Grey"), all.subList(0, 4));

        addContact("11", "Nina", "New");
        ((SwipeRefreshLayout.OnRefreshListener) screen(list)).onRefresh();
        settle();
        assertTrue(titles(list, R.id.contactsListRecyclerView, R.id.tv_name).contains("Nina New"));
    }

    // ---- steps ----

    private MainActivity openLists() throws Exception {
        MainActivity main = signIn("alice", "alice-pass");
        NavigationView navigation = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(navigation.getMenu().findItem(R.id.nav_contacts));
        settle();
        return main;
    }

    private static ContactsListActivity openList(MainActivity main, String name) throws Exception {
        clickIn(row(main, R.id.contactsListsRecyclerView, R.id.tvTitle, name), R.id.rootLayout);
        ContactsListActivity list = next(main, ContactsListActivity.class);
        settle();
        return list;
    }

    private static Fragment screen(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    private static MenuItem toolbarItem(Activity activity, int id) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(id);
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Types the text into the latest dialog's field and presses its positive button. */
    private static void answer(String text) throws Exception {
        ((EditText) dialog().findViewById(R.id.editText)).setText(text);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    private static void clickIn(View row, int id) throws Exception {
        row.findViewById(id).performClick();
        settle();
    }

    /** The laid-out row whose view shows the text. */
    private static View row(Activity activity, int list, int textId, String text) throws Exception {
        RecyclerView recycler = activity.findViewById(list);
        titles(activity, list, textId);
        for (int i = 0; i < recycler.getChildCount(); i++) {
            TextView view = recycler.getChildAt(i).findViewById(textId);
            if (view != null && view.getText().toString().equals(text)) return recycler.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    private static void addContact(String listId, String first, String last) {
        Map<String, Object> contact = new LinkedHashMap<>();
        contact.put("contact_id", "9" + server.state().items("contacts").size());
        contact.put("list_id", listId);
        contact.put("first_name", first);
        contact.put("last_name", last);
        contact.put("phone_number", "+6149" + (1000000 + server.state().items("contacts").size()));
        contact.put("date_added", System.currentTimeMillis() / 1000);
        server.state().items("contacts").add(contact);
    }

    private static ContactsListsFragment listsScreen(MainActivity main) {
        return (ContactsListsFragment) main.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    private static void addList(String id, String name) {
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("list_id", id);
        list.put("list_name", name);
        server.state().items("lists").add(0, list);
    }

    private static void search(Activity activity, String text) throws Exception {
        ((SearchView) activity.findViewById(R.id.searchView)).setQuery(text, false);
        settle();
    }

    private static void scrollToEnd(Activity activity, int list) throws Exception {
        RecyclerView recycler = activity.findViewById(list);
        recycler.scrollToPosition(recycler.getAdapter().getItemCount() - 1);
        settle();
        recycler.scrollToPosition(0);
        settle();
    }

    /** The texts of one view in every row, top to bottom, once the list is laid out on a tall screen. */
    private static List<String> titles(Activity activity, int list, int text) throws Exception {
        RecyclerView recycler = activity.findViewById(list);
        for (int pass = 0; pass < 2; pass++) {
            recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
            recycler.layout(0, 0, 480, 100000);
            settle();
        }
        List<String> out = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            TextView view = recycler.getChildAt(i).findViewById(text);
            if (view != null) out.add(view.getText().toString());
        }
        return out;
    }
}
