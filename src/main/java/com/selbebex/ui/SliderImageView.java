/*
 * ImageView whose onTouchEvent returns true for every event without calling super. It therefore
 * claims each touch sequence itself, and its own click and long-click handling never runs.
 */
package com.selbebex.ui;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 消费所有触摸事件的ImageView
 */
public class SliderImageView extends ImageView {
    private String TAG = "SliderImageView";
    PointF downP = new PointF();
    PointF curP = new PointF();
    PointF downB = new PointF();
    PointF curB = new PointF();
    public SliderImageView(Context context) {
        super(context);
    }

    public SliderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SliderImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return true;
    }

}
