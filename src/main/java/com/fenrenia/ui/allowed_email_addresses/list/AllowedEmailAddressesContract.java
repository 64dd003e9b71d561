/*
 * Defines the view and presenter interfaces of the allowed-email-addresses list screen: the
 * presenter loads, pages and deletes entries and reports back through the view, while the view
 * forwards user actions to the presenter.
 */
package com.fenrenia.ui.allowed_email_addresses.list;

import com.fenrenia.BasePresenter;
import com.fenrenia.BaseView;
import com.fenrenia.model.EmailAddress;

import java.util.List;

public class AllowedEmailAddressesContract {
    interface View extends BaseView<Presenter> {
        void showMessage(String message);

        void showAllowedEmailAddresses(List<EmailAddress> emailAddresses);

        void showProgressBar(boolean show);

        void showListIsLoading(boolean isLoading);

        void addItems(List<EmailAddress> emailAddresses);

        /**
         * type is the presenter's screen type, which picks the editor to open.
         */
        void onItemClick(String emailAddressId, int type);

        void onAddClick(int type);
    }

    interface Presenter extends BasePresenter {
        void getAllowedEmailAddresses();

        void deleteEmailAddress(String emailAddressId);

        void onItemClick(String emailAddressId);

        void onAddClick();

        void loadMore();
    }
}
