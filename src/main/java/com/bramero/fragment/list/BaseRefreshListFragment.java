/*
 * Base for pull-to-refresh list screens. initView wires up the list, the loading animation, the
 * error image and a broadcast receiver, and subclasses supply onPullDown and onPullUp to fetch
 * data. canRefresh lets through at most one pull-down per second. A pull that comes too fast shows
 * a random toast and closes the indicator. A failed request closes both indicators and shows the
 * error image only when the list has no rows. The loading animation is dismissed in two broadcast
 * steps, and the receiver lives from initView until onDestroy.
 */
package com.bramero.fragment.list;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bramero.fragment.BaseHttpFragment;
import com.lidroid.xutils.exception.HttpException;
import com.xk.utils.Common;
import com.xk.utils.ToastUtils;
import com.selbebex.MyApplication;
import com.selbebex.pullrefreshview.ListView4HorizontalScrollView;
import com.selbebex.pullrefreshview.PullToRefreshBase;
import com.selbebex.pullrefreshview.PullToRefreshListView;

import im.naodong.gaonengfunaaa.R;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @Description: 新闻列表Fragment
 */
public abstract class BaseRefreshListFragment extends BaseHttpFragment implements AdapterView.OnItemClickListener {
	/**
	 * Page size used when the network type is anything other than 1; initView chooses between this
	 * and the next value.
	 */
	public static final int ONCE_LOAD_NUM = 10;
	public static final int ONCE_LOAD_NUM_WIFI = 100;
	/**
	 * Row limit subclasses use when reading cached items from the local database.
	 */
	public static final int LOAD_DB_COUNT = 100;

	/**
	 * Load kinds that the refresh callbacks and subclass loaders pass around.
	 */
	public static final int TYPE_PULL_UP = 1; // 上拉加载更多
	public static final int TYPE_PULL_DOWN = 2; // 下拉刷新
	public static final int TYPE_INIT_DATA = 3; // 初始化数据

	/**
	 * Time in ms of the last accepted pull-down; 0 means none yet, so the first pull is always
	 * allowed.
	 */
	private long mLastUpdateTime = 0;
	/**
	 * Page size sent with each request; every initView call sets it again from the network type.
	 */
	protected int mLoadNum = ONCE_LOAD_NUM;

	protected PullToRefreshListView mListView = null;
	protected ImageView mLoadingAnimation;
	protected ImageView mImgError = null;
	private RelativeLayout animation_layout;
	private AnimationDrawable animationDrawable;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_newslist;
	}

	@Override
	protected void initView(View v) {
		mLoadingAnimation = (ImageView) v.findViewById(R.id.news_loading_animation);
		// The view's background must be an AnimationDrawable, or this cast throws
		// ClassCastException.
		animationDrawable = (AnimationDrawable) mLoadingAnimation.getBackground();
		mLoadingAnimation.invalidate();
		// Stopping before starting restarts the frames from the first one.
		animationDrawable.stop();
		animationDrawable.start();
		// Starting again on each pre-draw keeps the animation running once the view is drawn;
		// returning true lets every draw proceed.
		ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {

			@Override
            public boolean onPreDraw() {
				animationDrawable.start();
				return true;
			}
		};
		mLoadingAnimation.getViewTreeObserver().addOnPreDrawListener(preDrawListener);

		animation_layout = (RelativeLayout) v.findViewById(R.id.animation_layout);
		// Paired with the unregister call in onDestroy.
		registerAnimationBroadcast();

		mListView = (PullToRefreshListView) v.findViewById(R.id.news_listview);

		mImgError = (ImageView) v.findViewById(R.id.news_neterror);

		mListView.setPullLoadEnabled(true);
		mListView.setScrollLoadEnabled(true);
		mListView.setOnItemClickListener(this);
		mListView.setOnRefreshListener(mRefreshListener);
		// Network type 1 gets the 100-item batch; any other value gets the 10-item batch.
		int netType = Common.getNetworkType(MyApplication.getInstance());
		if (netType == 1) {
			mLoadNum = ONCE_LOAD_NUM_WIFI;
		} else {
			mLoadNum = ONCE_LOAD_NUM;
		}
	}

	/**
	 * Returns true exactly when the list has no adapter or no rows, the same case in which the
	 * error image is shown.
	 */
	@Override
	protected boolean onHttpFailure(HttpException error, String msg) {
		boolean bEmpty = false;
		onRefreshComplete();
		if (mListView.getAdapter() == null || mListView.getAdapter().getCount() == 0) {
			mImgError.setVisibility(View.VISIBLE);
			bEmpty = true;
		}
		return bEmpty;
	}

	private PullToRefreshBase.OnRefreshListener<ListView4HorizontalScrollView> mRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView4HorizontalScrollView>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView4HorizontalScrollView> refreshView) {
			// A rejected pull must still close the indicator, or the header stays in its
			// refreshing state.
			if (!canRefresh()) {
				String[] sofast = getResources().getStringArray(R.array.toast_sofast);
				int index = new Random().nextInt(sofast.length);
				ToastUtils.toastShort(mContext, sofast[index]);
				onRefreshComplete();
			} else {
				onPullDown();
			}
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView4HorizontalScrollView> refreshView) {
			// Pull-up is not throttled.
			onPullUp();
		}
	};

	protected abstract void onPullDown();

	protected abstract void onPullUp();

	public void goTop() {
		mListView.getRefreshableView().setSelection(0);
	}

	/**
	 * Records the time only when a refresh is accepted. Example: after an accepted pull at 5000
	 * ms, a pull at 5800 is rejected and 5000 is kept; a pull at 6000 is accepted.
	 */
	protected boolean canRefresh() {
		long currentTime = System.currentTimeMillis();
		if (mLastUpdateTime != 0 && currentTime - mLastUpdateTime < 1000) {
			return false;
		} else {
			mLastUpdateTime = currentTime;
		}
		return true;
	}

	/**
	 * Closes both header and footer indicators, so callers need not know which direction started
	 * the load.
	 */
	protected void onRefreshComplete() {
		mListView.onPullDownRefreshComplete();
		mListView.onPullUpRefreshComplete();
	}

	/**
	 * 页眉动画结束监听
	 */
	private static final String ACTION_CANCEL_ANIMATION_ONLADING = "ACTION_CANCEL_ANIMATION_ONLADING";
	private static final String ACTION_CANCEL_ANIMATION_ONLADING2 = "ACTION_CANCEL_ANIMATION_ONLADING2";
	/**
	 * The first action arms a one-shot Timer that sends the second action after 500 ms; the second
	 * hides the layout and stops the animation. Each stage does nothing once the animation is no
	 * longer running.
	 */
	private BroadcastReceiver myReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (ACTION_CANCEL_ANIMATION_ONLADING.equalsIgnoreCase(action)) {
				if (animationDrawable != null && animationDrawable.isRunning()) {
					final Timer timer = new Timer();
					TimerTask t = new TimerTask() {
						@Override
						public void run() {
							// Cancelling inside the task ends the Timer after its single run. The
							// fragment may be detached by then, hence the null check on the
							// activity.
							timer.cancel();
							Activity activity = BaseRefreshListFragment.this.getActivity();
							if (activity != null) {
								activity.sendBroadcast(new Intent(ACTION_CANCEL_ANIMATION_ONLADING2));
							}
						}
					};
					timer.schedule(t, 500);
				}
			} else if (ACTION_CANCEL_ANIMATION_ONLADING2.equalsIgnoreCase(action)) {
				if (animationDrawable != null && animationDrawable.isRunning()) {
					animation_layout.setVisibility(View.GONE);
					animationDrawable.stop();
				}
			}
		}
	};

	protected void registerAnimationBroadcast() {
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction(ACTION_CANCEL_ANIMATION_ONLADING);
		mFilter.addAction(ACTION_CANCEL_ANIMATION_ONLADING2);
		Activity activity = getActivity();
		Common.registerAppReceiver(activity, myReceiver, mFilter);
	}

	/**
	 * Any exception, including a null activity or a receiver that is not registered, is logged so
	 * onDestroy still reaches super.
	 */
	protected void unRegisterAnimationBroadcast() {
		Activity activity = getActivity();
		try {
			activity.unregisterReceiver(myReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
    public void onDestroy() {
		unRegisterAnimationBroadcast();
		super.onDestroy();
	}
}
