/*
 * Loads scheduled SMS or voice messages page by page for one screen, and cancels one or all of
 * them. The type string given at construction picks which repository calls each method uses.
 * getScheduledSms reloads page 1 and replaces the list, while loadMore appends the next page. Both
 * share isRequesting, so only one load runs at a time, and page and totalPagesCount track how far
 * paging has gone. Every request is built by getParamsForRequest from the current filter, and a
 * successful cancel reloads from page 1.
 */
package com.fenrenia.ui.history_and_reporting.scheduled;

import com.fenrenia.model.Filter;
import com.fenrenia.model.Message;
import com.fenrenia.model.response.BaseResponse;
import com.fenrenia.model.response.GetSmsHistoryResponse;
import com.fenrenia.source.DataSource;
import com.fenrenia.source.Repository;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class ScheduledPresenter implements ScheduledContract.Presenter {

    private ScheduledContract.View view;
    private Repository repository;
    private static final String SMS_TYPE = "sms";
    private static final String VOICE_TYPE = "voice";

    /**
     * Only "sms" and "voice" select a request; with any other value the type-branched methods send
     * nothing.
     */
    private String type;
    /**
     * Messages loaded so far across all pages; replaced on reload and extended by loadMore.
     */
    private List<Message> list = new ArrayList<>();
    /**
     * Shared guard for getScheduledSms and loadMore; it is set before a request and cleared in
     * each callback, so a refresh asked for during a load-more is dropped.
     */
    private boolean isRequesting = false;
    /**
     * Last page loaded, 1-based; compared with totalPagesCount, which comes from the response's
     * last page, to stop paging.
     */
    private int page = 1;
    private int totalPagesCount = 1;
    private Filter currentFilter;

    public ScheduledPresenter(ScheduledContract.View view, Repository repository, String type) {
        this.view = view;
        this.repository = repository;
        // Registers itself with the view, so the view can call back into this presenter once it is
        // built.
        this.view.setPresenter(this);
        this.type = type;
    }


    @Override
    public void start() {
        getScheduledSms();
    }

    @Override
    public void getScheduledSms() {
        // A load already in flight wins: the swipe spinner is stopped and this refresh is dropped
        // rather than queued.
        if (isRequesting) {
            view.setRefreshingState(false);
            return;
        }
        isRequesting = true;
        if (type.equals(SMS_TYPE)) {
            repository.getScheduledSms(getParamsForRequest(1), new DataSource.GetDataCallback<GetSmsHistoryResponse>() {
                @Override
                public void onDataReceived(GetSmsHistoryResponse data) {
                    // A reload always fetches page 1 and replaces the whole list, so paging
                    // restarts from here.
                    page = 1;
                    // lastPage arrives as a string; Integer.parseInt throws NumberFormatException
                    // if it is not a decimal integer.
                    totalPagesCount = Integer.parseInt(data.getData().getLastPage());
                    list = data.getData().getMessages();
                    view.setRefreshingState(false);
                    view.showScheduledSms(list);
                    view.showProgress(false, true);
                    isRequesting = false;
                }

                @Override
                public void onFailed(int code, String error) {
                    view.setRefreshingState(false);
                    view.showMessage(error);
                    view.showProgress(false, true);
                    isRequesting = false;
                    // On failure the previous list stays in memory while the view is switched to
                    // its empty state.
                    view.showEmptyView();
                }
            });
        } else if (type.equals(VOICE_TYPE)) {
            repository.getVoiceHistory(getParamsForRequest(1), new DataSource.GetDataCallback<GetSmsHistoryResponse>() {
                @Override
                public void onDataReceived(GetSmsHistoryResponse data) {
                    page = 1;
                    totalPagesCount = Integer.parseInt(data.getData().getLastPage());
                    list = data.getData().getMessages();
                    view.setRefreshingState(false);
                    view.showScheduledSms(list);
                    view.showProgress(false, true);
                    isRequesting = false;
                }

                @Override
                public void onFailed(int code, String error) {
                    view.setRefreshingState(false);
                    view.showMessage(error);
                    view.showProgress(false, true);
                    isRequesting = false;
                    view.showEmptyView();
                }
            });
        }
    }


    @Override
    public void cancelMessage(String messageId) {
        if (type.equals(SMS_TYPE)) {
            repository.cancelScheduledMessage(messageId, new DataSource.GetResponseCallback() {
                @Override
                public void onFailed(int code, String error) {
                    view.showMessage(error);
                }

                @Override
                public void onSuccess(Object response) {
                    // A successful cancel reloads page 1; if a load is running at that moment, the
                    // isRequesting guard skips this reload.
                    getScheduledSms();
                }
            });
        } else if (type.equals(VOICE_TYPE)) {
            repository.cancelVoiceMessage(messageId, new DataSource.GetResponseCallback<BaseResponse>() {
                @Override
                public void onFailed(int code, String error) {
                    view.showMessage(error);
                }

                @Override
                public void onSuccess(BaseResponse response) {
                    getScheduledSms();
                }
            });
        }
    }

    @Override
    public void cancelAllMessages() {
        // The dialog shown here is hidden in both callbacks, whichever way the call ends.
        view.showProgressDialog(true);
        if (type.equals(SMS_TYPE)) {
            repository.cancelAllScheduledMessages(new DataSource.GetResponseCallback() {
                @Override
                public void onFailed(int code, String error) {
                    view.showProgressDialog(false);
                    view.showMessage(error);
                }

                @Override
                public void onSuccess(Object response) {
                    view.showProgressDialog(false);
                    // The count is the size of list before the reload, that is, the messages
                    // loaded in the pages fetched so far.
                    view.showMessage(list.size() + " messages have been cancelled ");
                    getScheduledSms();
                }
            });
        } else if (type.equals(VOICE_TYPE)) {
            repository.cancelAllVoiceMessages(new DataSource.GetResponseCallback<BaseResponse>() {
                @Override
                public void onFailed(int code, String error) {
                    view.showProgressDialog(false);
                    view.showMessage(error);
                }

                @Override
                public void onSuccess(BaseResponse response) {
                    view.showProgressDialog(false);
                    view.showMessage(list.size() + " messages have been cancelled ");
                    getScheduledSms();
                }
            });
        }
    }

    @Override
    public void setFilter(Filter filter) {
        // The stored filter is used by every later request through getParamsForRequest; setting it
        // does not reload by itself.
        this.currentFilter = filter;
    }

    @Override
    public void onFilterClick() {
        // With no filter set, a fresh current-month default is built on each click and not stored,
        // so the view sees it while requests stay unfiltered until setFilter is called.
        if (currentFilter == null)
            view.onFilterClickUI(createFilter());
        else
            view.onFilterClickUI(currentFilter);
    }

    @Override
    public void loadMore() {
        if (isRequesting)
            return;

        // Stops at the last page: with totalPagesCount 3 and page 3, nothing is requested.
        if (page >= totalPagesCount)
            return;

        isRequesting = true;
        view.showProgress(true, false);
        if (type.equals(SMS_TYPE)) {
            repository.getScheduledSms(getParamsForRequest(page + 1), new DataSource.GetDataCallback<GetSmsHistoryResponse>() {
                @Override
                public void onDataReceived(GetSmsHistoryResponse data) {
                    List<Message> newItems = data.getData().getMessages();
                    list.addAll(newItems);
                    view.addItems(newItems);
                    view.showProgress(false, false);
                    isRequesting = false;
                    // page advances only on a non-empty result, so an empty page leaves page
                    // unchanged and the next call asks for the same page again.
                    if (newItems.size() > 0)
                        page++;
                }

                @Override
                public void onFailed(int code, String error) {
                    // On failure page is unchanged, so the next loadMore retries the same page.
                    isRequesting = false;
                    view.showProgress(false, false);
                }
            });

        } else if (type.equals(VOICE_TYPE)) {
            repository.getVoiceHistory(getParamsForRequest(page + 1), new DataSource.GetDataCallback<GetSmsHistoryResponse>() {
                @Override
                public void onDataReceived(GetSmsHistoryResponse data) {
                    List<Message> newItems = data.getData().getMessages();
                    list.addAll(newItems);
                    view.addItems(newItems);
                    view.showProgress(false, false);
                    isRequesting = false;
                    if (newItems.size() > 0)
                        page++;
                }

                @Override
                public void onFailed(int code, String error) {
                    isRequesting = false;
                    view.showProgress(false, false);
                }
            });
        }

    }

    @Override
    public void onItemClick(Message message) {
        view.onItemClickUI(message, type);
    }

    /**
     * Builds the query map for one page. Filter times are in milliseconds and are sent as whole
     * seconds by integer division, so 86,400,999 ms becomes 86400. Without a filter, no date
     * bounds are sent.
     */
    private HashMap<String, Object> getParamsForRequest(int pageNumber) {
        HashMap<String, Object> map = new HashMap<>();
        if (currentFilter != null) {
            map.put("date_from", currentFilter.getFromDate() / 1000L);
            map.put("date_to", currentFilter.getToDate() / 1000L);
        }

        // The status value and sort field differ by type: voice uses a capitalised status and
        // date_added, while SMS uses a lowercase status and date.
        map.put("q", type.equals(VOICE_TYPE) ? "status:Scheduled" : "status:scheduled");
        // 20 messages per page; page numbers are 1-based, matching page and totalPagesCount.
        map.put("limit", 20);
        map.put("operator", "AND");
        if (type.equals(VOICE_TYPE))
            map.put("order_by", "date_added:desc");
        else
            map.put("order_by", "date:desc");

        map.put("page", pageNumber);
        return map;
    }

    /**
     * Builds a filter spanning the current month, from day 1 at 00:00:00.000 to the last day at
     * 23:59. In a 30-day month, getActualMaximum on a fresh Calendar gives day 30.
     */
    private Filter createFilter() {
        Filter filter = new Filter();
        Calendar calendar = Calendar.getInstance();
        // getActualMinimum of HOUR_OF_DAY is 0, so the start is midnight.
        calendar.set(Calendar.HOUR_OF_DAY, Calendar.getInstance().getActualMinimum(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, 0);
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.MILLISECOND);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        filter.setFromDate(calendar.getTime().getTime());
        calendar.set(Calendar.DAY_OF_MONTH, Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH));
        // Seconds and milliseconds stay cleared from above, so the end time is hour 23, minute 59,
        // second 0.
        calendar.set(Calendar.HOUR_OF_DAY, Calendar.getInstance().getActualMaximum(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, Calendar.getInstance().getActualMaximum(Calendar.MINUTE));
        filter.setToDate(calendar.getTime().getTime());
        return filter;
    }
}
