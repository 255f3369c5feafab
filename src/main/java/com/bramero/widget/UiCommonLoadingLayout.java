/*
 * Header view for pull-to-refresh lists, built on LoadingLayout. createLoadingView inflates
 * pull_to_refresh_header, and the state hooks drive one image in it. Reset, release-to-refresh and
 * a return from release to pull clear that image's view animation, while refreshing starts its
 * frame animation; getContentSize reports the header's height.
 */
package com.bramero.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.selbebex.pullrefreshview.ILoadingLayout;
import com.selbebex.pullrefreshview.LoadingLayout;

import im.naodong.gaonengfunaaa.R;

/**
 * 头部刷新布局
 *  
 */
public class UiCommonLoadingLayout extends LoadingLayout {
    private String                TAG                  = "HeaderLoadingLayout";
    
    private static final int       ROTATE_ANIM_DURATION = 150;
    
    private Context                context;
    
    private FrameLayout            mHeaderContainer;
    private ImageView              mArrowImageView;
    
    /**
     * init runs after the super constructor, so the header views it looks up must already be
     * attached by then; if they are not found, the fields stay null.
     */
    public UiCommonLoadingLayout(Context context) {
        super(context);
        this.context = context;
        init(context);
    }
    
    public UiCommonLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }
    
    private void init(Context context) {
        mHeaderContainer = (FrameLayout) findViewById(R.id.pull_to_refresh_header_content);
        
        mArrowImageView = (ImageView) findViewById(R.id.iv_fix_refresh);
    }
    
    public void setHeaderTimeViewTitle(long data) {
    }
    
    /**
     * Only logs; no last-updated label is shown.
     */
    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        System.out.println("setLastUpdatedLabel");
    }
    
    @Override
    public int getContentSize() {
        // Before the first layout pass getHeight returns 0. If the container was not found, the
        // fallback is 60 dp in pixels, e.g. 120 at density 2.0.
        if (null != mHeaderContainer) {
            return mHeaderContainer.getHeight();
        }
        
        return (int) (getResources().getDisplayMetrics().density * 60);
    }
    
    @Override
    protected View createLoadingView(Context context, AttributeSet attrs) {
        View container = LayoutInflater.from(context)
                .inflate(R.layout.pull_to_refresh_header, null);
        return container;
    }
    
    @Override
    protected void onStateChanged(ILoadingLayout.State curState, ILoadingLayout.State oldState) {   
        super.onStateChanged(curState, oldState);
    }
    
    @Override
    protected void onReset() {
        mArrowImageView.clearAnimation();
    }
    
    @Override
    protected void onPullToRefresh() {
        // Clears only when the state moves from release-to-refresh back to pull-to-refresh.
        if (ILoadingLayout.State.RELEASE_TO_REFRESH == getPreState()) {
            mArrowImageView.clearAnimation();
        }
    }
    
    @Override
    protected void onReleaseToRefresh() { 
        mArrowImageView.clearAnimation();
    }
    
    @Override
    protected void onRefreshing() {
        mArrowImageView.clearAnimation();
        // The cast needs the drawable in iv_fix_refresh to be an AnimationDrawable, or entering
        // the refreshing state throws ClassCastException.
        AnimationDrawable animationDrawable = (AnimationDrawable) mArrowImageView.getDrawable();
        animationDrawable.start();
    }
    
    @Override
    public void onPull(float scale) {
        super.onPull(scale);
    }
    
    @Override
    protected void onLoadingDrawableSet(Drawable imageDrawable) {
    }
    
    @Override
    protected void onNoMoreData() {
    }
    
}
