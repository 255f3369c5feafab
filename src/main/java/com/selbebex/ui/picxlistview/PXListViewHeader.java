/*
 * Header that shows either an arrow image or a looping frame animation, depending on a normal,
 * ready or refreshing state, and whose visible height callers adjust. setVisiableHeight resizes
 * the inflated container, and setState switches which image shows. mState keeps the last state, so
 * a repeated state is ignored.
 */
package com.selbebex.ui.picxlistview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selbebex.utils.CommonUtil;

import im.naodong.gaonengfunaaa.R;

public class PXListViewHeader extends LinearLayout {
	
	private String TAG = "PXListViewHeader";
    private LinearLayout mContainer;
    private ImageView mArrowImageView;
    private ImageView mProgressBar;
    private final int ROTATE_ANIM_DURATION = 180;
    private int mState = STATE_NORMAL;
    public final static int STATE_NORMAL = 0;
    public final static int STATE_READY = 1;
    public final static int STATE_REFRESHING = 2;
	AnimationDrawable anim;
    public PXListViewHeader(Context context) {
            super(context);
            initView(context);
    }
    
    public PXListViewHeader(Context context, AttributeSet attrs) {
            super(context, attrs);
            initView(context);
    }
    
    private void initView(Context context) {
            // 77dp converted to pixels is used as both the height and the negative top margin, so
            // the container starts just above the header's top edge.
            int heigth = CommonUtil.dip2px(context, 77);
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, heigth);
            lp.setMargins(0, -heigth, 0, 0);
            mContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pxlistview_header, null);
            addView(mContainer, lp);
            setGravity(Gravity.BOTTOM);       
    
    
    	// These lookups search this view's children, so they work only after addView above has
    	// attached the inflated container.
    	mArrowImageView = (ImageView)findViewById(R.id.xlistview_header_arrow);
        mProgressBar = (ImageView)findViewById(R.id.xlistview_header_progressbar);
        
        
        anim = new AnimationDrawable(); 
        
        for (int i = 1; i <= 5; i++) {        
            // Frames are looked up at runtime by the names refresh1 to refresh5. Five frames of
            // 100 ms give a 500 ms cycle, which repeats because the animation is not one-shot. A
            // missing name yields id 0, and getDrawable then throws.
            int id = getResources().getIdentifier("refresh"+i, "drawable", context.getPackageName());
            Drawable drawable = getResources().getDrawable(id);
            anim.addFrame(drawable, 100);   
        }
 
        anim.setOneShot(false);        
        mProgressBar.setImageDrawable(anim);        

    }

    

    public void setState(int state) {
            if (state == mState) return ;
            
            // Refreshing hides the arrow and clears its animation; every other state shows the
            // arrow and hides the progress image.
            if (state == STATE_REFRESHING) {	// 显示进度			
                    mArrowImageView.clearAnimation();
                    mArrowImageView.setVisibility(View.INVISIBLE);
                    mProgressBar.setVisibility(View.VISIBLE);
            } else {	// 显示箭头图片
                    mArrowImageView.setVisibility(View.VISIBLE);
                    mProgressBar.setVisibility(View.INVISIBLE);
            }
            
            switch(state){
            case STATE_NORMAL:
                    if (mState == STATE_READY) {

                    }
                    if (mState == STATE_REFRESHING) {
                    }
            case STATE_READY:
                    if (mState == STATE_READY) {
                    	
                    } else {

                    }
                    break;
            case STATE_REFRESHING:				
                    break;
            default:
            }
            
            // Stored last, so the switch above still sees the previous state.
            mState = state;
    }
    
    public void setVisiableHeight(int height) {
            // Only the height changes here; the negative top margin set in initView stays as it
            // was.
            if (height < 0)
                    height = 0;
            LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
            lp.height = height;
            mContainer.setLayoutParams(lp);
    }
    
    public int getVisiableHeight() {
            // Reports the height from the last layout pass, which can lag behind a
            // setVisiableHeight call until layout runs again.
            return mContainer.getHeight();
    }

}
