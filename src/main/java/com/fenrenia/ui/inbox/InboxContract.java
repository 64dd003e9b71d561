/*
 * Pairs the inbox screen with its presenter: the presenter fetches recent history and drives the
 * view through list, progress, pull-to-refresh and message callbacks.
 */
package com.fenrenia.ui.inbox;

import com.fenrenia.BasePresenter;
import com.fenrenia.BaseView;
import com.fenrenia.model.Message;

import java.util.List;

public class InboxContract {

    interface View extends BaseView<Presenter> {

        void showHistory(List<Message> messages);

        void showProgress(boolean isShow);

        void setRefreshLayoutState(boolean isRefresh);

        void showMessage(String message);
    }

    interface Presenter extends BasePresenter {

        void getHistory();
    }
}
