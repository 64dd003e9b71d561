/*
 * Shows the contacts-list menu and turns each row tap into a presenter call or a direct call on
 * the hosting contacts-list activity. The presenter answers through the View methods. These open
 * the send, campaign or add-contact screens with the list id, list name or chosen contacts as
 * extras, show toasts and a progress dialog, or pop up the rename dialog. After a rename or a
 * deletion, sticky contact and contact-list events are posted so that other screens refresh. The
 * presenter is handed in through setPresenter, and the presenter-backed taps and the rename dialog
 * use it directly.
 */
package com.fenrenia.ui.contacts.list_contacts_menu;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrenia.R;
import com.fenrenia.events.ContactEvent;
import com.fenrenia.events.ContactsListsEvent;
import com.fenrenia.model.ContactListChip;
import com.fenrenia.ui.ProgressFragmentDialog;
import com.fenrenia.ui.contacts.add_new_contact.AddNewContactActivity;
import com.fenrenia.ui.contacts.contacts_list.ContactsListActivity;
import com.fenrenia.ui.send_sms.SendSmsActivity;
import com.fenrenia.ui.send_sms_campaign.SendSmsCampaignActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ListContactsMenuFragment extends Fragment implements ListContactsMenuContract.View {

    private final static String TAG = "ListContactsMenuFragmen";
    public final static String LIST_CONTACTS_MENU_TAG = "ListContactsMenuFragment";

    @BindView(R.id.rl_add_new_contact)
    RelativeLayout rlAddNewContact;
    @BindView(R.id.rl_transfer_contacts)
    RelativeLayout rlTransferContacts;
    @BindView(R.id.rl_copy_contacts)
    RelativeLayout rlCopyContacts;
    @BindView(R.id.rl_rename_list)
    RelativeLayout rlRenameList;
    @BindView(R.id.rl_send_to_selected)
    RelativeLayout rlSendToSelected;
    @BindView(R.id.rl_send_to_all)
    RelativeLayout rlSendToAll;
    @BindView(R.id.rl_delete_selected)
    RelativeLayout rlDeleteSelected;
    @BindView(R.id.rl_remove_opted_out)
    RelativeLayout rlRemoveOptedOut;
    @BindView(R.id.rl_remove_duplicate_contacts)
    RelativeLayout rlRemoveDuplicateContacts;

    /**
     * One dialog is kept across show and hide calls, so hiding dismisses the same instance that
     * was shown. It is created on the first show.
     */
    private ProgressFragmentDialog pd;
    private ListContactsMenuContract.Presenter presenter;

    public ListContactsMenuFragment() {
    }

    /**
     * The arguments bundle is empty. The list id, the name and the selection are given to the
     * presenter, not to this fragment.
     */
    public static ListContactsMenuFragment newInstance() {
        Bundle args = new Bundle();
        ListContactsMenuFragment fragment = new ListContactsMenuFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        android.view.View view = inflater.inflate(R.layout.fragment_list_contacts_menu, container, false);

        // Fills the row fields and attaches the click handlers declared by this class's
        // annotations. It must run after inflation.
        ButterKnife.bind(this, view);

        return view;
    }

    @OnClick(R.id.rl_add_new_contact)
    public void onAddNewContactClick() {
        presenter.addNewContact();
    }

    @OnClick(R.id.rl_transfer_contacts)
    public void onTransferContactsClick() {
        // Transfer, copy, remove-duplicates and remove-opted-out are handled by the host activity,
        // not the presenter. Under any other host these taps do nothing.
        if (getActivity() instanceof ContactsListActivity) {
            ((ContactsListActivity) getActivity()).transferContactsLists();
        }
    }

    @OnClick(R.id.rl_copy_contacts)
    public void onCopyContactsClick() {
        if (getActivity() instanceof ContactsListActivity) {
            ((ContactsListActivity) getActivity()).copyContactsList();
        }
    }

    @OnClick(R.id.rl_rename_list)
    public void onRenameListClick() {
        presenter.renameListClick();
    }

    @OnClick(R.id.rl_delete_selected)
    public void onDeleteSelectedClick() {
        presenter.deleteContacts();
    }

    @OnClick(R.id.rl_remove_duplicate_contacts)
    public void onRemoveDuplicatesClick() {
        if (getActivity() instanceof ContactsListActivity) {
            ((ContactsListActivity) getActivity()).removeDuplicates();
        }
    }

    @OnClick(R.id.rl_remove_opted_out)
    public void onRemoveOptedOutClick() {
        if (getActivity() instanceof ContactsListActivity) {
            ((ContactsListActivity) getActivity()).removeOptedOutListContacts();
        }
    }

    @OnClick(R.id.rl_send_to_selected)
    public void onSendSelectedClick() {
        presenter.sendToSelected();
    }

    @OnClick(R.id.rl_send_to_all)
    public void onSendAllClick() {
        presenter.sendToAll();
    }

    /**
     * Shows the rename dialog with the current name filled in. Save hands the edited text to the
     * presenter, which drops blank or whitespace-only names. Cancel only closes the dialog.
     */
    public void createDialog(String listName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.rename_contact_list);
        builder.setMessage(R.string.enter_list_name);

        // this is set the view from XML inside AlertDialog
        android.view.View alertLayout = LayoutInflater.from(getActivity()).inflate(R.layout.enter_new_contacts_list_name_layout, null);
        final EditText editText = alertLayout.findViewById(R.id.editText);

        editText.setText(listName);

        builder.setView(alertLayout);
        builder.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                presenter.renameContactsList(editText.getText().toString());

            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.create();
        builder.show();

    }

    @Override
    public void setPresenter(ListContactsMenuContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessage(String message) {
        // Skips the toast when the fragment has no activity, for example when a later callback
        // arrives after the screen was left.
        if (getActivity() == null)
            return;
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onContactListNameUpdated(String listName) {
        // Updates the host's title and its stored list name so the list screen shows the new name.
        // The events are posted under any host, and as sticky events, so subscribers that register
        // later still receive them.
        if (getActivity() instanceof ContactsListActivity) {
            ((ContactsListActivity) getActivity()).setActionBarTitle(listName);
            ((ContactsListActivity) getActivity()).setContactsListName(listName);
        }
        EventBus.getDefault().postSticky(new ContactEvent(true));
        EventBus.getDefault().postSticky(new ContactsListsEvent(true));

    }

    @Override
    public void onContactsDeleted() {
        // Leaves the menu through the host's back handling, then posts sticky refresh events for
        // the contact and list screens.
        if (getActivity() != null)
            getActivity().onBackPressed();
        EventBus.getDefault().postSticky(new ContactEvent(true));
        EventBus.getDefault().postSticky(new ContactsListsEvent(true));
    }

    @Override
    public void sendToSelected(List<ContactListChip> selectedContacts) {
        Intent intent = new Intent(getActivity(), SendSmsActivity.class);
        // The selection is copied into an ArrayList because putParcelableArrayList requires that
        // type. The send screen reads it under the key selected_contacts.
        ArrayList<ContactListChip> contacts = new ArrayList<>();
        contacts.addAll(selectedContacts);
        Bundle args = new Bundle();
        args.putParcelableArrayList("selected_contacts", contacts);
        intent.putExtras(args);
        startActivity(intent);
    }

    @Override
    public void sendToAllUi(String listId, String listName) {
        // The campaign screen gets the whole list by id and name rather than by individual
        // contacts.
        Intent intent = new Intent(getActivity(), SendSmsCampaignActivity.class);
        intent.putExtra("list_id", listId);
        intent.putExtra("list_name", listName);
        startActivity(intent);
    }

    @Override
    public void addNewContactUi(String listId) {
        Intent intent = new Intent(getActivity(), AddNewContactActivity.class);
        intent.putExtra("list_id", listId);
        startActivity(intent);
    }

    @Override
    public void showRenameListDialog(String listName) {
        createDialog(listName);
    }

    @Override
    public void showProgress(boolean show) {
        // Reuses the one dialog instance. A hide request when none was ever created does nothing.
        if (show) {
            if (pd == null)
                pd = ProgressFragmentDialog.newInstance();

            pd.show(getActivity().getSupportFragmentManager(), "TAG");

        } else {

            if (pd != null)
                pd.dismiss();

        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes the items added by the activity or by other fragments, so the options menu is
        // empty while this menu is shown.
        menu.clear();
        Log.d(TAG, "onCreateOptionsMenu: ");
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true);
    }
}
