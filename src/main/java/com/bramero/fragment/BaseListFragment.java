/*
 * Base for pull-to-refresh news lists. initView binds the list, starts a frame-animation loading
 * indicator and registers a receiver that stops the indicator when the cancel-animation action
 * arrives. Pull-down, pull-up and item clicks on the list are forwarded to abstract hooks that
 * subclasses implement, and onRefreshComplete ends the list's refresh state. The receiver is
 * unregistered in onDestroy.
 */
package com.bramero.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bramero.datahelper.GnfConstants;
import com.selbebex.pullrefreshview.ListView4HorizontalScrollView;
import com.selbebex.pullrefreshview.PullToRefreshBase;
import com.selbebex.pullrefreshview.PullToRefreshListView;
import com.xk.utils.Common;

import im.naodong.gaonengfunaaa.R;

public abstract class BaseListFragment extends BaseHttpFragment {
	/***loadding动画**/
	private AnimationDrawable animationDrawable;
	private RelativeLayout animation_layout;

	protected PullToRefreshListView mListView = null;
	protected ImageView mImgError = null;
	protected ImageView mLoadingAnimation;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_newslist;
	}

	@Override
	protected void initView(View v) {
		animation_layout = (RelativeLayout) v.findViewById(R.id.animation_layout);
		mLoadingAnimation = (ImageView) v.findViewById(R.id.news_loading_animation);
		// The layout must give this image an AnimationDrawable background, otherwise the cast
		// throws.
		animationDrawable = (AnimationDrawable) mLoadingAnimation.getBackground();
		animationDrawable.start();
		mLoadingAnimation.setVisibility(View.VISIBLE);
		// Registered here and removed in onDestroy, so the receiver lives as long as the fragment,
		// not only as long as its view.
		registerAnimationBroadcast();
		mListView = (PullToRefreshListView) v.findViewById(R.id.news_listview);
		// Enables loading at the end of the list both by pulling and by scrolling.
		mListView.setPullLoadEnabled(true);
		mListView.setScrollLoadEnabled(true);
		mListView.setOnRefreshListener(mRefreshListener);
		mListView.setOnItemClickListener(mOnItemClickListener);
		mImgError = (ImageView) v.findViewById(R.id.news_neterror);
	}

	@Override
	protected void initData() {
	}

	/**
	 * Forwards taps unchanged; positions are passed as the list reports them, so subclasses must
	 * account for header rows.
	 */
	private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener(){
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
			onNewsItemClick(arg0, arg1, arg2, arg3);
		}
	};
	private PullToRefreshBase.OnRefreshListener<ListView4HorizontalScrollView> mRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView4HorizontalScrollView>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView4HorizontalScrollView> refreshView) {
			onPullDown();
		}


		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView4HorizontalScrollView> refreshView) {
			onPullUp();
		}

	};

	/**
	 * The null check allows calls before initView has bound the list.
	 */
	protected void onRefreshComplete() {
		if (mListView != null) {
			mListView.onRefreshComplete();
		}
	}

	protected abstract void onNewsItemClick(AdapterView<?> adapterView, View view, int position, long id);

	protected abstract void onPullDown();

	protected abstract void onPullUp();

	public void goTop() {
		if (mListView != null) {
			mListView.setSelection(0);
		}
	}

	private BroadcastReceiver myReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Only the cancel action is handled, compared case-insensitively; the animation layout
			// is hidden only if the animation was still running.
			if (GnfConstants.ACTION_CANCEL_ANIMATION_ONLADING.equalsIgnoreCase(action)) {// 取消动画
				if (animationDrawable != null) {
					if (animationDrawable.isRunning()) {
						animationDrawable.stop();
						animation_layout.setVisibility(View.GONE);
					}
				}
			}
		}
	};

	protected void registerAnimationBroadcast() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(GnfConstants.ACTION_CANCEL_ANIMATION_ONLADING);
		Common.registerAppReceiver(getActivity(), myReceiver, filter);
	}

	protected void unRegisterAnimationBroadcast() {
		try {
			// Failures, such as the receiver not being registered with this activity, are printed
			// instead of thrown, so onDestroy still reaches super.
			getActivity().unregisterReceiver(myReceiver);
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
