/*
 * Extends the online news list in two ways: it merges an edited item back into the list after the
 * detail screen returns, and it clears the refresh cursor on every resume.
 */
package com.bramero.fragment;

import android.content.Intent;

import com.bramero.adapter.NewsListAdapter;
import com.selbebex.domain.MainListFeedBean;

import java.io.Serializable;

/**
 * 
 * @ClassName: NewsListFragment
 * @Description: 联网查询数据列表
 */
public class NewsListFragment extends OnlineNewsListFragment {

	@Override
	protected void initData() {
		super.initData();
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {

		// Only result code 980 carrying a "feeditem" extra updates the adapter; other results are
		// ignored.
		if (resultCode == 980) {
			if (data != null) {
				MainListFeedBean feedBean = null;
				Serializable mfeedBean = data.getSerializableExtra("feeditem");

				if (mfeedBean != null) {
					feedBean = (MainListFeedBean) mfeedBean;
				}
				if (mListView != null) {
					NewsListAdapter adapter = (NewsListAdapter) mListView
							.getAdapter();
					if (adapter != null && feedBean != null) {
						adapter.updateData(feedBean);
						adapter.notifyDataSetChanged();
					}
				}

			}

		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resetting to 0 makes the next pull-down refresh send 0 as the newest-item time instead
		// of the last loaded one.
		mfirst_Create_at = 0l;
	}
}
