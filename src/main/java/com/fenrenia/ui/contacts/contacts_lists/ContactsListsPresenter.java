/*
 * Drives a screen of contacts lists. It loads the lists page by page from the repository, filters
 * them by a search query, and creates, renames and deletes lists. Depending on the mode given at
 * construction, it copies or transfers selected contacts to a picked list or removes opted-out
 * contacts. The stored lists, `page`, `totalPagesCount`, `isRequesting` and `isSearching` are
 * shared by `getContactsLists`, `loadMore` and `searchContactsList`: a refresh resets to page 1,
 * `loadMore` appends later pages, and an active search stops `loadMore`. Results and errors go
 * back through the view's callbacks, and each callback clears the indicator its request turned on.
 */
package com.fenrenia.ui.contacts.contacts_lists;

import android.support.annotation.NonNull;
import android.util.Log;

import com.fenrenia.model.ContactsList;
import com.fenrenia.model.response.GetAllContactsListsResponse;
import com.fenrenia.source.DataSource.GetDataCallback;
import com.fenrenia.source.DataSource.GetResponseCallback;
import com.fenrenia.source.Repository;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ContactsListsPresenter implements ContactsListsContract.Presenter {
    private static final String TAG = "ContactsListsPresenter";
    /**
     * `getContactsLists` and `loadMore` read opted-out lists only for `REMOVE_OPTED_OUT_CONTACTS`;
     * any other value loads all lists. `selectContactsList` acts only for the transfer, copy and
     * remove-opted-out modes, and does nothing beyond logging in any other mode.
     */
    public static final int ORDINARY_MODE = 121;
    public static final int COPY_CONTACTS_MODE = 122;
    public static final int TRANSFER_CONTACTS_MODE = 123;
    public static final int REMOVE_OPTED_OUT_CONTACTS = 124;
    public static final int SELECT_CONTACTS_MODE = 125;

    @NonNull
    private final ContactsListsContract.View view;
    @NonNull
    private final Repository mRepository;

    /**
     * Holds the lists loaded so far: page 1 replaces it on refresh and later pages are appended.
     * It is shown again when the search query is cleared.
     */
    private List<ContactsList> contactsLists;

    private int mode;
    /**
     * Source list for copy, transfer and opted-out removal. It stays empty unless the
     * five-argument constructor sets it.
     */
    private String fromListId;
    /**
     * Contact ids to copy or transfer, one request per id. Only the five-argument constructor sets
     * this field.
     */
    private ArrayList<String> selectedContactsIds;


    /**
     * True while a request for page 1 or a later page is running; `loadMore` returns early while
     * it is set.
     */
    private boolean isRequesting;
    /**
     * True while search results are shown; no page is appended to them.
     */
    private boolean isSearching;
    /**
     * Number of the last page appended to `contactsLists`, compared with `totalPagesCount`, the
     * server's last page, to stop paging.
     */
    private int page;
    private int totalPagesCount;
    // Requests still pending in a copy/transfer batch
    private int countTransactions;

    public ContactsListsPresenter(@NonNull ContactsListsContract.View view,
                                 @NonNull Repository repository) {
        this.contactsLists = new ArrayList<>();
        this.mode = 0;
        this.fromListId = "";
        page = 1;
        totalPagesCount = 1;
        countTransactions = 0;
        this.isRequesting = false;
        this.view = view;
        this.mRepository = repository;
        // `mode` is assigned after this call, so while `setPresenter` runs, `mode` still reads 0.
        this.view.setPresenter(this);
        this.mode = ORDINARY_MODE;
    }

    public ContactsListsPresenter(@NonNull ContactsListsContract.View view,
                                 @NonNull Repository repository,
                                 int mode) {
        this.contactsLists = new ArrayList<>();
        this.mode = 0;
        this.fromListId = "";
        page = 1;
        totalPagesCount = 1;
        countTransactions = 0;
        this.isRequesting = false;
        this.view = view;
        this.mRepository = repository;
        this.view.setPresenter(this);
        this.mode = mode;
    }

    /**
     * Used for copy, transfer and opted-out removal, where the source list and selected contacts
     * are needed by `selectContactsList`.
     */
    public ContactsListsPresenter(@NonNull ContactsListsContract.View view,
                                 @NonNull Repository repository,
                                 int mode,
                                 @NonNull String fromListId,
                                 @NonNull ArrayList<String> selectedContactsIds) {
        this.contactsLists = new ArrayList<>();
        this.mode = 0;
        this.fromListId = "";
        page = 1;
        totalPagesCount = 1;
        countTransactions = 0;
        this.isRequesting = false;
        this.view = view;
        this.mRepository = repository;
        this.view.setPresenter(this);
        this.mode = mode;
        this.fromListId = fromListId;
        this.selectedContactsIds = selectedContactsIds;
    }

    @Override
    public void getContactsLists() {
        // A refresh starts again from page 1 and replaces the stored list instead of appending to
        // it, once its page arrives.
        if(mode == REMOVE_OPTED_OUT_CONTACTS){
            // Blocks `loadMore` until page 1 has arrived, so a later page is not appended before
            // the list is replaced.
            isRequesting = true;
            mRepository.getOptedOutContactsLists(1, new GetDataCallback<GetAllContactsListsResponse>() {
                @Override
                public void onDataReceived(GetAllContactsListsResponse response) {
                    if (response != null) {
                        page = 1;
                        // Bounds `loadMore`: with `lastPage` 3, `loadMore` can fetch pages 2 and 3
                        // and then stops.
                        totalPagesCount = response.getData().getLastPage();
                        contactsLists = response.getData().getContactsLists();
                        view.showContactsLists(contactsLists);
                    }
                    // A null response keeps the old lists but still clears both indicators and the
                    // request flag.
                    view.setSwipeRefreshLayoutState(false);
                    view.showProgress(false, true);
                    isRequesting = false;
                }

                @Override
                public void onFailed(int code, String errorMessage) {
                    view.setSwipeRefreshLayoutState(false);
                    view.showProgress(false, true);
                    view.showMessage(errorMessage);

                    isRequesting = false;
                }
            });
        }
        else {
            // Same flow as the opted-out branch, but reading all contacts lists.
            isRequesting = true;
            mRepository.getAllContactsLists(1, new GetDataCallback<GetAllContactsListsResponse>() {
                @Override
                public void onDataReceived(GetAllContactsListsResponse response) {
                    if (response != null) {
                        page = 1;
                        totalPagesCount = response.getData().getLastPage();
                        contactsLists = response.getData().getContactsLists();
                        view.showContactsLists(contactsLists);
                    }
                    view.setSwipeRefreshLayoutState(false);
                    view.showProgress(false, true);
                    isRequesting = false;
                }

                @Override
                public void onFailed(int code, String errorMessage) {
                    view.setSwipeRefreshLayoutState(false);
                    view.showProgress(false, true);
                    view.showMessage(errorMessage);

                    isRequesting = false;
                }
            });
        }
    }

    @Override
    public void searchContactsList(String query) {
        // Any query with a non-blank character turns on search mode. A blank one such as "  " ends
        // it and shows the stored lists again.
        isSearching = !query.trim().isEmpty();
        if (!query.trim().isEmpty()) {
            // Search results are only shown, not stored; the parameter hides the `contactsLists`
            // field, so paging state stays untouched.
            mRepository.searchContactsList(query, new GetDataCallback<List<ContactsList>>() {
                @Override
                public void onDataReceived(List<ContactsList> contactsLists) {
                    // A null result leaves whatever is currently displayed.
                    if (contactsLists == null)
                        return;
                    view.showContactsLists(contactsLists);
                }

                @Override
                public void onFailed(int code, String errorMessage) {
                    view.showMessage(errorMessage);
                }
            });
        } else
            view.showContactsLists(contactsLists);
    }

    @Override
    public void createNewContactsList(final String listName) {
        // Blank names are ignored with no request and no message.
        if (!listName.trim().isEmpty()) {
            view.showProgressDialog(true);
            mRepository.createNewContactsList(listName, new GetResponseCallback<Object>() {
                @Override
                public void onSuccess(Object data) {
                    view.showProgressDialog(false);
                    // Reloads from page 1 so the new list appears, which also drops any later
                    // pages loaded before.
                    getContactsLists();
                }

                @Override
                public void onFailed(int code, String errorMessage) {
                    // Only the dialog is hidden on failure; no error message is shown.
                    view.showProgressDialog(false);
                }
            });
        }

    }

    @Override
    public void editContactsListName(final String listId, final String listName) {
        // Blank names are ignored, as in `createNewContactsList`.
        if (!listName.trim().isEmpty()) {
            view.showProgressDialog(true);
            mRepository.updateContactsList(listId, listName, new GetResponseCallback<Object>() {
                @Override
                public void onSuccess(Object data) {
                    view.showProgressDialog(false);
                    // Reloads from page 1 so the renamed list shows its new name.
                    getContactsLists();

                }

                @Override
                public void onFailed(int code, String errorMessage) {
                    view.showProgressDialog(false);
                }
            });
        }

    }


    @Override
    public void deleteContactsList(final String list_id) {
        mRepository.deleteContactsList(list_id, new GetResponseCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // Removing through the iterator is allowed while looping. Every entry with this id
                // is removed, not just the first.
                for (Iterator<ContactsList> iterator = contactsLists.iterator(); iterator.hasNext(); ) {
                    ContactsList contactsList = iterator.next();
                    if (contactsList.getListId().equals(list_id)) {
                        iterator.remove();
                    }
                }
            }

            @Override
            public void onFailed(int code, String errorMessage) {
                // The adapter has already removed the row, so the lists are loaded again.
                view.showMessage(errorMessage);
                getContactsLists();
            }
        });
    }

    @Override
    public void selectContactsList(String targetListId) {
        Log.d(TAG, "selectContactsList: ");
        if (mode == TRANSFER_CONTACTS_MODE) {
            // The counter starts at the number of ids, and every callback, success or failure,
            // decrements it; the dialog closes at zero. `onTransactionEnd` runs only if the last
            // callback to finish is a success: with 3 ids where the third reply is a failure, the
            // dialog closes without `onTransactionEnd`.
            countTransactions = selectedContactsIds.size();
            view.showProgressDialog(true);
            for (int i = 0; i < selectedContactsIds.size(); i++) {

                mRepository.transferContact(fromListId, selectedContactsIds.get(i), targetListId, new GetResponseCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        countTransactions--;
                        if (countTransactions == 0) {
                            view.showProgressDialog(false);
                            view.onTransactionEnd();
                        }
                    }

                    @Override
                    public void onFailed(int code, String errorMessage) {
                        countTransactions--;
                        view.showMessage(errorMessage);
                        if (countTransactions == 0) {
                            view.showProgressDialog(false);
                        }
                    }
                });
            }
        } else if (mode == COPY_CONTACTS_MODE) {
            // Same counting as the transfer branch, but each request copies instead of moves.
            countTransactions = selectedContactsIds.size();
            view.showProgressDialog(true);
            for (int i = 0; i < selectedContactsIds.size(); i++) {

                mRepository.copyContact(fromListId, selectedContactsIds.get(i), targetListId, new GetResponseCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        countTransactions--;
                        if (countTransactions == 0) {
                            view.showProgressDialog(false);
                            view.onTransactionEnd();
                        }
                    }

                    @Override
                    public void onFailed(int code, String errorMessage) {
                        view.showMessage(errorMessage);
                        countTransactions--;
                        if (countTransactions == 0) {
                            view.showProgressDialog(false);
                        }
                    }
                });
            }
        } else if (mode == REMOVE_OPTED_OUT_CONTACTS) {
            view.showProgressDialog(true);
            // A single request covers the whole list, so no counter is needed.
            mRepository.removeOptedOutContacts(fromListId, targetListId, new GetResponseCallback<ResponseBody>() {
                @Override
                public void onSuccess(ResponseBody data) {
                    boolean isQueued = false;
                    try {
                        // Reads the top-level "data" field of the JSON body. It counts as queued
                        // when it equals "queued" in any letter case; a body that fails to parse
                        // leaves `isQueued` false.
                        String queuedString = new JSONObject(data.string()).optString("data");
                        if(queuedString != null && queuedString.toLowerCase().equals("queued")){
                            isQueued = true;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Runs whether or not parsing succeeded, so the view always learns the request
                    // ended.
                    view.showProgressDialog(false);
                    view.onTransactionEnd(isQueued);
                }

                @Override
                public void onFailed(int code, String errorMessage) {
                    view.showMessage(errorMessage);
                    view.showProgressDialog(false);
                }
            });
        }
    }

    @Override
    public void start() {

    }

    @Override
    public void loadMore() {
        // Skips the call while a page request is running, while search results are shown or once
        // the last page is loaded. With page 2 and totalPagesCount 2, nothing is requested.
        if(isRequesting || isSearching)
            return;
        if(page >= totalPagesCount)
            return;
        isRequesting = true;
        // Shows the progress indicator before the request, and both callbacks hide it again.
        view.showProgress(true,false);
        if(mode == REMOVE_OPTED_OUT_CONTACTS){
            // Requests the page after the last one appended. `page` only advances when that page
            // holds items, so an empty page leaves `page` unchanged and the same page is asked for
            // on the next call.
            mRepository.getOptedOutContactsLists(page + 1, new GetDataCallback<GetAllContactsListsResponse>() {
                @Override
                public void onDataReceived(GetAllContactsListsResponse response) {
                    List<ContactsList> contactsLists = response.getData().getContactsLists();
                    // The outer class is named because the local `contactsLists` hides the field.
                    ContactsListsPresenter.this.contactsLists.addAll(contactsLists);
                    view.addItems(contactsLists);
                    view.showProgress(false, false);
                    isRequesting = false;
                    // `page` moves forward only after a non-empty page: page 2 with 5 items sets
                    // `page` to 2.
                    if(contactsLists.size() > 0)
                        page++;
                }

                @Override
                public void onFailed(int code, String errorMessage) {
                    isRequesting = false;
                    view.showProgress(false, false);
                }
            });
        }
        else {
            mRepository.getAllContactsLists(page + 1, new GetDataCallback<GetAllContactsListsResponse>() {
                @Override
                public void onDataReceived(GetAllContactsListsResponse response) {
                    // A null response ends the request with `page` unchanged, so the same page can
                    // be requested again.
                    if (response == null) {
                        isRequesting = false;
                        view.showProgress(false, false);
                        return;
                    }
                    List<ContactsList> contactsLists = response.getData().getContactsLists();
                    ContactsListsPresenter.this.contactsLists.addAll(contactsLists);
                    view.addItems(contactsLists);
                    view.showProgress(false, false);
                    isRequesting = false;
                    if(contactsLists.size() > 0)
                        page++;
                }

                @Override
                public void onFailed(int code, String errorMessage) {
                    // On failure `page` is unchanged, so the next `loadMore` retries the same
                    // page.
                    isRequesting = false;
                    view.showProgress(false, false);
                }
            });
        }
    }
}
