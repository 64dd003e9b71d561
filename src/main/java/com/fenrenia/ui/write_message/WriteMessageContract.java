/*
 * Declares the write-message contract. The presenter sends messages, loads sender numbers,
 * searches recipients and records the chosen sender. The view shows search results, sender
 * options, progress, messages and the sent outcome.
 */
package com.fenrenia.ui.write_message;

import com.fenrenia.BasePresenter;
import com.fenrenia.BaseView;
import com.fenrenia.model.ContactListChip;
import com.fenrenia.model.FromTokenModel;

import java.util.List;

public class WriteMessageContract {
    interface Presenter extends BasePresenter {
        void sendMessage(String bodyMessage, List<ContactListChip> recipients);
        void getDedicatedNumbers();
        void searchContactsAndLists(String constraint);

        /**
         * Receives null when the user clears every sender token.
         */
        void setFrom(FromTokenModel from);
    }

    interface View extends BaseView<Presenter> {
        void showSearchContactsAndListsResults(List<ContactListChip> contacts);

        void setFromItems(List<FromTokenModel> list);

        void showMessage(String message);

        void onMessageSent();

        void showProgress(boolean show);
    }
}
