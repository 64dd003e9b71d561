// Stand-in for MPAndroidChart's LineChart: draws each data set as a plain polyline in its colour; a tap highlights the nearest point and shows the marker there.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private MarkerView marker;
    private Highlight highlight;
    private String noDataText;
    private boolean doubleTapToZoomEnabled;
    private boolean scaleXEnabled;
    private boolean autoScaleMinMaxEnabled;
    private boolean drawBorders;
    private float visibleXRangeMaximum;
    private float viewXPosition;
    // data-to-view scale of the last onDraw
    private float xMin, xRange = 1, yMin, yRange = 1;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public void resetViewPortOffsets() {
    }

    /** null clears the highlight; otherwise the first one is shown. */
    public void highlightValues(Highlight[] highlights) {
        highlight = highlights == null || highlights.length == 0 ? null : highlights[0];
        invalidate();
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    /** The left axis maximum if set, else the largest y of the data. */
    public float getYChartMax() {
        return axisLeft.max(bound(false, true));
    }

    /** The x axis maximum if set, else the largest x of the data. */
    public float getXChartMax() {
        return xAxis.max(bound(true, true));
    }

    public void moveViewToX(float x) {
        // Only stores the position and nothing scrolls, whereas MPAndroidChart moves the visible
        // window to this x.
        viewXPosition = x;
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        // Redraws at once without animating, whereas MPAndroidChart animates the y values over the
        // given duration.
        invalidate();
    }

    public void setNoDataText(String noDataText) {
        this.noDataText = noDataText;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        // Only kept: onDraw always fits the whole x range into the view, so no visible range limit
        // applies.
        visibleXRangeMaximum = maxXRange;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        autoScaleMinMaxEnabled = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    private float bound(boolean ofX, boolean max) {
        Float result = null;
        if (data != null) {
            for (ILineDataSet set : data.getDataSets()) {
                for (Entry e : set.getEntries()) {
                    float v = ofX ? e.getX() : e.getY();
                    if (result == null || (max ? v > result : v < result)) result = v;
                }
            }
        }
        return result == null ? 0 : result;
    }

    private float toViewX(float x) {
        return getPaddingLeft() + (x - xMin) / xRange * (getWidth() - getPaddingLeft() - getPaddingRight());
    }

    private float toViewY(float y) {
        return getHeight() - getPaddingBottom() - (y - yMin) / yRange * (getHeight() - getPaddingTop() - getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data nothing is drawn, not even the noDataText that MPAndroidChart shows.
        if (data == null) return;
        xMin = xAxis.min(bound(true, false));
        xRange = Math.max(getXChartMax() - xMin, 1);
        yMin = axisLeft.min(bound(false, false));
        yRange = Math.max(getYChartMax() - yMin, 1);
        // Axes, grid lines, labels, legend and description are never drawn, and every set is a
        // straight polyline whatever its mode, fill or line width.
        for (ILineDataSet set : data.getDataSets()) {
            Path path = new Path();
            for (int i = 0; i < set.getEntries().size(); i++) {
                Entry e = set.getEntries().get(i);
                if (i == 0) path.moveTo(toViewX(e.getX()), toViewY(e.getY()));
                else path.lineTo(toViewX(e.getX()), toViewY(e.getY()));
            }
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
        }
        if (marker != null && highlight != null && highlight.getDataSetIndex() < data.getDataSets().size()) {
            for (Entry e : data.getDataSets().get(highlight.getDataSetIndex()).getEntries()) {
                if (e.getX() == highlight.getX() && e.getY() == highlight.getY()) {
                    drawMarker(canvas, e);
                    break;
                }
            }
        }
    }

    private void drawMarker(Canvas canvas, Entry e) {
        marker.refreshContent(e, highlight);
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        marker.measure(unspecified, unspecified);
        int w = marker.getMeasuredWidth();
        int h = marker.getMeasuredHeight();
        marker.layout(0, 0, w, h);
        canvas.save();
        canvas.translate(Math.max(0, Math.min(toViewX(e.getX()) - w / 2f, getWidth() - w)),
                Math.max(0, toViewY(e.getY()) - h));
        marker.draw(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Highlight nearest = null;
            float best = Float.MAX_VALUE;
            for (int i = 0; i < data.getDataSets().size(); i++) {
                for (Entry e : data.getDataSets().get(i).getEntries()) {
                    float dx = toViewX(e.getX()) - event.getX();
                    float dy = toViewY(e.getY()) - event.getY();
                    if (dx * dx + dy * dy < best) {
                        best = dx * dx + dy * dy;
                        nearest = new Highlight(e.getX(), e.getY(), i);
                    }
                }
            }
            highlightValues(nearest == null ? null : new Highlight[]{nearest});
        }
        return true;
    }
}
