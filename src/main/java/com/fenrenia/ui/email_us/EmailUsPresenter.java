/*
 * Checks the message body, packs the form fields into a map and posts them through the repository,
 * then turns the callback into progress and toast updates on the view. The constructor registers
 * itself with the view, so constructing it is all the wiring the fragment needs.
 */
package com.fenrenia.ui.email_us;

import com.fenrenia.source.DataSource;
import com.fenrenia.source.Repository;

import java.util.HashMap;

import okhttp3.ResponseBody;

public class EmailUsPresenter implements EmailUsContract.Presenter {

    private static final String POST_SUPPORT_EMAIL_URL ="https://admin-api.example/public/contact-dashboard";
    private EmailUsContract.View view;
    private Repository repository;

    public EmailUsPresenter(EmailUsContract.View view, Repository repository) {
        this.view = view;
        this.repository = repository;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void send(String name, String email, String subject, String id, String body) {

        // Only the body is checked; a blank or whitespace-only message stops here, before any
        // progress is shown.
        if(body == null || body.trim().isEmpty()){

            view.showMessage("Please enter the message");
            return;
        }

        // The keys are the field names posted to the contact endpoint; user_id carries the id
        // already converted to text.
        HashMap<String, Object> email_data = new HashMap<>();
        email_data.put("name", name);
        email_data.put("email", email);
        email_data.put("subject", subject);
        email_data.put("user_id", id);
        email_data.put("message", body);


        // Both callback branches turn progress off before showing a message, so the dialog does
        // not stay up after either outcome.
        view.showProgress(true);
        repository.sendSupportEmail(POST_SUPPORT_EMAIL_URL, email_data, new DataSource.GetResponseCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody value) {
                view.showProgress(false);
                view.showMessage("Your message has been submitted");

            }

            @Override
            public void onFailed(int responseCode, String error) {
                view.showProgress(false);

                view.showMessage(error);
            }
        });

    }

}
