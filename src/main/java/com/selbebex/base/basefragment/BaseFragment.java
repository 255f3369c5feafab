/*
 * Abstract fragment that fixes the setup order for its subclasses. onCreate takes the host
 * activity as baseContext and builds a FeedDaoImpl from it. onCreateView hands layout work to
 * initView and keeps the returned view in mView. onActivityCreated then calls initData once the
 * host exists. One static callback, shared by every instance, lets any fragment ask the hosting
 * activity to change screens.
 */
package com.selbebex.base.basefragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bramero.data.feeds.Term;
import com.selbebex.dao.impl.FeedDaoImpl;

public abstract class BaseFragment extends Fragment {

	/**
	 * Static, so the most recently set callback applies to all fragments at once; it stays null
	 * until setFragmentControllerCallback is called.
	 */
	public static FragmentControllerCallback mfragControllerCallback = null;

	public Context baseContext;

	public boolean isLoadSuccess = false;

	protected FeedDaoImpl mFeedDao;

	protected View mView;

	private String mTitle = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseContext = getActivity();
		mFeedDao = new FeedDaoImpl(baseContext);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = initView(inflater, container);
		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView and onCreate, so initData can rely on mView and mFeedDao being
		// set.
		initData();
	}

	public abstract View initView(LayoutInflater inflater, ViewGroup container);

	public abstract void initData();

	public static void setFragmentControllerCallback(FragmentControllerCallback fragControllerCallback) {
		mfragControllerCallback = fragControllerCallback;
	}

	public void setTitle(String title){
		this.mTitle = title;
	}
	
	public String getTitle(){
		return mTitle;
	}

	//定义一个回调，fragment和Activity交互
	public static interface FragmentControllerCallback {
		public void back2MoreFragment(Fragment currentFrag);

		public void back2MainFeedListFragment(Fragment currentFrag);

		public void showEditUserInfoFragment(Fragment currentFrag);
		
		public void showFeedListFragment(Term interestTermBean);

		public void hiddenTitle();
		
		}
}
