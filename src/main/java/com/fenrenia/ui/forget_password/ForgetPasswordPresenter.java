/*
 * Validates the username, posts it in a one-entry map through repository.forgotPassword, and
 * passes the outcome to the view. The constructor registers itself with the view, so the view can
 * call send once this object exists.
 */
package com.fenrenia.ui.forget_password;

import com.fenrenia.model.response.BaseResponse;
import com.fenrenia.source.DataSource;
import com.fenrenia.source.Repository;

import java.util.HashMap;

public class ForgetPasswordPresenter implements ForgetPasswordContract.Presenter {

    private final ForgetPasswordContract.View view;
    private Repository repository;

    public ForgetPasswordPresenter(ForgetPasswordContract.View view, Repository repository){
        this.view = view;
        this.view.setPresenter(this);
        this.repository = repository;
    }

    @Override
    public void start() {

    }

    @Override
    public void send(String username) {

        // Null, empty or whitespace-only input such as "  " is rejected before any progress is
        // shown or request is made.
        if(username == null || username.trim().isEmpty()){
            view.showMessage("No username provided");
            return;
        }
        view.displayProgress(true);

        HashMap<String, Object> data = new HashMap<>();
        data.put("username", username);
        repository.forgotPassword(data, new DataSource.GetResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse value) {
                view.displayProgress(false);
                // On success the server's response message is shown as is; on failure the error
                // text is shown instead.
                view.showMessage(value.getResponseMsg());
            }

            @Override
            public void onFailed(int responseCode, String error) {
                view.displayProgress(false);
                view.showMessage(error);
            }
        });
    }

}
