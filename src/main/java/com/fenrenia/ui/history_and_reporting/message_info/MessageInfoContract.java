/*
 * Defines the two-way contract for the message details screen: the presenter pushes a message and
 * UI state into the view, and the view sends report requests back to the presenter.
 */
package com.fenrenia.ui.history_and_reporting.message_info;

import com.fenrenia.BasePresenter;
import com.fenrenia.BaseView;
import com.fenrenia.model.Message;

public class MessageInfoContract {

    interface View extends BaseView<Presenter>{

        void showData(Message message);

        void showMessage(String message);

        void hideReportBtn();

        void showProgressDialog(boolean show);

        void setVoiceTypeUI(Message message);
    }

    interface Presenter extends BasePresenter{
        void sendReportIssue(String emailAddress, String description, String clientComments);
    }

}
