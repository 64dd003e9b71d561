/*
 * Shows the contact lists and passes every user action to the presenter given through
 * setPresenter. onCreateView reads the mode from the arguments, builds the adapter and asks for
 * the first lists. Scrolling near the end asks for more, typing in the search field searches, and
 * pull-to-refresh reloads. What a row tap does depends on the mode: it opens the list, returns it
 * as the activity result, or marks it as the target that the transfer menu item sends to the
 * presenter. When the presenter reports a finished transaction, sticky events are posted and the
 * activity finishes with RESULT_OK.
 */
package com.fenrenia.ui.contacts.contacts_lists;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrenia.R;
import com.fenrenia.events.ContactEvent;
import com.fenrenia.events.ContactsListsEvent;
import com.fenrenia.model.ContactsList;
import com.fenrenia.ui.ProgressFragmentDialog;
import com.fenrenia.ui.contacts.contacts_list.ContactsListActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactsListsFragment extends Fragment implements ContactsListsContract.View,
        SearchView.OnQueryTextListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * The activity uses this tag when it places the fragment.
     */
    public static final String CONTACTS_LISTS_TAG = "ContactsListsFragment";

    private static final String TAG = "ContactsListsFragment";

    @BindView(R.id.searchView)
    SearchView searchView;

    @BindView(R.id.contactsListsRecyclerView)
    RecyclerView contactsListsRecyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold = 5;

    private LinearLayoutManager linearLayoutManager;

    /**
     * Both are overwritten on every scroll callback and used only for the load-more check.
     */
    private int lastVisibleItem, totalItemCount;

    private ContactsListsAdapter contactsListsAdapter;
    private ProgressFragmentDialog pd;

    /**
     * Stays 0 until onCreateView reads the arguments. The adapter, the row-tap handler, the menu
     * setup and the event filter all branch on it.
     */
    private int mode = 0;

    /**
     * Must be set before onCreateView, which calls presenter.getContactsLists() right away.
     */
    private ContactsListsContract.Presenter presenter;

    /**
     * Kept so initOptionsMenu can show and retitle items later. It stays null until
     * onCreateOptionsMenu runs.
     */
    private Menu menu;

    /**
     * Puts the mode in the arguments bundle, where onCreateView reads it back.
     */
    public static ContactsListsFragment newInstance(int mode) {
        Bundle bundle = new Bundle();
        bundle.putInt("mode", mode);

        ContactsListsFragment contactsListsFragment= new ContactsListsFragment();
        contactsListsFragment.setArguments(bundle);

        return contactsListsFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contacts_lists, container, false);

        ButterKnife.bind(this, view);

        Bundle bundle = getArguments();
        if (bundle != null) {
            mode = bundle.getInt("mode");
        }

        linearLayoutManager = new LinearLayoutManager(getActivity());
        contactsListsRecyclerView.setLayoutManager(linearLayoutManager);

        contactsListsAdapter = new ContactsListsAdapter(getActivity(), new ArrayList<ContactsList>(), new ContactsListsAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                if (position == RecyclerView.NO_POSITION)
                    return;
                searchView.clearFocus();

                if (mode == ContactsListsPresenter.COPY_CONTACTS_MODE || mode == ContactsListsPresenter.TRANSFER_CONTACTS_MODE) {
                    // do nothing

                } else if (mode == ContactsListsPresenter.SELECT_CONTACTS_MODE) {
                    // return the picked list to the caller
                    Intent intent = new Intent();
                    // Select mode hands the chosen list's id and name back to the caller and
                    // closes the screen.
                    intent.putExtra("list_id", contactsListsAdapter.getItem(position).getListId());
                    intent.putExtra("list_name", contactsListsAdapter.getItem(position).getListName());
                    getActivity().setResult(AppCompatActivity.RESULT_OK, intent);
                    getActivity().finish();

                } else {
                    Log.d(TAG, "onClick: " + position);

                    // Ordinary browsing opens the tapped list in its own screen, passing its id,
                    // name and contact count.
                    Intent intent = new Intent(getActivity(), ContactsListActivity.class);
                    intent.putExtra("list_id", contactsListsAdapter.getItem(position).getListId());
                    intent.putExtra("list_name", contactsListsAdapter.getItem(position).getListName());
                    intent.putExtra("list_size", contactsListsAdapter.getItem(position).getContactsCount());

                    startActivity(intent);

                }
            }

            @Override
            public void onEditTitle(int position) {
                showDialog(false, position, contactsListsAdapter.getItem(position).getListName());
            }

            @Override
            public void onRemove(int position) {
                // Runs before the adapter removes the row, so getItem(position) is still the list
                // being deleted.
                presenter.deleteContactsList(contactsListsAdapter.getItem(position).getListId());
            }
        }, mode);

        contactsListsRecyclerView.setAdapter(contactsListsAdapter);

        // The first load shows the full-screen spinner rather than the list footer.
        showProgress(true, true);
        presenter.getContactsLists();

        searchView.setOnQueryTextListener(this);

        swipeRefreshLayout.setOnRefreshListener(this);

        contactsListsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // get total count of items
                totalItemCount = linearLayoutManager.getItemCount();

                // find last visible item
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                // totalItemCount includes the footer row. With 19 lists (20 rows) and row 15 the
                // last visible, 20 <= 15 + 5, so loadMore is called. This happens on every scroll
                // callback inside the threshold, so repeated calls reach the presenter.
                if (totalItemCount <= lastVisibleItem + visibleThreshold) {

                    // load more contact lists
                    presenter.loadMore();
                }

            }
        });

        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the collapsed search view expands it instead of needing the
                // icon itself.
                if (searchView.isIconified()) {
                    searchView.setIconified(false);
                }
            }
        });

        // If the search_plate view is not found, the resulting exception is printed and the search
        // view keeps its underline.
        try {
            //remove search underline
            searchView.findViewById(R.id.search_plate)
                    .setBackgroundColor(ResourcesCompat.getColor(getResources(), android.R.color.transparent, null));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Sends the target marked in the adapter to the presenter. It is the value of
     * getSelectedListId even when no row has been tapped.
     */
    public void moveContacts() {
        presenter.selectContactsList(contactsListsAdapter.getSelectedListId());
    }

    @Override
    public void setPresenter(ContactsListsContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showContactsLists(List<ContactsList> contactsListList) {
        contactsListsAdapter.updateItems(contactsListList);
    }

    @Override
    public void setSwipeRefreshLayoutState(boolean isRefreshing) {
        swipeRefreshLayout.setRefreshing(isRefreshing);
    }

    @Override
    public void showMessage(String message) {
        if (getActivity() == null)
            return;
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showProgress(boolean show, boolean isFull) {
        // isFull picks the full-screen bar. Otherwise only the adapter flag is set, without
        // notifying, so the footer updates at its next bind.
        if (show) {
            if (isFull) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                contactsListsAdapter.setLoading(true);
            }
        } else {
            if (isFull) {
                progressBar.setVisibility(View.GONE);
            } else {
                contactsListsAdapter.setLoading(false);
            }
        }

    }


    @Override
    public void addItems(List<ContactsList> contactsList) {
        contactsListsAdapter.addItems(contactsList);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returns false so the SearchView handles submit itself. Searching already happens on each
        // text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Every edit, including clearing the field, sends the current text to the presenter.
        presenter.searchContactsList(newText);
        return true;
    }

    @Override
    public void onRefresh() {
        // Stopping the refresh spinner is left to the presenter, through
        // setSwipeRefreshLayoutState.
        presenter.getContactsLists();
    }

    /**
     * Passes position -1 and no name, so it is only meant for creating a list; the rename path
     * looks up the adapter item at position.
     */
    public void showDialog(boolean isNewList) {
        showDialog(isNewList, -1, null);
    }

    /**
     * One dialog for both cases. isNewList picks the title and whether the field starts with the
     * current name. Save sends the text as typed, with no check for empty text, to create a list
     * or rename the list at position by its id.
     */
    public void showDialog(final boolean isNewList, final int position, String listName) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());

        if (isNewList) {
            mBuilder.setTitle(R.string.create_new_contact_list);
        } else {
            mBuilder.setTitle(R.string.edit_contact_list);
        }

        mBuilder.setMessage(R.string.enter_new_contact_list_name);

        View mView = LayoutInflater.from(getActivity()).inflate(R.layout.enter_new_contacts_list_name_layout, null);
        final EditText editText = mView.findViewById(R.id.editText);

        if (!isNewList) {
            editText.setText(listName);
        }

        mBuilder.setView(mView);

        mBuilder.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String listName = editText.getText().toString();
                if (isNewList) {
                    presenter.createNewContactsList(listName);

                } else {
                    presenter.editContactsListName(contactsListsAdapter.getItem(position).getListId(), listName);
                }
            }
        });

        mBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        mBuilder.create();

        mBuilder.show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this, onCreateOptionsMenu and onOptionsItemSelected would never be called for
        // this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void showProgressDialog(boolean show) {
        if (show) {
            // Reuses a single dialog instance across show and hide calls.
            if (pd == null) {
                pd = ProgressFragmentDialog.newInstance();
            }

            pd.show(getActivity().getSupportFragmentManager(), "TAG");
        } else {
            if (pd != null) {
                pd.dismiss();
            }
        }
    }

    @Override
    public void onTransactionEnd() {
        // Sticky, so subscribers that register later still get them. The ContactsListsEvent
        // carries this fragment's mode, which this fragment's own subscriber ignores.
        EventBus.getDefault().postSticky(new ContactEvent(true));
        EventBus.getDefault().postSticky(new ContactsListsEvent(true, mode));

        Log.d(TAG, "onTransactionEnd: ");

        // The events are posted even when the fragment is detached. Only setting the result and
        // finishing need the activity.
        if (getActivity() == null)
            return;
        getActivity().setResult(AppCompatActivity.RESULT_OK, new Intent());
        getActivity().finish();
    }

    @Override
    public void onTransactionEnd(boolean isQueued) {
        // Same steps as onTransactionEnd(), but it forwards isQueued in the ContactEvent and calls
        // getActivity() without a null check.
        EventBus.getDefault().postSticky(new ContactEvent(true, isQueued));
        EventBus.getDefault().postSticky(new ContactsListsEvent(true, mode));


        Log.d(TAG, "onTransactionEnd: queued");

        getActivity().setResult(AppCompatActivity.RESULT_OK, new Intent());
        getActivity().finish();
    }

    @Override
    public void initOptionsMenu(int mode) {

        // Called by the presenter before onCreateOptionsMenu runs, this does nothing, and the
        // later onCreateOptionsMenu applies the mode itself.
        if (menu == null) return;

        // One item is shown per mode. Copy, transfer and remove share item_transfer with different
        // titles. SELECT_CONTACTS_MODE matches no case, so the menu stays as inflated.
        switch (mode) {

            // browse lists
            case ContactsListsPresenter.ORDINARY_MODE:
                menu.findItem(R.id.item_add)
                        .setVisible(true);
                break;

            // copy contacts
            case ContactsListsPresenter.COPY_CONTACTS_MODE:
                menu.findItem(R.id.item_transfer)
                        .setVisible(true)
                        .setTitle(R.string.copy);
                break;

            // transfer contacts
            case ContactsListsPresenter.TRANSFER_CONTACTS_MODE:
                menu.findItem(R.id.item_transfer)
                        .setVisible(true)
                        .setTitle(R.string.transer);
                break;

            // remove contacts
            case ContactsListsPresenter.REMOVE_OPTED_OUT_CONTACTS:
                menu.findItem(R.id.item_transfer)
                        .setVisible(true)
                        .setTitle(R.string.remove);
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Drops items already in the menu so that creating the menu again doesn't duplicate them.
        menu.clear();

        inflater.inflate(R.menu.menu_contacts_lists_fragment, menu);

        this.menu = menu;

        initOptionsMenu(mode);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_add:
                searchView.clearFocus();
                showDialog(true);
                return true;

            // The same item confirms copy, transfer or removal; the presenter's own mode decides
            // which action follows.
            case R.id.item_transfer:
                moveContacts();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events arrive only between onStart and onStop. Registering also delivers any sticky
        // ContactsListsEvent still held.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onContactsListsEvent(ContactsListsEvent event) {
        if (event != null) {
            Log.d(TAG, "onContactsListsEvent: " + mode);
            // Reloads only for an event posted from a different mode, such as a copy finishing
            // before the ordinary list screen comes back. That event is then removed so it isn't
            // delivered again. Events from the same mode stay sticky.
            if (event.getMode() != mode) {
                presenter.getContactsLists();
                EventBus.getDefault().removeStickyEvent(event);
            }
        }
    }
}
