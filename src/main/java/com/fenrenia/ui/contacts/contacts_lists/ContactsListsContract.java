/*
 * Pairs the contact-lists view with its presenter. The presenter takes create, rename, delete,
 * search, paging and target-list requests. The view shows lists, progress and messages, and closes
 * the screen when a copy, transfer or removal ends.
 */
package com.fenrenia.ui.contacts.contacts_lists;

import com.fenrenia.BasePresenter;
import com.fenrenia.BaseView;
import com.fenrenia.model.ContactsList;

import java.util.List;

public class ContactsListsContract {

    interface View extends BaseView<Presenter> {
        void showContactsLists(List<ContactsList> contactsListList);
        void setSwipeRefreshLayoutState(boolean isRefreshing);
        void showMessage(String message);
        /**
         * In the fragment, isFull true toggles the full-screen progress bar. False only sets the
         * adapter's loading-footer flag.
         */
        void showProgress(boolean show, boolean isFull);
        /**
         * Appends a page below the rows already shown, unlike showContactsLists, which replaces
         * them.
         */
        void addItems(List<ContactsList> contactsList);

        void showProgressDialog(boolean show);
        void onTransactionEnd();
        /**
         * Same as onTransactionEnd(), but isQueued is forwarded in the posted ContactEvent.
         */
        void onTransactionEnd(boolean isQueued);
        void initOptionsMenu(int mode);
    }

    interface Presenter extends BasePresenter {
        void deleteContactsList(String listId);
        void createNewContactsList(String listName);
        void editContactsListName(String listId, String newListName);
        void getContactsLists();
        /**
         * Receives the list id the user marked as the target in copy, transfer or remove-opted-out
         * mode.
         */
        void selectContactsList(String selectListId);
        void searchContactsList(String query);
        void loadMore();
    }
}
