/*
 * ListView that draws a header view over its top rows; the header is not one of the list's
 * children. If the adapter implements PinnedHeaderAdapter, it says for the first visible position
 * whether the header is hidden, fixed at the top or being pushed up, and it fills the header.
 * controlPinnedHeader runs from onLayout and from the caller on scroll; it places the header and
 * requests a redraw. dispatchDraw then paints the header after the rows, so it covers them.
 */
package com.bramero.widget.search;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 分组标题固定在顶部的ListView。adapter 实现 PinnedHeaderAdapter，
 * 滚动时(adapter 的 onScroll 里)调用 controlPinnedHeader 更新顶部的标题。
 */
public class PinnedHeaderListView extends ListView {

	/**
	 * 告诉列表顶部标题的状态并填写标题
	 */
	public interface PinnedHeaderAdapter {
		/** 不显示 */
		public static final int PINNED_HEADER_GONE = 0;
		/** 显示在顶部 */
		public static final int PINNED_HEADER_VISIBLE = 1;
		/** 被下一组顶上去 */
		public static final int PINNED_HEADER_PUSHED_UP = 2;

		int getPinnedHeaderState(int position);

		void configurePinnedHeader(View header, int position, int alpha);
	}

	private static final int MAX_ALPHA = 255;

	private PinnedHeaderAdapter mAdapter;
	private View mHeaderView;
	private boolean mHeaderViewVisible;

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置固定在顶部的标题
	 */
	public void setPinnedHeader(View view) {
		mHeaderView = view;
		if (mHeaderView != null) {
			setFadingEdgeLength(0);
		}
		requestLayout();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		// Any other adapter leaves mAdapter null, which makes controlPinnedHeader do nothing.
		mAdapter = adapter instanceof PinnedHeaderAdapter ? (PinnedHeaderAdapter) adapter : null;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (mHeaderView != null) {
			controlPinnedHeader(getFirstVisiblePosition());
		}
	}

	/**
	 * 按第一条可见的位置更新顶部标题
	 */
	public void controlPinnedHeader(int position) {
		if (mHeaderView == null || mAdapter == null) {
			return;
		}
		switch (mAdapter.getPinnedHeaderState(position)) {
		case PinnedHeaderAdapter.PINNED_HEADER_VISIBLE:
			mAdapter.configurePinnedHeader(mHeaderView, position, MAX_ALPHA);
			layoutHeader(0);
			mHeaderViewVisible = true;
			break;
		case PinnedHeaderAdapter.PINNED_HEADER_PUSHED_UP:
			View firstView = getChildAt(0);
			int headerHeight = mHeaderView.getHeight();
			int y = 0;
			int alpha = MAX_ALPHA;
			// Example: a header 40 high and a first row ending at 30 give y = -10 and alpha = 255
			// * 30 / 40 = 191 in integer arithmetic. While the row ends at or below 40, the header
			// stays at 0 with full alpha.
			if (firstView != null && headerHeight > 0 && firstView.getBottom() < headerHeight) {
				// 下一组的标题把它往上顶
				y = firstView.getBottom() - headerHeight;
				alpha = MAX_ALPHA * (headerHeight + y) / headerHeight;
			}
			mAdapter.configurePinnedHeader(mHeaderView, position, alpha);
			layoutHeader(y);
			mHeaderViewVisible = true;
			break;
		// Any state other than the two above, GONE included, hides the header.
		default:
			mHeaderViewVisible = false;
			break;
		}
		invalidate();
	}

	private void layoutHeader(int top) {
		// Width is forced to the list's width and height is left open, so the header keeps its own
		// measured height when placed at top.
		mHeaderView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		mHeaderView.layout(0, top, getWidth(), top + mHeaderView.getMeasuredHeight());
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mHeaderViewVisible) {
			drawChild(canvas, mHeaderView, getDrawingTime());
		}
	}
}
