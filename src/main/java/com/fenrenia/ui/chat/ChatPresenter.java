/*
 * Drives a single conversation. It loads history one page at a time from the Repository, sends new
 * messages, and keeps a local copy of every message shown so that repeated ids can be removed from
 * the view. The direction string decides which party's id keys the history request and whether
 * sender and recipient are swapped on send. A full load resets paging to page one, and later pages
 * are appended as the list asks for more. A generation counter discards older-page replies that a
 * newer full load has overtaken.
 */
package com.fenrenia.ui.chat;

import android.text.TextUtils;

import com.fenrenia.events.MessageEvent;
import com.fenrenia.model.Message;
import com.fenrenia.model.response.GetHistoryResponse;
import com.fenrenia.model.response.SendMessageResponse;
import com.fenrenia.source.DataSource;
import com.fenrenia.source.Repository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChatPresenter implements ChatContract.Presenter {

	private ChatContract.View view;
	private Repository repository;
	/**
	 * Highest page merged so far; it advances only when a page reply carries messages.
	 */
	private int page = 1;
	/**
	 * Last page number the server reported. It starts at 1, so no older page is asked for before
	 * the first load answers.
	 */
	private int totalPagesCount = 1;
	/**
	 * One history request at a time. Load-more calls made meanwhile are dropped, not queued, and so
	 * is a refresh while a refresh is in flight; a refresh during an older-page load supersedes it.
	 */
	private boolean isRequesting = false;
	/**
	 * True while the request in flight is an older page, which lets a refresh go ahead over it.
	 */
	private boolean isPageRequesting = false;
	/**
	 * Counts full loads, so that an older page asked for before the latest one is dropped.
	 */
	private int loadGeneration = 0;
	private boolean isMessageSending = false;
	/**
	 * Local mirror of every message given to the view, used only for the duplicate check.
	 */
	private List<Message> messages = new ArrayList<>();
	private String from;
	private String to;
	private String contactId;
	private String messageDirection;

	public ChatPresenter(ChatContract.View view, Repository repository, String from, String to, String messageDirection, String contactId) {
		this.view = view;
		this.repository = repository;
		this.from = from;
		this.to = to;
		this.contactId = contactId;
		this.messageDirection = messageDirection;
		// Registers itself on the view, so the view holds a presenter before its onCreateView
		// starts it.
		this.view.setPresenter(this);
	}

	@Override
	public void start() {
		getConversation();
	}

	@Override
	public void getConversation() {
		// Example: with a page load running (both flags true) a refresh goes ahead; with a refresh
		// running (isPageRequesting false) this returns.
		if (isRequesting && !isPageRequesting) {
			return;
		}
		page = 1;
		isRequesting = true;
		isPageRequesting = false;
		// Bumping the generation makes any older-page callback still pending see a mismatch and
		// return without touching state.
		loadGeneration++;
		// Any letter case of in counts as incoming. Incoming chats key the history by from and
		// others by to, and the same id is passed for both party arguments.
		if (messageDirection.toLowerCase().equals("in")) {
			repository.getConversation(from, from, 1, new DataSource.GetDataCallback<GetHistoryResponse>() {
				@Override
				public void onDataReceived(GetHistoryResponse response) {
					// The mirror is replaced rather than appended, matching the cleared adapter on
					// refresh.
					messages.clear();
					messages.addAll(response.getData().getMessages());
					isRequesting = false;
					view.showProgress(false);
					totalPagesCount = response.getData().getLastPage();
					view.showMessages(response.getData().getMessages());
				}

				@Override
				public void onFailed(int errorCode, String errorMessage) {
					isRequesting = false;
					view.showProgress(false);
					view.showMessage(errorMessage);
				}
			});
		} else {
			repository.getConversation(to, to, 1, new DataSource.GetDataCallback<GetHistoryResponse>() {
				@Override
				public void onDataReceived(GetHistoryResponse response) {
					messages.clear();
					messages.addAll(response.getData().getMessages());
					isRequesting = false;
					view.showProgress(false);
					totalPagesCount = response.getData().getLastPage();
					view.showMessages(response.getData().getMessages());
				}

				@Override
				public void onFailed(int errorCode, String errorMessage) {
					isRequesting = false;
					view.showProgress(false);
					view.showMessage(errorMessage);
				}
			});
		}
	}

	@Override
	public void loadNextPage() {
		if (isRequesting) {
			return;
		}
		// Example: after a first load reporting last page 3, page 1 asks for page 2; once page
		// reaches 3 this returns.
		if (page >= totalPagesCount) {
			return;
		}
		isRequesting = true;
		isPageRequesting = true;
		// Captures the generation at request time. A refresh in between increments loadGeneration,
		// and the reply is then ignored.
		final int generation = loadGeneration;
		if (messageDirection.toLowerCase().equals("in")) {
			repository.getConversation(from, from, page + 1, new DataSource.GetDataCallback<GetHistoryResponse>() {
				@Override
				public void onDataReceived(GetHistoryResponse response) {
					if (generation != loadGeneration) {
						return;
					}
					totalPagesCount = response.getData().getLastPage();
					isRequesting = false;
					isPageRequesting = false;
					// An empty page leaves page unchanged, so the next load-more asks for the same
					// page again.
					if (response.getData().getMessages().size() > 0) {
						page = page + 1;
					}
					messages.addAll(response.getData().getMessages());
					view.addMessages(response.getData().getMessages());
					// A page can overlap what is already shown, so later copies of an id are
					// removed from both the view and the mirror.
					checkMessagesForDuplication();
				}

				@Override
				public void onFailed(int errorCode, String errorMessage) {
					// A stale failure is also dropped, because the flags now belong to the newer
					// load.
					if (generation != loadGeneration) {
						return;
					}
					isRequesting = false;
					isPageRequesting = false;
				}
			});
		} else {
			repository.getConversation(to, to, page + 1, new DataSource.GetDataCallback<GetHistoryResponse>() {
				@Override
				public void onDataReceived(GetHistoryResponse response) {
					if (generation != loadGeneration) {
						return;
					}
					totalPagesCount = response.getData().getLastPage();
					isRequesting = false;
					isPageRequesting = false;
					if (response.getData().getMessages().size() > 0) {
						page = page + 1;
					}
					messages.addAll(response.getData().getMessages());
					view.addMessages(response.getData().getMessages());
					checkMessagesForDuplication();
				}

				@Override
				public void onFailed(int errorCode, String errorMessage) {
					if (generation != loadGeneration) {
						return;
					}
					isRequesting = false;
					isPageRequesting = false;
				}
			});
		}
	}

	@Override
	public void sendMessage(String text) {
		// Null or whitespace-only text sends nothing. A send in flight blocks another until its
		// callback clears the flag.
		if (text == null || TextUtils.isEmpty(text.trim())) {
			return;
		}
		if (isMessageSending) {
			return;
		}
		isMessageSending = true;
		view.showProgressDialog(true);
		Message message = new Message();
		message.setTo(to);
		message.setFrom(from);
		message.setBody(text);
		message.setSource("android");
		// For incoming chats the reply goes back to the original sender, so from and to are
		// swapped.
		if (messageDirection.toLowerCase().equals("in")) {
			message.setFrom(to);
			message.setTo(from);
		}
		if (!TextUtils.isEmpty(contactId)) {
			message.setContactId(contactId);
		}
		List<Message> messages = new ArrayList<>();
		messages.add(message);

		// The request body wraps the single message in a list under the key messages.
		HashMap<String, Object> data = new HashMap<>();
		data.put("messages", messages);
		repository.sendSms(data, new DataSource.GetResponseCallback<SendMessageResponse>() {
			@Override
			public void onSuccess(SendMessageResponse response) {
				isMessageSending = false;
				view.showProgressDialog(false);
				// The server's returned copies, not the locally built message, are mirrored and
				// shown, each added at the top with a scroll.
				ChatPresenter.this.messages.addAll(response.getData().getMessages());
				for (Message message : response.getData().getMessages()) {
					view.addMessage(message);
				}
				checkMessagesForDuplication();
				// A sticky event stays on the default bus, so a subscriber that registers later
				// still receives it.
				EventBus.getDefault().postSticky(new MessageEvent());
			}

			@Override
			public void onFailed(int errorCode, String errorMessage) {
				isMessageSending = false;
				view.showProgressDialog(false);
				view.showMessage(errorMessage);
			}
		});
	}

	/**
	 * Check messages for duplicate messages
	 */
	private void checkMessagesForDuplication() {
		// Keeps the first message of each id in order and deletes later ones from the view.
		// Example: ids 5, 7, 5 leave 5, 7, and the second 5 is deleted. The cost grows with the
		// square of the list size.
		List<Message> messages = new ArrayList<>();
		for (int i = 0; i < this.messages.size(); i++) {
			if (!isContainMessage(messages, this.messages.get(i))) {
				messages.add(this.messages.get(i));
			} else {
				view.deleteMessage(this.messages.get(i));
			}
		}
		this.messages = messages;
	}

	/**
	 * Check all messages list:
	 * is contain added message
	 * @param messageToAdd - message to add to general messages list
	 * @return true - contains, return false if not
	 */
	private boolean isContainMessage(List<Message> allMessages, Message messageToAdd) {
		// Linear scan that compares ids with equals.
		for (int i = 0; i < allMessages.size(); i++) {
			if (allMessages.get(i).getId().equals(messageToAdd.getId())) {
				return true;
			}
		}
		return false;
	}
}
