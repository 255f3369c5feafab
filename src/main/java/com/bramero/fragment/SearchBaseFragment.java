/*
 * Base for search fragments. initView inflates the keyword list layout, finds the pinned-header
 * list and inflates a header view. Subclasses implement performSearch, and getAdapterData filters
 * an adapter's strings by the typed text.
 */
package com.bramero.fragment;

import android.view.LayoutInflater;
import android.view.View;

import com.bramero.widget.search.PinnedHeaderListView;
import com.selbebex.adapter.SearchTabsKeyAdapter;

import im.naodong.gaonengfunaaa.R;

import java.util.ArrayList;
import java.util.List;

public abstract class SearchBaseFragment extends BaseHttpFragment implements
		SearchKeywordsFragment.OnSearchKeyWordEditTextChanged {

	protected View headervView;
	protected PinnedHeaderListView mPullToRefreshListView;
	/** 热词 **/
	protected List<String> keywords;

	/**
	 * Returns mHotAdapter as it is; nothing in this class assigns it.
	 */
	public SearchTabsKeyAdapter getAdapter() {
		return mHotAdapter;
	}

	/**获取当前fragment的布局 **/
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_search_keywords;
	}
	
	@Override
	protected void initView(View view) {
		mPullToRefreshListView = (PinnedHeaderListView) view
				.findViewById(R.id.search_keywords_listview);
		// Inflated with no parent; this method does not attach it to the list.
		headervView = LayoutInflater.from(getActivity()).inflate(
				R.layout.headview_search_listview, null);
	}

	protected SearchTabsKeyAdapter mHotAdapter;
	protected List<String> filterAdapter = null;

	/**
	 * 进行搜索操作
	 * 
	 * @param key
	 */
	public abstract void performSearch(String key);

	public List<String> getAdapterData(CharSequence s,SearchTabsKeyAdapter headAdapter) {
		List<String> mfilterAdapter = new ArrayList<String>();
		// A null adapter gives null, not an empty list.
		if(headAdapter == null){
			return null;
		}
		for(int i = 0;i < headAdapter.getCount();i++){
			String str = (String) headAdapter.getItem(i);
			// Case-sensitive substring test: items "cat" and "dog" with s "a" give ["cat"], and an
			// empty s keeps every item. Each item is cast to String.
			if(str.contains(s.toString())){
				mfilterAdapter.add(str);
			}
		}
		
		return mfilterAdapter;
	}

	@Override
	public void onTextChanged(CharSequence s) {
	}
}
