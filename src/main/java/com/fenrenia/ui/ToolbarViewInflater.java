package com.fenrenia.ui;

import android.content.Context;
import android.support.v7.app.AppCompatViewInflater;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;

import com.fenrenia.R;

/**
 * The theme's view inflater: every toolbar gets the dark action-bar overlay, so that its title, its icons and the
 * views laid out inside it are light on colorPrimary.
 */
public class ToolbarViewInflater extends AppCompatViewInflater {

    @Override
    protected View createView(Context context, String name, AttributeSet attrs) {
        if (Toolbar.class.getName().equals(name)) {
            return new Toolbar(new ContextThemeWrapper(context, R.style.ThemeOverlay_AppCompat_Dark_ActionBar), attrs);
        }
        return null;
    }
}
