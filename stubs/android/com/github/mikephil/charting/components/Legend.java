// Stand-in for MPAndroidChart's Legend: keeps its text colour and alignment.
package com.github.mikephil.charting.components;

public class Legend {

    public enum LegendVerticalAlignment { BOTTOM }

    private int textColor;
    private LegendVerticalAlignment verticalAlignment;

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setVerticalAlignment(LegendVerticalAlignment verticalAlignment) {
        this.verticalAlignment = verticalAlignment;
    }
}
