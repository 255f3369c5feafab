/*
 * Shows tag sections from the server and opens a tag's news list on tap. initData sends a GET with
 * result code 41, and onHttpSuccess turns the reply body into mData and installs a
 * SearchTabsTagsAdapter. That adapter sends its own POST requests through onFocusHttpPost, which
 * uses this fragment's HTTP methods, so the replies also reach onHttpSuccess. Each row carries a
 * Term whose id and name go to MultiNewsActivity.
 */
package com.bramero.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bramero.activity.MultiNewsActivity;
import com.bramero.adapter.search.ItemTagsEntity;
import com.bramero.data.feeds.Term;
import com.bramero.data.searchgson.STabTagBody;
import com.bramero.data.searchgson.SearchTabLabel;
import com.bramero.datahelper.DataStorer;
import com.bramero.datahelper.UrlContants;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.selbebex.adapter.SearchTabsTagsAdapter;
import com.selbebex.utils.JsonPaser;

import im.naodong.gaonengfunaaa.R;

import java.util.ArrayList;
import java.util.List;

public class SearchLabelFragment extends SearchBaseFragment implements AdapterView.OnItemClickListener,SearchTabsTagsAdapter.OnFocusListener {
	/**
	 * Rows in the adapter's order, indexed directly by onItemClick.
	 */
	private List<ItemTagsEntity> mData;

	@Override
	protected boolean onHttpSuccess(String json, int resultCode) {
		SearchTabLabel searchTabLabel = JsonPaser.paser(json,SearchTabLabel.class);
		// Unlike the keyword tab, the list is built even when every section is empty.
		// Only the list request (41) builds it: the adapter's follow replies (10) come here too.
		if (resultCode == 41 && searchTabLabel != null && searchTabLabel.body != null) {
			View HeaderView = getActivity().getLayoutInflater().inflate(R.layout.headview_search_listview, mPullToRefreshListView, false);
			mPullToRefreshListView.setPinnedHeader(HeaderView);
			// Rebuilt on each list reply, replacing any earlier rows.
			mData = createTestData(searchTabLabel.body);
			SearchTabsTagsAdapter adapter2 = new SearchTabsTagsAdapter(mContext , mData); // 自定义adapter
			// Lets the adapter send requests through this fragment, via onFocusHttpPost.
			adapter2.setOnFocusListener(this);
			mPullToRefreshListView.setAdapter(adapter2);
			mPullToRefreshListView.setOnScrollListener(adapter2);
			mPullToRefreshListView.setOnItemClickListener(this);
		}
		return false;
	}

	@Override
	protected boolean onHttpFailure(HttpException error, String msg) {
		return false;
	}

	/**
	 * The reply comes back to onHttpSuccess under code 41.
	 */
	@Override
	protected void initData() {
		String url = UrlContants.getUrl("http://v10.search.example/category/searchLabel","&label=tag");
		onHttpGet(url, 41);
	}
	
	/**
	 * Adds sections in the order interest, update, hot, and skips any null section; for example, 2
	 * interest, no update and 3 hot terms give 5 rows, with the first two under the interest
	 * title.
	 */
	private List<ItemTagsEntity> createTestData(STabTagBody body) {
		List<ItemTagsEntity> data = new ArrayList<ItemTagsEntity>();
		String hTags = "热门标签";
		String iTags = "可能感兴趣的标签";
		String uTags = "最近更新的标签";

		List<String> cateIdList = DataStorer.getInstance().getCategoryIdList();
		List<Term> categoryList = DataStorer.getInstance().getCategoryList();
		int size = 0;
		if (cateIdList != null) {
			size = cateIdList.size();
		}
		// An empty body gives an empty list, which is still installed.
		if (body.interest != null){
			ArrayList<Term> interest = body.interest;
			int isize = interest.size();
			for (int i = 0; i < isize; i++) {
				data.add(new ItemTagsEntity(iTags, interest.get(i)));
			}
		}
		if (body.update != null) {
			ArrayList<Term> interest = body.update;
			int usize = interest.size();
			for (int i = 0; i < usize; i++) {
				data.add(new ItemTagsEntity(uTags, interest.get(i)));
			}
		}
		// Hot tags come last even though their title is declared first.
		if (body.hot != null) {
			ArrayList<Term> hot = body.hot;
			size = hot.size();
			for (int i = 0; i < size; i++) {
				data.add(new ItemTagsEntity(hTags, hot.get(i)));
			}
		}
		return data;
	}

	/**
	 *点击了某个标签
	 * @param term
	 */
	public void itemCLick(Term term){
		// Opens the term's news list by id and name; mContext must be an Activity for the
		// transition cast.
		Intent intent = new Intent(mContext, MultiNewsActivity.class);
		intent.putExtra("termId", term.term_id);
		intent.putExtra("termName", term.name);
		mContext.startActivity(intent);
		((Activity) mContext).overridePendingTransition(R.anim.activity_come_in, R.anim.activity_keep_now_anim);
	}

	/**
	 * Position maps straight to mData, so it assumes the adapter shows rows in mData order.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (mData != null) {
			// A row with a null term would fail when itemCLick reads its fields.
			Term term =  mData.get(position).mTerm;
			itemCLick(term);
		}
		
	}

	/**
	 * Left empty; text typed on this tab is submitted through the host's performSearch with the
	 * label type.
	 */
	@Override
	public void performSearch(String keyWord) {
		
	}

	/**
	 * Relays the adapter's POST unchanged, so the reply returns to onHttpSuccess with the
	 * adapter's result code.
	 */
	@Override
	public void onFocusHttpPost(String url, RequestParams params, int resultCode) {
		onHttpPost(url, params, resultCode);
	}
}
