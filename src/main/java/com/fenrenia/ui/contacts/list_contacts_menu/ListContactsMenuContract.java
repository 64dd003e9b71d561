/*
 * Connects the contacts-list menu screen to its logic. The presenter holds the list and the
 * selection and decides what each tap does. The view only shows results, dialogs and progress, or
 * opens other screens.
 */
package com.fenrenia.ui.contacts.list_contacts_menu;

import com.fenrenia.BasePresenter;
import com.fenrenia.BaseView;
import com.fenrenia.model.ContactListChip;

import java.util.List;

public class ListContactsMenuContract {

    interface View extends BaseView<Presenter> {

        void showMessage(String message);

        /**
         * Called only after the repository accepts the new name, and receives that name.
         */
        void onContactListNameUpdated(String listName);

        void onContactsDeleted();

        void sendToSelected(List<ContactListChip> selectedContacts);

        void sendToAllUi(String listId, String listName);

        void addNewContactUi(String listId);

        void showRenameListDialog(String listName);

        void showProgress(boolean show);
    }

    /**
     * Each method answers one menu tap. Results come back through the View methods above.
     */
    interface Presenter extends BasePresenter {

        void renameContactsList(String listName);

        void deleteContacts();

        void sendToSelected();

        void sendToAll();

        void addNewContact();

        void renameListClick();
    }
}
