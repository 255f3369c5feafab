package com.selbebex.pullrefreshview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 刷新头和加载尾的基类。构造时先放入子类 createLoadingView 给出的内容，
 * 子类的构造方法之后就能 findViewById。状态变化时回调 onReset、onPullToRefresh 等。
 */
public abstract class LoadingLayout extends FrameLayout implements ILoadingLayout {

	private View mContainer;
	private State mCurState = State.NONE;
	private State mPreState = State.NONE;

	public LoadingLayout(Context context) {
		this(context, null);
	}

	public LoadingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContainer = createLoadingView(context, attrs);
		addView(mContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * 显示或隐藏内容；隐藏后整个布局的高度为0
	 */
	public void show(boolean show) {
		mContainer.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	@Override
	public void setState(State state) {
		if (mCurState != state) {
			mPreState = mCurState;
			mCurState = state;
			onStateChanged(state, mPreState);
		}
	}

	@Override
	public State getState() {
		return mCurState;
	}

	/**
	 * 上一个状态
	 */
	protected State getPreState() {
		return mPreState;
	}

	@Override
	public void setLastUpdatedLabel(CharSequence label) {
	}

	@Override
	public void onPull(float scale) {
	}

	protected void onStateChanged(State curState, State oldState) {
		switch (curState) {
		case RESET:
			onReset();
			break;
		case PULL_TO_REFRESH:
			onPullToRefresh();
			break;
		case RELEASE_TO_REFRESH:
			onReleaseToRefresh();
			break;
		case REFRESHING:
			onRefreshing();
			break;
		case NO_MORE_DATA:
			onNoMoreData();
			break;
		default:
			break;
		}
	}

	protected void onReset() {
	}

	protected void onPullToRefresh() {
	}

	protected void onReleaseToRefresh() {
	}

	protected void onRefreshing() {
	}

	protected void onNoMoreData() {
	}

	protected void onLoadingDrawableSet(Drawable imageDrawable) {
	}

	@Override
	public abstract int getContentSize();

	/**
	 * 创建布局的内容
	 */
	protected abstract View createLoadingView(Context context, AttributeSet attrs);
}
