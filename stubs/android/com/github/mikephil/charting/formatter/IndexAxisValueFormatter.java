// Stand-in for MPAndroidChart's IndexAxisValueFormatter: the label at index (int) value, else "".
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IndexAxisValueFormatter {

    private final List<String> values;

    public IndexAxisValueFormatter() {
        this(new ArrayList<String>());
    }

    public IndexAxisValueFormatter(Collection<String> values) {
        this.values = new ArrayList<>(values);
    }

    public String getFormattedValue(float value, AxisBase axis) {
        // A value of 2.7 gives values.get(2) here; MPAndroidChart returns "" for non-whole values.
        int index = (int) value;
        return index >= 0 && index < values.size() ? values.get(index) : "";
    }
}
