// Stand-in for MPAndroidChart's Easing: only the option name the dashboard passes.
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption { Linear }
}
