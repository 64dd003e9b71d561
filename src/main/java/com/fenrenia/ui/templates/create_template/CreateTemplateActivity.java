/*
 * Reads the edit-mode flag, rebuilds a template from its id, name and body extras in edit mode,
 * then opens the form fragment and hands both values to the presenter.
 */
package com.fenrenia.ui.templates.create_template;

import com.fenrenia.Injection;
import com.fenrenia.model.Template;
import com.fenrenia.ui.HostActivity;

/**
 * Hosts the template form: a new template, or the one given in edit mode.
 */
public class CreateTemplateActivity extends HostActivity {

    @Override
    protected void openScreen() {
        boolean isEditMode = getIntent().getBooleanExtra("isEditMode", false);
        // Outside edit mode the presenter gets a null template; the flag itself is false when the
        // extra is absent.
        Template template = null;
        if (isEditMode) {
            template = new Template(getIntent().getStringExtra("template_id"),
                    getIntent().getStringExtra("template_name"), getIntent().getStringExtra("template_body"));
        }
        CreateTemplateFragment fragment = CreateTemplateFragment.newInstance();
        openFragment(fragment, null, false);
        new CreateTemplatePresenter(fragment, Injection.provideRepository(this), template, isEditMode);
    }
}
