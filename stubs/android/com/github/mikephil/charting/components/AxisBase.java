// Stand-in for MPAndroidChart's AxisBase: keeps the axis settings; its limits scale the stand-in LineChart.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

/**
 * Every setting is kept, but only the minimum and maximum are read back, through min and max;
 * grid, line, label, colour, granularity and formatter settings change nothing shown, unlike
 * MPAndroidChart.
 */
public class AxisBase {

    private IndexAxisValueFormatter valueFormatter;
    private Float axisMinimum;
    private Float axisMaximum;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private boolean drawLabels = true;
    private int gridColor;
    private int axisLineColor;
    private boolean granularityEnabled;

    /** The minimum set on this axis, else the data's. */
    public float min(float dataMin) {
        return axisMinimum != null ? axisMinimum : dataMin;
    }

    /** The maximum set on this axis, else the data's. */
    public float max(float dataMax) {
        return axisMaximum != null ? axisMaximum : dataMax;
    }

    public void setValueFormatter(IndexAxisValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public void setAxisMinimum(float axisMinimum) {
        this.axisMinimum = axisMinimum;
    }

    public void setAxisMaximum(float axisMaximum) {
        this.axisMaximum = axisMaximum;
    }

    public void resetAxisMaximum() {
        axisMaximum = null;
    }

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public void setDrawAxisLine(boolean drawAxisLine) {
        this.drawAxisLine = drawAxisLine;
    }

    public void setDrawLabels(boolean drawLabels) {
        this.drawLabels = drawLabels;
    }

    public void setGridColor(int gridColor) {
        this.gridColor = gridColor;
    }

    public void setAxisLineColor(int axisLineColor) {
        this.axisLineColor = axisLineColor;
    }

    public void setGranularityEnabled(boolean granularityEnabled) {
        this.granularityEnabled = granularityEnabled;
    }
}
