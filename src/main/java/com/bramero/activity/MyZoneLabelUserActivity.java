/*
 * Hosts MyZoneUserLableFragment as the only content of one container and passes it the caller's
 * "myinfo" bundle as its arguments. Results from activities started here are forwarded to that
 * fragment, which is found again by its tag. The back key goes to whichever OnSearchKeyUpListener
 * was registered last. Both HTTP callbacks return false without acting.
 */
package com.bramero.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;

import com.bramero.activity.base.BaseHttpFragmentActivity;
import com.bramero.fragment.MyZoneUserLableFragment;
import com.bramero.keyeventinterface.OnSearchKeyUpListener;
import com.lidroid.xutils.exception.HttpException;

import im.naodong.gaonengfunaaa.R;

public class MyZoneLabelUserActivity extends BaseHttpFragmentActivity {

	public String TAG = "MyZoneLabelUserActivity";
	/**
	 * 当前页面的用户的uid
	 */
	public int mUid;
	/**
	 * 活动页面开始之前所在的activity
	 */
	private String mfrom;
	FragmentManager mFragmentManager;

	/**
	 * Created together with the activity; its arguments have to be set before the commit in
	 * initData adds it.
	 */
	MyZoneUserLableFragment myZoneUserLableFragment = new MyZoneUserLableFragment();

	@Override
	protected boolean onHttpSuccess(String result, int type) {
		return false;
	}

	@Override
	protected boolean onHttpFailure(HttpException error, String msg) {
		return false;
	}

	private OnSearchKeyUpListener mOnSearchKeyUpListener;

	/**
	 * Only one listener is held, so a later call replaces the earlier one, and passing null
	 * restores the default back handling.
	 */
	public void setOnSearchKeyUpListener(OnSearchKeyUpListener onSearchKeyUpListener) {
		mOnSearchKeyUpListener = onSearchKeyUpListener;
	}

	@Override
	protected void preConfingWindows(Bundle arg0) {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_myzone_label_user;
	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initData() {
		if (null != getIntent().getBundleExtra("myinfo")) {
			Bundle bundle = getIntent().getBundleExtra("myinfo");
			// Falls back to -1 when the bundle has no uid.
			mUid = bundle.getInt("uid", -1);
			mfrom = bundle.getString("from");// 从那里来
			bundle.getString("nickName");
			myZoneUserLableFragment.setArguments(bundle);
		}

		mFragmentManager = getSupportFragmentManager();
		// The tag "mainfocusfragment" is what onActivityResult looks up, so both strings must stay
		// equal or that lookup returns null.
		mFragmentManager.beginTransaction()
				.replace(R.id.myzone_framelayout_container, myZoneUserLableFragment, "mainfocusfragment").commit();
	}

	@Override
	protected void onActivityResult(int requsetCode, int resultCode, Intent intent) {
		super.onActivityResult(requsetCode, resultCode, intent);
		// Relies on initData having set mFragmentManager and added the fragment before any result
		// arrives.
		Fragment mainfocusfragment = mFragmentManager.findFragmentByTag("mainfocusfragment");
		mainfocusfragment.onActivityResult(requsetCode, resultCode, intent);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// 返回键交给搜索监听处理
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// With a listener set, its return value alone decides whether the back release is
			// consumed, and super is not called.
			if (mOnSearchKeyUpListener != null) {
				return mOnSearchKeyUpListener.onKeyUp(keyCode, event);
			} else {
				return super.onKeyUp(keyCode, event);
			}
		}
		return super.onKeyUp(keyCode, event);
	}

}
