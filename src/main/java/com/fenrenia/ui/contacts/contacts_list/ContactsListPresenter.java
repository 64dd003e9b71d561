/*
 * Loads one contact list page by page from the repository, keeps the loaded contacts in memory and
 * pushes them to the view. getContactsList loads page 1 and replaces everything, and loadMore
 * appends later pages up to the last page the server reported. While the query is not blank,
 * searchContact asks the repository instead of using the cache. The isRequesting flag allows only
 * one getContactsList or loadMore request at a time, while deletes and searches ignore it. The
 * constructor hands itself to the view through setPresenter.
 */
package com.fenrenia.ui.contacts.contacts_list;

import com.fenrenia.events.ContactsListsEvent;
import com.fenrenia.model.Contact;
import com.fenrenia.model.response.GetContactsListResponse;
import com.fenrenia.source.DataSource;
import com.fenrenia.source.Repository;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ContactsListPresenter implements ContactsListContract.Presenter {
    private final ContactsListContract.View view;
    private final Repository repository;

    /**
     * Every contact loaded so far across pages; it is shown again when the search box is cleared.
     */
    private List<Contact> contacts = new ArrayList<>();
    private boolean isRequesting = false;
    /**
     * True while search results are shown; no page is appended to them.
     */
    private boolean isSearching = false;
    /**
     * Last page appended so far; each full reload resets it to 1.
     */
    private int page = 1;
    /**
     * lastPage from the most recent full load; loadMore stops once page reaches it.
     */
    private int totalPagesCount = 1;

    private String list_id;

    public ContactsListPresenter(ContactsListContract.View view, Repository repository, String list_id) {
        this.view = view;
        this.repository = repository;
        this.view.setPresenter(this);

        this.list_id = list_id;
    }

    @Override
    public void start() {

    }

    @Override
    public void getContactsList() {
        // A second full load while one is running is dropped, and only the refresh spinner is
        // stopped so a pull-to-refresh does not stay spinning.
        if (isRequesting) {
            view.setSwipeRefreshState(false);
            return;
        }

        isRequesting = true;
        repository.getContactsList(1, list_id, new DataSource.GetDataCallback<GetContactsListResponse>() {
            @Override
            public void onDataReceived(GetContactsListResponse result) {
                // Replacing contacts with the first page also discards the pages that loadMore had
                // appended.
                page = 1;
                totalPagesCount = result.getData().getLastPage();
                contacts = result.getContacts();
                view.showContacts(contacts);
                view.setSwipeRefreshState(false);
                view.showProgress(false, true);

                // An empty first page switches the menu to the add item, and any contacts switch
                // it to the more item.
                view.setOptionsMenuItems(contacts.size() > 0 ? false : true);

                isRequesting = false;
            }

            @Override
            public void onFailed(int code, String msg) {

                view.setSwipeRefreshState(false);
                view.showProgress(false, true);
                view.showMessage(msg);

                isRequesting = false;
            }
        });
    }

    @Override
    public void deleteContact(final String listId, final String contactId) {
        repository.deleteContact(listId, contactId, new DataSource.GetResponseCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                // Removes every loaded contact whose contact id matches; the list id is not
                // compared.
                for(Iterator<Contact> iter = contacts.iterator(); iter.hasNext(); ) {
                    Contact contact = iter.next();
                    if(contact.getContactId().equals(contactId))
                        iter.remove();
                }

                view.setOptionsMenuItems(contacts.size() > 0 ? false : true);

                // Posted as a sticky event, so a subscriber that registers later still receives
                // it.
                EventBus.getDefault().postSticky(new ContactsListsEvent(true));
            }

            @Override
            public void onFailed(int code, String msg) {
                view.showMessage(msg);
            }
        });
    }

    @Override
    public void searchContact(String search) {

        // A blank or whitespace-only query ends search mode and shows the cached contacts again.
        isSearching = !search.trim().isEmpty();
        if (!search.trim().isEmpty()) {

            // Builds one field:value pair for each of 14 fields, each followed by a comma; for the
            // query ann it begins phone_number:ann,first_name:ann,.
            String whereCondition = "";

            whereCondition += "phone_number:" + search + ",";
            whereCondition += "first_name:" + search + ",";
            whereCondition += "last_name:" + search + ",";
            whereCondition += "custom_1:" + search + ",";
            whereCondition += "custom_2:" + search + ",";
            whereCondition += "custom_3:" + search + ",";
            whereCondition += "custom_4:" + search + ",";
            whereCondition += "fax_number:" + search + ",";
            whereCondition += "organization_name:" + search + ",";
            whereCondition += "email:" + search + ",";
            whereCondition += "address_line_1:" + search + ",";
            whereCondition += "address_line_2:" + search + ",";
            whereCondition += "address_city:" + search + ",";
            whereCondition += "address_state:" + search + ",";


            repository.searchContact(list_id, whereCondition, new DataSource.GetDataCallback<List<Contact>>() {
                @Override
                public void onDataReceived(List<Contact> result) {
                    // A null result leaves the current list on screen.
                    if(result!=null){
                        view.showContacts(result);
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    view.showMessage(msg);
                }
            });

        } else {
            view.showContacts(this.contacts);
        }
    }

    @Override
    public void loadMore() {
        // Requests page + 1 and stops once the page reaches lastPage. The page advances only when
        // the response holds contacts. For example, at page 2 of 3 it fetches page 3, and after
        // that later calls return at once. Nothing is appended to search results.
        if (isRequesting || isSearching)
            return;
        if (page >= totalPagesCount)
            return;

        isRequesting = true;
        view.showProgress(true, false);
        repository.getContactsList(page + 1, list_id, new DataSource.GetDataCallback<GetContactsListResponse>() {
            @Override
            public void onDataReceived(GetContactsListResponse result) {
                List<Contact> pageContacts = result.getContacts();
                contacts.addAll(pageContacts);
                view.addItems(pageContacts);
                view.showProgress(false, false);

                isRequesting = false;

                // An empty page keeps the counter, so the next scroll asks for the same page
                // again.
                if(pageContacts.size()>0)
                    page += 1;
            }

            @Override
            public void onFailed(int code, String msg) {
                // The page is not advanced, so the next scroll near the end retries the same page.
                isRequesting = false;
                view.showProgress(false, false);
            }
        });
    }

    @Override
    public void onAddNewContactClick() {
        // The view opens the add screen for this presenter's list id.
        view.onAddNewContactClickUI(list_id);
    }
}
