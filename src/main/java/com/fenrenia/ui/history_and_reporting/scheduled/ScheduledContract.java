package com.fenrenia.ui.history_and_reporting.scheduled;

import com.fenrenia.BasePresenter;
import com.fenrenia.BaseView;
import com.fenrenia.model.Filter;
import com.fenrenia.model.Message;

import java.util.List;

/**
 * Contract for the scheduled-messages tab. The presenter loads, filters, pages and cancels
 * scheduled messages. The view renders them and opens the filter and detail screens.
 */
public class ScheduledContract {

    interface Presenter extends BasePresenter {
        void getScheduledSms();

        void cancelMessage(String messageId);

        void cancelAllMessages();

        void setFilter(Filter filter);

        void onFilterClick();

        void loadMore();

        void onItemClick(Message message);
    }

    interface View extends BaseView<Presenter> {
        void showScheduledSms(List<Message> messages);

        void addItems(List<Message> newItems);

        void setRefreshingState(boolean active);

        void showProgress(boolean show, boolean useProgressBar);

        void showMessage(String message);

        void showEmptyView();

        void showProgressDialog(boolean show);

        void onFilterClickUI(Filter filter);

        void onItemClickUI(Message message, String type);
    }
}
