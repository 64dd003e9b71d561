/*
 * Shows the contact-lists screen in one of several modes taken from the launching intent. It
 * builds a ContactsListsFragment for that mode and a ContactsListsPresenter tied to that fragment
 * and the repository, then puts the fragment into the frame layout. Select mode gives the
 * presenter only the mode. Copy, transfer and remove-opted-out modes also give it the source list
 * id and the selected contact ids from the intent. The toolbar serves as the action bar, and its
 * up button acts as back.
 */
package com.fenrenia.ui.contacts.contacts_lists;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrenia.Injection;
import com.fenrenia.R;

import java.util.ArrayList;

public class ContactsListsActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    ActionBar actionBar;

    private ContactsListsFragment contactsListsFragment;

    private ContactsListsPresenter contactsListsPresenter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // No fragment is restored: the screen is opened with its presenter, after a recreation too.
        super.onCreate(null);

        setContentView(R.layout.activity_contacts_lists);

        ButterKnife.bind(this);

        // Must run after ButterKnife.bind, because initActionBar reads the bound toolbar field.
        initActionBar();

        // A missing "mode" extra reads as 0. A mode matching none of the branches below leaves
        // contactsListsPresenter null in this activity.
        int mode = getIntent().getIntExtra("mode", 0);

        contactsListsFragment = ContactsListsFragment.newInstance(mode);

        // pick a list and return it as the result
        if (mode == ContactsListsPresenter.SELECT_CONTACTS_MODE) {
            contactsListsPresenter = new ContactsListsPresenter(contactsListsFragment, Injection.provideRepository(this), ContactsListsPresenter.SELECT_CONTACTS_MODE);
        } else if (mode == ContactsListsPresenter.TRANSFER_CONTACTS_MODE || mode == ContactsListsPresenter.COPY_CONTACTS_MODE || mode == ContactsListsPresenter.REMOVE_OPTED_OUT_CONTACTS) {
            // copy, transfer, or remove the opted-out contacts

            ArrayList<String> contactIds = new ArrayList<>();
            contactIds = getIntent().getStringArrayListExtra("selected_contacts");
            String listId = getIntent().getStringExtra("from_list_id");

            // The presenter receives the source list ("from_list_id") and the contact ids
            // ("selected_contacts") that the copy, transfer or removal works on.
            contactsListsPresenter = new ContactsListsPresenter(contactsListsFragment, Injection.provideRepository(this), mode, listId, contactIds);

        }



        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace swaps out whatever fragment is already in frameLayout, so a recreated activity
        // still shows a single list fragment. The tag lets the fragment be found again by name.
        transaction.replace(R.id.frameLayout, contactsListsFragment, ContactsListsFragment.CONTACTS_LISTS_TAG);
        transaction.commit();

    }

    /**
     * Turns the bound toolbar into the action bar, with an up arrow and the contact-lists title.
     * The null check covers getSupportActionBar returning no bar.
     */
    public void initActionBar() {
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.contact_lists);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow does the same as the system back button. For this screen that finishes
            // without setting a result.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Adds no items of its own. The menu entries come from the fragment, which enables its options
     * menu in its own onCreate.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }
}
