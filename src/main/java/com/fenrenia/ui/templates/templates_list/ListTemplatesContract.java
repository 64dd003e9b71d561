/*
 * Declares the two sides of the templates list screen: a Presenter that loads, searches, deletes
 * and pages templates, and a View that it tells to show lists, messages and loading states.
 */
package com.fenrenia.ui.templates.templates_list;

import com.fenrenia.BasePresenter;
import com.fenrenia.BaseView;
import com.fenrenia.model.Template;

import java.util.List;

public class ListTemplatesContract {

    interface Presenter  extends BasePresenter {

        void getListTemplates();

        void searchTemplate(String search);

        void deleteTemplate(String templateId);

        void onTemplateClick(Template template);

        void loadMore();

    }

    interface View extends BaseView<Presenter>{

        void showListTemplates(List<Template> templates);

        void showMessage(String message);

        void setRefreshState(boolean isRefreshing);

        void showProgressBar(boolean show);

        /**
         * Gets the select-mode flag so the view can choose between returning the template and
         * opening it for editing.
         */
        void onTemplateClickUI(boolean isSelectMode, Template template);

        void addTemplates(List<Template> templates);

        void showListIsLoading(boolean isLoading);

        void onTemplateDeleted();
    }

}
