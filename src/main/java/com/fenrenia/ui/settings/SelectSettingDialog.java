/*
 * A no-title dialog showing a title, a message, a single-choice list and a cancel action, which
 * reports the tapped row index to a listener the caller sets.
 */
package com.fenrenia.ui.settings;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;
import android.widget.TextView;

import com.fenrenia.R;

import java.util.Arrays;

public class SelectSettingDialog extends Dialog {


    private TextView tvTitle;
    private TextView tvMessage;
    private RecyclerView listItems;
    private TextView tvCancel;
    private OnClickListener onClickListener;

    public SelectSettingDialog(@NonNull Context context) {
        super(context);
        // Must run before init sets the content view, since Android rejects window features
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        init();
    }

    public SelectSettingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        init();
    }

    private void init() {
        setContentView(R.layout.select_setting_dialog);

        tvTitle = findViewById(R.id.tv_title);
        tvMessage = findViewById(R.id.tv_message);
        tvCancel = findViewById(R.id.tv_cancel);
        listItems = findViewById(R.id.list_items);
        listItems.setLayoutManager(new LinearLayoutManager(getContext()));

        // Cancel only dismisses; the listener is not called.
        tvCancel.setOnClickListener(v -> {
            dismiss();
        });
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }

    public void setItems(String[] items, int selectedIndex) {
        // The row callback reads onClickListener when a row is tapped, not when the adapter is
        // built, so the listener may be set before or after this call.
        SelectSettingAdapter adapter = new SelectSettingAdapter(getContext(), Arrays.asList(items),
                position -> {
            if (onClickListener != null) {
                onClickListener.onClick(position);
            }
        });

        listItems.setAdapter(adapter);
        // Marks the initially chosen row after the adapter is attached; selectedIndex is a
        // position in items.
        adapter.setSelected(selectedIndex);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.onClickListener = listener;
    }


    public interface OnClickListener {
        void onClick(int index);
    }


}
