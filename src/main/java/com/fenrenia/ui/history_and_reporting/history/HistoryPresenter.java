/*
 * Drives a paged message-history list whose type, "sms" or "voice", is fixed at construction and
 * picks both the repository call and the sort order. start and getMessages load page 1 and replace
 * the view's list, while loadMore appends the next page. Both build their query through
 * getParamsForRequest, which turns the stored Filter into request parameters. The isRequesting
 * flag, page and totalPagesCount are shared by all callbacks, so no new request starts while one
 * is pending and paging stops at the last page the server reports. setFilter only stores the
 * filter, which takes effect on the next request.
 */
package com.fenrenia.ui.history_and_reporting.history;

import android.text.TextUtils;

import com.fenrenia.model.Filter;
import com.fenrenia.model.Message;
import com.fenrenia.model.response.GetSmsHistoryResponse;
import com.fenrenia.source.DataSource;
import com.fenrenia.source.Repository;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class HistoryPresenter implements HistoryContract.Presenter {
    private HistoryContract.View view;
    private Repository repository;

    /**
     * getMessages and loadMore compare the constructor's type against these two values; for any
     * other value they issue no request.
     */
    private static final String SMS_TYPE = "sms";
    private static final String VOICE_TYPE = "voice";

    /**
     * Set before every request and cleared in every success and failure callback; getMessages and
     * loadMore share this one guard.
     */
    private boolean isRequesting = false;

    /**
     * Highest page number loaded into the view: reset to 1 by a successful refresh and incremented
     * only when loadMore gets a non-empty page.
     */
    private int page = 1;
    /**
     * Taken from the response's lastPage on each successful refresh; loadMore stops once page
     * reaches it.
     */
    private int totalPagesCount = 1;

    private Filter currentFilter;
    private String type = "";

    public HistoryPresenter(HistoryContract.View view, Repository repository, String type) {
        this.view = view;
        this.repository = repository;
        this.view.setPresenter(this);
        this.type = type;
    }

    @Override
    public void start() {
        getMessages();
    }


    /**
     * Page size, AND operator, sort order and page number are always sent; q and the two dates are
     * added only when a filter has been set.
     */
    public HashMap<String, Object> getParamsForRequest(int page) {
        HashMap<String, Object> params = new HashMap<>();
        if (currentFilter != null) {
            // Present terms are joined as key:value pairs with commas in a fixed order, skipping
            // null or empty fields; for example, sub-account "7" and to "123" give
            // "subaccount_id:7,to:123".
            String q = "";
            if (!TextUtils.isEmpty(currentFilter.getSubAccountId()))
                q = q + "subaccount_id:" + currentFilter.getSubAccountId();

            if (!TextUtils.isEmpty(currentFilter.getMessageId())) {
                if (!q.equals(""))
                    q += ",";
                q = q + "message_id:" + currentFilter.getMessageId();
            }

            if (!TextUtils.isEmpty(currentFilter.getFrom())) {
                if (!q.equals("")) {
                    q += ",";
                }
                q = q + "from:" + currentFilter.getFrom();
            }

            if (!TextUtils.isEmpty(currentFilter.getTo())) {
                if (!q.equals("")) {
                    q += ",";
                }
                q = q + "to:" + currentFilter.getTo();
            }

            // q is left out when no term is set, but the dates are still sent.
            if (!q.equals(""))
                params.put("q", q);

            // Filter dates are in milliseconds and integer division turns them into whole seconds,
            // truncating; for example, 90500 becomes 90.
            params.put("date_from", currentFilter.getFromDate() / 1000);
            params.put("date_to", currentFilter.getToDate() / 1000);
        }

        params.put("limit", 20);
        params.put("operator", "AND");

        // Voice history sorts by date_added and every other type by date, both newest first.
        if (type.equals(VOICE_TYPE)) {
            params.put("order_by", "date_added:desc");
        } else {
            params.put("order_by", "date:desc");
        }

        params.put("page", page);
        return params;
    }

    @Override
    public void getMessages() {
        // A refresh during a pending request is dropped, not queued, and the refresh indicator is
        // stopped so it does not keep spinning.
        if (isRequesting) {
            view.setRefreshingState(false);
            return;
        }
        isRequesting = true;

        if (type.equals(SMS_TYPE)) {
            // Always asks for page 1 so the list is replaced. page is reset only on success, so a
            // failed refresh leaves the paging state unchanged.
            repository.getSmsHistory(getParamsForRequest(1), new DataSource.GetDataCallback<GetSmsHistoryResponse>() {
                @Override
                public void onDataReceived(GetSmsHistoryResponse response) {
                    page = 1;
                    // lastPage arrives as a string and is parsed to bound later loadMore calls.
                    totalPagesCount = Integer.parseInt(response.getData().getLastPage());
                    view.showMessages(response.getData().getMessages());
                    view.setRefreshingState(false);
                    view.showProgress(false, true);
                    isRequesting = false;
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    isRequesting = false;
                    view.showMessage(errorMessage);
                    view.showEmptyView();
                    view.showProgress(false, true);
                    view.setRefreshingState(false);
                }
            });
        } else if (type.equals(VOICE_TYPE)) {
            // Same flow as the sms branch, but through getVoiceHistory.
            repository.getVoiceHistory(getParamsForRequest(1), new DataSource.GetDataCallback<GetSmsHistoryResponse>() {
                @Override
                public void onDataReceived(GetSmsHistoryResponse response) {
                    page = 1;
                    totalPagesCount = Integer.parseInt(response.getData().getLastPage());
                    view.showMessages(response.getData().getMessages());
                    view.setRefreshingState(false);
                    view.showProgress(false, true);
                    isRequesting = false;
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    isRequesting = false;
                    view.showMessage(errorMessage);
                    view.showEmptyView();
                    view.showProgress(false, true);
                    view.setRefreshingState(false);
                }
            });
        }
    }

    @Override
    public void setFilter(Filter filter) {
        this.currentFilter = filter;
    }

    @Override
    public void onFilterClick() {
        if (currentFilter == null) {
            // The default current-month filter is shown but not stored, so requests stay
            // unfiltered until setFilter is called.
            view.onFilterClickUI(createFilter());
        } else {
            view.onFilterClickUI(currentFilter);
        }
    }

    @Override
    public void loadMore() {
        // Returns without touching the view when busy or when the last reported page is already
        // loaded.
        if (isRequesting)
            return;
        if (page >= totalPagesCount)
            return;
        isRequesting = true;
        view.showProgress(true, false);
        if (type.equals(SMS_TYPE)) {
            // Requests page + 1. If page is 2 of 5, this asks for 3, and page becomes 3 only if
            // items come back; an empty page leaves page at 2, so the next call asks for 3 again.
            repository.getSmsHistory(getParamsForRequest(page + 1), new DataSource.GetDataCallback<GetSmsHistoryResponse>() {
                @Override
                public void onDataReceived(GetSmsHistoryResponse response) {
                    List<Message> messages = response.getData().getMessages();
                    view.addItems(messages);
                    view.showProgress(false, false);
                    isRequesting = false;
                    if (messages.size() > 0)
                        page++;
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    // Only the progress indicator is hidden; page is unchanged, so a later
                    // loadMore retries the same page.
                    isRequesting = false;
                    view.showProgress(false, false);
                }
            });
        } else if (type.equals(VOICE_TYPE)) {
            repository.getVoiceHistory(getParamsForRequest(page + 1), new DataSource.GetDataCallback<GetSmsHistoryResponse>() {
                @Override
                public void onDataReceived(GetSmsHistoryResponse response) {
                    List<Message> messages = response.getData().getMessages();
                    view.addItems(messages);
                    view.showProgress(false, false);
                    isRequesting = false;
                    if (messages.size() > 0)
                        page++;
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    isRequesting = false;
                    view.showProgress(false, false);
                }
            });
        }
    }

    @Override
    public void onItemClick(Message message) {
        // Passes the history type along so the view knows which kind of message was tapped.
        view.onItemClickUI(message, type);
    }

    /**
     * Builds a filter covering the current month, from the 1st at 00:00:00.000 to the last day at
     * 23:59:00.000; in a 30-day month the end is the 30th at 23:59.
     */
    private Filter createFilter() {
        Filter filter = new Filter();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, Calendar.getInstance().getActualMinimum(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, 0);
        // Cleared fields count as zero when the time is computed, so the start lands exactly on
        // the minute.
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.MILLISECOND);

        calendar.set(Calendar.DAY_OF_MONTH, 1);
        filter.setFromDate(calendar.getTime().getTime());
        // The maximum comes from a fresh Calendar for today, which is in the same month because
        // only the day of calendar was changed.
        calendar.set(Calendar.DAY_OF_MONTH, Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.HOUR_OF_DAY, Calendar.getInstance().getActualMaximum(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, Calendar.getInstance().getActualMaximum(Calendar.MINUTE));
        filter.setToDate(calendar.getTime().getTime());

        return filter;
    }
}
