/*
 * Token text field whose chips are ContactListChip objects, each drawn as an item_token TextView
 * that shows the chip's name.
 */
package com.fenrenia.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrenia.R;
import com.fenrenia.model.ContactListChip;
import com.tokenautocomplete.TokenCompleteTextView;

public class ContactsCompletionView extends TokenCompleteTextView<ContactListChip> {
    public ContactsCompletionView(Context context) {
        super(context);
    }

    public ContactsCompletionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View getViewForObject(ContactListChip object) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The parent is passed only for layout params; false returns the token view unattached.
        TextView view = (TextView) inflater.inflate(R.layout.item_token, (ViewGroup) getParent(), false);
        view.setText(object.getName());
        return view;
    }

    @Override
    protected ContactListChip defaultObject(String completionText) {
        // Free text with no matching chip becomes a chip that holds the typed text as both of its
        // first two values and "custom" as the third. Typing "x" yields ContactListChip("x", "x",
        // "custom").
        return new ContactListChip(completionText, completionText, "custom");
    }

}
