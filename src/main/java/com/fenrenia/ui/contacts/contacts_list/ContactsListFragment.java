/*
 * Shows one contact list as a scrolling, searchable, pull-to-refresh list and forwards every user
 * action to a presenter. The presenter must be set through setPresenter before onCreateView runs,
 * because that method asks it for the first page at once. Scrolling near the end asks for the next
 * page, typing in the search box asks for a search, and returning from the edit screen with
 * RESULT_OK reloads the list. The presenter answers through showContacts, addItems, showProgress
 * and setOptionsMenuItems, which switches the toolbar between an add item for an empty list and a
 * more item otherwise. While started, the fragment also reloads on sticky contact events, with a
 * one-second delay for queued ones.
 */
package com.fenrenia.ui.contacts.contacts_list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.widget.SwipeRefreshLayout;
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
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrenia.R;
import com.fenrenia.events.ContactEvent;
import com.fenrenia.model.Contact;
import com.fenrenia.ui.ProgressFragmentDialog;
import com.fenrenia.ui.contacts.add_new_contact.AddNewContactActivity;
import com.fenrenia.ui.contacts.edit_contact.EditContactActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactsListFragment extends Fragment implements ContactsListContract.View,
        SwipeRefreshLayout.OnRefreshListener, SearchView.OnQueryTextListener {

    private static final String TAG = "ContactsListFragment";

    @BindView(R.id.contactsListRecyclerView)
    RecyclerView contactsListRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.searchView)
    SearchView searchView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private ContactsListAdapter contactsListAdapter;
    private ContactsListContract.Presenter presenter;

    private LinearLayoutManager linearLayoutManager;
    /**
     * Number of rows from the end at which the scroll listener asks the presenter for the next
     * page.
     */
    private int visibleThreshold = 5;
    /**
     * Refreshed on every scroll event and read only inside the scroll listener.
     */
    private int lastVisibleItem, totalItemCount;
    public static final String CONTACTS_LIST_TAG = "ContactsListFragment";
    /**
     * Null until onCreateOptionsMenu runs; setOptionsMenuItems uses this to choose between editing
     * the items and asking for a menu rebuild.
     */
    private Menu menu;

    /**
     * Matched in onActivityResult so that only results from the edit screen trigger a reload.
     */
    private final int EDIT_REQUEST_CODE = 33;

    /**
     * True shows the add item and false shows the more item. It starts from the fragment argument
     * and is later set by the presenter after each full load or delete.
     */
    private boolean isEmptyList = true;

    /**
     * Created on first use and reused for every later show and dismiss.
     */
    private ProgressFragmentDialog pd;
    /**
     * The handler and runnable are kept in fields so onDestroy can cancel a delayed reload that
     * has not run yet.
     */
    private Handler handler;
    private Runnable runnable;

    public ContactsListFragment() {

    }

    /**
     * Stores the flag as a fragment argument so it survives recreation; onCreateView reads it back
     * under the same isEmptyList key.
     */
    public static ContactsListFragment newInstance(boolean isEmptyList) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isEmptyList", isEmptyList);
        ContactsListFragment contactsListFragment = new ContactsListFragment();
        contactsListFragment.setArguments(bundle);
        return contactsListFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_contacts_list, container, false);

        ButterKnife.bind(this, rootView);

        // Without arguments, as with the no-argument constructor, the flag keeps its default of
        // true.
        if(getArguments()!=null) {
            isEmptyList = getArguments().getBoolean("isEmptyList");
        }

        linearLayoutManager = new LinearLayoutManager(getActivity());
        contactsListRecyclerView.setLayoutManager(linearLayoutManager);
        // onClick and onEdit open the same edit screen. The result comes back to onActivityResult
        // under EDIT_REQUEST_CODE.
        contactsListAdapter = new ContactsListAdapter(getActivity(), new ArrayList<Contact>(), new ContactsListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // NO_POSITION means the row has no adapter position, so there is no item to read
                // its ids from.
                if (position == RecyclerView.NO_POSITION)
                    return;
                searchView.clearFocus();

                Intent intent = new Intent(getActivity(), EditContactActivity.class);
                // The edit screen receives the list and contact ids under the keys list_id and
                // contact_id.
                intent.putExtra("list_id", contactsListAdapter.getItem(position).getListId());
                intent.putExtra("contact_id", contactsListAdapter.getItem(position).getContactId());

                startActivityForResult(intent, EDIT_REQUEST_CODE);
            }

            @Override
            public void onEdit(int position) {
                searchView.clearFocus();

                Intent intent = new Intent(getActivity(), EditContactActivity.class);
                intent.putExtra("list_id", contactsListAdapter.getItem(position).getListId());
                intent.putExtra("contact_id", contactsListAdapter.getItem(position).getContactId());

                startActivityForResult(intent, EDIT_REQUEST_CODE);
            }

            @Override
            public void onDelete(int position) {
                // Only the two ids of the tapped row are passed; what changes after a successful
                // delete is left to the presenter.
                presenter.deleteContact(contactsListAdapter.getItem(position).getListId(), contactsListAdapter.getItem(position).getContactId());
            }
        });
        contactsListRecyclerView.setAdapter(contactsListAdapter);

        // The central bar stays until the presenter calls showProgress(false, true), which it does
        // on both success and failure of the load.
        showProgress(true, true);
        presenter.getContactsList();

        swipeRefreshLayout.setOnRefreshListener(this);
        searchView.setOnQueryTextListener(this);

        // Fires on every scroll step, so loadMore is called repeatedly near the end, and the
        // presenter's isRequesting and page checks turn the extra calls into no-ops. Example: with
        // 20 items and the last visible at position 15, 20 <= 15 + 5 asks for a page; at position
        // 14, 20 <= 19 is false.
        contactsListRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                if (totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    presenter.loadMore();
                }
            }
        });

        // Tapping the collapsed search icon expands it into an editable field.
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (searchView.isIconified()) {
                    searchView.setIconified(false);
                }
            }
        });

        // If the search_plate lookup returns null, the resulting exception is caught and printed,
        // and the default background stays.
        try {
            searchView.findViewById(R.id.search_plate)
                    .setBackgroundColor(ResourcesCompat.getColor(getResources(), android.R.color.transparent, null));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes and cancelled edits leave the list as it is.
        if (requestCode == EDIT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            presenter.getContactsList();
        }
    }

    @Override
    public void setPresenter(ContactsListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessage(String msg) {
        // A toast needs a context; once the fragment is detached, getActivity returns null and the
        // message is dropped.
        if (getActivity() == null)
            return;
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showContacts(List<Contact> contacts) {
        // Replaces all adapter items; used both for full loads and for search results.
        contactsListAdapter.updateItems(contacts);
    }

    @Override
    public void setSwipeRefreshState(final boolean state) {
        swipeRefreshLayout.setRefreshing(state);
    }


    /**
     * isFull true means a full reload shown by the central progress bar. False means a
     * page load shown by the adapter's loading row. Hiding progress always makes the list visible
     * again, which undoes the hiding done in onContactEvent.
     */
    @Override
    public void showProgress(boolean status, boolean isFull) {
        if(status) {
            if(isFull)
                progressBar.setVisibility(View.VISIBLE);
            else
                contactsListAdapter.setLoading(true);
        }
        else {
            if (contactsListRecyclerView.getVisibility() != View.VISIBLE)
                contactsListRecyclerView.setVisibility(View.VISIBLE);

            if(isFull)
                progressBar.setVisibility(View.GONE);
            else
                contactsListAdapter.setLoading(false);
        }
    }


    @Override
    public void addItems(List<Contact> contacts) {
        // Appends one page after the current items instead of replacing them.
        contactsListAdapter.addItems(contacts);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads from page 1; if a request is already running, the presenter only
        // stops the spinner.
        presenter.getContactsList();
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submit handling to the SearchView, since searching already
        // happens on every text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Runs on every keystroke; a blank query makes the presenter show its full loaded list
        // again.
        presenter.searchContact(s);
        return true;
    }


    /**
     * Returns an empty list before the adapter exists, so callers never receive null from here.
     */
    public ArrayList<Contact> getSelectedContacts(){
        if (this.contactsListAdapter != null)
            return this.contactsListAdapter.getSelectedContacts();
        else
            return new ArrayList<>();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this call, the two options menu callbacks below are not invoked for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first keeps items from the host activity or from an earlier inflate from
        // doubling up.
        menu.clear();
        inflater.inflate(R.menu.menu_contacts_list_fragment, menu);

        this.menu = menu;

        // Applies the stored flag now that the menu exists.
        setOptionsMenuItems(isEmptyList);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_add:
                searchView.clearFocus();
                presenter.onAddNewContactClick();
                return true;

            case R.id.item_more:
                searchView.clearFocus();
                // The more menu is opened by the host activity, so this item does nothing when
                // another activity hosts the fragment.
                if (getActivity() instanceof ContactsListActivity)
                    ((ContactsListActivity) getActivity()).openListContactsMenu();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void showProgressDialog(boolean state) {
        if (state) {

            if (pd == null)
                pd = ProgressFragmentDialog.newInstance();

            pd.show(getActivity().getSupportFragmentManager(), "TAG");

        } else {
            if (pd != null)
                pd.dismiss();
        }
    }

    @Override
    public void onAddNewContactClickUI(String list_id) {
        // Started without a request code, so onActivityResult is not called when the add screen
        // closes.
        Intent intent = new Intent(getActivity(), AddNewContactActivity.class);
        intent.putExtra("list_id", list_id);
        startActivity(intent);
    }

    @Override
    public void setOptionsMenuItems(boolean isEmptyList) {

        if (this.isEmptyList != isEmptyList)
            this.isEmptyList = isEmptyList;

        // When the menu is not inflated yet, invalidateOptionsMenu leads to onCreateOptionsMenu,
        // which then applies the flag stored just above.
        if (menu != null && menu.size() > 0) {
            if (isEmptyList) {
                menu.findItem(R.id.item_add).setVisible(true);
                menu.findItem(R.id.item_more).setVisible(false);
            } else {
                menu.findItem(R.id.item_more).setVisible(true);
                menu.findItem(R.id.item_add).setVisible(false);
            }
        } else
            getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop; sticky events posted while stopped are
        // delivered on the next registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Runs on the main thread. Removing the sticky event in both branches keeps it from being
     * delivered again on the next onStart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onContactEvent(ContactEvent event) {
        if (event != null) {
            Log.d(TAG, "onContactEvent: ");
            if (event.isQueued()) {

                handler = new Handler();
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        presenter.getContactsList();
                    }
                };

                // The list stays hidden until the presenter's showProgress(false, ...) call makes
                // it visible again after the reload.
                contactsListRecyclerView.setVisibility(View.GONE);
                showProgress(true, true);
                handler.postDelayed(runnable, 1000);

                EventBus.getDefault().removeStickyEvent(event);
            }else {
                presenter.getContactsList();
                EventBus.getDefault().removeStickyEvent(event);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels the pending delayed reload so it does not call the presenter after the fragment
        // is destroyed.
        if(handler != null && runnable != null)
            handler.removeCallbacks(runnable);
    }
}
