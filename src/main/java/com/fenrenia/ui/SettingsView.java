/*
 * Builds a settings row by inflating view_settings into itself and keeping its title and value
 * text views, which callers fill with setSettingTitle and setSettingValue. Clicks go through a
 * View listener installed once in init, which forwards them to the row's own OnClickListener when
 * one is set.
 */
package com.fenrenia.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrenia.R;

/**
 * One settings row: a title above its current value. A tap on the row is reported to the listener.
 */
public class SettingsView extends LinearLayout {

    private TextView tvSettingTitle;
    private TextView tvSettingValue;
    private OnClickListener onClickListener;

    /**
     * Every constructor calls init, so the row works whether it is built in code or from XML.
     */
    public SettingsView(Context context) {
        super(context);
        init();
    }

    public SettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SettingsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        // Inflating with this as the root attaches the layout's views to the row itself.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_settings, this);

        tvSettingTitle = root.findViewById(R.id.tv_setting_title);
        tvSettingValue = root.findViewById(R.id.tv_setting_value);

        // super is used because this class overloads setOnClickListener with its own listener
        // type; the framework listener stays fixed while callers only swap the field.
        super.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing.
                if (onClickListener != null) {
                    onClickListener.onSettingClick();
                }
            }
        });
    }

    public void setSettingTitle(String title) {
        tvSettingTitle.setText(title);
    }

    public void setSettingValue(String value) {
        tvSettingValue.setText(value);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onSettingClick();
    }
}
