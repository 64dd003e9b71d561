/*
 * Declares the two interfaces the Create Template screen is split into: the view shows messages,
 * template data, progress and the saved result, while the presenter loads, validates and saves a
 * template's name and body.
 */
package com.fenrenia.ui.templates.create_template;

import com.fenrenia.BasePresenter;
import com.fenrenia.BaseView;
import com.fenrenia.model.Template;

/**
 * Contract between the view and the presenter of the Create Template screen.
 */
public class CreateTemplateContract {

    interface View extends BaseView <Presenter>{

        void showMessage(String message);

        void showTemplateData(Template template);

        void onTemplateSaved();

        void showProgress(boolean show);
    }

    interface Presenter extends BasePresenter {

        void getTemplate();

        void createTemplate(String templateName, String body);

        void updateTemplate(String templateName, String body);

        void saveTemplate(String templateName, String body);
    }
}
