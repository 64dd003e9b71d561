/*
 * Pairs the duplicate-removal screen with its presenter: the view reports progress, messages and
 * completion, and the presenter takes the chosen labels.
 */
package com.fenrenia.ui.contacts.remove_duplicates;

import com.fenrenia.BasePresenter;
import com.fenrenia.BaseView;

import java.util.List;

public class RemoveDuplicatesContract {
    interface View extends BaseView<Presenter>{
        void onDuplicatesRemoved();
        void showMessage(String message);
        void showProgress(boolean show);
    }

    interface Presenter extends BasePresenter{
        void removeDuplicates(List<String> items);
    }
}
