/*
 * Implements DataSource as one shared object that passes every request to a single
 * RemoteDataSource and hands the outcome back through the caller's callback. Each method builds an
 * anonymous adapter of the same callback interface and calls the same-named remote method with its
 * arguments in the same order. The adapter relays the success value (onDataReceived or onSuccess)
 * and the failure code and message onto the caller's callback unchanged. Nothing is cached, merged
 * or transformed, and the only state is the static instance and the remote reference, so the
 * methods put no order on one another. Callers must obtain the object through getInstance, and the
 * remote source given on the first call is the one every later request uses.
 */
package com.fenrenia.source;

import android.support.annotation.NonNull;

import com.fenrenia.model.Contact;
import com.fenrenia.model.ContactListChip;
import com.fenrenia.model.ContactsList;
import com.fenrenia.model.Country;
import com.fenrenia.model.DeliveryReportRule;
import com.fenrenia.model.EmailAddress;
import com.fenrenia.model.InboundRule;
import com.fenrenia.model.SmsCampaign;
import com.fenrenia.model.Statistics;
import com.fenrenia.model.SubAccount;
import com.fenrenia.model.Transaction;
import com.fenrenia.model.User;
import com.fenrenia.model.VoiceLanguage;
import com.fenrenia.model.response.AddNewContactResponse;
import com.fenrenia.model.response.BaseResponse;
import com.fenrenia.model.response.BuyDedicatedNumberResponse;
import com.fenrenia.model.response.GetAccountResponse;
import com.fenrenia.model.response.GetAllContactsListsResponse;
import com.fenrenia.model.response.GetAllSmsCampaignResponse;
import com.fenrenia.model.response.GetAllowedEmailAddressesResponse;
import com.fenrenia.model.response.GetAvailableDedicatedNumbersResponse;
import com.fenrenia.model.response.GetContactsListResponse;
import com.fenrenia.model.response.GetCreditCardResponse;
import com.fenrenia.model.response.GetDedicatedNumbersResponse;
import com.fenrenia.model.response.GetDeliveryReportRulesResponse;
import com.fenrenia.model.response.GetEmailCampaignHistoryResponse;
import com.fenrenia.model.response.GetEmailCampaignsResponse;
import com.fenrenia.model.response.GetHistoryResponse;
import com.fenrenia.model.response.GetInboundRulesResponse;
import com.fenrenia.model.response.GetPackagesResponse;
import com.fenrenia.model.response.GetPriceResponse;
import com.fenrenia.model.response.GetPriceSmsCampaignResponse;
import com.fenrenia.model.response.GetSmsHistoryResponse;
import com.fenrenia.model.response.GetStrippedStringsResponse;
import com.fenrenia.model.response.GetSubaccountsResponse;
import com.fenrenia.model.response.GetTemplatesResponse;
import com.fenrenia.model.response.GetTimezonesResponse;
import com.fenrenia.model.response.GetTransactionsResponse;
import com.fenrenia.model.response.SendMessageResponse;
import com.fenrenia.model.response.UpdateCreditCardResponse;

import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

public class Repository implements DataSource {

    /**
     * Shared singleton slot. It stays null until the first getInstance call and is never reset in
     * this class, so it keeps its first value for as long as the class stays loaded.
     */
    private static Repository instance;
    /**
     * The one collaborator every method forwards to. It is final and set only in the constructor,
     * so a given Repository can never switch to another remote source; replacing it means building
     * a new instance, which getInstance does not allow once the slot is filled.
     */
    private final RemoteDataSource mRemoteDataSource;

    private Repository(@NonNull RemoteDataSource remoteDataSource) {
        this.mRemoteDataSource = remoteDataSource;
    }

    /**
     * Lazily creates the singleton on the first call and returns the stored object on every later
     * call. The argument matters only on the first call: getInstance(a) followed by getInstance(b)
     * returns the repository built with a in both cases, and b is ignored. The method is not
     * synchronized.
     */
    public static Repository getInstance(RemoteDataSource remoteDataSource) {
        // The null check is the only thing deciding whether the argument is used, so tests or
        // callers that expect a fresh remote source must not rely on passing a new one here.
        if (instance == null) {
            // The first caller's remote source becomes permanent for this instance because
            // mRemoteDataSource is final.
            instance = new Repository(remoteDataSource);
        }
        // Returns the same object to every caller, so all screens share one forwarding layer and
        // one remote source.
        return instance;
    }

    /**
     * Fetches the country list with no arguments. The caller's callback is declared final so the
     * anonymous adapter below can capture it.
     */
    @Override
    public void getCountries(final GetDataCallback<List<Country>> dataCallback) {
        // A new adapter is created per call and holds only the caller's callback, so overlapping
        // requests each report to their own callback and never to each other's.
        mRemoteDataSource.getCountries(new GetDataCallback<List<Country>>() {
            @Override
            public void onDataReceived(List<Country> data) {
                // The list reference from the remote source is passed on as received; this layer
                // neither copies it nor checks it for null or emptiness.
                dataCallback.onDataReceived(data);
            }

            @Override
            public void onFailed(int code, String message) {
                // Failure code and message pass through untouched, so any meaning the caller gives
                // to particular codes comes from the remote source, not from this class.
                dataCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Paged read of contact lists. The page number is forwarded without a range check, so zero or
     * negative values reach the remote source as given.
     */
    @Override
    public void getAllContactsLists(int page, final GetDataCallback<GetAllContactsListsResponse> dataCallback) {
        mRemoteDataSource.getAllContactsLists(page, new GetDataCallback<GetAllContactsListsResponse>() {
            @Override
            public void onDataReceived(GetAllContactsListsResponse data) {
                dataCallback.onDataReceived(data);
            }

            @Override
            public void onFailed(int code, String message) {
                dataCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Searches contact lists by a free-text query. A null or empty query is forwarded unchanged;
     * how it is handled is up to the remote source.
     */
    @Override
    public void searchContactsList(String query, final GetDataCallback<List<ContactsList>> dataCallback) {
        mRemoteDataSource.searchContactsList(query, new GetDataCallback<List<ContactsList>>() {
            @Override
            public void onDataReceived(List<ContactsList> data) {
                dataCallback.onDataReceived(data);
            }

            @Override
            public void onFailed(int code, String message) {
                dataCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Creates a list from a name. The callback is typed Object, so the success value reaches the
     * caller with no typed fields and must be cast by the caller if it is read.
     */
    @Override
    public void createNewContactsList(String name, final GetResponseCallback<Object> responseCallback) {
        mRemoteDataSource.createNewContactsList(name, new GetResponseCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                responseCallback.onSuccess(response);
            }

            @Override
            public void onFailed(int code, String message) {
                responseCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Renames the list identified by listId. Argument order is listId then name; both are Strings,
     * so swapping them still compiles and is passed on as swapped.
     */
    @Override
    public void updateContactsList(String listId, String name, final GetResponseCallback<Object> responseCallback) {
        mRemoteDataSource.updateContactsList(listId, name, new GetResponseCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                responseCallback.onSuccess(response);
            }

            @Override
            public void onFailed(int code, String message) {
                responseCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Deletion by listId, with the outcome relayed as an untyped Object exactly as for create and
     * update.
     */
    @Override
    public void deleteContactsList(String listId, final GetResponseCallback<Object> responseCallback) {
        mRemoteDataSource.deleteContactsList(listId, new GetResponseCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                responseCallback.onSuccess(response);
            }

            @Override
            public void onFailed(int code, String message) {
                responseCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Sends the map of account fields as is. The same HashMap reference is handed to the remote
     * source, not a copy, so a caller that changes the map after this call shares those changes
     * with the remote layer.
     */
    @Override
    public void updateAccount(HashMap<String, Object> data, final GetResponseCallback<GetAccountResponse> responseCallback) {
        mRemoteDataSource.updateAccount(data, new GetResponseCallback<GetAccountResponse>() {
            @Override
            public void onSuccess(GetAccountResponse response) {
                responseCallback.onSuccess(response);
            }

            @Override
            public void onFailed(int code, String message) {
                responseCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Reads the current account as a User. No cached copy is kept here, so every call goes to the
     * remote source again.
     */
    @Override
    public void getAccount(final GetDataCallback<User> dataCallback) {
        mRemoteDataSource.getAccount(new GetDataCallback<User>() {
            @Override
            public void onDataReceived(User data) {
                dataCallback.onDataReceived(data);
            }

            @Override
            public void onFailed(int code, String message) {
                dataCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Paged read of one contact list. The parameter order is page then id, the reverse of many
     * other methods here where the id comes first; the remote call keeps the same order.
     */
    @Override
    public void getContactsList(int page, String id, final GetDataCallback<GetContactsListResponse> dataCallback) {
        mRemoteDataSource.getContactsList(page, id, new GetDataCallback<GetContactsListResponse>() {
            @Override
            public void onDataReceived(GetContactsListResponse data) {
                dataCallback.onDataReceived(data);
            }

            @Override
            public void onFailed(int code, String message) {
                dataCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Adds a contact to the list with the given id using the field map. The success type
     * AddNewContactResponse is shared with updateContact.
     */
    @Override
    public void addNewContact(String id, HashMap<String, Object> data, final GetResponseCallback<AddNewContactResponse> responseCallback) {
        mRemoteDataSource.addNewContact(id, data, new GetResponseCallback<AddNewContactResponse>() {
            @Override
            public void onSuccess(AddNewContactResponse response) {
                responseCallback.onSuccess(response);
            }

            @Override
            public void onFailed(int code, String message) {
                responseCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Reads a single contact, addressed by both listId and contactId in that order; both are plain
     * Strings with no check that they are non-empty.
     */
    @Override
    public void getContact(String listId, String contactId, final GetDataCallback<Contact> dataCallback) {
        mRemoteDataSource.getContact(listId, contactId, new GetDataCallback<Contact>() {
            @Override
            public void onDataReceived(Contact data) {
                dataCallback.onDataReceived(data);
            }

            @Override
            public void onFailed(int code, String message) {
                dataCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Deletes one contact from one list, with an untyped Object result. The list id comes first,
     * matching getContact and updateContact.
     */
    @Override
    public void deleteContact(String listId, String contactId, final GetResponseCallback<Object> responseCallback) {
        mRemoteDataSource.deleteContact(listId, contactId, new GetResponseCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                responseCallback.onSuccess(response);
            }

            @Override
            public void onFailed(int code, String message) {
                responseCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Updates a contact's fields and returns the same response type as addNewContact, so callers
     * can handle both results with one code path.
     */
    @Override
    public void updateContact(String listId, String contactId, HashMap<String, Object> data, final GetResponseCallback<AddNewContactResponse> responseCallback) {
        mRemoteDataSource.updateContact(listId, contactId, data, new GetResponseCallback<AddNewContactResponse>() {
            @Override
            public void onSuccess(AddNewContactResponse response) {
                responseCallback.onSuccess(response);
            }

            @Override
            public void onFailed(int code, String message) {
                responseCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Searches within a single list. The result is a list of Contact objects passed on as the
     * remote source produced it.
     */
    @Override
    public void searchContact(String listId, String query, final GetDataCallback<List<Contact>> dataCallback) {
        mRemoteDataSource.searchContact(listId, query, new GetDataCallback<List<Contact>>() {
            @Override
            public void onDataReceived(List<Contact> data) {
                dataCallback.onDataReceived(data);
            }

            @Override
            public void onFailed(int code, String message) {
                dataCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Argument order is source list, then contactId, then target list. Swapping the two list ids
     * moves the contact the wrong way without any error at this layer.
     */
    @Override
    public void transferContact(String fromListId, String contactId, String toListId, final GetResponseCallback<Object> responseCallback) {
        // Forwarding keeps the three Strings in the received order, which is why the order at the
        // call site alone decides the direction of the move.
        mRemoteDataSource.transferContact(fromListId, contactId, toListId, new GetResponseCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                // The untyped success value is passed through as received; callers that only need
                // to know the move finished can ignore it.
                responseCallback.onSuccess(response);
            }

            @Override
            public void onFailed(int code, String message) {
                responseCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Same argument order as transferContact: source list, contactId, target list.
     */
    @Override
    public void copyContact(String fromListId, String contactId, String toListId, final GetResponseCallback<Object> responseCallback) {
        // Same forwarding as transferContact; the two differ only in which remote method is
        // called.
        mRemoteDataSource.copyContact(fromListId, contactId, toListId, new GetResponseCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                // The result is relayed unchanged and, as with transfer, typed only as Object.
                responseCallback.onSuccess(response);
            }

            @Override
            public void onFailed(int code, String message) {
                responseCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Passes the list id and a map of options to the duplicate-removal call. The map's keys are
     * not read or validated here.
     */
    @Override
    public void removeDuplicateContacts(String listId, HashMap<String, Object> data, final GetResponseCallback<Object> responseCallback) {
        mRemoteDataSource.removeDuplicateContacts(listId, data, new GetResponseCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                responseCallback.onSuccess(response);
            }

            @Override
            public void onFailed(int code, String message) {
                responseCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Removes contacts of listId that appear in optListId. The success value is a raw OkHttp
     * ResponseBody; such a body can be read only once and should be closed by whoever consumes it,
     * and this layer neither reads nor closes it, so the caller's onSuccess owns it.
     */
    @Override
    public void removeOptedOutContacts(String listId, String optListId, final GetResponseCallback<ResponseBody> responseCallback) {
        mRemoteDataSource.removeOptedOutContacts(listId, optListId, new GetResponseCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                responseCallback.onSuccess(response);
            }

            @Override
            public void onFailed(int code, String message) {
                responseCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Paged read that returns the same response type as getAllContactsLists, so one adapter or
     * parser on the caller's side can serve both screens.
     */
    @Override
    public void getOptedOutContactsLists(int page, final GetDataCallback<GetAllContactsListsResponse> dataCallback) {
        mRemoteDataSource.getOptedOutContactsLists(page, new GetDataCallback<GetAllContactsListsResponse>() {
            @Override
            public void onDataReceived(GetAllContactsListsResponse data) {
                dataCallback.onDataReceived(data);
            }

            @Override
            public void onFailed(int code, String message) {
                dataCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Takes no arguments and returns a list of Contact objects; nothing about the user's current
     * input is passed from this layer.
     */
    @Override
    public void getContactSuggestions(final GetDataCallback<List<Contact>> dataCallback) {
        mRemoteDataSource.getContactSuggestions(new GetDataCallback<List<Contact>>() {
            @Override
            public void onDataReceived(List<Contact> data) {
                dataCallback.onDataReceived(data);
            }

            @Override
            public void onFailed(int code, String message) {
                dataCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Sends the message described by the map. The map is forwarded by reference, and the
     * SendMessageResponse is shared with sendVoice.
     */
    @Override
    public void sendSms(HashMap<String, Object> data, final GetResponseCallback<SendMessageResponse> responseCallback) {
        mRemoteDataSource.sendSms(data, new GetResponseCallback<SendMessageResponse>() {
            @Override
            public void onSuccess(SendMessageResponse response) {
                responseCallback.onSuccess(response);
            }

            @Override
            public void onFailed(int code, String message) {
                responseCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Price quote for the same kind of map sendSms takes. Callers that quote and then send can
     * reuse one map, because this layer does not alter it between the two calls.
     */
    @Override
    public void calculateSmsPrice(HashMap<String, Object> data, final GetResponseCallback<GetPriceResponse> responseCallback) {
        mRemoteDataSource.calculateSmsPrice(data, new GetResponseCallback<GetPriceResponse>() {
            @Override
            public void onSuccess(GetPriceResponse response) {
                responseCallback.onSuccess(response);
            }

            @Override
            public void onFailed(int code, String message) {
                responseCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Search that returns mixed chips, contacts or lists, in one list; the query is forwarded with
     * no trimming or length check.
     */
    @Override
    public void searchContactOrList(String query, final GetDataCallback<List<ContactListChip>> dataCallback) {
        mRemoteDataSource.searchContactOrList(query, new GetDataCallback<List<ContactListChip>>() {
            @Override
            public void onDataReceived(List<ContactListChip> data) {
                dataCallback.onDataReceived(data);
            }

            @Override
            public void onFailed(int code, String message) {
                dataCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Paged read of templates, with the page number passed through as given.
     */
    @Override
    public void getTemplates(int page, final GetDataCallback<GetTemplatesResponse> dataCallback) {
        mRemoteDataSource.getTemplates(page, new GetDataCallback<GetTemplatesResponse>() {
            @Override
            public void onDataReceived(GetTemplatesResponse data) {
                dataCallback.onDataReceived(data);
            }

            @Override
            public void onFailed(int code, String message) {
                dataCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Uses the raw GetResponseCallback type, so onSuccess takes a plain Object and the relay to
     * the caller's callback is an unchecked call; any generic type the caller declared is not
     * checked here.
     */
    @Override
    public void deleteTemplate(String id, final GetResponseCallback responseCallback) {
        mRemoteDataSource.deleteTemplate(id, new GetResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                // Because the callback is raw, whatever object the remote source reports is handed
                // on with no cast or type check at this point.
                responseCallback.onSuccess(response);
            }

            @Override
            public void onFailed(int code, String message) {
                responseCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Creates a template from a field map; like deleteTemplate it uses the raw callback type, so
     * the success value is untyped.
     */
    @Override
    public void createTemplate(HashMap<String, Object> data, final GetResponseCallback responseCallback) {
        mRemoteDataSource.createTemplate(data, new GetResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                responseCallback.onSuccess(response);
            }

            @Override
            public void onFailed(int code, String message) {
                responseCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Updates the template with the given id; id comes before the map, and the raw callback means
     * the result type is not enforced.
     */
    @Override
    public void updateTemplate(String id, HashMap<String, Object> data, final GetResponseCallback responseCallback) {
        mRemoteDataSource.updateTemplate(id, data, new GetResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                responseCallback.onSuccess(response);
            }

            @Override
            public void onFailed(int code, String message) {
                responseCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Price quote for a campaign. It uses its own response type, GetPriceSmsCampaignResponse,
     * rather than the GetPriceResponse shared by single SMS and voice quotes.
     */
    @Override
    public void calculateSmsCampaignPrice(HashMap<String, Object> data, final GetResponseCallback<GetPriceSmsCampaignResponse> responseCallback) {
        mRemoteDataSource.calculateSmsCampaignPrice(data, new GetResponseCallback<GetPriceSmsCampaignResponse>() {
            @Override
            public void onSuccess(GetPriceSmsCampaignResponse response) {
                responseCallback.onSuccess(response);
            }

            @Override
            public void onFailed(int code, String message) {
                responseCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Creates a campaign from a map using the raw callback type, so callers get an untyped success
     * value.
     */
    @Override
    public void createSmsCampaign(HashMap<String, Object> data, final GetResponseCallback responseCallback) {
        mRemoteDataSource.createSmsCampaign(data, new GetResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                responseCallback.onSuccess(response);
            }

            @Override
            public void onFailed(int code, String message) {
                responseCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Paged read of SMS campaigns, returned wrapped in GetAllSmsCampaignResponse rather than as a
     * bare list.
     */
    @Override
    public void getSmsCampaignList(int page, final GetDataCallback<GetAllSmsCampaignResponse> dataCallback) {
        mRemoteDataSource.getSmsCampaignList(page, new GetDataCallback<GetAllSmsCampaignResponse>() {
            @Override
            public void onDataReceived(GetAllSmsCampaignResponse data) {
                dataCallback.onDataReceived(data);
            }

            @Override
            public void onFailed(int code, String message) {
                dataCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Unlike the paged read above, the search returns a bare list of SmsCampaign objects with no
     * paging wrapper.
     */
    @Override
    public void searchSmsCampaignList(String query, final GetDataCallback<List<SmsCampaign>> dataCallback) {
        mRemoteDataSource.searchSmsCampaignList(query, new GetDataCallback<List<SmsCampaign>>() {
            @Override
            public void onDataReceived(List<SmsCampaign> data) {
                dataCallback.onDataReceived(data);
            }

            @Override
            public void onFailed(int code, String message) {
                dataCallback.onFailed(code, message);
            }
        });
    }

    /**
     * History read driven entirely by the params map, so filters and paging keys are chosen by the
     * caller and not checked here.
     */
    @Override
    public void getSmsHistory(HashMap<String, Object> params, final GetDataCallback<GetSmsHistoryResponse> dataCallback) {
        mRemoteDataSource.getSmsHistory(params, new GetDataCallback<GetSmsHistoryResponse>() {
            @Override
            public void onDataReceived(GetSmsHistoryResponse data) {
                dataCallback.onDataReceived(data);
            }

            @Override
            public void onFailed(int code, String message) {
                dataCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Uses the same GetSmsHistoryResponse type as getSmsHistory, so scheduled and sent messages
     * can be shown by the same caller code.
     */
    @Override
    public void getScheduledSms(HashMap<String, Object> params, final GetDataCallback<GetSmsHistoryResponse> dataCallback) {
        mRemoteDataSource.getScheduledSms(params, new GetDataCallback<GetSmsHistoryResponse>() {
            @Override
            public void onDataReceived(GetSmsHistoryResponse data) {
                dataCallback.onDataReceived(data);
            }

            @Override
            public void onFailed(int code, String message) {
                dataCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Forwards a map describing the issue through the raw callback type; the success value is
     * untyped.
     */
    @Override
    public void createDeliveryIssue(HashMap<String, Object> data, final GetResponseCallback responseCallback) {
        mRemoteDataSource.createDeliveryIssue(data, new GetResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                responseCallback.onSuccess(response);
            }

            @Override
            public void onFailed(int code, String message) {
                responseCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Cancels one scheduled message by its id through the raw callback type.
     */
    @Override
    public void cancelScheduledMessage(String scheduledId, final GetResponseCallback responseCallback) {
        mRemoteDataSource.cancelScheduledMessage(scheduledId, new GetResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                responseCallback.onSuccess(response);
            }

            @Override
            public void onFailed(int code, String message) {
                responseCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Takes no id and no filter, so a call here forwards a cancel of every scheduled message in a
     * single request with nothing to narrow it.
     */
    @Override
    public void cancelAllScheduledMessages(final GetResponseCallback responseCallback) {
        mRemoteDataSource.cancelAllScheduledMessages(new GetResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                responseCallback.onSuccess(response);
            }

            @Override
            public void onFailed(int code, String message) {
                responseCallback.onFailed(code, message);
            }
        });
    }

    /**
     * A paged read that still uses GetResponseCallback with onSuccess, not GetDataCallback, so
     * callers must implement onSuccess rather than onDataReceived for this list.
     */
    @Override
    public void getAllSubaccounts(int page, final GetResponseCallback<GetSubaccountsResponse> responseCallback) {
        mRemoteDataSource.getAllSubaccounts(page, new GetResponseCallback<GetSubaccountsResponse>() {
            @Override
            public void onSuccess(GetSubaccountsResponse response) {
                responseCallback.onSuccess(response);
            }

            @Override
            public void onFailed(int code, String message) {
                responseCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Reads one subaccount by id through GetDataCallback, unlike the paged list read above.
     */
    @Override
    public void getSubaccount(String id, final GetDataCallback<SubAccount> dataCallback) {
        mRemoteDataSource.getSubaccount(id, new GetDataCallback<SubAccount>() {
            @Override
            public void onDataReceived(SubAccount data) {
                dataCallback.onDataReceived(data);
            }

            @Override
            public void onFailed(int code, String message) {
                dataCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Creates a subaccount from a map; the success value is the SubAccount itself rather than a
     * generic BaseResponse.
     */
    @Override
    public void createSubaccount(HashMap<String, Object> data, final GetResponseCallback<SubAccount> responseCallback) {
        mRemoteDataSource.createSubaccount(data, new GetResponseCallback<SubAccount>() {
            @Override
            public void onSuccess(SubAccount response) {
                responseCallback.onSuccess(response);
            }

            @Override
            public void onFailed(int code, String message) {
                responseCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Updates the subaccount with the given id and returns the updated SubAccount type, id first
     * then map.
     */
    @Override
    public void updateSubaccount(String id, HashMap<String, Object> data, final GetResponseCallback<SubAccount> responseCallback) {
        mRemoteDataSource.updateSubaccount(id, data, new GetResponseCallback<SubAccount>() {
            @Override
            public void onSuccess(SubAccount response) {
                responseCallback.onSuccess(response);
            }

            @Override
            public void onFailed(int code, String message) {
                responseCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Only the id is forwarded; the success value is a BaseResponse, so any new key has to be read
     * from that response or fetched again with getSubaccount.
     */
    @Override
    public void regenerateSubaccountApiKey(String id, final GetResponseCallback<BaseResponse> responseCallback) {
        mRemoteDataSource.regenerateSubaccountApiKey(id, new GetResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                responseCallback.onSuccess(response);
            }

            @Override
            public void onFailed(int code, String message) {
                responseCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Deletes by id with a BaseResponse result. The method name uses SubAccount casing while the
     * neighbouring methods use Subaccount; both names are matched exactly on the remote source.
     */
    @Override
    public void deleteSubAccount(String id, final GetResponseCallback<BaseResponse> responseCallback) {
        mRemoteDataSource.deleteSubAccount(id, new GetResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                responseCallback.onSuccess(response);
            }

            @Override
            public void onFailed(int code, String message) {
                responseCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Paged read of allowed addresses, forwarded with the page as given.
     */
    @Override
    public void getAllowedEmailAddresses(int page, final GetDataCallback<GetAllowedEmailAddressesResponse> dataCallback) {
        mRemoteDataSource.getAllowedEmailAddresses(page, new GetDataCallback<GetAllowedEmailAddressesResponse>() {
            @Override
            public void onDataReceived(GetAllowedEmailAddressesResponse data) {
                dataCallback.onDataReceived(data);
            }

            @Override
            public void onFailed(int code, String message) {
                dataCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Deletes one allowed address by id; the BaseResponse result is relayed unchanged.
     */
    @Override
    public void deleteAllowedEmailAddress(String id, final GetResponseCallback<BaseResponse> responseCallback) {
        mRemoteDataSource.deleteAllowedEmailAddress(id, new GetResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                responseCallback.onSuccess(response);
            }

            @Override
            public void onFailed(int code, String message) {
                responseCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Creates an allowed address from the field map, which is passed by reference without
     * validation here.
     */
    @Override
    public void createAllowedEmailAddress(HashMap<String, Object> data, final GetResponseCallback<BaseResponse> responseCallback) {
        mRemoteDataSource.createAllowedEmailAddress(data, new GetResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                responseCallback.onSuccess(response);
            }

            @Override
            public void onFailed(int code, String message) {
                responseCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Updates the address with the given id, id first then map, with a BaseResponse result.
     */
    @Override
    public void updateAllowedEmailAddress(String id, HashMap<String, Object> data, final GetResponseCallback<BaseResponse> responseCallback) {
        mRemoteDataSource.updateAllowedEmailAddress(id, data, new GetResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                responseCallback.onSuccess(response);
            }

            @Override
            public void onFailed(int code, String message) {
                responseCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Reads the list of voice languages; the call takes no arguments and nothing is cached here.
     */
    @Override
    public void getVoiceLanguages(final GetDataCallback<List<VoiceLanguage>> dataCallback) {
        mRemoteDataSource.getVoiceLanguages(new GetDataCallback<List<VoiceLanguage>>() {
            @Override
            public void onDataReceived(List<VoiceLanguage> data) {
                dataCallback.onDataReceived(data);
            }

            @Override
            public void onFailed(int code, String message) {
                dataCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Reads one allowed email address by id and returns it as an EmailAddress object.
     */
    @Override
    public void getEmailAddress(String id, final GetDataCallback<EmailAddress> dataCallback) {
        mRemoteDataSource.getEmailAddress(id, new GetDataCallback<EmailAddress>() {
            @Override
            public void onDataReceived(EmailAddress data) {
                dataCallback.onDataReceived(data);
            }

            @Override
            public void onFailed(int code, String message) {
                dataCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Paged read of stripped strings with the page passed through unchanged.
     */
    @Override
    public void getStrippedStrings(int page, final GetDataCallback<GetStrippedStringsResponse> dataCallback) {
        mRemoteDataSource.getStrippedStrings(page, new GetDataCallback<GetStrippedStringsResponse>() {
            @Override
            public void onDataReceived(GetStrippedStringsResponse data) {
                dataCallback.onDataReceived(data);
            }

            @Override
            public void onFailed(int code, String message) {
                dataCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Creates a stripped string from a map; the result type is BaseResponse.
     */
    @Override
    public void createStrippedString(HashMap<String, Object> data, final GetResponseCallback<BaseResponse> responseCallback) {
        mRemoteDataSource.createStrippedString(data, new GetResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                responseCallback.onSuccess(response);
            }

            @Override
            public void onFailed(int code, String message) {
                responseCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Updates the stripped string with the given id; id precedes the map as in the other update
     * methods.
     */
    @Override
    public void updateStrippedString(String id, HashMap<String, Object> data, final GetResponseCallback<BaseResponse> responseCallback) {
        mRemoteDataSource.updateStrippedString(id, data, new GetResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                responseCallback.onSuccess(response);
            }

            @Override
            public void onFailed(int code, String message) {
                responseCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Deletes a stripped string by id and relays the BaseResponse.
     */
    @Override
    public void deleteStrippedString(String id, final GetResponseCallback<BaseResponse> responseCallback) {
        mRemoteDataSource.deleteStrippedString(id, new GetResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                responseCallback.onSuccess(response);
            }

            @Override
            public void onFailed(int code, String message) {
                responseCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Reads SMS statistics; the Statistics type is shared with getVoiceStatistics, so one display
     * path can take either result.
     */
    @Override
    public void getSmsStatistics(final GetDataCallback<Statistics> dataCallback) {
        mRemoteDataSource.getSmsStatistics(new GetDataCallback<Statistics>() {
            @Override
            public void onDataReceived(Statistics data) {
                dataCallback.onDataReceived(data);
            }

            @Override
            public void onFailed(int code, String message) {
                dataCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Same result type as getSmsStatistics; only the remote method called differs.
     */
    @Override
    public void getVoiceStatistics(final GetDataCallback<Statistics> dataCallback) {
        mRemoteDataSource.getVoiceStatistics(new GetDataCallback<Statistics>() {
            @Override
            public void onDataReceived(Statistics data) {
                dataCallback.onDataReceived(data);
            }

            @Override
            public void onFailed(int code, String message) {
                dataCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Paged read of inbound rules, page passed through as given.
     */
    @Override
    public void getSmsInboundRules(int page, final GetDataCallback<GetInboundRulesResponse> dataCallback) {
        mRemoteDataSource.getSmsInboundRules(page, new GetDataCallback<GetInboundRulesResponse>() {
            @Override
            public void onDataReceived(GetInboundRulesResponse data) {
                dataCallback.onDataReceived(data);
            }

            @Override
            public void onFailed(int code, String message) {
                dataCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Deletes one inbound rule by id with a BaseResponse result.
     */
    @Override
    public void deleteSmsInboundRule(String id, final GetResponseCallback<BaseResponse> responseCallback) {
        mRemoteDataSource.deleteSmsInboundRule(id, new GetResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                responseCallback.onSuccess(response);
            }

            @Override
            public void onFailed(int code, String message) {
                responseCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Reads one inbound rule by id as an InboundRule.
     */
    @Override
    public void getSmsInboundRule(String id, final GetDataCallback<InboundRule> dataCallback) {
        mRemoteDataSource.getSmsInboundRule(id, new GetDataCallback<InboundRule>() {
            @Override
            public void onDataReceived(InboundRule data) {
                dataCallback.onDataReceived(data);
            }

            @Override
            public void onFailed(int code, String message) {
                dataCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Creates an inbound rule from a field map passed by reference.
     */
    @Override
    public void createSmsInboundRule(HashMap<String, Object> data, final GetResponseCallback<BaseResponse> responseCallback) {
        mRemoteDataSource.createSmsInboundRule(data, new GetResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                responseCallback.onSuccess(response);
            }

            @Override
            public void onFailed(int code, String message) {
                responseCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Updates the inbound rule with the given id; the map is not read or validated here.
     */
    @Override
    public void updateSmsInboundRule(String id, HashMap<String, Object> data, final GetResponseCallback<BaseResponse> responseCallback) {
        mRemoteDataSource.updateSmsInboundRule(id, data, new GetResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                responseCallback.onSuccess(response);
            }

            @Override
            public void onFailed(int code, String message) {
                responseCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Paged read of SMS delivery report rules. The response type is shared with
     * getVoiceDeliveryReportRules, so the type alone does not tell the caller which channel a
     * result came from.
     */
    @Override
    public void getDeliveryReportRules(int page, final GetDataCallback<GetDeliveryReportRulesResponse> dataCallback) {
        mRemoteDataSource.getDeliveryReportRules(page, new GetDataCallback<GetDeliveryReportRulesResponse>() {
            @Override
            public void onDataReceived(GetDeliveryReportRulesResponse data) {
                dataCallback.onDataReceived(data);
            }

            @Override
            public void onFailed(int code, String message) {
                dataCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Deletes one SMS delivery report rule by id.
     */
    @Override
    public void deleteDeliveryReportRule(String id, final GetResponseCallback<BaseResponse> responseCallback) {
        mRemoteDataSource.deleteDeliveryReportRule(id, new GetResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                responseCallback.onSuccess(response);
            }

            @Override
            public void onFailed(int code, String message) {
                responseCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Reads one SMS delivery report rule; the DeliveryReportRule type is also used for voice
     * rules.
     */
    @Override
    public void getDeliveryReportRule(String id, final GetDataCallback<DeliveryReportRule> dataCallback) {
        mRemoteDataSource.getDeliveryReportRule(id, new GetDataCallback<DeliveryReportRule>() {
            @Override
            public void onDataReceived(DeliveryReportRule data) {
                dataCallback.onDataReceived(data);
            }

            @Override
            public void onFailed(int code, String message) {
                dataCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Creates an SMS delivery report rule from a map, with a BaseResponse result.
     */
    @Override
    public void createDeliveryReportRule(HashMap<String, Object> data, final GetResponseCallback<BaseResponse> responseCallback) {
        mRemoteDataSource.createDeliveryReportRule(data, new GetResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                responseCallback.onSuccess(response);
            }

            @Override
            public void onFailed(int code, String message) {
                responseCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Updates the SMS delivery report rule with the given id, id first then map.
     */
    @Override
    public void updateDeliveryReportRule(String id, HashMap<String, Object> data, final GetResponseCallback<BaseResponse> responseCallback) {
        mRemoteDataSource.updateDeliveryReportRule(id, data, new GetResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                responseCallback.onSuccess(response);
            }

            @Override
            public void onFailed(int code, String message) {
                responseCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Paged read of dedicated numbers without a type filter; the overload below adds a type String
     * and keeps the same response type.
     */
    @Override
    public void getDedicatedNumbers(int page, final GetDataCallback<GetDedicatedNumbersResponse> dataCallback) {
        mRemoteDataSource.getDedicatedNumbers(page, new GetDataCallback<GetDedicatedNumbersResponse>() {
            @Override
            public void onDataReceived(GetDedicatedNumbersResponse data) {
                dataCallback.onDataReceived(data);
            }

            @Override
            public void onFailed(int code, String message) {
                dataCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Overload of the paged getDedicatedNumbers that also passes the number type through as given.
     * Both overloads return the same response type.
     */
    @Override
    public void getDedicatedNumbers(int page, String type, final GetDataCallback<GetDedicatedNumbersResponse> dataCallback) {
        // Both overloads call same-named remote methods; which remote overload runs is fixed by
        // the argument count at compile time.
        mRemoteDataSource.getDedicatedNumbers(page, type, new GetDataCallback<GetDedicatedNumbersResponse>() {
            @Override
            public void onDataReceived(GetDedicatedNumbersResponse data) {
                dataCallback.onDataReceived(data);
            }

            @Override
            public void onFailed(int code, String message) {
                dataCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Search driven by a map of criteria, returning the same GetDedicatedNumbersResponse as the
     * paged reads.
     */
    @Override
    public void searchDedicatedNumber(HashMap<String, Object> data, final GetDataCallback<GetDedicatedNumbersResponse> dataCallback) {
        mRemoteDataSource.searchDedicatedNumber(data, new GetDataCallback<GetDedicatedNumbersResponse>() {
            // The adapter's parameter is also named data and shadows the outer HashMap parameter,
            // so inside this method data means the response, not the search map.
            @Override
            public void onDataReceived(GetDedicatedNumbersResponse data) {
                // Forwards the response, the shadowing parameter, not the search criteria map.
                dataCallback.onDataReceived(data);
            }

            @Override
            public void onFailed(int code, String message) {
                dataCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Country-scoped search; the country code comes first, then the criteria map, and the result
     * is GetAvailableDedicatedNumbersResponse rather than the type used by the other number
     * searches.
     */
    @Override
    public void searchDedicatedNumberByCountry(String countryCode, HashMap<String, Object> data, final GetDataCallback<GetAvailableDedicatedNumbersResponse> dataCallback) {
        mRemoteDataSource.searchDedicatedNumberByCountry(countryCode, data, new GetDataCallback<GetAvailableDedicatedNumbersResponse>() {
            // As in searchDedicatedNumber, this data shadows the outer criteria map and refers to
            // the response.
            @Override
            public void onDataReceived(GetAvailableDedicatedNumbersResponse data) {
                dataCallback.onDataReceived(data);
            }

            @Override
            public void onFailed(int code, String message) {
                dataCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Buys the number with the given id; the remote source's BuyDedicatedNumberResponse is relayed
     * unchanged.
     */
    @Override
    public void buyDedicatedNumber(String id, final GetResponseCallback<BuyDedicatedNumberResponse> responseCallback) {
        mRemoteDataSource.buyDedicatedNumber(id, new GetResponseCallback<BuyDedicatedNumberResponse>() {
            @Override
            public void onSuccess(BuyDedicatedNumberResponse response) {
                responseCallback.onSuccess(response);
            }

            @Override
            public void onFailed(int code, String message) {
                responseCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Paged read of recent history returning GetHistoryResponse, the same type as getConversation.
     */
    @Override
    public void getRecentHistory(int page, final GetDataCallback<GetHistoryResponse> dataCallback) {
        mRemoteDataSource.getRecentHistory(page, new GetDataCallback<GetHistoryResponse>() {
            @Override
            public void onDataReceived(GetHistoryResponse data) {
                dataCallback.onDataReceived(data);
            }

            @Override
            public void onFailed(int code, String message) {
                dataCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Reads the messages between two parties. Order is from, then to, then page; swapping from and
     * to compiles and is forwarded as swapped.
     */
    @Override
    public void getConversation(String from, String to, int page, final GetDataCallback<GetHistoryResponse> dataCallback) {
        mRemoteDataSource.getConversation(from, to, page, new GetDataCallback<GetHistoryResponse>() {
            @Override
            public void onDataReceived(GetHistoryResponse data) {
                dataCallback.onDataReceived(data);
            }

            @Override
            public void onFailed(int code, String message) {
                dataCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Voice history through a params map. It returns GetSmsHistoryResponse, the same type as the
     * SMS history reads, so callers parse both with the same type.
     */
    @Override
    public void getVoiceHistory(HashMap<String, Object> params, final GetDataCallback<GetSmsHistoryResponse> dataCallback) {
        mRemoteDataSource.getVoiceHistory(params, new GetDataCallback<GetSmsHistoryResponse>() {
            @Override
            public void onDataReceived(GetSmsHistoryResponse data) {
                dataCallback.onDataReceived(data);
            }

            @Override
            public void onFailed(int code, String message) {
                dataCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Takes no arguments, so it forwards a cancel for every voice message with nothing to narrow
     * it, relaying a BaseResponse.
     */
    @Override
    public void cancelAllVoiceMessages(final GetResponseCallback<BaseResponse> responseCallback) {
        mRemoteDataSource.cancelAllVoiceMessages(new GetResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                responseCallback.onSuccess(response);
            }

            @Override
            public void onFailed(int code, String message) {
                responseCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Cancels one voice message by id, with a BaseResponse result.
     */
    @Override
    public void cancelVoiceMessage(String id, final GetResponseCallback<BaseResponse> responseCallback) {
        mRemoteDataSource.cancelVoiceMessage(id, new GetResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                responseCallback.onSuccess(response);
            }

            @Override
            public void onFailed(int code, String message) {
                responseCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Paged read of voice delivery report rules with the same response type as the SMS variant.
     */
    @Override
    public void getVoiceDeliveryReportRules(int page, final GetDataCallback<GetDeliveryReportRulesResponse> dataCallback) {
        mRemoteDataSource.getVoiceDeliveryReportRules(page, new GetDataCallback<GetDeliveryReportRulesResponse>() {
            @Override
            public void onDataReceived(GetDeliveryReportRulesResponse data) {
                dataCallback.onDataReceived(data);
            }

            @Override
            public void onFailed(int code, String message) {
                dataCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Deletes one voice delivery report rule by id.
     */
    @Override
    public void deleteVoiceDeliveryReportRule(String id, final GetResponseCallback<BaseResponse> responseCallback) {
        mRemoteDataSource.deleteVoiceDeliveryReportRule(id, new GetResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                responseCallback.onSuccess(response);
            }

            @Override
            public void onFailed(int code, String message) {
                responseCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Reads one voice delivery report rule as a DeliveryReportRule, the type also used for SMS
     * rules.
     */
    @Override
    public void getVoiceDeliveryReportRule(String id, final GetDataCallback<DeliveryReportRule> dataCallback) {
        mRemoteDataSource.getVoiceDeliveryReportRule(id, new GetDataCallback<DeliveryReportRule>() {
            @Override
            public void onDataReceived(DeliveryReportRule data) {
                dataCallback.onDataReceived(data);
            }

            @Override
            public void onFailed(int code, String message) {
                dataCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Creates a voice delivery report rule from a map, with a BaseResponse result.
     */
    @Override
    public void createVoiceDeliveryReportRule(HashMap<String, Object> data, final GetResponseCallback<BaseResponse> responseCallback) {
        mRemoteDataSource.createVoiceDeliveryReportRule(data, new GetResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                responseCallback.onSuccess(response);
            }

            @Override
            public void onFailed(int code, String message) {
                responseCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Updates the voice delivery report rule with the given id, id first then map.
     */
    @Override
    public void updateVoiceDeliveryReportRule(String id, HashMap<String, Object> data, final GetResponseCallback<BaseResponse> responseCallback) {
        mRemoteDataSource.updateVoiceDeliveryReportRule(id, data, new GetResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                responseCallback.onSuccess(response);
            }

            @Override
            public void onFailed(int code, String message) {
                responseCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Voice price quote returning the same GetPriceResponse type as calculateSmsPrice.
     */
    @Override
    public void calculateVoicePrice(HashMap<String, Object> data, final GetResponseCallback<GetPriceResponse> responseCallback) {
        mRemoteDataSource.calculateVoicePrice(data, new GetResponseCallback<GetPriceResponse>() {
            @Override
            public void onSuccess(GetPriceResponse response) {
                responseCallback.onSuccess(response);
            }

            @Override
            public void onFailed(int code, String message) {
                responseCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Sends a voice message from the map and returns SendMessageResponse, the type sendSms also
     * uses.
     */
    @Override
    public void sendVoice(HashMap<String, Object> data, final GetResponseCallback<SendMessageResponse> responseCallback) {
        mRemoteDataSource.sendVoice(data, new GetResponseCallback<SendMessageResponse>() {
            @Override
            public void onSuccess(SendMessageResponse response) {
                responseCallback.onSuccess(response);
            }

            @Override
            public void onFailed(int code, String message) {
                responseCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Reads the time zone list with no arguments; each call goes to the remote source because
     * nothing is kept here.
     */
    @Override
    public void getTimezones(final GetDataCallback<GetTimezonesResponse> dataCallback) {
        mRemoteDataSource.getTimezones(new GetDataCallback<GetTimezonesResponse>() {
            @Override
            public void onDataReceived(GetTimezonesResponse data) {
                dataCallback.onDataReceived(data);
            }

            @Override
            public void onFailed(int code, String message) {
                dataCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Paged read of email campaigns, page passed through as given.
     */
    @Override
    public void getEmailCampaigns(int page, final GetDataCallback<GetEmailCampaignsResponse> dataCallback) {
        mRemoteDataSource.getEmailCampaigns(page, new GetDataCallback<GetEmailCampaignsResponse>() {
            @Override
            public void onDataReceived(GetEmailCampaignsResponse data) {
                dataCallback.onDataReceived(data);
            }

            @Override
            public void onFailed(int code, String message) {
                dataCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Reads one campaign's history; the campaign id precedes the page number, and both are
     * forwarded in that order.
     */
    @Override
    public void getEmailHistoryCampaign(String campaignId, int page, final GetDataCallback<GetEmailCampaignHistoryResponse> dataCallback) {
        mRemoteDataSource.getEmailHistoryCampaign(campaignId, page, new GetDataCallback<GetEmailCampaignHistoryResponse>() {
            @Override
            public void onDataReceived(GetEmailCampaignHistoryResponse data) {
                dataCallback.onDataReceived(data);
            }

            @Override
            public void onFailed(int code, String message) {
                dataCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Reads packages for a country code; the code is forwarded without format checks.
     */
    @Override
    public void getPackages(String countryCode, final GetDataCallback<GetPackagesResponse> dataCallback) {
        mRemoteDataSource.getPackages(countryCode, new GetDataCallback<GetPackagesResponse>() {
            @Override
            public void onDataReceived(GetPackagesResponse data) {
                dataCallback.onDataReceived(data);
            }

            @Override
            public void onFailed(int code, String message) {
                dataCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Purchases the package with the given id; the success value is a Transaction rather than a
     * generic response.
     */
    @Override
    public void purchasePackage(String id, final GetResponseCallback<Transaction> responseCallback) {
        mRemoteDataSource.purchasePackage(id, new GetResponseCallback<Transaction>() {
            @Override
            public void onSuccess(Transaction response) {
                responseCallback.onSuccess(response);
            }

            @Override
            public void onFailed(int code, String message) {
                responseCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Reads the stored card through GetResponseCallback, so callers implement onSuccess even
     * though the call takes no input.
     */
    @Override
    public void getCreditCard(final GetResponseCallback<GetCreditCardResponse> responseCallback) {
        mRemoteDataSource.getCreditCard(new GetResponseCallback<GetCreditCardResponse>() {
            @Override
            public void onSuccess(GetCreditCardResponse response) {
                responseCallback.onSuccess(response);
            }

            @Override
            public void onFailed(int code, String message) {
                responseCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Sends card fields in the map and relays the UpdateCreditCardResponse. The map is passed by
     * reference and is neither logged nor copied at this layer.
     */
    @Override
    public void updateCreditCard(HashMap<String, Object> data, final GetResponseCallback<UpdateCreditCardResponse> responseCallback) {
        mRemoteDataSource.updateCreditCard(data, new GetResponseCallback<UpdateCreditCardResponse>() {
            @Override
            public void onSuccess(UpdateCreditCardResponse response) {
                responseCallback.onSuccess(response);
            }

            @Override
            public void onFailed(int code, String message) {
                responseCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Paged read of transactions with the page passed through as given.
     */
    @Override
    public void getTransactions(int page, final GetDataCallback<GetTransactionsResponse> dataCallback) {
        mRemoteDataSource.getTransactions(page, new GetDataCallback<GetTransactionsResponse>() {
            @Override
            public void onDataReceived(GetTransactionsResponse data) {
                dataCallback.onDataReceived(data);
            }

            @Override
            public void onFailed(int code, String message) {
                dataCallback.onFailed(code, message);
            }
        });
    }

    /**
     * The url is forwarded as an argument alongside the data map. The success value is a raw
     * OkHttp ResponseBody, which can be read only once and should be closed by the consumer; this
     * layer neither reads nor closes it.
     */
    @Override
    public void sendSupportEmail(String url, HashMap<String, Object> data, final GetResponseCallback<ResponseBody> responseCallback) {
        mRemoteDataSource.sendSupportEmail(url, data, new GetResponseCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                responseCallback.onSuccess(response);
            }

            @Override
            public void onFailed(int code, String message) {
                responseCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Forwards the map to the remote source and relays a BaseResponse. Nothing here requires a
     * prior getInstance caller to be signed in.
     */
    @Override
    public void forgotPassword(HashMap<String, Object> data, final GetResponseCallback<BaseResponse> responseCallback) {
        mRemoteDataSource.forgotPassword(data, new GetResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                responseCallback.onSuccess(response);
            }

            @Override
            public void onFailed(int code, String message) {
                responseCallback.onFailed(code, message);
            }
        });
    }

    /**
     * Same shape as forgotPassword: map forwarded by reference, BaseResponse relayed unchanged.
     */
    @Override
    public void forgotUsername(HashMap<String, Object> data, final GetResponseCallback<BaseResponse> responseCallback) {
        mRemoteDataSource.forgotUsername(data, new GetResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                responseCallback.onSuccess(response);
            }

            @Override
            public void onFailed(int code, String message) {
                responseCallback.onFailed(code, message);
            }
        });
    }
}
