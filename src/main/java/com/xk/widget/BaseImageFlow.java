/*
 * Shows a ViewPager banner that pages forward by itself. Once the view is attached, a
 * single-thread scheduler runs ScrollTask every 500 ms. When 4 s have passed since the last page
 * selection, the task bumps currentItem and posts to the handler, which moves the pager and
 * reports the folded position to onChanged. Any page selection resets that timer through the page
 * listener. currentItem and m_lastTime are shared between the scheduler thread and the handler's
 * thread, and both sides guard them with the ScrollTask class lock.
 */
package com.xk.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import com.bramero.adapter.BasePagerAdapter;

import java.lang.reflect.Field;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class BaseImageFlow extends FrameLayout {

	private ViewPager mViewPager;

	private ScheduledExecutorService scheduledExecutorService;

	/**
	 * This is false when the adapter has at most one page. In that case the handler wraps
	 * currentItem modulo the list size instead of letting it grow.
	 */
	private boolean mLoop = true;

	private final int SCROLL_TIME = 500;

	static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

	private int currentItem = 0;

	/**
	 * This starts as a height in dp and init converts it to pixels once, so 200 dp at density 2.0
	 * becomes 400 px.
	 */
	private int m_height = 200;
	
	/**
	 * The first value is 0, so the first ScrollTask run, which comes after the 2000 ms delay,
	 * advances the page at once.
	 */
	private long m_lastTime = 0;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The handler runs on the looper of the thread that built the view. Taking the same
			// lock as ScrollTask keeps currentItem from changing during the scheduler's increment.
			synchronized (ScrollTask.class) {
			BasePagerAdapter<?> adapter = getAdapter();
			int listSize = 0;
			if (adapter != null)
				listSize = adapter.getListSize();

			// When looping, currentItem keeps growing and goes to the pager unchanged. Without
			// looping it is wrapped, so item 3 of a 3-item list returns to 0.
			if (!mLoop) {
				if (listSize == 0)
					currentItem = 0;
				else
					currentItem = currentItem % listSize;
			}

			mViewPager.setCurrentItem(currentItem);

			// The position sent to onChanged always lies in 0..listSize-1, so item 7 of a 3-item
			// list reports 1. An empty list reports 0.
			int current = 0;
			if (listSize != 0)
				current = currentItem % listSize;

			onChanged(current, listSize);
			}
		}

	};

	public BaseImageFlow(Context context) {
		super(context);
		init(context, null, 0);
	}

	public BaseImageFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, 0);
	}

	public BaseImageFlow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs, defStyle);
	}

	private void init(Context context, AttributeSet attrs, int defStyle) {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		m_height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				m_height, dm);

		mViewPager = new ViewPager(getContext());
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, m_height);
		this.addView(mViewPager, params);

		mViewPager.setOnPageChangeListener(new ViewPageChangeListener());

	}

	public void addInfoView(View view, FrameLayout.LayoutParams params) {
		this.addView(view, params);
	}

	public void addInfoView(View view, int gravity) {
		FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		p.gravity = gravity;
		this.addView(view, p);
	}

	/**
	 * Uses reflection to replace the pager's private mScroller with a FixedSpeedScroller whose
	 * duration is 1000. If reflection fails, the error is printed and the default scroller stays.
	 */
	private void controlViewPagerSpeed() {
		try {
			Field mField;
			Field mScrollerField = ViewPager.class
					.getDeclaredField("mScroller");
			mField = mScrollerField;
			mField.setAccessible(true);
			FixedSpeedScroller mScroller = new FixedSpeedScroller(
					mViewPager.getContext());
			mScroller.setmDuration(1000);
			mField.set(mViewPager, mScroller);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void refresh() {
		BasePagerAdapter<?> adapter = (BasePagerAdapter<?>) mViewPager
				.getAdapter();
		if (adapter != null) {
			onChanged(0, adapter.getListSize());
			adapter.notifyDataSetChanged();
		}
	}

	public void setAdapter(BasePagerAdapter<?> adapter) {
		if (adapter != null) {
			// Loop mode is set from the adapter's count before the adapter is attached. A null
			// adapter is ignored and the current one stays.
			mLoop = adapter.getCount() <= 1 ? false : true;
			adapter.setLoop(mLoop);
			mViewPager.setAdapter(adapter);
			controlViewPagerSpeed();
			onChanged(0, adapter.getListSize());
		}
	}

	public BasePagerAdapter<?> getAdapter() {
		return (BasePagerAdapter<?>) (mViewPager == null ? null : mViewPager
				.getAdapter());
	}

	public int getCount() {
		BasePagerAdapter<?> adapter = getAdapter();
		return (adapter != null ? adapter.getCount() : 0);
	}

	public void startImageFlow() {
		// Each call creates a new executor. The first check runs 2000 ms after the call.
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		// check every SCROLL_TIME ms whether it is time to advance the page
		scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 2000,
				SCROLL_TIME, TimeUnit.MILLISECONDS);
	}

	public void stopImageFlow() {
		if (scheduledExecutorService != null)
			scheduledExecutorService.shutdown();
	}

	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		this.startImageFlow();

	}

	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		this.stopImageFlow();
	}

	protected void onChanged(int current, int count) {
	}

	private class ViewPageChangeListener implements ViewPager.OnPageChangeListener {

		public void onPageScrollStateChanged(int position) {

		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		/**
		 * Stores the selected position and resets the idle timer, so auto-advance waits another 4
		 * s after any selection. The message then makes the handler report the new position.
		 */
		public void onPageSelected(int position) {
			synchronized (ScrollTask.class) {
			currentItem = position;
			
			m_lastTime = System.currentTimeMillis();
			}
			handler.obtainMessage().sendToTarget();
		}
	}

	private class ScrollTask implements Runnable {

		public void run() {
            synchronized (ScrollTask.class) {
            	
            	long m_curTime = System.currentTimeMillis();
            	long duration = m_curTime - m_lastTime;
            	// advance only after 4 s without a page selection
            	if(duration >= 4000)
            	{
            		currentItem++;
            		handler.obtainMessage().sendToTarget();
            	}
            	
            }
        }

	}

}
