/*
 * Token text field for FromTokenModel values, drawing each one as an item_token TextView that
 * holds getContent().
 */
package com.fenrenia.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrenia.R;
import com.fenrenia.model.FromTokenModel;
import com.tokenautocomplete.TokenCompleteTextView;

public class FromCompletionView extends TokenCompleteTextView<FromTokenModel> {
    public FromCompletionView(Context context) {
        super(context);
    }

    public FromCompletionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View getViewForObject(FromTokenModel object) {
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passes the parent for layout params but leaves the view unattached, as
        // ContactsCompletionView does.
        TextView view = (TextView)inflater.inflate(R.layout.item_token, (ViewGroup)getParent(), false);
        view.setText(object.getContent());
        return view;
    }

    @Override
    protected FromTokenModel defaultObject(String completionText) {
        // Returns null rather than building a model from the typed text, unlike
        // ContactsCompletionView, which wraps such text in a custom chip.
        return null;
    }
}
