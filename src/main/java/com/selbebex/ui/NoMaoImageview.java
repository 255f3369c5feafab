/*
 * Image view that always shows the not-logged-in favourite drawable and consumes every touch by
 * returning true without calling super, so it triggers no click of its own.
 */
package com.selbebex.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import im.naodong.gaonengfunaaa.R;

/**
 * <p>
 * 用于未登陆时收藏点击时显示
 * <p>
 * 
 */
public class NoMaoImageview extends ImageView{

	public NoMaoImageview(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setImageResource(R.drawable.fav_nologin_nomao);
	}

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return true;
    }
}
