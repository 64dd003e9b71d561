/*
 * Shows a dialog with no title and fields for the old, new and repeated password, and validates
 * them before reporting a save. The new password's length is checked as it is typed. Pressing Save
 * first flags every empty field, then checks in turn that the old password equals the value given
 * by setOldPassword, that the new one has at least 8 characters, and that the repeat matches it.
 * Only when all of these pass is the listener's onSaveClick called, after which the dialog closes;
 * the caller reads the entered values through the getters.
 */
package com.fenrenia.ui.profile;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.fenrenia.R;

public class ChangePasswordDialog extends Dialog {

    private TextView tvCancel;
    private TextView tvSave;
    private OnClickListener onClickListener;
    private TextInputLayout inputLayoutOldPassword;
    private TextInputLayout inputLayoutNewPassword;
    private TextInputLayout inputLayoutRepeatNewPassword;
    private TextInputEditText etOldPassword;
    private TextInputEditText etNewPassword;
    private TextInputEditText etRepeatNewPassword;


    private String oldPassword = null;

    public ChangePasswordDialog(@NonNull Context context) {
        super(context);
        // Must come before init, because a window feature cannot be requested once setContentView
        // has added content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        init();
    }

    public ChangePasswordDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        init();
    }

    /**
     * Looks up every field and button from the layout and wires their listeners, so it runs from a
     * constructor before any getter is used.
     */
    public void init() {
        setContentView(R.layout.change_password_layout);

        etOldPassword = findViewById(R.id.et_old_password);
        etNewPassword = findViewById(R.id.et_new_password);
        etRepeatNewPassword = findViewById(R.id.et_repeat_new_password);
        inputLayoutOldPassword = findViewById(R.id.input_layout_old_password);
        inputLayoutNewPassword = findViewById(R.id.input_layout_new_password);
        inputLayoutRepeatNewPassword = findViewById(R.id.input_layout_repeat_new_password);

        tvCancel = findViewById(R.id.tv_cancel);
        tvSave = findViewById(R.id.tv_save);

        etNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: typing "abc1234" (7 characters) shows the too-short error; the eighth
                // character clears it.
                if (s.length() < 8) {
                    inputLayoutNewPassword.setError(getContext().getResources().getString(R.string.password_too_short));
                    inputLayoutNewPassword.setErrorEnabled(true);
                } else {
                    // The error is cleared only when one is showing, so normal typing past 8
                    // characters does no extra work.
                    if (inputLayoutNewPassword.isErrorEnabled()) {
                        inputLayoutNewPassword.setError("");
                        inputLayoutNewPassword.setErrorEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three empty checks do not return early, so a Save with all fields blank
                // marks all three at once.
                boolean isValid = true;

                // Emptiness uses the trimmed text, so a field holding only spaces counts as empty.
                if (etOldPassword.getText().toString().trim().isEmpty()) {
                    inputLayoutOldPassword.setError(getContext().getResources().getString(R.string.enter_old_password));
                    inputLayoutOldPassword.setErrorEnabled(true);
                    isValid = false;
                }

                if (etNewPassword.getText().toString().trim().isEmpty()) {
                    inputLayoutNewPassword.setError(getContext().getResources().getString(R.string.enter_new_password));
                    inputLayoutNewPassword.setErrorEnabled(true);
                    isValid = false;
                }

                if (etRepeatNewPassword.getText().toString().trim().isEmpty()) {
                    inputLayoutRepeatNewPassword.setError(getContext().getResources().getString(R.string.repeat_new_password));
                    inputLayoutRepeatNewPassword.setErrorEnabled(true);
                    isValid = false;
                }
                if (!isValid)
                    return;

                // Compared untrimmed against the value passed to setOldPassword, so that value
                // must be set before Save can be pressed.
                if (!oldPassword.equals(etOldPassword.getText().toString())) {
                    inputLayoutOldPassword.setError(getContext().getResources().getString(R.string.old_password_not_match));
                    inputLayoutOldPassword.setErrorEnabled(true);
                    return;
                } else {
                    if (inputLayoutOldPassword.isErrorEnabled()) {
                        inputLayoutOldPassword.setError("");
                        inputLayoutOldPassword.setErrorEnabled(false);
                    }
                }

                // Repeats the live check, because the text watcher only shows an error and does
                // not block saving.
                if (etNewPassword.getText().toString().length() < 8) {
                    inputLayoutNewPassword.setError(getContext().getResources().getString(R.string.password_too_short));
                    inputLayoutNewPassword.setErrorEnabled(true);
                    return;
                }

                // Example: "pass1234" and "pass1235" stop here with the mismatch error; equal
                // strings clear any earlier error.
                if (!etRepeatNewPassword.getText().toString().equals(etNewPassword.getText().toString())) {
                    inputLayoutRepeatNewPassword.setError(getContext().getResources().getString(R.string.password_not_match));
                    inputLayoutRepeatNewPassword.setErrorEnabled(true);
                    return;
                } else {
                    if (inputLayoutRepeatNewPassword.isErrorEnabled()) {
                        inputLayoutRepeatNewPassword.setError("");
                        inputLayoutRepeatNewPassword.setErrorEnabled(false);
                    }
                }
                // The listener runs before dismiss so it can still read the fields through the
                // getters.
                if (onClickListener != null)
                    onClickListener.onSaveClick();
                dismiss();
            }
        });
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public String getNewPassword() {
        return etNewPassword.getText().toString();
    }

    public String getOldPasswordInput() {
        return etOldPassword.getText().toString();
    }

    public String getRepeatNewPassword() {
        return etRepeatNewPassword.getText().toString();
    }


    /**
     * Expected current password; the entered old password must equal it exactly for Save to
     * succeed.
     */
    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    /**
     * Callback raised only after every check in the Save handler passes.
     */
    interface OnClickListener {

        void onSaveClick();
    }
}
