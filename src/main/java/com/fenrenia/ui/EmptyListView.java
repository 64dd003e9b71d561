/*
 * Placeholder for an empty list that shows a random quote from Util and a reload area. A tap on
 * the reload area swaps in a new quote and then notifies the listener, if one is set.
 */
package com.fenrenia.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrenia.R;
import com.fenrenia.Util;

public class EmptyListView extends RelativeLayout {
    private static final String TAG = "EmptyListView";

    private TextView tvQuote;
    private LinearLayout layoutReload;
    private OnReloadClickListener onReloadClickListener;

    public EmptyListView(Context context) {
        super(context);
        init();
    }

    public EmptyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmptyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Each of the three constructors calls this, so a view built in code or from XML gets the same
     * children and click handling.
     */
    private void init(){
        // With a non-null root and no attach flag, inflate adds the layout's views to this view
        // and returns this, so root is the EmptyListView itself.
        final View root = LayoutInflater.from(getContext())
                .inflate(R.layout.view_epty_list, this);

        tvQuote = root.findViewById(R.id.tv_quote);
        layoutReload = root.findViewById(R.id.layout_reload);

        tvQuote.setText(Util.getRandomQuote(getContext()));
        layoutReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "onClick: ");
                tvQuote.setText(Util.getRandomQuote(getContext()));

                // With no listener set, a tap only changes the quote.
                if (onReloadClickListener != null){
                    onReloadClickListener.onReloadClick();
                }
            }
        });

    }

    /**
     * Replaces any earlier listener; passing null turns the callback off.
     */
    public void setOnReloadClickListener(OnReloadClickListener onReloadClickListener) {
        this.onReloadClickListener = onReloadClickListener;
    }

    public interface OnReloadClickListener{
        void onReloadClick();
    }

}
