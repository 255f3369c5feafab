/* Stand-in for FlycoTabLayout (com.flyco.tablayout.SlidingTabLayout): a scrolling strip of page-title tabs for a ViewPager, written from this app's calls. */
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * One TextView tab per page of the ViewPager, titled with the adapter's page title. A tap selects
 * that page; a page change, by swipe or by code, moves the selection (coloured text) and scrolls
 * the tab into view.
 */
public class SlidingTabLayout extends HorizontalScrollView {

	private static final int COLOR_SELECTED = 0xFFFF5A36;
	private static final int COLOR_UNSELECTED = 0xFF666666;

	private final LinearLayout mTabsContainer;
	private ViewPager mViewPager;
	private int mCurrentTab;
	private OnTabSelectListener mListener;

	private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			mCurrentTab = position;
			updateTabSelection();
			scrollToCurrentTab();
		}
	};

	private final View.OnClickListener mTabClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int position = mTabsContainer.indexOfChild(v);
			if (mViewPager.getCurrentItem() != position) {
				mViewPager.setCurrentItem(position);
				if (mListener != null) {
					mListener.onTabSelect(position);
				}
			} else if (mListener != null) {
				mListener.onTabReselect(position);
			}
		}
	};

	public SlidingTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFillViewport(true);
		setHorizontalScrollBarEnabled(false);
		mTabsContainer = new LinearLayout(context);
		mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * The pager must have its adapter already: the tabs are made from it here.
	 */
	public void setViewPager(ViewPager vp) {
		mViewPager = vp;
		vp.removeOnPageChangeListener(mPageChangeListener);
		vp.addOnPageChangeListener(mPageChangeListener);
		mCurrentTab = vp.getCurrentItem();
		buildTabs();
	}

	public void setOnTabSelectListener(OnTabSelectListener listener) {
		mListener = listener;
	}

	public int getCurrentTab() {
		return mCurrentTab;
	}

	public void setCurrentTab(int currentTab) {
		mCurrentTab = currentTab;
		mViewPager.setCurrentItem(currentTab);
		updateTabSelection();
		scrollToCurrentTab();
	}

	private void buildTabs() {
		mTabsContainer.removeAllViews();
		PagerAdapter adapter = mViewPager.getAdapter();
		int count = adapter.getCount();
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
		for (int i = 0; i < count; i++) {
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			tab.setPadding(padding, 0, padding, 0);
			tab.setOnClickListener(mTabClickListener);
			mTabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
		}
		updateTabSelection();
	}

	private void updateTabSelection() {
		for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
			TextView tab = (TextView) mTabsContainer.getChildAt(i);
			tab.setTextColor(i == mCurrentTab ? COLOR_SELECTED : COLOR_UNSELECTED);
		}
	}

	/**
	 * Centres the current tab in the strip as far as the strip can scroll.
	 */
	private void scrollToCurrentTab() {
		View tab = mTabsContainer.getChildAt(mCurrentTab);
		if (tab == null) {
			return;
		}
		smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
	}
}
