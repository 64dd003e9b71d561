/*
 * Builds outgoing SMS messages from recipient chips, gets their price, and sends them once the
 * user confirms. sendSms checks the body and recipients and, unless the sender type is business,
 * normalizes the sender number. It then refills the shared messages list and calls
 * calculateSmsPrice. The view receives the price through confirmMessageSending and later calls
 * confirmSending, which posts that same list, so sendSms must run first. onTypeFromClick sets the
 * sender type that sendSms reads, and searchContactOrList offers suggestions that leave out chips
 * already selected.
 */
package com.fenrenia.ui.send_sms;

import android.text.TextUtils;
import android.util.Log;

import com.fenrenia.PreferenceUtil;
import com.fenrenia.Util;
import com.fenrenia.model.ContactListChip;
import com.fenrenia.model.Message;
import com.fenrenia.model.response.GetPriceResponse;
import com.fenrenia.model.response.SendMessageResponse;
import com.fenrenia.source.DataSource;
import com.fenrenia.source.Repository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SendSmsPresenter implements SendSmsContract.Presenter {

    private static final String TAG = "SendSmsPresenter";

    /**
     * Sender-type codes; the campaign fragment's sender picker switches on these values as row
     * indexes of its dialog.
     */
    public static final int SHARED_NUMBER_TYPE = 0;
    public static final int MOBILE_NUMBER_TYPR = 1;
    public static final int BUSINESS_NUMBER_TYPE = 2;
    public static final int DEDICATED_NUMBER_TYPE = 3;

    private SendSmsContract.View view;
    private PreferenceUtil preferenceUtil;
    private Repository repository;

    /**
     * Starts as the shared type; sendSms skips number validation only when this equals
     * BUSINESS_NUMBER_TYPE.
     */
    private int typeFrom = SHARED_NUMBER_TYPE;

    /**
     * Written only by sendSms and read by both calculateSmsPrice and confirmSending, so the list
     * that is priced is the one sent.
     */
    private List<Message> messages = new ArrayList<>();

    private String listId = "";
    /**
     * Empty unless the list constructor is used; start() pushes it to the view as the initial
     * chips.
     */
    private List<ContactListChip> selectedContacts = new ArrayList<>();


    /**
     * Registers itself with the view, so the view has its presenter as soon as construction ends.
     */
    public SendSmsPresenter(SendSmsContract.View view, Repository repository, PreferenceUtil preferenceUtil, String listId) {
        this.view = view;
        this.repository = repository;
        this.preferenceUtil = preferenceUtil;
        this.view.setPresenter(this);

        this.listId = listId;
    }

    public SendSmsPresenter(SendSmsContract.View view, Repository repository, PreferenceUtil preferenceUtil, List<ContactListChip> selectedContacts) {
        this.view = view;
        this.repository = repository;
        this.preferenceUtil = preferenceUtil;
        this.view.setPresenter(this);

        // Keeps the caller's list reference rather than a copy of it.
        this.selectedContacts = selectedContacts;

        for (int i = 0; i < selectedContacts.size(); i++){
            Log.d(TAG, "contact id " + selectedContacts.get(i));
        }
    }

    @Override
    public void start() {
        view.setSelectedChips(selectedContacts);
    }

    @Override
    public void getContactSuggestions() {
    }

    @Override
    public void sendSms(String from, String message, List<ContactListChip> contactListChips, long scheduledDateTimestamp) {

        if(message!=null && !message.trim().isEmpty()){

            // Deduplicated and normalized recipients; an empty result stops here before any
            // message is built.
            List<ContactListChip> validatedContacts = validateRecipients(contactListChips);
            if(validatedContacts.size()<=0){
                view.showMessage("Please add valid recipient");
                return;
            }

            // Clears earlier attempts so a retry does not price or send stale messages alongside
            // the new ones.
            messages.clear();

            // a business sender is a name, not a number, so it is not validated
            if(typeFrom!=BUSINESS_NUMBER_TYPE){
                // An invalid sender number becomes an empty string rather than aborting the send.
                from = Util.getValidNumber(from, preferenceUtil.getAccount().getDefaultCountrySms());
                if (from == null){
                    Log.d(TAG, "calculateSmsCampaignPrice: number is not valid");
                    from = "";
                }
            }

            String chipType;
            for(int i = 0; i<validatedContacts.size(); i++){
                Message msg = new Message();
                msg.setSource("android");
                chipType = validatedContacts.get(i).getType();

                // Chip type picks the target field: a contact with a number goes to "to", one
                // without goes by contact id, a list goes by list id, and anything else (such as
                // custom) uses its normalized number.
                if(chipType.equals("contact")){
                    if (!TextUtils.isEmpty(validatedContacts.get(i).getNumber())){
                        msg.setTo(validatedContacts.get(i).getNumber());
                    } else {
                        msg.setContactId((String) validatedContacts.get(i).getId());
                    }
                } else if (chipType.equals("list")){
                    msg.setListId((String) validatedContacts.get(i).getId());
                } else {
                    msg.setTo(validatedContacts.get(i).getNumber());
                }
                msg.setFrom(from);
                msg.setBody(message);
                if (scheduledDateTimestamp!=0){
                    msg.setSchedule(String.valueOf(scheduledDateTimestamp));
                }
                messages.add(msg);
            }
            if (messages.size()>0){
                calculateSmsPrice();
            } else {
                view.showMessage("Fail");
            }
        } else {
            view.showSmsBodyIsEmpty();
        }
    }

    /**
     * Returns one chip per key: custom chips are keyed by their normalized number and dropped if
     * it is invalid, others by id. A later duplicate replaces an earlier one, and the order
     * follows the HashMap, not the input. For example, two custom chips whose numbers normalize to
     * the same value yield one chip.
     */
    private List<ContactListChip> validateRecipients(List<ContactListChip> contactListChips) {

        HashMap<String, ContactListChip> validatedContactsMap = new HashMap<>();

        for (ContactListChip contact : contactListChips){
            if(contact.getType().equals("custom")){
                String phoneNumber = Util.getValidNumber(contact.getNumber(), preferenceUtil.getAccount().getDefaultCountrySms());
                if(!TextUtils.isEmpty(phoneNumber)){
                    // Mutates the caller's chip so the message built later uses the normalized
                    // number.
                    contact.setNumber(phoneNumber);
                    validatedContactsMap.put(phoneNumber, contact);
                }
            } else {
                validatedContactsMap.put((String)contact.getId(), contact);
            }
        }

        List<ContactListChip> validatedContacts = new ArrayList<>();
        validatedContacts.addAll(validatedContactsMap.values());

        return validatedContacts;
    }



    @Override
    public void onTypeFromClick(int type) {
        typeFrom = type;
    }

    /**
     * On success the view shows the confirmation. On failure the progress dialog is hidden and the
     * response message is shown.
     */
    @Override
    public void calculateSmsPrice() {
        // The API body wraps the whole message list under the "messages" key; confirmSending sends
        // the same shape.
        HashMap<String, Object> body = new HashMap<>();
        body.put("messages", messages);
        view.showProgressDialog(true);
        repository.calculateSmsPrice(body, new DataSource.GetResponseCallback<GetPriceResponse>() {
            @Override
            public void onSuccess(GetPriceResponse response) {
                view.showProgressDialog(false);
                view.confirmMessageSending(response);
            }

            @Override
            public void onFailed(int responseCode, String responseMessage) {
                view.showProgressDialog(false);
                view.showMessage(responseMessage);
            }
        });
    }

    @Override
    public void confirmSending() {
        HashMap<String, Object> body = new HashMap<>();
        body.put("messages", messages);
        view.showProgressDialog(true);
        repository.sendSms(body, new DataSource.GetResponseCallback<SendMessageResponse>() {
            @Override
            public void onSuccess(SendMessageResponse response) {
                view.showProgressDialog(false);
                view.showMessage("Message was sent");
            }

            @Override
            public void onFailed(int responseCode, String responseMessage) {
                view.showProgressDialog(false);
                view.showMessage(responseMessage);
            }
        });
    }
    @Override
    public void searchContactOrList(String query, final List<ContactListChip> selectedChips) {
        repository.searchContactOrList(query, new DataSource.GetDataCallback<List<ContactListChip>>() {
            @Override
            public void onDataReceived(List<ContactListChip> data) {

                List<ContactListChip> suggestions = new ArrayList<>();
                for (ContactListChip contactListChip: data){
                    if(!containsObject(selectedChips, contactListChip)){
                        suggestions.add(contactListChip);
                    }
                }
                view.setContactsChips(suggestions);
            }

            @Override
            public void onFailed(int responseCode, String message) {
            }
        });
    }

    /**
     * Matches by id equality only, so two chip objects with equal ids count as the same recipient.
     */
    private boolean containsObject(List<ContactListChip> list, ContactListChip contactListChip) {
        for (ContactListChip item : list){
            if (item.getId().equals(contactListChip.getId())){
                return true;
            }
        }
        return false;
    }
}
