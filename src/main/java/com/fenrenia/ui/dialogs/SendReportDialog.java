/*
 * Shows a dialog with no title bar where the user picks a reason from a spinner, edits an email
 * field, writes a comment and taps a send label. Every constructor removes the title before init
 * inflates the layout, binds the widgets and wires the send tap. A tap with a non-blank comment
 * passes the email, the selected spinner entry and the comment to the OnSendClickListener and then
 * cancels the dialog. A blank comment only shows a toast and leaves the dialog open.
 */
package com.fenrenia.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrenia.R;

public class SendReportDialog extends Dialog {

    private Spinner spinner;
    private EditText etEmail, etComment;
    private TextView tvSendReport;
    /**
     * Receives the send callback; only the two-argument constructor assigns it.
     */
    private OnSendClickListener onSendClickListener;

    public SendReportDialog(Context context, OnSendClickListener onSendClickListener) {
        super(context);
        // requestWindowFeature has to run before setContentView, which init calls, so it comes
        // first in every constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        init();
        // Assigning after init is enough because the listener is read only when the send label is
        // tapped, not during init.
        this.onSendClickListener = onSendClickListener;
    }

    public SendReportDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        init();
    }

    public SendReportDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        init();
    }

    protected SendReportDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        init();
    }

    public void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_report_issue, null);
        setContentView(view);
        spinner = view.findViewById(R.id.spinner);
        etEmail = view.findViewById(R.id.et_email);
        etComment = view.findViewById(R.id.et_comment);
        tvSendReport = view.findViewById(R.id.tv_send_report);
        // Entries come from the report_items array, and the chosen one becomes the description
        // handed to the listener; the same platform dropdown layout is used for the closed spinner
        // and its popup rows.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                getContext(), R.array.report_items, android.R.layout.simple_spinner_dropdown_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        tvSendReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // trim() makes a comment of only spaces count as empty, but the text passed on is
                // the untrimmed comment.
                if (!etComment.getText().toString().trim().isEmpty()) {
                    onSendClickListener.onSendClick(etEmail.getText().toString(), (String) spinner.getSelectedItem(), etComment.getText().toString());
                    cancel();
                } else {
                    Toast.makeText(getContext(), R.string.comment_is_empty, Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    /**
     * Prefills the email field and also forces it visible, whatever visibility the layout gave it.
     */
    public void setEmail(String email) {
        etEmail.setText(email);
        etEmail.setVisibility(View.VISIBLE);
    }

    public String getEmail() {
        return etEmail.getText().toString();
    }

    /**
     * Implemented by the caller to receive a send; description is the chosen spinner entry and
     * clientComment is never blank.
     */
    public interface OnSendClickListener {
        void onSendClick(String email, String description, String clientComment);
    }

}
