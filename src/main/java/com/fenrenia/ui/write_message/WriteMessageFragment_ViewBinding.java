/*
 * Connects the write-message fragment to its inflated layout. It looks up the recipient field,
 * body input, send button and sender field by id and assigns them to the fragment's fields. Clicks
 * on the send button and the sender field are routed to onSendClick and onInputAddFromClick. A
 * missing view makes the lookup throw, with the description string naming the field and method.
 * unbind clears the fields and listeners, and it throws if called a second time.
 */
package com.fenrenia.ui.write_message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrenia.R;
import com.fenrenia.ui.ContactsCompletionView;
import com.fenrenia.ui.FromCompletionView;

public class WriteMessageFragment_ViewBinding implements Unbinder {
    private WriteMessageFragment target;
    /**
     * Kept apart from the fragment's fields so unbind can still remove their click listeners after
     * those fields are set to null.
     */
    private View sendClickView, inputAddFromClickView;

    @UiThread
    public WriteMessageFragment_ViewBinding(final WriteMessageFragment target, View source) {
        this.target = target;

        target.inputAddRecipient = Utils.findRequiredViewAsType(source, R.id.input_add_recipient, "field 'inputAddRecipient'", ContactsCompletionView.class);
        target.etInputMessage = Utils.findRequiredViewAsType(source, R.id.et_input_message, "field 'etInputMessage'", EditText.class);
        // One lookup serves both the button field and its click handler; castView then checks that
        // the view is a TextView.
        View btnSendView = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onSendClick'");
        target.btnSend = Utils.castView(btnSendView, R.id.btn_send, "field 'btnSend'", TextView.class);
        this.sendClickView = btnSendView;
        // The debouncing listener ignores clicks until its re-enable, posted to the main thread,
        // runs, so a double tap on send calls onSendClick once; the presenter's isRequesting flag
        // covers later taps.
        btnSendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSendClick();
            }
        });
        View inputAddFromView = Utils.findRequiredView(source, R.id.input_add_from, "field 'inputAddFrom' and method 'onInputAddFromClick'");
        target.inputAddFrom = Utils.castView(inputAddFromView, R.id.input_add_from, "field 'inputAddFrom'", FromCompletionView.class);
        this.inputAddFromClickView = inputAddFromView;
        // Clicks reach onInputAddFromClick, which opens the sender drop-down.
        inputAddFromView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onInputAddFromClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WriteMessageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a repeated unbind hits the check above.
        this.target = null;

        target.inputAddRecipient = null;
        target.etInputMessage = null;
        target.btnSend = null;
        target.inputAddFrom = null;

        this.sendClickView.setOnClickListener(null);
        this.sendClickView = null;
        this.inputAddFromClickView.setOnClickListener(null);
        this.inputAddFromClickView = null;
    }
}
