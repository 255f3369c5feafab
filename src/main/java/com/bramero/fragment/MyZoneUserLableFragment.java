/*
 * Hosts a two-tab screen of followed labels and followed users inside MyZoneLabelUserActivity,
 * with a title, a back button and a search button. initView finds the views, registers a broadcast
 * receiver and builds the ViewPager. initData then reads the uid, nickname and isSelf arguments to
 * set the title, and it writes into mTitleTextView and mCancel, so those views must already be
 * found. Swiping updates the title and mPageIndex, which the search button passes on to
 * SearchActivity2. Results arriving in onActivityResult are forwarded to the users tab, and tab
 * titles are rewritten by the receiver until onDestroy unregisters it.
 */
package com.bramero.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramero.activity.MyZoneLabelUserActivity;
import com.bramero.activity.SearchActivity2;
import com.bramero.analytics.MobileAnalytics;
import com.bramero.datahelper.GnfConstants;
import com.bramero.keyeventinterface.OnSearchKeyUpListener;
import com.lidroid.xutils.exception.HttpException;
import com.xk.widget.NavTabView;
import com.selbebex.adapter.NavViewPagerAdaper;
import com.xk.utils.Common;

import im.naodong.gaonengfunaaa.R;

import java.util.ArrayList;

public class MyZoneUserLableFragment extends BaseHttpFragment implements
		View.OnClickListener, OnSearchKeyUpListener {
	private MyFocusLabelFragment2 myFocusLabelFragment;// 用户的关注标签
	private NavTabView mFocusIndicatorNavTab;
	private ViewPager mFocusViewPager;
	private NavViewPagerAdaper navViewPagerAdaper;
	private ArrayList<BaseFragment> listFragments = new ArrayList<BaseFragment>();
	private TextView mTitleTextView;
	/**为我的关注用户 留下的接口，我的关注用户发生关注变化后，可以改变当前页面是否有关注 **/
	interface OnMyFocusChangeListener{
		public void onFocusChange(int uid,int isFollowing);
	}
	private OnMyFocusChangeListener mOnMyFocusChangeListener;
	private MyFocusUserFragment mFocusUserFragment;
	/**
	 * 1 while the first tab (labels) is selected and 2 otherwise; sent to SearchActivity2 as the
	 * "pageIndex" extra.
	 */
	private int mPageIndex = 1;
	private ImageView mCancel;

	/** 用户的uid **/
	private int mUid;
	/** 用户的昵称 **/
	private String mNickName;
	/** 是否是我的关注，如果是我的关注，则取 “我的关注” ，否则取 TA的关注 或者 “用户昵称 + 的关注” **/
	private boolean isSelf;
	@Override
	public void onClick(View v) {
		// Only the search button is handled here; the back button gets its own listener in
		// initData.
		switch (v.getId()) {
		case R.id.iv_search_add:
			startSearchActivity();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Any key-up that reaches this listener closes the host activity with the bottom close
		// animation, and returning true marks the event as consumed.
		getActivity().finish();
		getActivity().overridePendingTransition(0,
				R.anim.activity_bottom_up_close);
		return true;
	}
	public void setOnMyFocusChangeListener(OnMyFocusChangeListener o){
		mOnMyFocusChangeListener = o;
	}

	@Override
	public void onInflate(Activity activity, AttributeSet attrs,
			Bundle savedInstanceState) {
		super.onInflate(activity, attrs, savedInstanceState);
	}

	@Override
	protected boolean onHttpSuccess(String json, int resultCode) {
		return false;
	}

	@Override
	protected boolean onHttpFailure(HttpException error, String msg) {
		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Without result data there is nothing to forward.
		if (data == null) {
			return;
		}
		// 用户的id
		int resultUid = data.getIntExtra("uid", -1);
		// 关注状态
		int isFollowing = data.getIntExtra("isFollow", -1);
		// The listener is mFocusUserFragment, set in initNavAndViewPager; both extras default to
		// -1 when absent.
		mOnMyFocusChangeListener.onFocusChange(resultUid, isFollowing);
	}

	/**
	 * 获取当前fragment的布局
	 * 
	 * @return
	 */
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_myzone_label_user;
	}

	/**
	 * 子类初始化View
	 * 
	 * @param view
	 */
	@Override
	protected void initView(View view) {
		myFocusLabelFragment = new MyFocusLabelFragment2();
		mFocusUserFragment = new MyFocusUserFragment();

		mTitleTextView = (TextView) view.findViewById(R.id.title_txt);
		mFocusIndicatorNavTab = (NavTabView) view
				.findViewById(R.id.myzone_indicator);
		mFocusViewPager = (ViewPager) view.findViewById(R.id.myzone_viewpager);
		mCancel = (ImageView) view.findViewById(R.id.im_category_list_back);
		
		ImageView iv_search_add = (ImageView) view.findViewById(R.id.iv_search_add);
		iv_search_add.setVisibility(View.VISIBLE);
		iv_search_add.setOnClickListener(this);

		// Registration here is paired with unRegisterBroadcast in onDestroy.
		registerBroadcast();
		// After the tabs are built, the host activity, which the cast requires to be a
		// MyZoneLabelUserActivity, routes key-up events to onKeyUp.
		initNavAndViewPager();
		((MyZoneLabelUserActivity) getActivity())
				.setOnSearchKeyUpListener(this);
	}

	private void initNavAndViewPager() {
		myFocusLabelFragment = new MyFocusLabelFragment2();
		mFocusUserFragment = new MyFocusUserFragment();

		myFocusLabelFragment.setTitle(getString(R.string.title_search_label));
		mFocusUserFragment.setTitle(getString(R.string.title_search_user));

		// This order fixes the tab positions: index 0 is labels and 1 is users, matching the
		// position checks in mFocusPageChangeListener and numReceiver.
		listFragments.add(myFocusLabelFragment);
		listFragments.add(mFocusUserFragment);
		setOnMyFocusChangeListener(mFocusUserFragment);

		// A limit equal to the page count, here 2, keeps both tab fragments alive while the other
		// one is shown.
		mFocusViewPager.setOffscreenPageLimit(listFragments.size());
		// The adapter is created only once, so a later call keeps the existing adapter.
		if (navViewPagerAdaper == null) {
			navViewPagerAdaper = new NavViewPagerAdaper(
					getChildFragmentManager(), listFragments);
			mFocusViewPager.setAdapter(navViewPagerAdaper);
		}
		mFocusIndicatorNavTab.setViewPager(mFocusViewPager);
		mFocusIndicatorNavTab.setOnPageChangeListener(mFocusPageChangeListener);
	}

	/**
	 * 初始化数据类
	 */
	@Override
	protected void initData() {
		Bundle bundle = getArguments();
		if(bundle != null){
			// uid is 0 and isSelf false when the keys are absent.
			mUid = bundle.getInt("uid");
			mNickName = bundle.getString("nickName");
			isSelf = bundle.getBoolean("isSelf",false);
		}
		// Title rule: isSelf wins, then the nickname followed by " 的关注", then the generic "TA 的关注"
		// when no nickname was passed.
		if(isSelf){
			mTitleTextView.setText("我的关注");
		}else{
			if(mNickName != null){
				mTitleTextView.setText(mNickName + " 的关注");
			}else{
				mTitleTextView.setText("TA 的关注");
			}
		}
		mCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyZoneUserLableFragment.this.getActivity().finish();
				MyZoneUserLableFragment.this.getActivity()
						.overridePendingTransition(0,
								R.anim.activity_bottom_up_close);
			}
		});
	}

	@Override
	public void onDestroy() {
		unRegisterBroadcast();
		super.onDestroy();
	}

	private void unRegisterBroadcast() {
		try {
			// Any exception, such as the receiver not being registered with this activity, is
			// printed and swallowed so destruction continues.
			getActivity().unregisterReceiver(numReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * ViewPager切换滑动事件
	 */
	private ViewPager.OnPageChangeListener mFocusPageChangeListener = new ViewPager.OnPageChangeListener() {
		// Holds the last scroll state reported by onPageScrollStateChanged, starting at -1.
		int i = -1;

		@Override
		public void onPageScrollStateChanged(int position) {
			i = position;
		}

		@Override
		public void onPageScrolled(int position, float arg1, int arg2) {
			if (i != position && mTitleTextView != null) {
				switch (position) {
				case 0:
					// An offset past half way means the next page dominates; for example, position
					// 0 with offset 0.7 shows the users title, while 0.3 keeps the labels title.
					if (arg1 > 0.5) {
						mTitleTextView.setText("我关注的用户");
					} else {
						mTitleTextView.setText("我关注的标签");
					}
					break;
				case 1:
					if (arg1 > 0.5) {
						mTitleTextView.setText("我关注的标签");
					} else {
						mTitleTextView.setText("我关注的用户");
					}
					break;

				default:
					break;
				}
			}
		}

		@Override
		public void onPageSelected(int position) {
			// Maps the tab index to the 1-based search page: 0 gives 1, any other index gives 2.
			if (position == 0) {
				mPageIndex = 1;
			} else {
				mPageIndex = 2;
			}
		}

	};

	private void startSearchActivity() {
		// Logs the click event before opening search.
		MobileAnalytics.onEvent(mContext, "ClickSearch");
		Intent intent = new Intent(mContext, SearchActivity2.class);
		intent.putExtra("pageIndex", mPageIndex);
		startActivity(intent);
		getActivity().overridePendingTransition(R.anim.activity_come_in_from_bottom,
				R.anim.activity_fade_out);
	}
	
	private BroadcastReceiver numReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// The action is compared case-insensitively; positions 0 and 1 rename that tab to the
			// "name" extra, and anything else, including the -1 default, is ignored.
			if (GnfConstants.ACTION_CHANGE_FOCUX_NUMS.equalsIgnoreCase(action)) {
				int position = intent.getIntExtra("position", -1);
				switch (position) {
				case 0:
					String name = intent.getStringExtra("name");
					// The null check skips renaming when the adapter has not been built yet.
					if(navViewPagerAdaper != null){
						navViewPagerAdaper.setFragmentsTitle(name,position);
						// The tab strip must be refreshed to show the new title.
						mFocusIndicatorNavTab.notifyDataSetChanged();
					}
					break;
				case 1:
					String name2 = intent.getStringExtra("name");
					if(navViewPagerAdaper != null){
						navViewPagerAdaper.setFragmentsTitle(name2,position);
						mFocusIndicatorNavTab.notifyDataSetChanged();
					}
					break;

				default:
					break;
				}
			}
		}
	};
	
	private void registerBroadcast() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(GnfConstants.ACTION_CHANGE_FOCUX_NUMS);
		Common.registerAppReceiver(getActivity(), numReceiver, filter);
	}
}
