/*
 * Hosts the list screen: it wires a RecyclerView to the adapter, asks the presenter for the first
 * page when its view is created and for further pages when scrolling nears the end. It implements
 * both the contract's View, which the presenter drives, and the adapter's click listener, turning
 * row positions into email address ids for the presenter. Adding and editing open one of two
 * editor activities chosen by the presenter's type, and a RESULT_OK from either reloads the list
 * from page 1. setPresenter has to be called before onCreateView, which uses the presenter.
 */
package com.fenrenia.ui.allowed_email_addresses.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.fenrenia.model.EmailAddress;
import com.fenrenia.ui.allowed_email_addresses.edit.EditAllowedEmailAddressActivity;
import com.fenrenia.ui.allowed_email_addresses.edit_voice_address.EditVoiceAllowedAddressesActivity;

import java.util.ArrayList;
import java.util.List;

public class AllowedEmailAddressesFragment extends Fragment implements AllowedEmailAddressesContract.View, AllowedEmailAddressesAdapter.OnItemClickListener {

    /**
     * One request code serves both adding and editing, so onActivityResult treats both results the
     * same way.
     */
    private static final int CREATE_EDIT_EMAIL_ADDRESS = 19;

    @BindView(R.id.recyclerViewEmailAddresses)
    RecyclerView recyclerViewEmailAddresses;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private AllowedEmailAddressesContract.Presenter presenter;

    private AllowedEmailAddressesAdapter adapter;

    private LinearLayoutManager linearLayoutManager;

    /**
     * Refreshed on every scroll callback.
     */
    private int totalItemCount;
    private int lastVisibleItem;
    /**
     * How many rows before the end a further page is requested.
     */
    private int visibleThreshold = 5;


    public static AllowedEmailAddressesFragment newInstance() {
        Bundle args = new Bundle();
        AllowedEmailAddressesFragment fragment = new AllowedEmailAddressesFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the add item never appears.
        setHasOptionsMenu(true);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_allowed_email_addresses, container, false);

        // Binding has to come before the bound RecyclerView and ProgressBar are used below.
        ButterKnife.bind(this, view);

        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerViewEmailAddresses.setLayoutManager(linearLayoutManager);
        recyclerViewEmailAddresses.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Example: 20 entries give 21 rows with the loading row; when row 16 is the last
                // visible, 21 <= 16 + 5, so loadMore runs. This fires on every scroll event near
                // the end, and the presenter's isLoading and page checks stop repeated requests.
                if (totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    presenter.loadMore();
                }
            }
        });

        // Starts with an empty list, so the placeholder row shows until the first response
        // arrives.
        adapter = new AllowedEmailAddressesAdapter(getActivity(), new ArrayList<EmailAddress>(), this);
        recyclerViewEmailAddresses.setAdapter(adapter);

        presenter.getAllowedEmailAddresses();

        return view;
    }


    @Override
    public void setPresenter(AllowedEmailAddressesContract.Presenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void showMessage(String message) {
        // Presenter callbacks can arrive after the fragment has left its activity, and then no
        // toast is shown.
        if (getActivity() == null)
            return;
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void showAllowedEmailAddresses(List<EmailAddress> emailAddresses) {
        adapter.updateItems(emailAddresses);
    }


    @Override
    public void showProgressBar(boolean show) {
        if (show) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showListIsLoading(boolean isLoading) {
        // Only stores the flag in the adapter, which applies it the next time the loading row is
        // bound.
        adapter.setLoading(isLoading);
    }


    @Override
    public void addItems(List<EmailAddress> emailAddresses) {
        adapter.addItems(emailAddresses);
    }

    @Override
    public void onItemClick(String emailAddressId, int type) {
        // SMS_TYPE opens EditAllowedEmailAddressActivity and any other type opens the voice
        // editor; both get the id in the "email_address_id" extra.
        if (type == AllowedEmailAddressesPresenter.SMS_TYPE) {
            Intent i = new Intent(getActivity(), EditAllowedEmailAddressActivity.class);
            i.putExtra("email_address_id", emailAddressId);
            startActivityForResult(i, CREATE_EDIT_EMAIL_ADDRESS);
        } else {
            Intent i = new Intent(getActivity(), EditVoiceAllowedAddressesActivity.class);
            i.putExtra("email_address_id", emailAddressId);
            startActivityForResult(i, CREATE_EDIT_EMAIL_ADDRESS);
        }
    }

    @Override
    public void onAddClick(int type) {
        // Same choice of editor as for an edit, but with no id extra, so the editor is started
        // without an existing entry.
        if(type == AllowedEmailAddressesPresenter.SMS_TYPE){
            Intent i = new Intent(getActivity(), EditAllowedEmailAddressActivity.class);
            startActivityForResult(i, CREATE_EDIT_EMAIL_ADDRESS);
        } else {
            Intent i = new Intent(getActivity(), EditVoiceAllowedAddressesActivity.class);
            startActivityForResult(i, CREATE_EDIT_EMAIL_ADDRESS);
        }
    }


    @Override
    public void onItemDeleteClick(int position) {
        // The adapter calls this before removing the row, so getItem(position) still returns the
        // clicked entry.
        presenter.deleteEmailAddress(adapter.getItem(position).getEmailAddressId());
    }

    @Override
    public void onItemClick(int position) {
        presenter.onItemClick(adapter.getItem(position).getEmailAddressId());
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_add, menu);
        menu.findItem(R.id.item_add).setVisible(true);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_add) {
            presenter.onAddClick();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or other results leave the list as it is.
        if (requestCode == CREATE_EDIT_EMAIL_ADDRESS) {
            if (resultCode == Activity.RESULT_OK) {
                presenter.getAllowedEmailAddresses();
            }
        }
    }
}
