package com.fenrenia.ui.templates.templates_list;

import com.fenrenia.Injection;
import com.fenrenia.ui.HostActivity;

/**
 * Hosts the templates; in select mode a tapped template is handed back.
 */
public class ListTemplatesActivity extends HostActivity {

    @Override
    protected void openScreen() {
        boolean isSelectMode = getIntent().getBooleanExtra("isSelectMode", false);
        ListTemplatesFragment fragment = ListTemplatesFragment.newInstance(isSelectMode);
        openFragment(fragment, null, false);
        new ListTemplatesPresenter(fragment, Injection.provideRepository(this), isSelectMode);
    }
}
