/*
 * Feeds one message to the details view and submits delivery-issue reports about it through the
 * repository. The constructor registers itself with the view. start() must run only after the
 * view's widgets exist, because it writes to them. sendReportIssue builds a request map and shows
 * a progress dialog. Either repository callback hides the dialog again and then shows a toast.
 */
package com.fenrenia.ui.history_and_reporting.message_info;

import com.fenrenia.model.Message;
import com.fenrenia.source.DataSource;
import com.fenrenia.source.Repository;

import java.util.HashMap;
import java.util.Locale;

public class MessageInfoPresenter implements MessageInfoContract.Presenter {

    private static final String SMS_TYPE = "sms";
    private static final String VOICE_TYPE = "voice";

    private Message message;
    private MessageInfoContract.View view;
    private Repository repository;
    private boolean isScheduledMessage = false;

    /**
     * This value is compared case-sensitively with "voice" in start(); it must be non-null, or
     * start() throws.
     */
    private String type;

    public MessageInfoPresenter(Message message, MessageInfoContract.View view, Repository repository,
                                boolean isScheduledMessage, String type){
        this.message = message;
        this.view = view;
        this.view.setPresenter(this);
        this.repository = repository;
        this.isScheduledMessage = isScheduledMessage;
        this.type = type;
    }

    @Override
    public void start() {
        view.showData(message);

        // Scheduled messages cannot be reported, so their report controls are removed.
        if (isScheduledMessage) view.hideReportBtn();

        if (type.equals(VOICE_TYPE)){
            view.setVoiceTypeUI(message);
        }
    }


    @Override
    public void sendReportIssue(String emailAddress, String description, String clientComments) {
        HashMap<String, Object> data = new HashMap();
        data.put("message_id", message.getMessageId());
        // For example, "voice" becomes "VOICE"; Locale.ROOT keeps the result the same whatever the
        // device locale.
        data.put("type", type.toUpperCase(Locale.ROOT));
        data.put("description", description);
        data.put("client_comments", clientComments);
        data.put("email_address", emailAddress);

        view.showProgressDialog(true);

        repository.createDeliveryIssue(data, new DataSource.GetResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                view.showProgressDialog(false);
                view.showMessage("Delivery issue has been created.");
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                view.showProgressDialog(false);
                // The repository's error text is shown to the user unchanged.
                view.showMessage(errorMessage);
            }
        });
    }


}
