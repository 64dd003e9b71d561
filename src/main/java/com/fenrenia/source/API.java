package com.fenrenia.source;

import com.fenrenia.model.response.AddNewContactResponse;
import com.fenrenia.model.response.BaseResponse;
import com.fenrenia.model.response.BuyDedicatedNumberResponse;
import com.fenrenia.model.response.CreateNewContactsListResponse;
import com.fenrenia.model.response.GetAccountResponse;
import com.fenrenia.model.response.GetAllContactsListsResponse;
import com.fenrenia.model.response.GetAllSmsCampaignResponse;
import com.fenrenia.model.response.GetAllowedEmailAddressesResponse;
import com.fenrenia.model.response.GetAvailableDedicatedNumbersResponse;
import com.fenrenia.model.response.GetContactResponse;
import com.fenrenia.model.response.GetContactSuggestionsResponse;
import com.fenrenia.model.response.GetContactsListResponse;
import com.fenrenia.model.response.GetCountriesResponse;
import com.fenrenia.model.response.GetCreditCardResponse;
import com.fenrenia.model.response.GetDedicatedNumbersResponse;
import com.fenrenia.model.response.GetDeliveryReportRuleResponse;
import com.fenrenia.model.response.GetDeliveryReportRulesResponse;
import com.fenrenia.model.response.GetEmailAddressResponse;
import com.fenrenia.model.response.GetEmailCampaignHistoryResponse;
import com.fenrenia.model.response.GetEmailCampaignsResponse;
import com.fenrenia.model.response.GetHistoryResponse;
import com.fenrenia.model.response.GetInboundRulesResponse;
import com.fenrenia.model.response.GetPackagesResponse;
import com.fenrenia.model.response.GetPriceResponse;
import com.fenrenia.model.response.GetPriceSmsCampaignResponse;
import com.fenrenia.model.response.GetSmsHistoryResponse;
import com.fenrenia.model.response.GetSmsInboundRuleResponse;
import com.fenrenia.model.response.GetStatisticsResponse;
import com.fenrenia.model.response.GetStrippedStringsResponse;
import com.fenrenia.model.response.GetSubAccountResponse;
import com.fenrenia.model.response.GetSubaccountsResponse;
import com.fenrenia.model.response.GetTemplatesResponse;
import com.fenrenia.model.response.GetTimezonesResponse;
import com.fenrenia.model.response.GetTransactionsResponse;
import com.fenrenia.model.response.GetVoiceLanguagesResponse;
import com.fenrenia.model.response.SearchContactListResponse;
import com.fenrenia.model.response.SendMessageResponse;
import com.fenrenia.model.response.UpdateCreditCardResponse;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface API {

    // *************************************************************************************************************************************** //
    // WHAT YOU'LL FIND HERE
    // //
    //  1. SMS MESSAGE
    //      * Send SMS
    //      * Get SMS History
    //      * Get Conversation
    //      * Get Recent SMS History
    //      * Get Scheduled Messages
    //      * Cancel Scheduled Message
    //      * Cancel All Scheduled Messages
    // //
    //  2. VOICE MESSAGE
    //      * Send Voice
    //      * Get Voice History
    //      * Get all Voice Languages
    //      * Cancel Voice Message
    //      * Cancel All Voice Messages
    // //
    //  3. DEDICATED NUMBERS
    //      * Get all Dedicated Numbers
    //      * Get Dedicated Numbers by Country
    //      * Get Available Dedicated Numbers
    //      * Buy Dedicated Number
    // //
    //  4. INBOUND RULE
    //      * Get all Inbound Rule
    //      * Create Inbound Rule
    //      * Get Inbound Rule
    //      * Update Inbound Rule
    //      * Delete Inbound Rule
    // //
    //  5. EMAIL ADDRESS
    //      * Get all Allowed Email Addresses
    //      * Create Email Address
    //      * Get Email Address
    //      * Update Email Address
    //      * Delete Email Address
    // //
    //  6. SMS CAMPAIGNS
    //      * Create SMS Campaign
    //      * Get SMS Campaigns List
    //      * Search SMS Campaigns
    //      * Get SMS Campaign Price
    // //
    //  7. EMAIL CAMPAIGN
    //      * Get Email Campaigns List
    //      * Get Email Campaign History
    // //
    //  8. CONTACTS & LISTS
    //      * Get all Contacts List
    //      * Create Contacts List
    //      * Update Contacts List
    //      * Delete Contacts List
    //      * Get all opted out Contacts list
    //      * Search Contacts list
    //      * Remove Duplicates Contacts
    //      * Get Contacts by List
    //      * Search Contact
    //      * Search Contact or List
    //      * Add New Contact
    //      * Get Contact
    //      * Update Contact
    //      * Delete Contact
    //      * Copy Contact to List
    //      * Transfer Contact to List
    //      * Remove Unsubscribed Contacts
    // //
    //  9. STRIPPED STRINGS & MESSAGE RULES
    //      * Get all Stripped Strings
    //      * Create Stripped String
    //      * Update Stripped String
    //      * Delete Stripped String
    // //
    // 10. DELIVERY REPORT RULES
    //      * Get all Delivery Report Rules
    //      * Create Delivery Report Rule
    //      * Get Delivery Report Rule
    //      * Update Delivery Report Rule
    //      * Delete Delivery Report Rule
    // //
    // 11. VOICE DELIVERY REPORT RULES
    //      * Get all Voice Delivery Report Rule
    //      * Create Voice Delivery Report Rule
    //      * Get Voice Delivery Report Rule
    //      * Update Voice Delivery Report Rule
    //      * Delete Voice Delivery Report Rule
    // //
    // 12. ACCOUNT SERVICE
    //      * Get Account Details
    //      * Get Account Details with Authorization header
    //      * Update Account
    //      * Forgot Password
    //      * Forgot Username
    // //
    // 13. REFERENCE ENDPOINTS
    //      * Send Support Email
    //      * Get Countries
    //      * Get SMS Price
    //      * Get Voice Price
    //      * Get Contact Suggestions
    //      * Get Timezones
    //      * Create Delivery Issue
    // //
    // 14. SMS TEMPLATES
    //      * Get Templates
    //      * Create Template
    //      * Delete Template
    //      * Update Template
    // //
    // 15. SUB ACCOUNTS
    //      * Get all Sub Accounts
    //      * Create Sub Account
    //      * Delete Sub Account
    //      * Get Sub Account
    //      * Update Sub Account
    //      * Regenerate Sub Account API Key
    // //
    // 16. STATISTICS
    //      * Get SMS Stats
    //      * Get Voice Stats
    // //
    // 17. BILLING
    //      * Get All Packages
    //      * Purchase Package
    //      * Get Transactions
    //      * Get Credit Card
    //      * Update Credit Card

    // *************************************************************************************************************************************** //
    //                                                                 1. SMS MESSAGE                                                          //
    // *************************************************************************************************************************************** //

    /**
     * Send an SMS Message
     *
     * @param body payload to be sent
     */
    @POST("/v3/sms/send")
    Call<SendMessageResponse> sendSms(@Body HashMap<String, Object> body);

    /**
     * Get SMS History
     *
     * @param queries query param values
     */
    @GET("/v3/sms/history")
    Call<GetSmsHistoryResponse> getSmsHistory(@QueryMap Map<String, Object> queries);

    /**
     * Get Conversation Between 2 Numbers
     *
     * @param queries query params value
     */
    @GET("/v3/sms/history")
    Call<GetHistoryResponse> getConversation(@QueryMap Map<String, Object> queries);

    /**
     * Get Recent SMS History
     *
     * @param page    page number
     * @param limit   no of items per page
     * @param orderBy order by
     */
    @GET("/v3/sms/history")
    Call<GetHistoryResponse> getRecentHistory(@Query("page") int page,
                                              @Query("limit") int limit,
                                              @Query("order_by") String orderBy);

    /**
     * Get SMS Scheduled Messages
     *
     * @param queries query params value
     */
    @GET("/v3/sms/history")
    Call<GetSmsHistoryResponse> getSmsScheduled(@QueryMap Map<String, Object> queries);

    /**
     * Cancel Scheduled Message
     *
     * @param messageId ID of scheduled message
     */
    @PUT("/v3/sms/{message_id}/cancel")
    Call<BaseResponse> cancelScheduledMessage(@Path("message_id") String messageId);

    /**
     * Cancel all Scheduled Messages
     */
    @PUT("/v3/sms/cancel-all")
    Call<BaseResponse> cancelAllScheduledMessages();

    // *************************************************************************************************************************************** //
    //                                                               2. VOICE MESSAGE                                                          //
    // *************************************************************************************************************************************** //

    /**
     * Send Voice Message
     *
     * @param body request body
     */
    @POST("/v3/voice/send")
    Call<SendMessageResponse> sendVoice(@Body HashMap<String, Object> body);

    /**
     * Get Voice History
     *
     * @param queries query param
     */
    @GET("/v3/voice/history")
    Call<GetSmsHistoryResponse> getVoiceHistory(@QueryMap Map<String, Object> queries);

    /**
     * Get Voice Languages
     */
    @GET("/v3/voice/lang")
    Call<GetVoiceLanguagesResponse> getVoiceLanguages();

    /**
     * Cancel Voice Message
     *
     * @param messageId message ID
     */
    @PUT("/v3/voice/{message_id}/cancel")
    Call<BaseResponse> cancelVoiceMessage(@Path("message_id") String messageId);

    /**
     * Cancel All Voice Messages
     */
    @PUT("/v3/voice/cancel-all")
    Call<BaseResponse> cancelAllVoiceMessages();

    // *************************************************************************************************************************************** //
    //                                                             3. DEDICATED NUMBERS                                                        //
    // *************************************************************************************************************************************** //

    /**
     * Get all Dedicated Number
     *
     * @param limit limit items per page
     * @param page  page number
     * @param q1    first query filter
     * @param q2    second query filter
     */
    @GET("/v3/numbers")
    Call<GetDedicatedNumbersResponse> getDedicatedNumbersSms(@Query("limit") int limit,
                                                             @Query("page") int page,
                                                             @Query("q1") String q1,
                                                             @Query("q2") String q2,
                                                             @Query("order_by") String orderBy);


    /**
     * Get all Dedicated Number
     *
     * @param limit limit items per page
     * @param page  page number
     * @param q     query filter
     */
    @GET("/v3/numbers")
    Call<GetDedicatedNumbersResponse> getDedicatedNumbers(@Query("limit") int limit,
                                                          @Query("page") int page,
                                                          @Query("q") String q,
                                                          @Query("order_by") String orderBy);

    /**
     * Get all available Dedicated Numbers
     *
     * @param queries query param
     */
    @GET("/v3/numbers")
    Call<GetDedicatedNumbersResponse> searchDedicatedNumbers(@QueryMap HashMap<String, Object> queries);

    /**
     * Search Dedicated Numbers by Country
     *
     * @param countryCode country code
     * @param queries     query param
     */
    @GET("/v3/numbers/search/{country}")
    Call<GetAvailableDedicatedNumbersResponse> searchDedicatedNumberByCountry(@Path("country") String countryCode,
                                                                              @QueryMap HashMap<String, Object> queries);

    /**
     * Buy Dedicated Number
     *
     * @param dedicatedNumber number to be purchased
     */
    @POST("/v3/numbers/buy/{dedicated_number}")
    Call<BuyDedicatedNumberResponse> buyDedicatedNumber(@Path("dedicated_number") String dedicatedNumber);

    // *************************************************************************************************************************************** //
    //                                                               4. INBOUND RULE                                                           //
    // *************************************************************************************************************************************** //

    /**
     * Get all Inbound Rules
     *
     * @param page  page number
     * @param limit items per page
     */
    @GET("/v3/automations/sms/inbound")
    Call<GetInboundRulesResponse> getInboundRules(@Query("page") int page,
                                                  @Query("limit") int limit);

    /**
     * Create New Inbound Rule
     *
     * @param body request body
     */
    @POST("/v3/automations/sms/inbound")
    Call<GetSmsInboundRuleResponse> createSmsInboundRule(@Body HashMap<String, Object> body);

    /**
     * Get Inbound Rule
     *
     * @param ruleId rule ID
     */
    @GET("/v3/automations/sms/inbound/{inbound_rule_id}")
    Call<GetSmsInboundRuleResponse> getSmsInboundRule(@Path("inbound_rule_id") String ruleId);

    /**
     * Update Inbound Rule
     *
     * @param ruleId  rule ID
     * @param body request body
     */
    @PUT("/v3/automations/sms/inbound/{inbound_rule_id}")
    Call<GetSmsInboundRuleResponse> updateSmsInboundRule(@Path("inbound_rule_id") String ruleId,
                                                         @Body HashMap<String, Object> body);

    /**
     * Delete Inbound Rule
     *
     * @param ruleId rule ID
     */
    @DELETE("/v3/automations/sms/inbound/{inbound_rule_id}")
    Call<BaseResponse> deleteInboundRule(@Path("inbound_rule_id") String ruleId);

    // *************************************************************************************************************************************** //
    //                                                               5. EMAIL ADDRESS                                                          //
    // *************************************************************************************************************************************** //

    /**
     * Get all Allowed Email Addresses
     *
     * @param page  page number
     * @param limit limit items per page
     */
    @GET("/v3/sms/email-sms")
    Call<GetAllowedEmailAddressesResponse> getAllowedEmailAddresses(@Query("page") int page,
                                                                    @Query("limit") int limit);

    /**
     * Create a New Allowed Email Address
     *
     * @param body request body
     */
    @POST("/v3/sms/email-sms")
    Call<BaseResponse> createEmailAddress(@Body HashMap<String, Object> body);

    /**
     * Get single allowed email address
     *
     * @param emailId email ID
     */
    @GET("/v3/sms/email-sms/{email_address_id}")
    Call<GetEmailAddressResponse> getEmailAddress(@Path("email_address_id") String emailId);

    /**
     * Update Allowed Email Address
     *
     * @param emailId email ID
     * @param body request body
     */
    @PUT("/v3/sms/email-sms/{email_address_id}")
    Call<BaseResponse> updateEmailAddress(@Path("email_address_id") String emailId,
                                          @Body HashMap<String, Object> body);

    /**
     * Delete Allowed Email Address
     *
     * @param emailId email ID
     */
    @DELETE("/v3/sms/email-sms/{email_address_id}")
    Call<BaseResponse> deleteEmailAllowedAddress(@Path("email_address_id") String emailId);

    // *************************************************************************************************************************************** //
    //                                                                6. SMS CAMPAIGNS                                                         //
    // *************************************************************************************************************************************** //

    /**
     * Create SMS Campaign
     *
     * @param body request body
     */
    @POST("/v3/sms-campaigns/send")
    Call<BaseResponse> createSmsCampaign(@Body HashMap<String, Object> body);

    /**
     * Get SMS Campaigns List
     *
     * @param page  page number
     * @param limit items per page
     */
    @GET("/v3/sms-campaigns")
    Call<GetAllSmsCampaignResponse> getSmsCampaignList(@Query("page") int page,
                                                       @Query("limit") int limit);

    /**
     * Search SMS Campaign
     *
     * @param q query param
     */
    @GET("/v3/sms-campaigns")
    Call<GetAllSmsCampaignResponse> searchSmsCampaigns(@Query("q") String q);

    /**
     * Calculate SMS campaign price
     *
     * @param body request body
     */
    @POST("/v3/sms-campaigns/price")
    Call<GetPriceSmsCampaignResponse> calculateSmsCampaignPrice(@Body HashMap<String, Object> body);


    // *************************************************************************************************************************************** //
    //                                                                7. EMAIL CAMPAIGN                                                        //
    // *************************************************************************************************************************************** //

    /**
     * Get Email Campaigns
     *
     * @param page  page number
     * @param limit items per page
     */
    @GET("/v3/email-campaigns")
    Call<GetEmailCampaignsResponse> getEmailCampaigns(@Query("page") int page,
                                                      @Query("limit") int limit);

    /**
     * Get Email Campaign History
     *
     * @param campaignId campaign ID
     * @param page       page number
     * @param limit      items per page
     */
    @GET("/v3/email-campaigns/{campaign_id}/history")
    Call<GetEmailCampaignHistoryResponse> getEmailCampaignHistory(@Path("campaign_id") String campaignId,
                                                                  @Query("page") int page,
                                                                  @Query("limit") int limit);

    // *************************************************************************************************************************************** //
    //                                                             8. CONTACTS & LISTS                                                         //
    // *************************************************************************************************************************************** //

    /**
     * Get all Contact lists
     *
     * @param page  page number
     * @param limit items per page
     */
    @GET("/v3/lists")
    Call<GetAllContactsListsResponse> getAllContactsLists(@Query("page") int page,
                                                          @Query("limit") int limit);

    /**
     * Create Contacts list
     *
     * @param body request body
     */
    @POST("/v3/lists")
    Call<CreateNewContactsListResponse> createContactsList(@Body HashMap<String, Object> body);

    /**
     * Update Contacts list
     *
     * @param listId listId to be updated
     * @param params query params
     */
    @PUT("/v3/lists/{list_id}")
    Call<ResponseBody> updateContactsList(@Path("list_id") String listId,
                                          @Body HashMap<String, Object> params);

    /**
     * Delete a Contacts list
     *
     * @param listId listId to be deleted
     */
    @DELETE("/v3/lists/{list_id}")
    Call<ResponseBody> deleteContactsList(@Path("list_id") String listId);

    /**
     * Get all opted out contacts lists
     *
     * @param limit limit items per page
     * @param page  page number
     * @param q     query param
     */
    @GET("/v3/lists")
    Call<GetAllContactsListsResponse> getOptedOutContactsLists(@Query("q") String q,
                                                               @Query("page") int page,
                                                               @Query("limit") int limit);

    /**
     * Search Contacts list
     *
     * @param keyword query param
     */
    @GET("/v3/lists")
    Call<GetAllContactsListsResponse> searchContactsList(@Query("q") String keyword);

    /**
     * Remove Duplicates Contacts
     *
     * @param listId listId to remove duplicates
     */
    @PUT("/v3/lists/{list_id}/remove-duplicates")
    Call<ResponseBody> removeDuplicateContacts(@Path("list_id") String listId,
                                               @Body HashMap<String, Object> params);

    /**
     * Get Contacts by list
     *
     * @param listId  list ID
     * @param page    page number
     * @param limit   items per page
     * @param orderBy order by
     */
    @GET("/v3/lists/{list_id}/contacts")
    Call<GetContactsListResponse> getContactsList(@Path("list_id") String listId,
                                                  @Query("page") int page,
                                                  @Query("limit") int limit,
                                                  @Query("order_by") String orderBy);

    /**
     * Search Contact
     *
     * @param listId   list ID
     * @param query    query param
     * @param operator operator param
     */
    @GET("/v3/lists/{list_id}/contacts")
    Call<GetContactsListResponse> searchContact(@Path("list_id") String listId,
                                                @Query("q") String query,
                                                @Query("operator") String operator);

    /**
     * Search Contact or List
     *
     * @param query query param
     * @param limit items per page
     * @param page  page number
     */
    @GET("/v3/search/contacts-lists")
    Call<SearchContactListResponse> searchContactOrList(@Query("q") String query,
                                                        @Query("limit") int limit,
                                                        @Query("page") int page);

    /**
     * Add New Contact
     *
     * @param listId  list ID
     * @param body request body
     */
    @POST("/v3/lists/{list_id}/contacts")
    Call<AddNewContactResponse> addNewContact(@Path("list_id") String listId,
                                              @Body HashMap<String, Object> body);

    /**
     * Get Contacts
     *
     * @param listId    list ID
     * @param contactId contact ID
     */
    @GET("/v3/lists/{list_id}/contacts/{contact_id}")
    Call<GetContactResponse> getContact(@Path("list_id") String listId,
                                        @Path("contact_id") String contactId);

    /**
     * Update Contact
     *
     * @param listId    listId of contact
     * @param contactId contact ID to be updated
     * @param body      payload as body
     */
    @PUT("/v3/lists/{list_id}/contacts/{contact_id}")
    Call<AddNewContactResponse> updateContact(@Path("list_id") String listId,
                                              @Path("contact_id") String contactId,
                                              @Body HashMap<String, Object> body);

    /**
     * Delete Contact
     *
     * @param listId    listId of contact
     * @param contactId contact ID to be deleted
     */
    @DELETE("/v3/lists/{list_id}/contacts/{contact_id}")
    Call<BaseResponse> deleteContact(@Path("list_id") String listId,
                                     @Path("contact_id") String contactId);

    /**
     * Copy Contact to List
     *
     * @param fromListId listId of contact from which to be copied
     * @param contactId  contact ID to be copied
     * @param toListId   listId to which contact to be copied
     */
    @PUT("/v3/lists/{from_list_id}/contacts/{contact_id}/copy/{to_list_id}")
    Call<ResponseBody> copyContact(@Path("from_list_id") String fromListId,
                                   @Path("contact_id") String contactId,
                                   @Path("to_list_id") String toListId);

    /**
     * Transfer Contact to list
     *
     * @param fromListId listId of contact from which to be transferred
     * @param contactId  contact ID to be transferred
     * @param toListId   listId to which contact to be transferred
     */
    @PUT("/v3/lists/{from_list_id}/contacts/{contact_id}/transfer/{to_list_id}")
    Call<ResponseBody> transferContact(@Path("from_list_id") String fromListId,
                                       @Path("contact_id") String contactId,
                                       @Path("to_list_id") String toListId);

    /**
     * Remove opted out or unsubscribed contacts from a list
     *
     * @param listId       listId from which contacts are removed
     * @param optOutListId listId of the opt out list
     */
    @PUT("/v3/lists/{list_id}/remove-opted-out-contacts/{opt_out_list_id}")
    Call<ResponseBody> removeOptedOutContacts(@Path("list_id") String listId,
                                              @Path("opt_out_list_id") String optOutListId);

    // *************************************************************************************************************************************** //
    //                                                   9.STRIPPED STRINGS & MESSAGE RULES                                                    //
    // *************************************************************************************************************************************** //

    /**
     * Get Stripped Strings
     *
     * @param page  page number
     * @param limit items per page
     */
    @GET("/v3/sms/email-sms-stripped-strings")
    Call<GetStrippedStringsResponse> getStrippedStrings(@Query("page") int page,
                                                        @Query("limit") int limit);

    /**
     * Create Stripped Strings
     *
     * @param body request body
     */
    @POST("/v3/sms/email-sms-stripped-strings")
    Call<BaseResponse> createStrippedString(@Body HashMap<String, Object> body);

    /**
     * Delete Stripped Strings
     *
     * @param ruleId rule ID to be deleted
     */
    @DELETE("/v3/sms/email-sms-stripped-strings/{rule_id}")
    Call<BaseResponse> deleteStrippedString(@Path("rule_id") String ruleId);

    /**
     * Update Stripped Strings
     *
     * @param ruleId rule ID to be updated
     * @param body   body as payload
     */
    @PUT("/v3/sms/email-sms-stripped-strings/{rule_id}")
    Call<BaseResponse> updateStrippedString(@Path("rule_id") String ruleId,
                                            @Body HashMap<String, Object> body);


    // *************************************************************************************************************************************** //
    //                                                       10.DELIVERY REPORT RULES                                                          //
    // *************************************************************************************************************************************** //

    /**
     * Get all delivery report rules
     *
     * @param page  page number
     * @param limit items per page
     */
    @GET("/v3/automations/sms/receipts")
    Call<GetDeliveryReportRulesResponse> getDeliveryReportRules(@Query("page") int page,
                                                                @Query("limit") int limit);

    /**
     * Create Delivery Report Rule
     *
     * @param body request body
     */
    @POST("/v3/automations/sms/receipts")
    Call<GetDeliveryReportRuleResponse> createDeliveryReportRule(@Body HashMap<String, Object> body);

    /**
     * Get Delivery Report Rule
     *
     * @param ruleId rule ID
     */
    @GET("/v3/automations/sms/receipts/{receipt_rule_id}")
    Call<GetDeliveryReportRuleResponse> getDeliveryReportRule(@Path("receipt_rule_id") String ruleId);

    /**
     * Update Delivery Report Rules
     *
     * @param ruleId  rule ID
     * @param body request body
     */
    @PUT("/v3/automations/sms/receipts/{receipt_rule_id}")
    Call<GetDeliveryReportRuleResponse> updateDeliveryReportRule(@Path("receipt_rule_id") String ruleId,
                                                                 @Body HashMap<String, Object> body);

    /**
     * Delete Delivery Report Rule
     *
     * @param ruleId rule ID
     */
    @DELETE("/v3/automations/sms/receipts/{receipt_rule_id}")
    Call<BaseResponse> deleteDeliveryReportRule(@Path("receipt_rule_id") String ruleId);

    // *************************************************************************************************************************************** //
    //                                               11.VOICE DELIVERY REPORT RULES                                                            //
    // *************************************************************************************************************************************** //

    @GET("/v3/automations/voice/receipts")
    Call<GetDeliveryReportRulesResponse> getVoiceDeliveryReportRules(@Query("page") int page,
                                                                     @Query("limit") int limit);

    /**
     * Voice receipt rules reuse the SMS delivery report response classes. A field added to or
     * renamed in GetDeliveryReportRuleResponse or GetDeliveryReportRulesResponse changes what both
     * the SMS and voice calls can read.
     */
    @POST("/v3/automations/voice/receipts")
    Call<GetDeliveryReportRuleResponse> createVoiceDeliveryReportRule(@Body HashMap<String, Object> body);

    /**
     * Same path rules as the SMS version: a null ruleId throws when the request is built, and the
     * value is URL-encoded into the path.
     */
    @GET("/v3/automations/voice/receipts/{receipt_rule_id}")
    Call<GetDeliveryReportRuleResponse> getVoiceDeliveryReportRule(@Path("receipt_rule_id") String ruleId);

    /**
     * The map keys are sent as JSON field names unchanged, so they must match the server's names
     * for voice rules. The ruleId follows the same null and encoding rules as the other path
     * calls.
     */
    @PUT("/v3/automations/voice/receipts/{receipt_rule_id}")
    Call<GetDeliveryReportRuleResponse> updateVoiceDeliveryReportRule(@Path("receipt_rule_id") String ruleId,
                                                                      @Body HashMap<String, Object> body);

    /**
     * Only the BaseResponse envelope comes back. No rule data remains to read after deletion, so
     * success is judged from the Response status.
     */
    @DELETE("/v3/automations/voice/receipts/{receipt_rule_id}")
    Call<BaseResponse> deleteVoiceDeliveryReportRule(@Path("receipt_rule_id") String ruleId);

    // *************************************************************************************************************************************** //
    //                                                        12.ACCOUNT SERVICE                                                               //
    // *************************************************************************************************************************************** //

    /**
     * Get Account Details
     */
    @GET("/v3/account")
    Call<GetAccountResponse> getAccount();

    /**
     * Get Account Details using the given Authorization header
     *
     * @param token to get account details
     */
    @GET("/v3/account")
    Call<GetAccountResponse> getAccount(@Header("Authorization") String token);

    /**
     * Update Account Details
     *
     * @param body payload as body
     */
    @PUT("/v3/account")
    Call<GetAccountResponse> updateAccount(@Body HashMap<String, Object> body);

    /**
     * Forgot Password
     *
     * @param body request body
     */
    @PUT("/v3/forgot-password")
    Call<BaseResponse> forgotPassword(@Body HashMap<String, Object> body);

    /**
     * Forgot Username
     *
     * @param body request body
     */
    @PUT("/v3/forgot-username")
    Call<BaseResponse> forgotUsername(@Body HashMap<String, Object> body);

    // *************************************************************************************************************************************** //
    //                                                     13.REFERENCE ENDPOINTS                                                              //
    // *************************************************************************************************************************************** //

    /**
     * Send your own support email
     */
    @POST
    Call<ResponseBody> sendSupportEmail(@Url String supportUrl, @Body HashMap<String, Object> body);

    /**
     * Get Countries
     */
    @GET("/v3/countries")
    Call<GetCountriesResponse> getCountries();

    /**
     * Get SMS Price
     *
     * @param body request body
     */
    @POST("/v3/sms/price")
    Call<GetPriceResponse> calculateSmsPrice(@Body HashMap<String, Object> body);

    /**
     * Get Voice Price
     *
     * @param body request body
     */
    @POST("/v3/voice/price")
    Call<GetPriceResponse> calculateVoicePrice(@Body HashMap<String, Object> body);

    /**
     * Get Contact Suggestions
     */
    @GET("/v3/contact-suggestions")
    Call<GetContactSuggestionsResponse> getContactSuggestions();

    /**
     * Get Timezones
     */
    @GET("/v3/timezones")
    Call<GetTimezonesResponse> getTimezones();

    /**
     * Create Delivery Issue
     *
     * @param body body as payload
     */
    @POST("/v3/delivery-issues")
    Call<BaseResponse> createDeliveryIssue(@Body HashMap<String, Object> body);

    // *************************************************************************************************************************************** //
    //                                                        14.SMS TEMPLATES                                                                 //
    // *************************************************************************************************************************************** //

    /**
     * Get all sms templates
     *
     * @param page  page number
     * @param limit items per page
     */
    @GET("/v3/sms/templates")
    Call<GetTemplatesResponse> getTemplates(@Query("page") int page,
                                            @Query("limit") int limit);

    /**
     * Create SMS Template
     *
     * @param body request body
     */
    @POST("/v3/sms/templates")
    Call<BaseResponse> createTemplate(@Body HashMap<String, Object> body);

    /**
     * Delete SMS Template
     *
     * @param templateId template ID
     */
    @DELETE("/v3/sms/templates/{template_id}")
    Call<BaseResponse> deleteTemplate(@Path("template_id") String templateId);

    /**
     * Update SMS Template
     *
     * @param templateId template ID
     * @param body   request body
     */
    @PUT("/v3/sms/templates/{template_id}")
    Call<BaseResponse> updateTemplate(@Path("template_id") String templateId,
                                      @Body HashMap<String, Object> body);


    // *************************************************************************************************************************************** //
    //                                                         15.SUB ACCOUNTS                                                                 //
    // *************************************************************************************************************************************** //

    /**
     * Get all Subaccounts
     *
     * @param page  page number
     * @param limit items per page
     */
    @GET("/v3/subaccounts")
    Call<GetSubaccountsResponse> getAllSubaccounts(@Query("page") int page,
                                                   @Query("limit") int limit);

    /**
     * Create Subaccount
     *
     * @param body body as payload
     */
    @POST("/v3/subaccounts")
    Call<GetSubAccountResponse> createSubaccount(@Body HashMap<String, Object> body);

    /**
     * Delete Subaccount
     *
     * @param subAccountId subAccount ID
     */
    @DELETE("/v3/subaccounts/{subaccount_id}")
    Call<BaseResponse> deleteSubAccount(@Path("subaccount_id") String subAccountId);

    /**
     * Get subaccounts
     *
     * @param subAccountId sub account ID
     */
    @GET("/v3/subaccounts/{subaccount_id}")
    Call<GetSubAccountResponse> getSubaccount(@Path("subaccount_id") String subAccountId);

    /**
     * Update subaccounts
     *
     * @param subAccountId sub account ID
     * @param body         body as payload
     */
    @PUT("/v3/subaccounts/{subaccount_id}")
    Call<GetSubAccountResponse> updateSubaccount(@Path("subaccount_id") String subAccountId,
                                                 @Body HashMap<String, Object> body);

    /**
     * Regenerate subaccounts API Key
     *
     * @param subAccountId sub account ID
     */
    @PUT("/v3/subaccounts/{subaccount_id}/regen-api-key")
    Call<BaseResponse> regenerateSubaccountApiKey(@Path("subaccount_id") String subAccountId);


    // *************************************************************************************************************************************** //
    //                                                          16. STATISTICS                                                                 //
    // *************************************************************************************************************************************** //

    /**
     * Get SMS stats
     */
    @GET("/v3/statistics/sms")
    Call<GetStatisticsResponse> getSmsStatistics();

    /**
     * Get Voice Stats
     */
    @GET("/v3/statistics/voice")
    Call<GetStatisticsResponse> getVoiceStatistics();

    // *************************************************************************************************************************************** //
    //                                                              17. BILLING                                                                //
    // *************************************************************************************************************************************** //

    /**
     * Get All Packages
     *
     * @param country country param
     */
    @GET("/v3/recharge/packages")
    Call<GetPackagesResponse> getPackages(@Query("country") String country);

    /**
     * Purchase Package
     *
     * @param id package ID
     */
    @PUT("/v3/recharge/purchase/{package_id}")
    Call<ResponseBody> purchasePackage(@Path("package_id") String id);

    /**
     * Get Transactions
     *
     * @param queries query params
     */
    @GET("/v3/recharge/transactions")
    Call<GetTransactionsResponse> getTransactionsResponse(@QueryMap HashMap<String, Object> queries);

    /**
     * Get Credit Card
     */
    @GET("/v3/recharge/credit-card")
    Call<GetCreditCardResponse> getCreditCard();

    /**
     * Update Credit Card
     *
     * @param body body as payload
     */
    @PUT("/v3/recharge/credit-card")
    Call<UpdateCreditCardResponse> updateCreditCard(@Body HashMap<String, Object> body);

}
