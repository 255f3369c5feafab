/*
 * Shows a list fragment whose only wiring is a user-list adapter attached once in initData. Item
 * clicks, pull-down, pull-up and both HTTP callbacks do nothing, and both HTTP callbacks return
 * false.
 */
package com.bramero.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.bramero.adapter.UserListAdapter;
import com.lidroid.xutils.exception.HttpException;

/**
 * 他人访客页面
 */
public class GuestVisitsFragment extends BaseListFragment {
	private UserListAdapter mGuestUserAdapter;

	@Override
	protected void onNewsItemClick(AdapterView<?> parent, View view,
			int position, long id) {
	}

	@Override
	protected void initView(View view) {
		super.initView(view);
	}

	@Override
	protected void onPullDown() {

	}

	@Override
	protected void onPullUp() {

	}

	@Override
	protected boolean onHttpSuccess(String result, int resultCode) {
		return false;
	}

	@Override
	protected boolean onHttpFailure(HttpException error, String msg) {
		return false;
	}

	@Override
	protected void initData() {
		super.initData();

		// The null check stops repeated initData calls from replacing the adapter already set on
		// the list.
		if (mGuestUserAdapter == null) {
			mGuestUserAdapter = new UserListAdapter(getActivity());
			mListView.setAdapter(mGuestUserAdapter);
		}
	}
}
