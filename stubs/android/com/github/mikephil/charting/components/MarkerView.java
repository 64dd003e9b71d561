// Stand-in for MPAndroidChart's MarkerView: a RelativeLayout of the given layout, drawn at the highlighted point.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /** Called with the highlighted entry before the marker is drawn; subclasses fill their views here. */
    public void refreshContent(Entry e, Highlight highlight) {
    }
}
