/*
 * Declares the paired view and presenter interfaces for the send-SMS screen. The view is a
 * BaseView typed to this Presenter, and the presenter extends BasePresenter, so each side is
 * written against the other only through these interfaces.
 */
package com.fenrenia.ui.send_sms;

import com.fenrenia.BasePresenter;
import com.fenrenia.BaseView;
import com.fenrenia.model.ContactListChip;
import com.fenrenia.model.response.GetPriceResponse;

import java.util.List;

public class SendSmsContract {

  interface View extends BaseView<Presenter> {

    void showMessage(String message);

    void addContactChips(List<ContactListChip> contactListChips);

    void setContactsChips(List<ContactListChip> contactListChips);

    void setSelectedChips(List<ContactListChip> contactListChips);

    /**
     * Receives the price response so the view can show the cost before sending is confirmed.
     */
    void confirmMessageSending(GetPriceResponse response);

    void showSmsBodyIsEmpty();

    void showProgressDialog(boolean show);

  }

  interface Presenter extends BasePresenter {

    void sendSms(String senderId, String body, List<ContactListChip> contacts, long time);

    void searchContactOrList(String key, List<ContactListChip> selectedChips);

    void getContactSuggestions();

    void confirmSending();

    void onTypeFromClick(int position);

    void calculateSmsPrice();
  }

}
