/*
 * Holds the list id, the list name and the chosen contacts for the menu, and turns each menu
 * request into a repository call or a view call. Rename and delete go to the repository
 * asynchronously, with progress shown until their callbacks finish. Sending and adding a contact
 * only pass ids, names or chips to the view. The constructor registers this presenter with the
 * view, so taps can reach it as soon as it exists.
 */
package com.fenrenia.ui.contacts.list_contacts_menu;

import com.fenrenia.model.Contact;
import com.fenrenia.model.ContactListChip;
import com.fenrenia.source.DataSource;
import com.fenrenia.source.Repository;

import java.util.ArrayList;
import java.util.List;

public class ListContactsMenuPresenter implements ListContactsMenuContract.Presenter {

    private ListContactsMenuContract.View view;
    private Repository mRepository;
    private String listId;
    private String listName;
    private List<Contact> selectedContacts = new ArrayList<>();
    /**
     * Counts delete requests still outstanding. It is set to the selection size before any request
     * is sent, and each callback, success or failure, lowers it by one, so the last callback ends
     * the progress.
     */
    private int countTransactions = 0;
    /**
     * Records whether at least one delete in the current batch succeeded. It decides whether the
     * menu is left after the last callback.
     */
    private boolean contactsDeleted = false;

    public ListContactsMenuPresenter(ListContactsMenuContract.View view, Repository repository, String listId, String listName, List<Contact> selectedContacts) {
        this.view = view;
        mRepository = repository;
        this.view.setPresenter(this);
        this.listId = listId;
        this.listName = listName;
        this.selectedContacts = selectedContacts;
    }

    @Override
    public void start() {

    }

    @Override
    public void renameContactsList(final String listName) {
        // Blank or whitespace-only names are dropped without a message or a repository call.
        if (!listName.trim().isEmpty()) {
            view.showProgress(true);
            mRepository.updateContactsList(listId, listName, new DataSource.GetResponseCallback<Object>() {
                @Override
                public void onSuccess(Object object) {
                    view.showProgress(false);
                    view.onContactListNameUpdated(listName);
                    // The stored name changes only after the repository accepts it, so later sends
                    // and rename dialogs use the saved name.
                    ListContactsMenuPresenter.this.listName = listName;
                }

                @Override
                public void onFailed(int code, String error) {
                    view.showProgress(false);
                    view.showMessage(error);
                }
            });
        }
    }

    @Override
    public void deleteContacts() {
        // Example with three contacts selected: the counter starts at 3. If the first two deletes
        // succeed and the third fails, the failure shows its error, brings the counter to 0, hides
        // progress and leaves the menu, because contactsDeleted is true.
        if (selectedContacts.size() > 0) {
            countTransactions = selectedContacts.size();
            contactsDeleted = false;
            view.showProgress(true);
            for (int x = 0; x < selectedContacts.size(); x++) {
                mRepository.deleteContact(listId, selectedContacts.get(x).getContactId(), new DataSource.GetResponseCallback<Object>() {
                    @Override
                    public void onSuccess(Object object) {
                        countTransactions--;
                        contactsDeleted = true;
                        if (countTransactions == 0) {
                            view.showProgress(false);
                            view.showMessage("Contacts were deleted");
                            view.onContactsDeleted();
                        }


                    }

                    @Override
                    public void onFailed(int code, String error) {
                        countTransactions--;
                        // Shown first: leaving the menu below detaches the view.
                        view.showMessage(error);
                        if (countTransactions == 0) {
                            view.showProgress(false);
                            // The list is left for the refreshed one only when some contacts were
                            // deleted; after only failures the menu stays for another try.
                            if (contactsDeleted)
                                view.onContactsDeleted();
                        }

                    }
                });
            }
        } else {
            view.showMessage("Please select contacts to delete");
        }
    }

    @Override
    public void sendToSelected() {

        // Each selected contact becomes a chip of type contact carrying its name, id and number,
        // in selection order.
        if (selectedContacts.size() > 0) {
            List<ContactListChip> chips = new ArrayList<>();
            for (int x = 0; x < selectedContacts.size(); x++) {
                ContactListChip chip = new ContactListChip();
                chip.setName(selectedContacts.get(x).getFullName());
                chip.setId(selectedContacts.get(x).getContactId());
                chip.setNumber(selectedContacts.get(x).getPhoneNumber());
                chip.setType("contact");
                chips.add(chip);
            }
            view.sendToSelected(chips);
        } else {
            view.showMessage("Please select contacts to send");
        }


    }

    @Override
    public void sendToAll() {


        // No selection check here: the whole list is addressed by its id and current name.
        view.sendToAllUi(listId, listName);
    }

    @Override
    public void addNewContact() {
        view.addNewContactUi(listId);

    }

    @Override
    public void renameListClick() {
        // Passes the last saved name, so the dialog shows any earlier rename made from this menu.
        view.showRenameListDialog(listName);
    }
}
