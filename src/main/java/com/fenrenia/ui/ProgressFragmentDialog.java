package com.fenrenia.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenrenia.R;

/**
 * Modal spinner shown while a request runs. It cannot be cancelled by the user; callers dismiss it.
 */
public class ProgressFragmentDialog extends DialogFragment {

    public static ProgressFragmentDialog newInstance() {
        Bundle args = new Bundle();
        ProgressFragmentDialog fragment = new ProgressFragmentDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_progress, container, false);
    }

    /**
     * Does nothing once the dialog has gone with its screen, as when a request's answer arrives
     * after the activity was recreated.
     */
    @Override
    public void dismiss() {
        if (getFragmentManager() != null) {
            super.dismiss();
        }
    }
}
