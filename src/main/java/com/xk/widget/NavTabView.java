/*
 * Builds one text tab per page of a ViewPager's adapter in a horizontal LinearLayout and keeps it
 * in step with the pager. setViewPager registers the inner page listener and rebuilds the tabs. A
 * tab click calls setCurrentItem, and the pager's scroll callbacks then update mCurrentPosition
 * and mCurrentPositionOffset. onDraw uses those two fields to slide the underline, and
 * scrollToChild uses them to keep the active tab centred. Page selection recolours the titles, and
 * each callback is passed on to the listener given to setOnPageChangeListener.
 */
package com.xk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import im.naodong.gaonengfunaaa.R;

/**
 * ViewPager 的标签栏：标题取自 adapter 的 getPageTitle，点标签翻到那一页，
 * 当前页的标签下面画一条线，跟着翻页移动。
 */
public class NavTabView extends HorizontalScrollView {

	private LinearLayout mTabsContainer;
	private ViewPager mPager;
	private ViewPager.OnPageChangeListener mDelegatePageListener;
	/**
	 * A single listener instance, so setViewPager can remove it before adding it and a pager that
	 * is set twice is not called back twice.
	 */
	private final PageListener mPageListener = new PageListener();
	/**
	 * Page at the left of the pager's viewport and the fraction (0 to 1) scrolled toward the next
	 * page. These drive only the underline and the scroll position; mSelectedPosition drives the
	 * title colours.
	 */
	private int mCurrentPosition = 0;
	private float mCurrentPositionOffset = 0f;
	private int mSelectedPosition = 0;
	private int mIndicatorHeight;
	private Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public NavTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// When the tabs are narrower than the view, the row is stretched to its width so their
		// weight of 1 shares the spare space; a wider row scrolls instead.
		setFillViewport(true);
		// Without this, onDraw would not run on this ViewGroup, and the underline is painted
		// there.
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		mTabsContainer = new LinearLayout(context);
		mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// 2 dp converted to pixels and truncated: a density of 1.5 gives 3 px.
		mIndicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
		mIndicatorPaint.setColor(getResources().getColor(R.color.theme_color));
	}

	public void setViewPager(ViewPager pager) {
		mPager = pager;
		pager.removeOnPageChangeListener(mPageListener);
		pager.addOnPageChangeListener(mPageListener);
		notifyDataSetChanged();
	}

	/**
	 * 翻页的回调，ViewPager 的翻页事件经过标签栏再交给它
	 */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mDelegatePageListener = listener;
	}

	/**
	 * 重新读取页数和标题
	 */
	public void notifyDataSetChanged() {
		// Requires setViewPager first, since it reads mPager. Old tabs are removed so that
		// repeated calls do not stack rows.
		mTabsContainer.removeAllViews();
		PagerAdapter adapter = mPager.getAdapter();
		// With no adapter the row stays empty, and onDraw then draws nothing because getChildAt
		// returns null.
		int count = adapter == null ? 0 : adapter.getCount();
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < count; i++) {
			// Copied to a final local so each click listener keeps its own page index.
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine();
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			tab.setPadding(padding, 0, padding, 0);
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mPager.setCurrentItem(position);
				}
			});
			mTabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
		}
		// Snaps the underline to the pager's current page without a slide.
		mSelectedPosition = mPager.getCurrentItem();
		mCurrentPosition = mSelectedPosition;
		mCurrentPositionOffset = 0f;
		updateTabStyles();
		invalidate();
	}

	private void updateTabStyles() {
		for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
			TextView tab = (TextView) mTabsContainer.getChildAt(i);
			tab.setTextColor(getResources().getColor(
					i == mSelectedPosition ? R.color.theme_color : R.color.theme_unselect_color));
		}
	}

	/**
	 * Example: a tab at left 300 with width 100 in a 400 px wide view, with offset 0, scrolls to
	 * 300 - (400 - 100) / 2 = 150, which puts the tab at 150..250, in the middle of the view.
	 */
	private void scrollToChild(int position, int offset) {
		View tab = mTabsContainer.getChildAt(position);
		if (tab != null) {
			// 当前标签尽量放在中间
			scrollTo(tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2, 0);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		View currentTab = mTabsContainer.getChildAt(mCurrentPosition);
		if (currentTab == null) {
			return;
		}
		float left = currentTab.getLeft();
		float right = currentTab.getRight();
		// Example of the slide: current tab 0..100, next tab 100..180 and offset 0.25 give left 25
		// and right 120. At the last tab nextTab is null, so the bar stays under it.
		View nextTab = mTabsContainer.getChildAt(mCurrentPosition + 1);
		if (mCurrentPositionOffset > 0f && nextTab != null) {
			left = left + (nextTab.getLeft() - left) * mCurrentPositionOffset;
			right = right + (nextTab.getRight() - right) * mCurrentPositionOffset;
		}
		int height = getHeight();
		// The bar lies on the bottom edge and is mIndicatorHeight tall.
		canvas.drawRect(left, height - mIndicatorHeight, right, height, mIndicatorPaint);
	}

	private class PageListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			mCurrentPosition = position;
			mCurrentPositionOffset = positionOffset;
			View tab = mTabsContainer.getChildAt(position);
			if (tab != null) {
				// The scroll follows the same fraction of the tab's width, so the centring moves
				// along with the swipe.
				scrollToChild(position, (int) (positionOffset * tab.getWidth()));
			}
			invalidate();
			if (mDelegatePageListener != null) {
				mDelegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageSelected(int position) {
			// Titles are recoloured on selection, which can happen before the scroll settles.
			mSelectedPosition = position;
			updateTabStyles();
			if (mDelegatePageListener != null) {
				mDelegatePageListener.onPageSelected(position);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				// When scrolling stops, resyncs to the pager's current item with no offset,
				// dropping any fraction left over from the last scroll callback.
				mCurrentPosition = mPager.getCurrentItem();
				mCurrentPositionOffset = 0f;
				scrollToChild(mCurrentPosition, 0);
				invalidate();
			}
			if (mDelegatePageListener != null) {
				mDelegatePageListener.onPageScrollStateChanged(state);
			}
		}
	}
}
