// Stand-in for MPAndroidChart's LineDataSet: entries and a colour; the other settings are only kept.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * Only the entries, label and colour are ever read back; the circle, value-text, line-width, mode
 * and fill settings are stored but change nothing, while MPAndroidChart draws with them.
 */
public class LineDataSet implements ILineDataSet {

    public enum Mode { HORIZONTAL_BEZIER }

    private final List<Entry> entries;
    private final String label;
    private int color = Color.BLACK;
    private int valueTextColor;
    private int circleColor;
    private int circleColorHole;
    private float circleRadius;
    private float circleHoleRadius;
    private float lineWidth;
    private boolean drawValues;
    private Mode mode;
    private boolean drawFilled;
    private int fillColor;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    @Override
    public List<Entry> getEntries() {
        return entries;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setValueTextColor(int valueTextColor) {
        this.valueTextColor = valueTextColor;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public void setCircleColorHole(int circleColorHole) {
        this.circleColorHole = circleColorHole;
    }

    public void setCircleRadius(float circleRadius) {
        this.circleRadius = circleRadius;
    }

    public void setCircleHoleRadius(float circleHoleRadius) {
        this.circleHoleRadius = circleHoleRadius;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setDrawFilled(boolean drawFilled) {
        this.drawFilled = drawFilled;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }
}
