/*
 * Declares the two interfaces that connect the voice-message screen with its presenter. The view
 * side shows progress, messages, a price confirmation, contact suggestions and a list of
 * languages. The presenter side takes the send request, the confirmation, contact search and
 * language selection.
 */
package com.fenrenia.ui.send_voice;

import com.fenrenia.BasePresenter;
import com.fenrenia.BaseView;
import com.fenrenia.model.ContactListChip;
import com.fenrenia.model.VoiceLanguage;
import com.fenrenia.model.response.GetPriceResponse;

import java.util.List;

public class SendVoiceContract {

    interface View extends BaseView<Presenter> {
        void showProgressDialog(boolean status);
        void showMessage(String message);
        void showSmsBodyIsEmpty();
        void showMessageSentAlert();
        void confirmMessageSending(GetPriceResponse priceResponse);
        void showContactsSuggestions(List<ContactListChip> contacts);
        void setLanguagesList(List<VoiceLanguage> languagesList);
    }

    interface Presenter extends BasePresenter {
        /**
         * Takes the whole form in one call: the message body, the voice, two switches, the chosen
         * recipient chips and the scheduled time as a long.
         */
        void onSendClick(
                String body,
                String voice,
                boolean requireInput,
                boolean machineDetection,
                List<ContactListChip> recipients,
                long scheduleDateTime
        );
        void confirmSending();
        void searchContactOrList(String query, List<ContactListChip> recipients);
        void getSupportedLanguages();
        void setSelectedLanguage(VoiceLanguage language);
    }
}
