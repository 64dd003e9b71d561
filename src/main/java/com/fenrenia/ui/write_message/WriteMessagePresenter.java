/*
 * Turns a composed message into a send request and supplies the fragment with sender options and
 * recipient searches. sendMessage checks the body and recipients, builds one Message per remaining
 * recipient with the chosen sender, and posts them all in one request under "messages".
 * isRequesting blocks a second send until a callback arrives. start loads dedicated numbers into
 * fromList after a leading "Shared Number" entry, and the fragment later reports the picked entry
 * through setFrom. Searches go straight to the repository, and their results go straight back to
 * the view.
 */
package com.fenrenia.ui.write_message;

import android.text.TextUtils;
import android.util.Log;

import com.fenrenia.PreferenceUtil;
import com.fenrenia.Util;
import com.fenrenia.model.ContactListChip;
import com.fenrenia.model.DedicatedNumber;
import com.fenrenia.model.FromTokenModel;
import com.fenrenia.model.Message;
import com.fenrenia.model.response.GetDedicatedNumbersResponse;
import com.fenrenia.model.response.SendMessageResponse;
import com.fenrenia.source.DataSource;
import com.fenrenia.source.Repository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WriteMessagePresenter implements WriteMessageContract.Presenter {
    private static final String TAG = "WriteMessagePresenter";
    private WriteMessageContract.View view;
    private Repository repository;
    private PreferenceUtil preferenceUtil;
    /**
     * Null until a sender is picked, and null again when the fragment clears its tokens; like the
     * "Shared Number" entry, null adds no from value to the messages.
     */
    private FromTokenModel from;
    private boolean isRequesting = false;
    private List<FromTokenModel> fromList = new ArrayList<>();

    public WriteMessagePresenter(WriteMessageContract.View view, Repository repository,
                                 PreferenceUtil preferenceUtil) {
        this.view = view;
        this.repository = repository;
        this.preferenceUtil = preferenceUtil;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        getDedicatedNumbers();
    }

    @Override
    public void sendMessage(String bodyMessage, List<ContactListChip> recipients) {
        if (isRequesting)
            return;

        // A blank body returns without telling the user; the fragment already disables its send
        // button for blank text.
        if (bodyMessage == null || bodyMessage.trim().isEmpty()) {
            return;
        }
        // The recipients are replaced by the de-duplicated list; if every custom number failed to
        // normalise, the list is empty and the user is asked for a valid recipient.
        recipients = validateRecipients(recipients);
        if (recipients.size() <= 0) {
            view.showMessage("Please add valid recipient");
            return;
        }

        List<Message> messages = new ArrayList<>();
        for (ContactListChip recipient : recipients) {
            Message msg = new Message();
            String type = recipient.getType();
            // A contact with a number is addressed by that number, and one without a number by its
            // id. Lists go by list id. Anything else, such as a custom chip, goes by its number,
            // which validateRecipients has already normalised.
            if (type.equals("contact")) {
                if (!TextUtils.isEmpty(recipient.getNumber()))
                    msg.setTo(recipient.getNumber());
                else
                    msg.setContactId((String) recipient.getId());
            } else if (type.equals("list")) {
                msg.setListId((String) recipient.getId());
            } else {
                msg.setTo(recipient.getNumber());
            }
            msg.setSource("android");
            msg.setBody(bodyMessage);
            // The "Shared Number" entry is matched by title and sends no from value; any other
            // sender contributes its content, which is the dedicated number.
            if (from != null && !from.getTitle().equals("Shared Number")) {
                msg.setFrom(from.getContent());
                Log.d(TAG, "sendMessage: " + msg.getFrom());
            }
            Log.d(TAG, "sendMessage: " + msg.getFrom());
            messages.add(msg);
        }


        if (messages.size() <= 0) {
            view.showMessage(bodyMessage);
            return;
        }
        HashMap<String, Object> data = new HashMap<>();
        // All messages go in one request: two recipients give a list of two Message objects under
        // this key.
        data.put("messages", messages);

        view.showProgress(true);
        isRequesting = true;
        repository.sendSms(data, new DataSource.GetResponseCallback<SendMessageResponse>() {
            @Override
            public void onSuccess(SendMessageResponse response) {
                isRequesting = false;
                view.showProgress(false);
                view.onMessageSent();
            }

            @Override
            public void onFailed(int errorCode, String message) {
                isRequesting = false;
                view.showProgress(false);
                view.showMessage(message);
            }
        });
    }

    /**
     * Custom chips are keyed by their normalised number and dropped if normalisation returns
     * empty; other chips are keyed by id. Because a map put overwrites, two custom chips that
     * normalise to the same number, or two chips sharing an id, leave only the later one. The
     * result follows HashMap order, not the order of entry.
     */
    private List<ContactListChip> validateRecipients(List<ContactListChip> recipients) {
        HashMap<String, ContactListChip> hashMap = new HashMap<>();
        for (ContactListChip item : recipients) {
            if (item.getType().equals("custom")) {
                String validNumber = Util.getValidNumber(item.getNumber(),
                        preferenceUtil.getAccount().getDefaultCountrySms());
                if (!TextUtils.isEmpty(validNumber)) {
                    // Writes the normalised number back into the chip, and sendMessage then uses
                    // it as the address.
                    item.setNumber(validNumber);
                    hashMap.put(validNumber, item);
                }
            } else {
                // The id is cast to String, so chips of these types must carry a String id.
                hashMap.put((String) item.getId(), item);
            }
        }
        List<ContactListChip> result = new ArrayList<>();
        result.addAll(hashMap.values());
        return result;
    }

    @Override
    public void getDedicatedNumbers() {
        repository.getDedicatedNumbers(1, new DataSource.GetDataCallback<GetDedicatedNumbersResponse>() {
            @Override
            public void onDataReceived(GetDedicatedNumbersResponse response) {
                // The shared entry is added first, so it heads the sender list.
                FromTokenModel fromTokenModel = new FromTokenModel("Shared Number", "Shared Number");
                fromList.add(fromTokenModel);
                for (int i = 0; i < response.getData().getDedicatedNumbers().size(); i++) {
                    DedicatedNumber dedicatedNumber = response.getData().getDedicatedNumbers().get(i);
                    fromTokenModel = new FromTokenModel(dedicatedNumber.getCountryName(), dedicatedNumber.getDedicatedNumber());
                    fromList.add(fromTokenModel);
                }
                view.setFromItems(fromList);

            }

            // On failure the view gets no sender options.
            @Override
            public void onFailed(int errorCode, String message) {

            }
        });
    }

    @Override
    public void searchContactsAndLists(String constraint) {

        // A blank constraint sends no request.
        if (constraint.trim().isEmpty())
            return;

        repository.searchContactOrList(constraint, new DataSource.GetDataCallback<List<ContactListChip>>() {
            @Override
            public void onDataReceived(List<ContactListChip> contacts) {
                view.showSearchContactsAndListsResults(contacts);
            }

            @Override
            public void onFailed(int errorCode, String message) {
            }
        });
    }

    @Override
    public void setFrom(FromTokenModel from) {
        this.from = from;
    }


}
