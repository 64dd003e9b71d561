/*
 * Pairs a view with a presenter for a single contact list. The presenter handles paged loading,
 * search, delete and add, and sends results back through the view's callbacks: showContacts
 * replaces the shown contacts, and addItems appends the next page.
 */
package com.fenrenia.ui.contacts.contacts_list;

import com.fenrenia.BasePresenter;
import com.fenrenia.BaseView;
import com.fenrenia.model.Contact;

import java.util.List;

/**
 * Contract for the contacts of one list: paged loading, search, delete and add.
 */
public class ContactsListContract {

    interface View extends BaseView<Presenter> {
        void showMessage(String msg);

        void showContacts(List<Contact> contacts);

        void setSwipeRefreshState(boolean state);

        void showProgress(boolean status, boolean isFull);

        void addItems(List<Contact> contacts);

        void showProgressDialog(boolean state);

        void onAddNewContactClickUI(String listId);

        /**
         * isEmptyList lets the view adjust its menu items to whether the list currently holds any
         * contacts.
         */
        void setOptionsMenuItems(boolean isEmptyList);
    }

    interface Presenter extends BasePresenter {
        void getContactsList();

        void deleteContact(String listId, String contactId);

        void searchContact(String search);

        void loadMore();

        void onAddNewContactClick();
    }
}
