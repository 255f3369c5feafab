/*
 * ViewPager for a banner that takes every touch from its children and reports short taps through
 * OnSingleTouchListener. onInterceptTouchEvent claims all events, and onTouchEvent stops the
 * parent from intercepting while the finger is down and moving. On release it compares the down
 * and up positions against the system touch slop to tell a tap from a swipe.
 */
package com.selbebex.ui;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Banner滑动图片控件
 */
public class SliderViewPager extends ViewPager {
    private String TAG = "Love";
    private long currentMS ;
    private long moveTime ;
    PointF downP = new PointF();
    PointF curP = new PointF();
    PointF downB = new PointF();
    PointF curB = new PointF();
    public SliderViewPager(Context context) {
        super(context);
    }

    public SliderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Child views therefore never receive touch events, so a tap on a page is reported only
     * through onSingleTouch.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 拦截点击事件，事件由自己的onTouchEvent处理
        return true;
    }
    private boolean set(MotionEvent event){
        curB.x = event.getX();
        curB.y = event.getY();
        switch (event.getAction() ){
            case MotionEvent.ACTION_DOWN:
                downB.x = event.getX();
                downB.y = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if ( Math.abs( downB.x - curB.x ) > 50 || Math.abs( downB.x - curB.x ) > 50 ) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                return Math.abs( downB.x - curB.x ) > 0;
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        curP.x = e.getX();
        curP.y = e.getY();

        if (e.getAction() ==MotionEvent.ACTION_DOWN){
            downP.x = e.getX();
            downP.y = e.getY();
            // Requested on down and on each move so an enclosing scroll container cannot take over
            // a horizontal drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if ( e.getAction() == MotionEvent.ACTION_MOVE ){
            // 移动事件
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if ( e.getAction() == MotionEvent.ACTION_UP ) {
            // 按下与抬起位置相近时视为单击
            int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            // With a slop of 16px, a down at (100,50) and an up at (110,55) differ by 10 and 5, so
            // this counts as a tap. Returning true skips super, so the pager does not handle that
            // up event.
            if (Math.abs(downP.x - curP.x) <= touchSlop && Math.abs(downP.y - curP.y) <= touchSlop) {
                onSingleTouch();
                return true;
            }

        }else{
            return super.onTouchEvent(e);
        }
        // Up events beyond the slop reach super so the pager can settle on a page.
        return super.onTouchEvent(e);
    }
    public interface OnSingleTouchListener{
        public void onSingleTouch();
    }

    /**
     * Calls the listener if one has been set; with none, taps are ignored.
     */
    public void onSingleTouch(){
        if( onSingleTouchListener != null ){
            onSingleTouchListener.onSingleTouch();
        }
    }

    OnSingleTouchListener onSingleTouchListener;
    public void setOnSingleTouchListener(OnSingleTouchListener onSingleTouchListener){
        this.onSingleTouchListener = onSingleTouchListener;
    }

}
