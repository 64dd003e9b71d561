/*
 * Implements DataSource by mapping each method onto one call of the Retrofit API interface and
 * passing it to enqueue, which routes the reply to the caller's success or failure callback. Some
 * methods hand on the whole decoded reply; others pull one part out of the envelope first, such as
 * the User, a SubAccount or a list. A single OkHttp interceptor, shared by every call, re-points
 * the address from PreferenceUtil at send time and posts LoginFailEvent on the EventBus when
 * stored credentials get a 401. One instance serves the whole process, and its Gson is shared by
 * the converter, errorMessage and purchasePackage.
 */
package com.fenrenia.source;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fenrenia.PreferenceUtil;
import com.fenrenia.events.LoginFailEvent;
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
import com.fenrenia.model.response.PurchasePackageResponse;
import com.fenrenia.model.response.SendMessageResponse;
import com.fenrenia.model.response.UpdateCreditCardResponse;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;

import okhttp3.Credentials;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * DataSource over the REST API. Every request goes to the base address stored in PreferenceUtil and
 * carries HTTP Basic authorization from the stored username and password, unless it brings its own
 * Authorization header. Callbacks arrive on the main looper. A failure reports the HTTP status (0
 * when the request did not complete) and the server's response_msg, else the error's message.
 */
public class RemoteDataSource implements DataSource {

    /**
     * The limit of every paged request.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Order value sent by getRecentHistory and getConversation; it sorts on date, descending.
     */
    private static final String NEWEST_FIRST = "date:desc";

    /**
     * Set once by getInstance under its lock.
     */
    private static RemoteDataSource instance;

    /**
     * Retrofit implementation of API; every public request method goes through it and then
     * enqueue.
     */
    private final API api;
    /**
     * Read by the interceptor on every request, so a changed base address or changed credentials
     * apply to the next call without rebuilding the client.
     */
    private final PreferenceUtil preferences;
    /**
     * One Gson for the Retrofit converter, errorMessage and purchasePackage, so every JSON body is
     * parsed with the same settings.
     */
    private final Gson gson = new Gson();

    /**
     * Retrofit takes the base address once, here, and resolves relative paths against it; the
     * interceptor then replaces scheme, host and port with whatever address is stored when each
     * request is sent.
     */
    private RemoteDataSource(Context context) {
        preferences = PreferenceUtil.getInstance(context);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            // Parsed per request, not once; HttpUrl.get throws IllegalArgumentException if the
            // stored value is not a valid http or https address.
            HttpUrl base = HttpUrl.get(preferences.getBaseUrl());
            // Only scheme, host and port change: a request built with path /a/b keeps /a/b and its
            // query, and goes to the host and port stored now.
            Request.Builder builder = request.newBuilder().url(request.url().newBuilder()
                    .scheme(base.scheme()).host(base.host()).port(base.port()).build());
            String username = preferences.getUsername();
            String password = preferences.getPassword();
            // Stored credentials are added only when the request carries no Authorization header
            // and both username and password exist; signIn sets its own header, so its attempt
            // never uses or overwrites the stored pair.
            boolean stored = request.header("Authorization") == null && username != null && password != null;
            if (stored) {
                builder.header("Authorization", Credentials.basic(username, password));
            }
            okhttp3.Response response = chain.proceed(builder.build());
            // A 401 counts as a failed saved login only when the stored pair was sent; a 401 on
            // signIn's own header reaches just its failure callback. The response is still
            // returned, so the caller's onFailed also runs with 401.
            if (stored && response.code() == 401) {
                EventBus.getDefault().post(new LoginFailEvent());
            }
            return response;
        }).build();
        // Retrofit runs every callback through this executor, so success and failure handlers run
        // on the main thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        api = new Retrofit.Builder()
                .baseUrl(preferences.getBaseUrl())
                .client(client)
                .callbackExecutor(mainHandler::post)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(API.class);
    }

    /**
     * synchronized makes concurrent first calls build a single instance; only the first caller's
     * Context is used, and later ones are ignored.
     */
    public static synchronized RemoteDataSource getInstance(Context context) {
        if (instance == null) {
            instance = new RemoteDataSource(context);
        }
        return instance;
    }

    /**
     * Checks the given credentials by reading the account with them.
     */
    public void signIn(String username, String password, GetDataCallback<User> callback) {
        // The given credentials travel only in this request's header and are not saved by this
        // method; the interceptor sees the header and adds none. On success only the User inside
        // the envelope reaches the callback.
        enqueue(api.getAccount(Credentials.basic(username, password)), response -> callback.onDataReceived(response.getUser()), callback::onFailed);
    }

    /**
     * Lets method references such as callback::onDataReceived or callback::onSuccess fit enqueue
     * whichever callback type the caller uses.
     */
    private interface Success<T> {
        void onSuccess(T body);
    }

    /**
     * message can be null when the thrown error carries no message.
     */
    private interface Failure {
        void onFailed(int code, String message);
    }

    /**
     * Runs the call; a 2xx body goes to success, anything else to failure.
     */
    private <T> void enqueue(Call<T> call, Success<T> success, Failure failure) {
        // Returns at once; exactly one of onResponse or onFailure runs later, on the main thread.
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // isSuccessful covers codes 200 to 299; a 4xx, a 5xx or an unfollowed 3xx goes to
                // failure with its status code.
                if (response.isSuccessful()) {
                    success.onSuccess(response.body());
                } else {
                    failure.onFailed(response.code(), errorMessage(response));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable error) {
                // Reached when no HTTP reply exists, such as on a network error, and also when the
                // converter cannot parse a 2xx body; both report code 0.
                failure.onFailed(0, error.getMessage());
            }
        });
    }

    /**
     * Reads the error body as the BaseResponse envelope and returns its response_msg; if that is
     * missing or unparsable, falls back to the HTTP reason phrase, which can be empty under
     * HTTP/2.
     */
    private String errorMessage(Response<?> response) {
        try {
            // Consumes the error body, so it cannot be read again. An empty body makes fromJson
            // return null, which falls through to the reason phrase.
            BaseResponse body = gson.fromJson(response.errorBody().charStream(), BaseResponse.class);
            if (body != null && body.getResponseMsg() != null) {
                return body.getResponseMsg();
            }
        } catch (JsonParseException ignored) {
            // not an API envelope
        }
        return response.message();
    }

    /**
     * Builds a map from alternating key and value arguments: map("page", 2, "limit", 20) gives
     * {page=2, limit=20}. A key that is not a String fails the cast, an odd argument count throws
     * ArrayIndexOutOfBoundsException at the last key, and a repeated key keeps the later value.
     */
    private static HashMap<String, Object> map(Object... keysAndValues) {
        HashMap<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    @Override
    public void getRecentHistory(int page, GetDataCallback<GetHistoryResponse> callback) {
        // The caller picks the page; each holds up to PAGE_SIZE records.
        enqueue(api.getRecentHistory(page, PAGE_SIZE, NEWEST_FIRST), callback::onDataReceived, callback::onFailed);
    }

    @Override
    public void getAccount(GetDataCallback<User> callback) {
        // Runs on the stored credentials through the interceptor, so a 401 here posts
        // LoginFailEvent as well as calling onFailed.
        enqueue(api.getAccount(), response -> callback.onDataReceived(response.getUser()), callback::onFailed);
    }

    @Override
    public void getCreditCard(GetResponseCallback<GetCreditCardResponse> callback) {
        // Passes the whole decoded reply to onSuccess, with nothing unwrapped.
        enqueue(api.getCreditCard(), callback::onSuccess, callback::onFailed);
    }

    @Override
    public void getTransactions(int page, GetDataCallback<GetTransactionsResponse> callback) {
        // page and limit go to the API as one map: page 3 gives {page=3, limit=20}.
        enqueue(api.getTransactionsResponse(map("page", page, "limit", PAGE_SIZE)), callback::onDataReceived, callback::onFailed);
    }

    @Override
    public void calculateSmsPrice(HashMap<String, Object> parameter, GetResponseCallback<GetPriceResponse> callback) {
        // The caller builds the whole parameter map; it is passed on unchanged, with no page size
        // or order added.
        enqueue(api.calculateSmsPrice(parameter), callback::onSuccess, callback::onFailed);
    }

    @Override
    public void getSmsStatistics(GetDataCallback<Statistics> callback) {
        // Only the Statistics object inside the reply reaches the callback; getVoiceStatistics
        // does the same for its own call.
        enqueue(api.getSmsStatistics(), response -> callback.onDataReceived(response.getStatistics()), callback::onFailed);
    }

    @Override
    public void getVoiceStatistics(GetDataCallback<Statistics> callback) {
        enqueue(api.getVoiceStatistics(), response -> callback.onDataReceived(response.getStatistics()), callback::onFailed);
    }

    @Override
    public void updateAccount(HashMap<String, Object> param, GetResponseCallback<GetAccountResponse> callback) {
        // The reply keeps its envelope; the caller reads the updated User from it.
        enqueue(api.updateAccount(param), callback::onSuccess, callback::onFailed);
    }

    @Override
    public void getSubaccount(String subAccountId, GetDataCallback<SubAccount> callback) {
        // Only the SubAccount inside the reply reaches the callback.
        enqueue(api.getSubaccount(subAccountId), response -> callback.onDataReceived(response.getSubAccount()), callback::onFailed);
    }

    @Override
    public void deleteSubAccount(String subAccountId, GetResponseCallback<BaseResponse> callback) {
        enqueue(api.deleteSubAccount(subAccountId), callback::onSuccess, callback::onFailed);
    }

    @Override
    public void getAllSubaccounts(int page, GetResponseCallback<GetSubaccountsResponse> callback) {
        // The caller picks the page; the limit is always PAGE_SIZE.
        enqueue(api.getAllSubaccounts(page, PAGE_SIZE), callback::onSuccess, callback::onFailed);
    }

    @Override
    public void getSmsHistory(HashMap<String, Object> param, GetDataCallback<GetSmsHistoryResponse> callback) {
        // Unlike getRecentHistory, no limit or order is added; whatever the caller puts in the map
        // is all that is sent.
        enqueue(api.getSmsHistory(param), callback::onDataReceived, callback::onFailed);
    }

    @Override
    public void getScheduledSms(HashMap<String, Object> param, GetDataCallback<GetSmsHistoryResponse> callback) {
        // Same reply type as getSmsHistory and getVoiceHistory, so one screen can show any of the
        // three.
        enqueue(api.getSmsScheduled(param), callback::onDataReceived, callback::onFailed);
    }

    @Override
    public void getVoiceHistory(HashMap<String, Object> param, GetDataCallback<GetSmsHistoryResponse> callback) {
        enqueue(api.getVoiceHistory(param), callback::onDataReceived, callback::onFailed);
    }

    /**
     * Messages from or to either number, newest first.
     */
    @Override
    public void getConversation(String from, String to, int page, GetDataCallback<GetHistoryResponse> callback) {
        // Builds q from both directions: from 111 and to 222 gives
        // "from:111,to:222,from:222,to:111", and operator OR lets any one term match; paging and
        // order are added like getRecentHistory.
        HashMap<String, Object> query = map("q", "from:" + from + ",to:" + to + ",from:" + to + ",to:" + from, "operator", "OR",
                "order_by", NEWEST_FIRST, "page", page, "limit", PAGE_SIZE);
        enqueue(api.getConversation(query), callback::onDataReceived, callback::onFailed);
    }

    @Override
    public void createSubaccount(HashMap<String, Object> data, GetResponseCallback<SubAccount> callback) {
        // Unwraps the created SubAccount, so the callback never sees the envelope;
        // updateSubaccount does the same.
        enqueue(api.createSubaccount(data), response -> callback.onSuccess(response.getSubAccount()), callback::onFailed);
    }

    @Override
    public void updateSubaccount(String subAccountId, HashMap<String, Object> data, GetResponseCallback<SubAccount> callback) {
        enqueue(api.updateSubaccount(subAccountId, data), response -> callback.onSuccess(response.getSubAccount()), callback::onFailed);
    }

    @Override
    public void sendVoice(HashMap<String, Object> param, GetResponseCallback<SendMessageResponse> callback) {
        // sendVoice and sendSms differ only in the API call; the caller's map goes through
        // unchanged and the full SendMessageResponse comes back.
        enqueue(api.sendVoice(param), callback::onSuccess, callback::onFailed);
    }

    @Override
    public void sendSms(HashMap<String, Object> param, GetResponseCallback<SendMessageResponse> callback) {
        enqueue(api.sendSms(param), callback::onSuccess, callback::onFailed);
    }

    /**
     * The list is also stored in PreferenceUtil for the screens that read it from there.
     */
    @Override
    public void getCountries(GetDataCallback<List<Country>> callback) {
        enqueue(api.getCountries(), response -> {
            // Saved before the callback runs, so code in the callback that reads the countries
            // from PreferenceUtil already sees the new list. A failed request leaves the stored
            // list as it was.
            preferences.saveCountries(response.getCountries());
            callback.onDataReceived(response.getCountries());
        }, callback::onFailed);
    }

    @Override
    public void getPackages(String code, GetDataCallback<GetPackagesResponse> callback) {
        // The code argument goes straight to the API call; the whole reply is passed on.
        enqueue(api.getPackages(code), callback::onDataReceived, callback::onFailed);
    }

    @Override
    public void calculateSmsCampaignPrice(HashMap<String, Object> param, GetResponseCallback<GetPriceSmsCampaignResponse> callback) {
        // Unlike calculateSmsPrice, the reply type is GetPriceSmsCampaignResponse.
        enqueue(api.calculateSmsCampaignPrice(param), callback::onSuccess, callback::onFailed);
    }

    @Override
    public void getTimezones(GetDataCallback<GetTimezonesResponse> callback) {
        enqueue(api.getTimezones(), callback::onDataReceived, callback::onFailed);
    }

    @Override
    public void calculateVoicePrice(HashMap<String, Object> param, GetResponseCallback<GetPriceResponse> callback) {
        enqueue(api.calculateVoicePrice(param), callback::onSuccess, callback::onFailed);
    }

    @Override
    public void purchasePackage(String packageId, GetResponseCallback<Transaction> callback) {
        // The API hands back a raw ResponseBody here; it is parsed with the shared Gson into
        // PurchasePackageResponse, and only its Transaction reaches the callback.
        enqueue(api.purchasePackage(packageId), body -> callback.onSuccess(
                gson.fromJson(body.charStream(), PurchasePackageResponse.class).getTransaction()), callback::onFailed);
    }

    @Override
    public void getVoiceLanguages(GetDataCallback<List<VoiceLanguage>> callback) {
        // Only the language list inside the reply reaches the callback.
        enqueue(api.getVoiceLanguages(), response -> callback.onDataReceived(response.getLanguages()), callback::onFailed);
    }

    @Override
    public void getContactSuggestions(GetDataCallback<List<Contact>> callback) {
        enqueue(api.getContactSuggestions(), response -> callback.onDataReceived(response.getContacts()), callback::onFailed);
    }

    @Override
    public void cancelVoiceMessage(String id, GetResponseCallback<BaseResponse> callback) {
        enqueue(api.cancelVoiceMessage(id), callback::onSuccess, callback::onFailed);
    }

    @Override
    public void deleteContactsList(String listId, GetResponseCallback<Object> callback) {
        // The decoded body reaches onSuccess typed only as Object.
        enqueue(api.deleteContactsList(listId), callback::onSuccess, callback::onFailed);
    }

    @Override
    public void regenerateSubaccountApiKey(String subAccountId, GetResponseCallback<BaseResponse> callback) {
        enqueue(api.regenerateSubaccountApiKey(subAccountId), callback::onSuccess, callback::onFailed);
    }

    @Override
    public void getAllowedEmailAddresses(int page, GetDataCallback<GetAllowedEmailAddressesResponse> callback) {
        // The caller picks the page; the limit is always PAGE_SIZE.
        enqueue(api.getAllowedEmailAddresses(page, PAGE_SIZE), callback::onDataReceived, callback::onFailed);
    }

    @Override
    public void createAllowedEmailAddress(HashMap<String, Object> data, GetResponseCallback<BaseResponse> callback) {
        enqueue(api.createEmailAddress(data), callback::onSuccess, callback::onFailed);
    }

    @Override
    public void getEmailAddress(String emailAddressId, GetDataCallback<EmailAddress> callback) {
        // Only the EmailAddress inside the reply reaches the callback.
        enqueue(api.getEmailAddress(emailAddressId), response -> callback.onDataReceived(response.getEmailAddress()), callback::onFailed);
    }

    @Override
    public void updateAllowedEmailAddress(String emailAddressId, HashMap<String, Object> data, GetResponseCallback<BaseResponse> callback) {
        enqueue(api.updateEmailAddress(emailAddressId, data), callback::onSuccess, callback::onFailed);
    }

    @Override
    public void deleteAllowedEmailAddress(String emailAddressId, GetResponseCallback<BaseResponse> callback) {
        // Create, update and delete of allowed addresses all hand the bare BaseResponse to the
        // callback.
        enqueue(api.deleteEmailAllowedAddress(emailAddressId), callback::onSuccess, callback::onFailed);
    }

    @Override
    public void getDeliveryReportRules(int page, GetDataCallback<GetDeliveryReportRulesResponse> callback) {
        // SMS and voice delivery-report rules use the same reply and rule types; the two families
        // differ only in the API calls.
        enqueue(api.getDeliveryReportRules(page, PAGE_SIZE), callback::onDataReceived, callback::onFailed);
    }

    @Override
    public void createDeliveryReportRule(HashMap<String, Object> data, GetResponseCallback<BaseResponse> callback) {
        enqueue(api.createDeliveryReportRule(data), callback::onSuccess, callback::onFailed);
    }

    @Override
    public void getDeliveryReportRule(String ruleId, GetDataCallback<DeliveryReportRule> callback) {
        // Only the DeliveryReportRule inside the reply reaches the callback.
        enqueue(api.getDeliveryReportRule(ruleId), response -> callback.onDataReceived(response.getDeliveryReportRule()), callback::onFailed);
    }

    @Override
    public void updateDeliveryReportRule(String ruleId, HashMap<String, Object> data, GetResponseCallback<BaseResponse> callback) {
        enqueue(api.updateDeliveryReportRule(ruleId, data), callback::onSuccess, callback::onFailed);
    }

    @Override
    public void deleteDeliveryReportRule(String ruleId, GetResponseCallback<BaseResponse> callback) {
        enqueue(api.deleteDeliveryReportRule(ruleId), callback::onSuccess, callback::onFailed);
    }

    @Override
    public void transferContact(String fromListId, String contactId, String toListId, GetResponseCallback<Object> callback) {
        // transferContact and copyContact take the same three ids in the same order: source list,
        // contact, target list.
        enqueue(api.transferContact(fromListId, contactId, toListId), callback::onSuccess, callback::onFailed);
    }

    @Override
    public void copyContact(String fromListId, String contactId, String toListId, GetResponseCallback<Object> callback) {
        enqueue(api.copyContact(fromListId, contactId, toListId), callback::onSuccess, callback::onFailed);
    }

    @Override
    public void getContact(String listId, String contactId, GetDataCallback<Contact> callback) {
        // Only the Contact inside the reply reaches the callback.
        enqueue(api.getContact(listId, contactId), response -> callback.onDataReceived(response.getContact()), callback::onFailed);
    }

    @Override
    public void createNewContactsList(String listName, GetResponseCallback<Object> callback) {
        // Builds a one-entry body: the name Clients gives {list_name=Clients}; updateContactsList
        // sends the same shape along with the list id.
        enqueue(api.createContactsList(map("list_name", listName)), callback::onSuccess, callback::onFailed);
    }

    @Override
    public void updateContactsList(String listId, String listName, GetResponseCallback<Object> callback) {
        enqueue(api.updateContactsList(listId, map("list_name", listName)), callback::onSuccess, callback::onFailed);
    }

    @Override
    public void getVoiceDeliveryReportRules(int page, GetDataCallback<GetDeliveryReportRulesResponse> callback) {
        enqueue(api.getVoiceDeliveryReportRules(page, PAGE_SIZE), callback::onDataReceived, callback::onFailed);
    }

    @Override
    public void createVoiceDeliveryReportRule(HashMap<String, Object> data, GetResponseCallback<BaseResponse> callback) {
        enqueue(api.createVoiceDeliveryReportRule(data), callback::onSuccess, callback::onFailed);
    }

    @Override
    public void getVoiceDeliveryReportRule(String ruleId, GetDataCallback<DeliveryReportRule> callback) {
        // Same unwrapping as getDeliveryReportRule, through the voice rule call.
        enqueue(api.getVoiceDeliveryReportRule(ruleId), response -> callback.onDataReceived(response.getDeliveryReportRule()), callback::onFailed);
    }

    @Override
    public void updateVoiceDeliveryReportRule(String ruleId, HashMap<String, Object> data, GetResponseCallback<BaseResponse> callback) {
        enqueue(api.updateVoiceDeliveryReportRule(ruleId, data), callback::onSuccess, callback::onFailed);
    }

    @Override
    public void deleteVoiceDeliveryReportRule(String ruleId, GetResponseCallback<BaseResponse> callback) {
        enqueue(api.deleteVoiceDeliveryReportRule(ruleId), callback::onSuccess, callback::onFailed);
    }

    @Override
    public void getEmailCampaigns(int page, GetDataCallback<GetEmailCampaignsResponse> callback) {
        // The caller picks the page; the limit is always PAGE_SIZE.
        enqueue(api.getEmailCampaigns(page, PAGE_SIZE), callback::onDataReceived, callback::onFailed);
    }

    @Override
    public void getEmailHistoryCampaign(String campaignId, int page, GetDataCallback<GetEmailCampaignHistoryResponse> callback) {
        // The campaign id selects the campaign; its history is paged with PAGE_SIZE.
        enqueue(api.getEmailCampaignHistory(campaignId, page, PAGE_SIZE), callback::onDataReceived, callback::onFailed);
    }

    /**
     * The numbers that can send SMS: type sms or mms.
     */
    @Override
    public void getDedicatedNumbers(int page, GetDataCallback<GetDedicatedNumbersResponse> callback) {
        enqueue(api.getDedicatedNumbersSms(PAGE_SIZE, page, "type:sms", "type:mms", null), callback::onDataReceived, callback::onFailed);
    }

    /**
     * The numbers of one type ("sms", "mms" or "fax").
     */
    @Override
    public void getDedicatedNumbers(int page, String type, GetDataCallback<GetDedicatedNumbersResponse> callback) {
        // The filter is built from the argument as given: fax becomes "type:fax"; the value is not
        // checked against any list.
        enqueue(api.getDedicatedNumbers(PAGE_SIZE, page, "type:" + type, null), callback::onDataReceived, callback::onFailed);
    }

    @Override
    public void searchDedicatedNumber(HashMap<String, Object> data, GetDataCallback<GetDedicatedNumbersResponse> callback) {
        enqueue(api.searchDedicatedNumbers(data), callback::onDataReceived, callback::onFailed);
    }

    @Override
    public void searchDedicatedNumberByCountry(String countryCode, HashMap<String, Object> data, GetDataCallback<GetAvailableDedicatedNumbersResponse> callback) {
        // The country code goes to the API separately from the other search fields in data.
        enqueue(api.searchDedicatedNumberByCountry(countryCode, data), callback::onDataReceived, callback::onFailed);
    }

    @Override
    public void buyDedicatedNumber(String phoneNumber, GetResponseCallback<BuyDedicatedNumberResponse> callback) {
        // The number is passed as given; the whole reply comes back to the caller.
        enqueue(api.buyDedicatedNumber(phoneNumber), callback::onSuccess, callback::onFailed);
    }

    /**
     * The query is the caller's "field:value,..." list; any field may match.
     */
    @Override
    public void searchContact(String listId, String query, GetDataCallback<List<Contact>> callback) {
        // Only the contacts inside the reply reach the callback.
        enqueue(api.searchContact(listId, query, "OR"), response -> callback.onDataReceived(response.getContacts()), callback::onFailed);
    }

    @Override
    public void searchContactsList(String name, GetDataCallback<List<ContactsList>> callback) {
        // Acme is sent as "list_name:Acme"; only the nested list from getData() reaches the
        // callback, so any page count in the reply is dropped.
        enqueue(api.searchContactsList("list_name:" + name), response -> callback.onDataReceived(response.getData().getContactsLists()), callback::onFailed);
    }

    @Override
    public void removeOptedOutContacts(String listId, String optOutListId, GetResponseCallback<ResponseBody> callback) {
        // The raw ResponseBody is handed over unread; the callback owns it and must close it, as
        // OkHttp bodies hold the connection.
        enqueue(api.removeOptedOutContacts(listId, optOutListId), callback::onSuccess, callback::onFailed);
    }

    @Override
    public void getAllContactsLists(int page, GetDataCallback<GetAllContactsListsResponse> callback) {
        // The whole reply goes on, so the caller can use getLastPage to stop paging.
        enqueue(api.getAllContactsLists(page, PAGE_SIZE), callback::onDataReceived, callback::onFailed);
    }

    @Override
    public void getOptedOutContactsLists(int page, GetDataCallback<GetAllContactsListsResponse> callback) {
        // Same reply type as getAllContactsLists, narrowed by the filter "type:optout".
        enqueue(api.getOptedOutContactsLists("type:optout", page, PAGE_SIZE), callback::onDataReceived, callback::onFailed);
    }

    @Override
    public void getContactsList(int page, String listId, GetDataCallback<GetContactsListResponse> callback) {
        // page comes before listId here but after it in the API call, whose last argument is null.
        enqueue(api.getContactsList(listId, page, PAGE_SIZE, null), callback::onDataReceived, callback::onFailed);
    }

    @Override
    public void deleteContact(String listId, String contactId, GetResponseCallback<Object> callback) {
        enqueue(api.deleteContact(listId, contactId), callback::onSuccess, callback::onFailed);
    }

    @Override
    public void addNewContact(String listId, HashMap<String, Object> data, GetResponseCallback<AddNewContactResponse> callback) {
        // Create and update both return AddNewContactResponse; update also names the contact.
        enqueue(api.addNewContact(listId, data), callback::onSuccess, callback::onFailed);
    }

    @Override
    public void updateContact(String listId, String contactId, HashMap<String, Object> data, GetResponseCallback<AddNewContactResponse> callback) {
        enqueue(api.updateContact(listId, contactId, data), callback::onSuccess, callback::onFailed);
    }

    @Override
    public void getStrippedStrings(int page, GetDataCallback<GetStrippedStringsResponse> callback) {
        // The caller picks the page; the limit is always PAGE_SIZE.
        enqueue(api.getStrippedStrings(page, PAGE_SIZE), callback::onDataReceived, callback::onFailed);
    }

    @Override
    public void createStrippedString(HashMap<String, Object> data, GetResponseCallback<BaseResponse> callback) {
        enqueue(api.createStrippedString(data), callback::onSuccess, callback::onFailed);
    }

    @Override
    public void updateStrippedString(String stringId, HashMap<String, Object> data, GetResponseCallback<BaseResponse> callback) {
        enqueue(api.updateStrippedString(stringId, data), callback::onSuccess, callback::onFailed);
    }

    @Override
    public void getSmsInboundRules(int page, GetDataCallback<GetInboundRulesResponse> callback) {
        enqueue(api.getInboundRules(page, PAGE_SIZE), callback::onDataReceived, callback::onFailed);
    }

    @Override
    public void getSmsInboundRule(String ruleId, GetDataCallback<InboundRule> callback) {
        // Only the InboundRule inside the reply reaches the callback.
        enqueue(api.getSmsInboundRule(ruleId), response -> callback.onDataReceived(response.getInboundRule()), callback::onFailed);
    }

    @Override
    public void createSmsInboundRule(HashMap<String, Object> data, GetResponseCallback<BaseResponse> callback) {
        enqueue(api.createSmsInboundRule(data), callback::onSuccess, callback::onFailed);
    }

    @Override
    public void updateSmsInboundRule(String ruleId, HashMap<String, Object> data, GetResponseCallback<BaseResponse> callback) {
        enqueue(api.updateSmsInboundRule(ruleId, data), callback::onSuccess, callback::onFailed);
    }

    @Override
    public void deleteSmsInboundRule(String ruleId, GetResponseCallback<BaseResponse> callback) {
        // The API method is deleteInboundRule, not named for SMS, though it deletes from the same
        // family as createSmsInboundRule.
        enqueue(api.deleteInboundRule(ruleId), callback::onSuccess, callback::onFailed);
    }

    @Override
    public void getSmsCampaignList(int page, GetDataCallback<GetAllSmsCampaignResponse> callback) {
        // The caller picks the page; the limit is always PAGE_SIZE.
        enqueue(api.getSmsCampaignList(page, PAGE_SIZE), callback::onDataReceived, callback::onFailed);
    }

    @Override
    public void createSmsCampaign(HashMap<String, Object> param, GetResponseCallback callback) {
        // Raw GetResponseCallback: the decoded body reaches onSuccess without a compile-time type.
        enqueue(api.createSmsCampaign(param), callback::onSuccess, callback::onFailed);
    }

    @Override
    public void deleteTemplate(String templateId, GetResponseCallback callback) {
        enqueue(api.deleteTemplate(templateId), callback::onSuccess, callback::onFailed);
    }

    @Override
    public void getTemplates(int page, GetDataCallback<GetTemplatesResponse> callback) {
        // The whole reply goes on, so the caller can use getLastPage to stop paging.
        enqueue(api.getTemplates(page, PAGE_SIZE), callback::onDataReceived, callback::onFailed);
    }

    @Override
    public void createTemplate(HashMap<String, Object> param, GetResponseCallback callback) {
        enqueue(api.createTemplate(param), callback::onSuccess, callback::onFailed);
    }

    @Override
    public void updateTemplate(String templateId, HashMap<String, Object> param, GetResponseCallback callback) {
        // The template id and the caller's map go to the API unchanged.
        enqueue(api.updateTemplate(templateId, param), callback::onSuccess, callback::onFailed);
    }

    @Override
    public void cancelScheduledMessage(String scheduleId, GetResponseCallback callback) {
        // Cancels one scheduled message by id; cancelAllScheduledMessages below takes no id.
        enqueue(api.cancelScheduledMessage(scheduleId), callback::onSuccess, callback::onFailed);
    }

    @Override
    public void cancelAllVoiceMessages(GetResponseCallback<BaseResponse> callback) {
        // Takes no id, unlike cancelVoiceMessage.
        enqueue(api.cancelAllVoiceMessages(), callback::onSuccess, callback::onFailed);
    }

    @Override
    public void cancelAllScheduledMessages(GetResponseCallback callback) {
        enqueue(api.cancelAllScheduledMessages(), callback::onSuccess, callback::onFailed);
    }

    @Override
    public void updateCreditCard(HashMap<String, Object> param, GetResponseCallback<UpdateCreditCardResponse> callback) {
        // The caller's map is sent unchanged; the full UpdateCreditCardResponse comes back.
        enqueue(api.updateCreditCard(param), callback::onSuccess, callback::onFailed);
    }

    @Override
    public void forgotPassword(HashMap<String, Object> forgotPasswordBody, GetResponseCallback<BaseResponse> callback) {
        // Runs through the same interceptor, so stored credentials are attached when they exist,
        // and a 401 then also posts LoginFailEvent; forgotUsername behaves the same way.
        enqueue(api.forgotPassword(forgotPasswordBody), callback::onSuccess, callback::onFailed);
    }

    /**
     * url is the absolute support address; its scheme, host and port become the base address's.
     */
    @Override
    public void sendSupportEmail(String url, HashMap<String, Object> body, GetResponseCallback<ResponseBody> callback) {
        // Stored Basic credentials are attached here as well, as for every call without its own
        // Authorization header.
        enqueue(api.sendSupportEmail(url, body), callback::onSuccess, callback::onFailed);
    }

    @Override
    public void createDeliveryIssue(HashMap<String, Object> param, GetResponseCallback callback) {
        // Raw GetResponseCallback: the decoded body reaches onSuccess untyped.
        enqueue(api.createDeliveryIssue(param), callback::onSuccess, callback::onFailed);
    }

    @Override
    public void forgotUsername(HashMap<String, Object> forgotUsernameBody, GetResponseCallback<BaseResponse> callback) {
        enqueue(api.forgotUsername(forgotUsernameBody), callback::onSuccess, callback::onFailed);
    }

    @Override
    public void deleteStrippedString(String stringId, GetResponseCallback<BaseResponse> callback) {
        // Pairs with createStrippedString and updateStrippedString; the bare BaseResponse reaches
        // the callback.
        enqueue(api.deleteStrippedString(stringId), callback::onSuccess, callback::onFailed);
    }

    @Override
    public void searchSmsCampaignList(String query, GetDataCallback<List<SmsCampaign>> callback) {
        // promo becomes "name:promo"; only the campaigns inside getData() reach the callback.
        enqueue(api.searchSmsCampaigns("name:" + query), response -> callback.onDataReceived(response.getData().getSmsCampaigns()), callback::onFailed);
    }

    @Override
    public void searchContactOrList(String query, GetDataCallback<List<ContactListChip>> callback) {
        // No page comes from the caller: the call always passes PAGE_SIZE and 1. Only the chips
        // inside the reply reach the callback.
        enqueue(api.searchContactOrList(query, PAGE_SIZE, 1), response -> callback.onDataReceived(response.getChips()), callback::onFailed);
    }

    @Override
    public void removeDuplicateContacts(String listId, HashMap<String, Object> param, GetResponseCallback<Object> callback) {
        // The list id and the caller's param map go through unchanged; the decoded body reaches
        // onSuccess typed as Object.
        enqueue(api.removeDuplicateContacts(listId, param), callback::onSuccess, callback::onFailed);
    }
}
