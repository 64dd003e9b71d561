/*
 * Declares the operations the repositories can ask for: history, statistics, account and card
 * data, sub-accounts, contacts and lists, rules, campaigns, templates and dedicated numbers. No
 * method returns a value. Each one takes one of the two nested callback types as its last
 * parameter and reports either a result or a failure code and message through it. Request data
 * arrives as a HashMap of named values, a String id, an int page number, or a mix of these, and
 * the implementation decides how they are sent.
 */
package com.fenrenia.source;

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

/**
 * Main entry point for accessing data source for repositories
 */
public interface DataSource {

    /**
     * Callback for calls whose success value is the whole reply object, such as a price, a created
     * SubAccount or a raw ResponseBody. onSuccess gets that object and onFailed gets an int code
     * and a message; the interface sets no rule on which codes occur or on which thread either
     * method runs.
     */
    interface GetResponseCallback<M> {
        void onSuccess(M response);

        void onFailed(int code, String message);
    }

    /**
     * Callback used mostly by reads that hand over data, either a paged reply wrapper or a single
     * model or list such as User or List<Country>. Its onFailed has the same shape as in
     * GetResponseCallback, so one failure handler can serve both; only the success method differs.
     */
    interface GetDataCallback<M> {
        void onDataReceived(M data);

        void onFailed(int code, String message);
    }

    /**
     * The int page selects one page of results, and the same kind of page parameter appears in the
     * other page-taking methods below, such as getTransactions and getAllSubaccounts.
     */
    void getRecentHistory(int page, GetDataCallback<GetHistoryResponse> callback);

    void getAccount(GetDataCallback<User> callback);

    /**
     * Unlike getAccount, which hands over the User through GetDataCallback, this read reports
     * through GetResponseCallback and passes on the GetCreditCardResponse wrapper as a whole.
     */
    void getCreditCard(GetResponseCallback<GetCreditCardResponse> callback);

    void getTransactions(int page, GetDataCallback<GetTransactionsResponse> callback);

    /**
     * The SMS and voice price calculations share GetPriceResponse, while calculateSmsCampaignPrice
     * replies with its own GetPriceSmsCampaignResponse; each takes its inputs as a name-to-value
     * map.
     */
    void calculateSmsPrice(HashMap<String, Object> parameter, GetResponseCallback<GetPriceResponse> callback);

    void getSmsStatistics(GetDataCallback<Statistics> callback);

    void getVoiceStatistics(DataSource.GetDataCallback<Statistics> callback);

    void updateAccount(HashMap<String, Object> param, GetResponseCallback<GetAccountResponse> callback);

    void getSubaccount(String subAccountId, GetDataCallback<SubAccount> callback);

    void deleteSubAccount(String subAccountId, DataSource.GetResponseCallback<BaseResponse> callback);

    void getAllSubaccounts(int page, GetResponseCallback<GetSubaccountsResponse> callback);

    /**
     * The SMS, scheduled and voice history queries each take a filter map and all answer with
     * GetSmsHistoryResponse, so their results share one type.
     */
    void getSmsHistory(HashMap<String, Object> param, GetDataCallback<GetSmsHistoryResponse> callback);

    void getScheduledSms(HashMap<String, Object> param, GetDataCallback<GetSmsHistoryResponse> callback);

    void getVoiceHistory(HashMap<String, Object> param, GetDataCallback<GetSmsHistoryResponse> callback);

    /**
     * Takes the two parties as the from and to Strings plus a page number, and answers with
     * GetHistoryResponse, the same type that getRecentHistory uses.
     */
    void getConversation(String from, String to, int page, GetDataCallback<GetHistoryResponse> callback);

    /**
     * Create and update hand back the SubAccount itself through GetResponseCallback, whereas
     * getSubaccount delivers it through GetDataCallback; update takes the id first and then the
     * data map.
     */
    void createSubaccount(HashMap<String, Object> data, DataSource.GetResponseCallback<SubAccount> callback);

    void updateSubaccount(String subAccountId, HashMap<String, Object> data, GetResponseCallback<SubAccount> callback);

    void sendVoice(HashMap<String, Object> param, DataSource.GetResponseCallback<SendMessageResponse> callback);

    void sendSms(HashMap<String, Object> param, DataSource.GetResponseCallback<SendMessageResponse> callback);

    void getCountries(GetDataCallback<List<Country>> callback);

    void getPackages(String code, GetDataCallback<GetPackagesResponse> callback);

    void calculateSmsCampaignPrice(HashMap<String, Object> param, GetResponseCallback<GetPriceSmsCampaignResponse> callback);

    void getTimezones(GetDataCallback<GetTimezonesResponse> callback);

    void calculateVoicePrice(HashMap<String, Object> param, GetResponseCallback<GetPriceResponse> callback);

    void purchasePackage(String packageId, GetResponseCallback<Transaction> callback);

    void getVoiceLanguages(GetDataCallback<List<VoiceLanguage>> callback);

    void getContactSuggestions(GetDataCallback<List<Contact>> callback);

    void cancelVoiceMessage(String id, GetResponseCallback<BaseResponse> callback);

    /**
     * Contact-list operations such as this one answer with GetResponseCallback<Object>, so the
     * success value carries no declared type and a receiver that reads it has to check or cast it.
     */
    void deleteContactsList(String listId, GetResponseCallback<Object> callback);

    void regenerateSubaccountApiKey(String subAccountId, GetResponseCallback<BaseResponse> callback);

    void getAllowedEmailAddresses(int page, GetDataCallback<GetAllowedEmailAddressesResponse> callback);

    void createAllowedEmailAddress(HashMap<String, Object> data, DataSource.GetResponseCallback<BaseResponse> callback);

    void getEmailAddress(String emailAddressId, GetDataCallback<EmailAddress> callback);

    void updateAllowedEmailAddress(String emailAddressId, HashMap<String, Object> data, GetResponseCallback<BaseResponse> callback);

    void deleteAllowedEmailAddress(String emailAddressId, GetResponseCallback<BaseResponse> callback);

    /**
     * The SMS delivery report rule methods and the voice ones further down take the same
     * parameters and reply types; they differ only in name.
     */
    void getDeliveryReportRules(int page, GetDataCallback<GetDeliveryReportRulesResponse> callback);

    void createDeliveryReportRule(HashMap<String, Object> data, DataSource.GetResponseCallback<BaseResponse> callback);

    void getDeliveryReportRule(String ruleId, GetDataCallback<DeliveryReportRule> callback);

    void updateDeliveryReportRule(String ruleId, HashMap<String, Object> data, GetResponseCallback<BaseResponse> callback);

    void deleteDeliveryReportRule(String ruleId, GetResponseCallback<BaseResponse> callback);

    /**
     * transferContact and copyContact have the same shape: the list holding the contact, then the
     * contact id, then the destination list id. The list ids are plain Strings, so swapping them
     * compiles but acts on the wrong list.
     */
    void transferContact(String listId, String contactId, String newListId, GetResponseCallback<Object> callback);

    void copyContact(String listId, String contactId, String newListId, GetResponseCallback<Object> callback);

    void getContact(String listId, String contactId, GetDataCallback<Contact> callback);

    void createNewContactsList(String listName, GetResponseCallback<Object> callback);

    void updateContactsList(String listId, String listName, GetResponseCallback<Object> callback);

    void getVoiceDeliveryReportRules(int page, GetDataCallback<GetDeliveryReportRulesResponse> callback);

    void createVoiceDeliveryReportRule(HashMap<String, Object> data, DataSource.GetResponseCallback<BaseResponse> callback);

    void getVoiceDeliveryReportRule(String ruleId, GetDataCallback<DeliveryReportRule> callback);

    void updateVoiceDeliveryReportRule(String ruleId, HashMap<String, Object> data, GetResponseCallback<BaseResponse> callback);

    void deleteVoiceDeliveryReportRule(String ruleId, GetResponseCallback<BaseResponse> callback);

    void getEmailCampaigns(int page, GetDataCallback<GetEmailCampaignsResponse> callback);

    void getEmailHistoryCampaign(String campaignId, int page, GetDataCallback<GetEmailCampaignHistoryResponse> callback);

    void getDedicatedNumbers(int page, GetDataCallback<GetDedicatedNumbersResponse> callback);

    /**
     * As in the overload above, the int is a page number; the String is the number type.
     */
    void getDedicatedNumbers(int page, String type, GetDataCallback<GetDedicatedNumbersResponse> callback);

    /**
     * Both searches take a map of criteria, but the country-specific one also takes a country code
     * and replies with GetAvailableDedicatedNumbersResponse rather than
     * GetDedicatedNumbersResponse.
     */
    void searchDedicatedNumber(HashMap<String, Object> data, GetDataCallback<GetDedicatedNumbersResponse> callback);

    void searchDedicatedNumberByCountry(String countryCode, HashMap<String, Object> data, GetDataCallback<GetAvailableDedicatedNumbersResponse> callback);

    /**
     * Takes the number itself as a String and reports a BuyDedicatedNumberResponse on success.
     */
    void buyDedicatedNumber(String phoneNumber, GetResponseCallback<BuyDedicatedNumberResponse> callback);

    void searchContact(String listId, String query, GetDataCallback<List<Contact>> callback);

    void searchContactsList(String name, GetDataCallback<List<ContactsList>> callback);

    /**
     * Removes from listId the contacts of the opt-out list optOutListId. Success delivers a raw
     * OkHttp ResponseBody, and the receiver has to close it.
     */
    void removeOptedOutContacts(String listId, String optOutListId, GetResponseCallback<ResponseBody> callback);

    void getAllContactsLists(int page, GetDataCallback<GetAllContactsListsResponse> callback);

    void getOptedOutContactsLists(int page, GetDataCallback<GetAllContactsListsResponse> callback);

    /**
     * Here page comes before listId, while methods such as deleteContact and addNewContact put
     * listId first.
     */
    void getContactsList(int page, String listId, GetDataCallback<GetContactsListResponse> callback);

    void deleteContact(String listId, String contactId, GetResponseCallback<Object> callback);

    void addNewContact(String listId, HashMap<String, Object> data, GetResponseCallback<AddNewContactResponse> callback);

    void updateContact(String listId, String contactId, HashMap<String, Object> data, GetResponseCallback<AddNewContactResponse> callback);

    void getStrippedStrings(int page, GetDataCallback<GetStrippedStringsResponse> callback);

    void createStrippedString(HashMap<String, Object> data, GetResponseCallback<BaseResponse> callback);

    void updateStrippedString(String stringId, HashMap<String, Object> data, GetResponseCallback<BaseResponse> callback);

    void getSmsInboundRules(int page, GetDataCallback<GetInboundRulesResponse> callback);

    void getSmsInboundRule(String ruleId, GetDataCallback<InboundRule> callback);

    void createSmsInboundRule(HashMap<String, Object> data, GetResponseCallback<BaseResponse> callback);

    void updateSmsInboundRule(String ruleId, HashMap<String, Object> data, GetResponseCallback<BaseResponse> callback);

    void deleteSmsInboundRule(String ruleId, GetResponseCallback<BaseResponse> callback);

    void getSmsCampaignList(int page, GetDataCallback<GetAllSmsCampaignResponse> callback);

    /**
     * This method and several writes below, such as the template and scheduled-message calls, take
     * a raw GetResponseCallback. The compiler then checks no success type, and onSuccess receives
     * a plain Object.
     */
    void createSmsCampaign(HashMap<String, Object> param, GetResponseCallback callback);

    void deleteTemplate(String templateId, GetResponseCallback callback);

    void getTemplates(int page, GetDataCallback<GetTemplatesResponse> callback);

    void createTemplate(HashMap<String, Object> param, GetResponseCallback callback);

    void updateTemplate(String templateId, HashMap<String, Object> param, GetResponseCallback callback);

    void cancelScheduledMessage(String scheduleId, GetResponseCallback callback);

    void cancelAllVoiceMessages(GetResponseCallback<BaseResponse> callback);

    void cancelAllScheduledMessages(GetResponseCallback callback);

    void updateCreditCard(HashMap<String, Object> param, GetResponseCallback<UpdateCreditCardResponse> callback);

    void forgotPassword(HashMap<String, Object> forgotPasswordBody, DataSource.GetResponseCallback<BaseResponse> callback);

    /**
     * The url of the support form is passed apart from the body map. Success delivers a raw
     * ResponseBody, which the receiver must close.
     */
    void sendSupportEmail(String url, HashMap<String, Object> body, GetResponseCallback<ResponseBody> callback);

    void createDeliveryIssue(HashMap<String, Object> param, GetResponseCallback callback);

    void forgotUsername(HashMap<String, Object> forgotUsernameBody, GetResponseCallback<BaseResponse> callback);

    void deleteStrippedString(String stringId, GetResponseCallback<BaseResponse> callback);

    /**
     * Searches like this one and searchContactOrList deliver a plain List of models through
     * GetDataCallback instead of a paged reply wrapper, and they take no page number.
     */
    void searchSmsCampaignList(String query, GetDataCallback<List<SmsCampaign>> callback);

    void searchContactOrList(String query, GetDataCallback<List<ContactListChip>> callback);

    /**
     * Besides the list id, takes a parameter map and replies with an untyped Object, like the
     * other contact-list writes.
     */
    void removeDuplicateContacts(String listId, HashMap<String, Object> param, GetResponseCallback<Object> callback);
}
