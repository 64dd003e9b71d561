package com.fenrenia.ui.chat;

import com.fenrenia.BasePresenter;
import com.fenrenia.BaseView;
import com.fenrenia.model.Message;

import java.util.List;

/**
 * Pairs the chat screen's view and presenter interfaces so each side depends only on the other's
 * interface.
 */
public class ChatContract {

	/**
	 * The presenter calls these from repository callbacks. showMessages receives the first page
	 * and addMessages receives each later, older page.
	 */
	interface View extends BaseView<Presenter> {
		/**
		 * Show fetched messages from server
		 *
		 * @param messages
		 */
		void showMessages(List<Message> messages);

		/**
		 * Add fetched messages to list
		 *
		 * @param messages
		 */
		void addMessages(List<Message> messages);

		/**
		 * Show or hide progress
		 *
		 * @param show - true for show progress, false - hide
		 */
		void showProgress(boolean show);

		/**
		 * Show error message
		 *
		 * @param errorMessage
		 */
		void showMessage(String errorMessage);

		/**
		 * Add new message to list with scroll
		 *
		 * @param message
		 */
		void addMessage(Message message);

		/**
		 * Show progress dialog for messages
		 *
		 * @param show - true for show progress, false - hide
		 */
		void showProgressDialog(boolean show);

		/**
		 * Delete message from list
		 *
		 * @param message
		 */
		void deleteMessage(Message message);
	}

	/**
	 * getConversation restarts from page one. loadNextPage continues from the last page that
	 * returned messages.
	 */
	interface Presenter extends BasePresenter {
		/**
		 * Load messages list
		 */
		void getConversation();


		/**
		 * Load next page of messages
		 */
		void loadNextPage();

		/**
		 * Send message
		 *
		 * @param text
		 */
		void sendMessage(String text);
	}
}
