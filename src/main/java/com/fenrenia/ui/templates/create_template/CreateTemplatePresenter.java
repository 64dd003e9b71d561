/*
 * Validates and saves a template for the view, choosing between create and update by the edit-mode
 * flag given at construction. The constructor registers itself with the view, so the view's
 * presenter is set as soon as the presenter exists. saveTemplate shows progress and hands the name
 * and body to the repository, keyed as template_name and body. The repository callback clears the
 * saving flag and hides progress. It then either reports success or shows the error message.
 */
package com.fenrenia.ui.templates.create_template;

import com.fenrenia.model.Template;
import com.fenrenia.source.DataSource;
import com.fenrenia.source.Repository;

import java.util.HashMap;

/**
 * Presenter of the Create Template screen.
 */
public class CreateTemplatePresenter implements CreateTemplateContract.Presenter {

    private CreateTemplateContract.View view;
    private Repository repository;
    private Template template = null;
    private boolean isEditMode = false;
    /**
     * True from the start of a save until its callback runs; a save requested in the meantime is
     * ignored.
     */
    private boolean isSaving = false;

    public CreateTemplatePresenter(
            CreateTemplateContract.View view, Repository repository,
            Template template, boolean isEditMode) {

        this.view = view;
        this.repository = repository;
        this.template = template;
        this.isEditMode = isEditMode;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        // In create mode, or with no template given, the editors are left empty.
        if (isEditMode && template != null) {
            view.showTemplateData(template);
        }
    }

    @Override
    public void getTemplate() {

    }

    @Override
    public void createTemplate(String templateName, String body) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("template_name", templateName);
        params.put("body", body);

        repository.createTemplate(params, new DataSource.GetResponseCallback() {
            @Override
            public void onSuccess(Object responseModel) {
                isSaving = false;
                view.showProgress(false);
                view.onTemplateSaved();
            }

            @Override
            public void onFailed(int responseCode, String errorMessage) {
                isSaving = false;
                view.showProgress(false);
                view.showMessage(errorMessage);
            }
        });
    }

    @Override
    public void updateTemplate(String templateName, String body) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("template_name", templateName);
        params.put("body", body);

        // The existing template's id selects the record to update; the name and body are both sent
        // in full.
        repository.updateTemplate(template.getTemplateId(), params, new DataSource.GetResponseCallback() {
            @Override
            public void onSuccess(Object responseModel) {
                isSaving = false;
                view.showProgress(false);
                view.onTemplateSaved();
            }

            @Override
            public void onFailed(int responseCode, String errorMessage) {
                isSaving = false;
                view.showProgress(false);
                view.showMessage(errorMessage);
            }
        });
    }

    @Override
    public void saveTemplate(String templateName, String body) {

        // Whitespace-only input counts as empty: e.g. a name of three spaces trims to an empty
        // string, is rejected with a message, and nothing is sent.
        if (templateName == null || templateName.trim().isEmpty()) {
            view.showMessage("Please enter template name");
            return;
        }

        if (body == null || body.trim().isEmpty()) {
            view.showMessage("Please enter template");
            return;
        }

        // A second tap on Save while a request is pending does nothing, so only one request is in
        // flight at a time.
        if (!isSaving) {
            isSaving = true;
            view.showProgress(true);

            if (isEditMode)
                updateTemplate(templateName, body);
            else
                createTemplate(templateName, body);
        }
    }
}
