// Stand-in for daimajia's SwipeLayout: a FrameLayout whose last child (the surface) slides left to reveal the first (the bottom view).
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {

    private final int touchSlop;
    private boolean swipeEnabled = true;
    private boolean dragging;
    private float downX;
    private float downY;
    private float downTranslation;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
        if (!swipeEnabled) close();
    }

    /** Slides the surface left by the bottom view's width. */
    public void open() {
        // Jumps straight to the open position with no animation, whereas the library's open()
        // animates by default.
        slide(-getChildAt(0).getWidth());
    }

    public void close() {
        slide(0);
    }

    private void slide(float translation) {
        getChildAt(getChildCount() - 1).setTranslationX(translation);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!swipeEnabled || getChildCount() < 2) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            downTranslation = getChildAt(getChildCount() - 1).getTranslationX();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            float dx = Math.abs(event.getX() - downX);
            dragging = dx > touchSlop && dx > Math.abs(event.getY() - downY);
            if (dragging) getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled || getChildCount() < 2) return super.onTouchEvent(event);
        onInterceptTouchEvent(event);
        View bottom = getChildAt(0);
        // Only a leftward drag of the last child is handled, clamped between minus the bottom
        // view's width and zero, whereas the library can also be set to drag from other edges.
        float translation = Math.max(-bottom.getWidth(), Math.min(0, downTranslation + event.getX() - downX));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (dragging) slide(translation);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) slide(translation < -bottom.getWidth() / 2f ? -bottom.getWidth() : 0);
                dragging = false;
                break;
        }
        return true;
    }
}
