package com.selbebex.pullrefreshview;

/**
 * 下拉刷新头、加载更多尾的接口
 */
public interface ILoadingLayout {

	/**
	 * 刷新布局的状态
	 */
	public enum State {
		/** 初始状态 */
		NONE,
		/** 回到原位 */
		RESET,
		/** 下拉中，松手不会刷新 */
		PULL_TO_REFRESH,
		/** 拉过了头部高度，松手就刷新 */
		RELEASE_TO_REFRESH,
		/** 正在刷新 / 加载 */
		REFRESHING,
		/** 没有更多数据 */
		NO_MORE_DATA,
	}

	public void setState(State state);

	public State getState();

	/**
	 * 布局内容的高度，下拉超过它就可以松手刷新
	 */
	public int getContentSize();

	/**
	 * 下拉的比例：0 没拉，1 刚好拉出整个内容
	 */
	public void onPull(float scale);

	public void setLastUpdatedLabel(CharSequence label);
}
