/*
 * Shows a full-window dialog, with no title, built from dialog_from_types_tutorial, using the
 * theme the caller passes. It stays open until the close button is tapped.
 */
package com.fenrenia.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.view.Window;

import com.fenrenia.R;

/**
 * Overlay that explains the sender types offered in type_from_list. The close button dismisses it.
 */
public class FromTypesTutorialDialog extends Dialog {

    public FromTypesTutorialDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        // Window features must be requested before setContentView, or the framework throws when
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_from_types_tutorial);

        // The layout must contain btn_close; otherwise findViewById returns null and this line
        // throws while the dialog is being built.
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
