// Stand-in for MPAndroidChart's ILineDataSet: what the stand-in LineChart reads to draw a line.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface ILineDataSet {

    List<Entry> getEntries();

    String getLabel();

    int getColor();
}
