/*
 * Hosts SearchKeywordsFragment as the only content of the search layout and lets a registered
 * OnSearchKeyUpListener take over the back key. The fragment is placed during initData, and both
 * HTTP callbacks return false without acting.
 */
package com.bramero.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;

import com.bramero.activity.base.BaseHttpFragmentActivity;
import com.bramero.fragment.SearchKeywordsFragment;
import com.bramero.keyeventinterface.OnSearchKeyUpListener;
import com.lidroid.xutils.exception.HttpException;

import im.naodong.gaonengfunaaa.R;

public class SearchActivity2 extends BaseHttpFragmentActivity {
	private String TAG = "SearchActivity2";
	SearchKeywordsFragment searchKeyWordsFragment = new SearchKeywordsFragment();
	private OnSearchKeyUpListener mOnSearchKeyUpListener;

	/**
	 * Holds a single listener; a later call replaces it, and null restores the default back
	 * handling.
	 */
	public void setOnSearchKeyUpListener(OnSearchKeyUpListener onSearchKeyUpListener) {
		mOnSearchKeyUpListener = onSearchKeyUpListener;
	}

	@Override
	protected boolean onHttpSuccess(String result, int type) {
		return false;
	}

	@Override
	protected boolean onHttpFailure(HttpException error, String msg) {
		return false;
	}

	@Override
	protected void preConfingWindows(Bundle arg0) {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_search;
	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initData() {
		getIntent().getIntExtra("pageIndex", 0);

		FragmentManager fragmentManager = getSupportFragmentManager();
		// Replaces whatever is in the container. No tag is given, so any later lookup has to go by
		// container id.
		fragmentManager.beginTransaction()
				.replace(R.id.serarch_framelayout_container, searchKeyWordsFragment).commit();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// 返回键交给搜索监听处理
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The listener's result is returned as is, so the listener decides whether the release
			// is consumed; all other keys go to super.
			if (mOnSearchKeyUpListener != null) {
				return mOnSearchKeyUpListener.onKeyUp(keyCode, event);
			} else {
				return super.onKeyUp(keyCode, event);
			}
		}
		return super.onKeyUp(keyCode, event);
	}

}
