/*
 * Draws a marker over the highlighted chart entry. refreshContent writes the entry's y value into
 * the tv_content view, then lets MarkerView refresh with the new text.
 */
package com.fenrenia.ui;

import android.content.Context;
import android.widget.TextView;

import com.fenrenia.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Chart marker that shows the highlighted entry's value (a count, so without decimals).
 */
public class ChartMarker extends MarkerView {

    private TextView tvContent;

    public ChartMarker(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = findViewById(R.id.tv_content);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The cast drops any fraction, so a y of 12.9 shows as 12.
        tvContent.setText(String.valueOf((int) e.getY()));
        super.refreshContent(e, highlight);
    }
}
