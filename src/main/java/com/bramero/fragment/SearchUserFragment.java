/*
 * Lists users from the server and opens a tapped user's home page. initData sends a GET with
 * result code 41 and sets the click listener. onHttpSuccess keeps the reply's user list as mData
 * and shows it through a SearchTabsUserAdapter. onItemClick reads the user at the tapped position
 * and starts ActivityMyHome for a result.
 */
package com.bramero.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bramero.adapter.SearchTabsUserAdapter;
import com.bramero.data.baseuserinfo.BaseUserInfo;
import com.bramero.data.searchgson.SearchTabsUser;
import com.bramero.datahelper.GnfConstants;
import com.bramero.datahelper.UrlContants;
import com.lidroid.xutils.exception.HttpException;
import com.selbebex.activity.articlelist.ActivityMyHome;
import com.selbebex.utils.JsonPaser;

import im.naodong.gaonengfunaaa.R;

import java.util.ArrayList;

public class SearchUserFragment extends SearchBaseFragment implements
		AdapterView.OnItemClickListener {
    /**
     * The same list the adapter shows, so click positions line up with it.
     */
    private ArrayList<BaseUserInfo> mData;

	/**
	 * Resets the inherited keywords list before the request is sent.
	 */
	@Override
	protected void initData() {
		keywords = new ArrayList<String>();
		String url = UrlContants.getUrl("http://v10.search.example/category/searchLabel", "&label=user");
		onHttpGet(url, 41);
		// The listener is set before any data arrives, so onItemClick guards against a null mData.
		mPullToRefreshListView.setOnItemClickListener(this);
	}

	@Override
	protected boolean onHttpSuccess(String json, int resultCode) {
		SearchTabsUser searchTabsUser = JsonPaser.paser(json,
				SearchTabsUser.class);
		// A missing body or an empty user list leaves the earlier adapter in place.
		if (searchTabsUser != null && searchTabsUser.body != null) {
			if (searchTabsUser.body.user != null
					&& searchTabsUser.body.user.size() > 0) {
                // Kept by reference rather than copied, so the adapter and click handling share
                // one list.
                mData = searchTabsUser.body.user;
				SearchTabsUserAdapter adapter = new SearchTabsUserAdapter(
						getActivity(), mData);
				mPullToRefreshListView.setAdapter(adapter);
			}
		}
		return false;
	}

	@Override
	protected boolean onHttpFailure(HttpException error, String msg) {
		return false;
	}

	@Override
	public void performSearch(String keyWord) {
	}

	/**
	 * Opens the user's home page for a result, which returns to this fragment under
	 * CODE_REQUEST_USERLIST.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (mData != null) {
            BaseUserInfo userInfo = mData.get(position);

			Intent intent = new Intent(mContext, ActivityMyHome.class);
			// uid arrives as a string and is parsed to int, so a non-numeric uid throws
			// NumberFormatException.
			intent.putExtra("uid", Integer.parseInt(userInfo.uid));
			intent.putExtra("nickName", userInfo.nickname);
			// Starting from the fragment sends the result to this fragment's onActivityResult.
			startActivityForResult(intent, GnfConstants.CODE_REQUEST_USERLIST);
			((Activity) mContext).overridePendingTransition(
					R.anim.activity_come_in, R.anim.activity_keep_now_anim);
		}
	}

}
