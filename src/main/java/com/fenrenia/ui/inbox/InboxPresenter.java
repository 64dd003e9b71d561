/*
 * Fetches the first page of recent history and reduces it to one message per contact before
 * showing it. getHistory hides the progress bar and the refresh spinner in both callbacks, and on
 * success filterMessages rewrites the messages field in place. Each call sends a new request.
 */
package com.fenrenia.ui.inbox;

import com.fenrenia.model.Message;
import com.fenrenia.model.response.GetHistoryResponse;
import com.fenrenia.source.DataSource;
import com.fenrenia.source.Repository;

import java.util.ArrayList;
import java.util.List;

public class InboxPresenter implements InboxContract.Presenter {

    private InboxContract.View view;
    private Repository repository;
    private List<Message> messages = new ArrayList<>();

    public InboxPresenter(InboxContract.View view, Repository repository) {
        this.view = view;
        this.repository = repository;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        getHistory();
    }

    @Override
    public void getHistory() {
        repository.getRecentHistory(1, new DataSource.GetDataCallback<GetHistoryResponse>() {
            @Override
            public void onDataReceived(GetHistoryResponse data) {
                view.showProgress(false);
                view.setRefreshLayoutState(false);
                messages = data.getData().getMessages();
                filterMessages();
                view.showHistory(messages);
            }

            @Override
            public void onFailed(int code, String error) {
                view.showProgress(false);
                view.setRefreshLayoutState(false);
                view.showMessage(error);
            }
        });
    }

    /**
     * Keeps the first message for each other-party number, using from for "in" and to for "out",
     * so the order of the response decides which message survives. For example, [in from A, out to
     * A, in from B] keeps 2 messages: out to A is skipped because the kept "in from A" matches.
     * Directions are compared exactly, and any other direction is always kept.
     */
    public void filterMessages() {
        List<Message> filteredMesages = new ArrayList<>();
        Message message;
        for (int i = 0; i < messages.size(); i++) {
            message = messages.get(i);
            if (checkContactExist(filteredMesages, message.getFrom()) && message.getDirection().equals("in"))
                continue;
            if (checkContactExist(filteredMesages, message.getTo()) && message.getDirection().equals("out"))
                continue;
            filteredMesages.add(message);
        }
        // Refills the same list object rather than assigning a new one.
        messages.clear();
        messages.addAll(filteredMesages);
    }

    /**
     * True if any kept message's contact equals contactNumber. It scans the whole list with no early exit.
     */
    public boolean checkContactExist(List<Message> messages, String contactNumber) {
        boolean isExist = false;
        for (Message message : messages) {
            if (message.getTo().equals(contactNumber) && message.getDirection().equals("out")) {
                isExist = true;
            } else if (message.getFrom().equals(contactNumber) && message.getDirection().equals("in")) {
                isExist = true;
            }
        }

        return isExist;
    }
}
