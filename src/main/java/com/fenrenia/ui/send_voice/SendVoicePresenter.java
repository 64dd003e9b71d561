/*
 * Drives the send-voice screen: it loads the voice languages, filters contact suggestions, turns
 * the form input into one Message per unique recipient and sends them in two network steps.
 * onSendClick fills the shared messages list and calls calculatePrice; the view is then shown the
 * price, and once the user agrees it calls confirmSending, which sends that same list. The chosen
 * language lives in selectedLanguage, which is set to the first loaded language unless
 * setSelectedLanguage already picked one, and is copied into each Message as it is built. All
 * results go back through the view callbacks.
 */
package com.fenrenia.ui.send_voice;

import android.text.TextUtils;

import com.fenrenia.PreferenceUtil;
import com.fenrenia.Util;
import com.fenrenia.model.ContactListChip;
import com.fenrenia.model.Message;
import com.fenrenia.model.VoiceLanguage;
import com.fenrenia.model.response.GetPriceResponse;
import com.fenrenia.model.response.SendMessageResponse;
import com.fenrenia.source.DataSource;
import com.fenrenia.source.Repository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SendVoicePresenter implements SendVoiceContract.Presenter {


    private SendVoiceContract.View view;
    private Repository repository;
    private PreferenceUtil preferenceUtil;

    private VoiceLanguage selectedLanguage;

    /**
     * Built by onSendClick and read later by both calculatePrice and confirmSending, so what gets
     * priced and sent is the list from the most recent onSendClick call.
     */
    private List<Message> messages = new ArrayList<>();

    public SendVoicePresenter(SendVoiceContract.View view,
                              Repository repository,
                              PreferenceUtil preferenceUtil) {
        this.view = view;
        this.repository = repository;
        this.preferenceUtil = preferenceUtil;
        // Registers itself with the view so the view can forward user actions here.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        getSupportedLanguages();
    }

    @Override
    public void searchContactOrList(String term, List<ContactListChip> selectedContactList) {
        repository.searchContactOrList(term, new DataSource.GetDataCallback<List<ContactListChip>>() {
            @Override
            public void onDataReceived(List<ContactListChip> data) {
                // Drops suggestions whose id matches a chip already selected, so a recipient is
                // not offered twice; e.g. with chip 7 selected, results 5, 7 and 9 show as 5 and
                // 9.
                List<ContactListChip> displayList = new ArrayList<>();
                for (ContactListChip chip : data) {
                    if (!containsObject(selectedContactList, chip)) {
                        displayList.add(chip);
                    }
                }
                view.showContactsSuggestions(displayList);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Linear scan comparing ids with equals, so two distinct chip objects with the same id count
     * as a match.
     */
    private boolean containsObject(List<ContactListChip> chipList, ContactListChip chip) {
        for (ContactListChip model : chipList) {
            if (model.getId().equals(chip.getId())) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void getSupportedLanguages() {
        repository.getVoiceLanguages(new DataSource.GetDataCallback<List<VoiceLanguage>>() {
            @Override
            public void onDataReceived(List<VoiceLanguage> data) {
                // Only fills a default when nothing is chosen yet, so a language picked through
                // setSelectedLanguage survives a reload; expects the list to hold at least one
                // entry.
                if (selectedLanguage == null) {
                    selectedLanguage = data.get(0);
                }
                view.setLanguagesList(data);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {

            }
        });
    }

    @Override
    public void onSendClick(String body, String voice, boolean requireInput, boolean machineDetection,
                            List<ContactListChip> recipients, long scheduleDateTime) {

        if (body == null || body.trim().isEmpty()) {
            view.showSmsBodyIsEmpty();
            return;
        }

        // Replaced by the normalized, de-duplicated list, so the size check below counts only
        // unique valid recipients.
        recipients = validateRecipients(recipients);

        int validRecipients = recipients.size();
        if (validRecipients <= 0) {
            view.showMessage("Please add valid recipient");
            return;
        }

        messages.clear();

        // Each recipient yields one Message: a contact with a number is addressed by that number
        // and one without by its contact id, a list by its list id, and any other type by its
        // number.
        for (int i = 0; i < recipients.size(); i++) {
            Message message = new Message();
            message.setSource("android");
            String recipientType = recipients.get(i).getType();
            if (recipientType.equals("contact")) {
                if (TextUtils.isEmpty(recipients.get(i).getNumber())) {
                    message.setContactId((String) recipients.get(i).getId());
                } else {
                    message.setTo(recipients.get(i).getNumber());
                }
            } else if (recipientType.equals("list")) {
                message.setListId((String) recipients.get(i).getId());
            } else { // custom number
                message.setTo(recipients.get(i).getNumber());
            }

            message.setBody(body);


            // Zero means send now; any other value is sent as its decimal string.
            if (scheduleDateTime != 0L) {
                message.setSchedule(String.valueOf(scheduleDateTime));
            }

            // The request encodes both flags as 1 or 0 rather than as booleans.
            if (requireInput) {
                message.setRequireInput(1);
            } else {
                message.setRequireInput(0);
            }

            if (machineDetection) {
                message.setMachineDetection(1);
            } else {
                message.setMachineDetection(0);
            }

            message.setVoice(voice.toLowerCase());

            if (selectedLanguage != null) {
                message.setLang(selectedLanguage.getCode());

            }


            messages.add(message);

        }

        if (messages.size() > 0) {
            calculatePrice();
        } else {
            view.showMessage("Fail");
        }
    }

    // Custom numbers are normalized and de-duplicated by number, others by id
    private List<ContactListChip> validateRecipients(List<ContactListChip> list) {
        // Keyed by the normalized number for custom chips and by id for the rest; a later chip
        // with the same key replaces the earlier one, and the result follows the map's order, not
        // the input order. Custom chips whose number does not normalize to a non-empty string are
        // dropped, and the kept ones have their number overwritten in place on the caller's chip.
        HashMap<String, ContactListChip> chips = new HashMap<>();

        for (ContactListChip chip : list) {
            if (chip.getType().equals("custom")) {
                String validNumber = Util.getValidNumber(chip.getNumber(),
                        preferenceUtil.getAccount().getDefaultCountrySms());
                if (!TextUtils.isEmpty(validNumber)) {
                    chip.setNumber(validNumber);
                    chips.put(validNumber, chip);
                }
            } else {
                chips.put((String) chip.getId(), chip);
            }
        }

        return new ArrayList<>(chips.values());
    }


    /**
     * On success the view asks the user to confirm, which leads to confirmSending. On failure the
     * progress dialog is closed and the error is shown.
     */
    private void calculatePrice() {

        // The whole messages list goes under a single key, the same shape confirmSending sends.
        HashMap<String, Object> params = new HashMap<>();
        params.put("messages", messages);

        view.showProgressDialog(true);
        repository.calculateVoicePrice(params, new DataSource.GetResponseCallback<GetPriceResponse>() {
            @Override
            public void onSuccess(GetPriceResponse data) {
                // The progress dialog is closed on both outcomes, before the view reacts to the
                // result.
                view.showProgressDialog(false);
                view.confirmMessageSending(data);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                view.showProgressDialog(false);
                view.showMessage(errorMsg);
            }
        });
    }

    @Override
    public void setSelectedLanguage(VoiceLanguage language) {
        this.selectedLanguage = language;
    }


    @Override
    public void confirmSending() {
        // Sends the list last built by onSendClick and priced by calculatePrice, without
        // rebuilding it.
        HashMap<String, Object> params = new HashMap<>();
        params.put("messages", messages);

        view.showProgressDialog(true);
        repository.sendVoice(params, new DataSource.GetResponseCallback<SendMessageResponse>() {
            @Override
            public void onSuccess(SendMessageResponse data) {
                view.showProgressDialog(false);
                view.showMessageSentAlert();
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                view.showProgressDialog(false);
                view.showMessage(errorMsg);
            }
        });

    }
}
