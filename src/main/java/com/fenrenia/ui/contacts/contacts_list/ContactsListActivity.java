package com.fenrenia.ui.contacts.contacts_list;

import android.content.Intent;
import android.widget.Toast;

import com.fenrenia.Injection;
import com.fenrenia.model.Contact;
import com.fenrenia.ui.HostActivity;
import com.fenrenia.ui.contacts.contacts_lists.ContactsListsActivity;
import com.fenrenia.ui.contacts.contacts_lists.ContactsListsPresenter;
import com.fenrenia.ui.contacts.list_contacts_menu.ListContactsMenuFragment;
import com.fenrenia.ui.contacts.list_contacts_menu.ListContactsMenuPresenter;
import com.fenrenia.ui.contacts.remove_duplicates.RemoveDuplicatesActivity;

import java.util.ArrayList;

/**
 * Hosts the contacts of one list (extras "list_id", "list_name", "list_size") and, above them, the
 * list's menu, which copies or moves the selected contacts, removes duplicates or opted-out ones.
 */
public class ContactsListActivity extends HostActivity {

    private ContactsListFragment contactsListFragment;
    private String listId;
    private String listName;

    @Override
    protected void openScreen() {
        listId = getIntent().getStringExtra("list_id");
        listName = getIntent().getStringExtra("list_name");
        contactsListFragment = ContactsListFragment.newInstance(getIntent().getIntExtra("list_size", 0) == 0);
        openFragment(contactsListFragment, ContactsListFragment.CONTACTS_LIST_TAG, false);
        new ContactsListPresenter(contactsListFragment, Injection.provideRepository(this), listId);
        setActionBarTitle(listName);
    }

    public void openListContactsMenu() {
        ListContactsMenuFragment fragment = ListContactsMenuFragment.newInstance();
        openFragment(fragment, ListContactsMenuFragment.LIST_CONTACTS_MENU_TAG, true);
        new ListContactsMenuPresenter(fragment, Injection.provideRepository(this), listId, listName,
                contactsListFragment.getSelectedContacts());
    }

    public void copyContactsList() {
        openContactsLists(ContactsListsPresenter.COPY_CONTACTS_MODE, true);
    }

    public void transferContactsLists() {
        openContactsLists(ContactsListsPresenter.TRANSFER_CONTACTS_MODE, true);
    }

    public void removeOptedOutListContacts() {
        openContactsLists(ContactsListsPresenter.REMOVE_OPTED_OUT_CONTACTS, false);
    }

    /**
     * Opens the lists to pick the other list of a copy, a move or an opt-out removal; a copy or a
     * move needs at least one selected contact.
     */
    private void openContactsLists(int mode, boolean withSelection) {
        Intent intent = new Intent(this, ContactsListsActivity.class);
        intent.putExtra("mode", mode);
        intent.putExtra("from_list_id", listId);
        if (withSelection) {
            ArrayList<String> ids = new ArrayList<>();
            for (Contact contact : contactsListFragment.getSelectedContacts()) {
                ids.add(contact.getContactId());
            }
            if (ids.isEmpty()) {
                Toast.makeText(this, "Select contacts first", Toast.LENGTH_LONG).show();
                return;
            }
            intent.putStringArrayListExtra("selected_contacts", ids);
        }
        startActivityForResult(intent, mode);
    }

    public void removeDuplicates() {
        Intent intent = new Intent(this, RemoveDuplicatesActivity.class);
        intent.putExtra("list_id", listId);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Done elsewhere: back from the list's menu to its contacts, which reload on ContactEvent.
        if (resultCode == RESULT_OK) {
            getSupportFragmentManager().popBackStack();
        }
    }

    public void setContactsListName(String listName) {
        this.listName = listName;
    }
}
