/*
 * Loads the category list once in initData and shows the subscribed categories in the
 * pull-to-refresh list's inner ListView. An empty subscription list hides the list and shows an
 * image in its place, while a non-empty one gets a fresh adapter each time; a failed request also
 * hides the list behind the error image. Pull-down and pull-up only end the refresh indicator
 * without reloading.
 */
package com.bramero.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bramero.data.category.Category;
import com.bramero.datahelper.UrlContants;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.selbebex.adapter.CategoryListAdapter;
import com.selbebex.http.XHttpUtils;
import com.selbebex.utils.JsonPaser;

import im.naodong.gaonengfunaaa.R;

/**
 * 他人关注标签页面
 */
public class MyFocusLabelFragment extends BaseListFragment {
	private CategoryListAdapter mFocusThemeAdapter;
	private ListView mFocusLabelListView;

	/**
	 * Passed with the request; onHttpSuccess does not check it.
	 */
	private int RESULT_CODE_GET_CATEGORYS = 1001;

	@Override
	protected void onNewsItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	protected void onPullDown() {
		mListView.onPullDownRefreshComplete();
	}

	@Override
	protected void onPullUp() {
		mListView.onPullUpRefreshComplete();
	}

	@Override
	protected boolean onHttpSuccess(String result, int resultCode) {
		boolean nextOperate = false;
		Category mFocusCategory = JsonPaser.paser(result, Category.class);
		// An empty subscribe list is the only success case that returns true; a parse failure or
		// missing body or list leaves the view as it was and returns false.
		if (mFocusCategory != null && mFocusCategory.body != null && mFocusCategory.body.subscribe != null && mFocusCategory.body.subscribe.size() == 0) {
			mListView.setVisibility(View.GONE);
			mImgError.setImageResource(R.drawable.fav_nologin_nomao);
			mImgError.setVisibility(View.VISIBLE);
			nextOperate = true;
		} else if (mFocusCategory != null && mFocusCategory.body != null && mFocusCategory.body.subscribe != null) {
			mFocusThemeAdapter = new CategoryListAdapter(getActivity(), mFocusCategory.body.subscribe, "fromMyFocusLabelFragment");
			mFocusLabelListView.setAdapter(mFocusThemeAdapter);
			mFocusThemeAdapter.notifyDataSetChanged();
		}
		return nextOperate;

	}

	@Override
	protected void initData() {
		mFocusLabelListView = mListView.getRefreshableView();
		// Both pull directions are enabled, but their handlers just end the indicator.
		mListView.setPullRefreshEnabled(true);
		mListView.setPullLoadEnabled(true);

		XHttpUtils.connUrl2GetData(HttpRequest.HttpMethod.GET, UrlContants.getCategroyList(), this, RESULT_CODE_GET_CATEGORYS);
	}

	@Override
	protected boolean onHttpFailure(HttpException error, String msg) {
		onRefreshComplete();
		mListView.setVisibility(View.GONE);
		mImgError.setVisibility(View.VISIBLE);
		return true;
	}

	@Override
	public void onResume() {
		// Redraws rows from the adapter's current data each time the fragment resumes; the adapter
		// stays null until the first non-empty load.
		if (mFocusThemeAdapter != null) {
			mFocusThemeAdapter.notifyDataSetChanged();
		}
		super.onResume();
	}
}
