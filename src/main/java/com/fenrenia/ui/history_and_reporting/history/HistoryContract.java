/*
 * Declares both sides of the message history screen: the presenter's actions of loading, paging,
 * filtering and item taps, and the view's callbacks for showing or appending messages, progress
 * and refresh state, and for opening the filter and detail screens.
 */
package com.fenrenia.ui.history_and_reporting.history;

import com.fenrenia.BasePresenter;
import com.fenrenia.BaseView;
import com.fenrenia.model.Filter;
import com.fenrenia.model.Message;

import java.util.List;

public class HistoryContract {

    interface Presenter extends BasePresenter {
        void getMessages();

        void onFilterClick();

        void setFilter(Filter filter);

        void onItemClick(Message message);

        void loadMore();
    }

    interface View extends BaseView<Presenter> {
        void showMessages(List<Message> messages);

        void showMessage(String message);

        void showEmptyView();

        void setRefreshingState(boolean active);

        /**
         * In HistoryFragment, useProgressBar chooses the full-screen progress bar over the list's
         * loading footer.
         */
        void showProgress(boolean show, boolean useProgressBar);

        void onFilterClickUI(Filter filter);

        void addItems(List<Message> newItems);

        void onItemClickUI(Message message, String type);
    }
}
