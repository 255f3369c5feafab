/*
 * Hosts the discovery screen. It has a search field that opens SearchActivity2 and a two-page
 * pager, holding DiscoverFragment and RealTimeHotFragment, behind a NavTabView2 tab bar. initView
 * wires up the views; initData builds the pages and then logs an analytics event whenever a tab is
 * selected. The class extends BaseRefreshListFragment but uses its own layout, and its pull and
 * HTTP hooks load nothing.
 */
package com.selbebex.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bramero.activity.SearchActivity2;
import com.bramero.analytics.MobileAnalytics;
import com.bramero.datahelper.GnfConstants;
import com.bramero.fragment.BaseFragment;
import com.bramero.fragment.list.BaseRefreshListFragment;
import com.bramero.fragment.list.RealTimeHotFragment;
import com.bramero.widget.LazyViewPager;
import com.xk.utils.Common;
import com.xk.widget.NavTabView2;
import com.selbebex.adapter.NavViewPagerAdaper;

import im.naodong.gaonengfunaaa.R;

import java.util.ArrayList;
import java.util.List;

public class DiscoverManagerFragment extends BaseRefreshListFragment
		implements View.OnClickListener {
	private NavTabView2 mNavTab = null;
	private LazyViewPager mViewPager = null;
	@Override
	protected int getLayoutId() {

		// This layout replaces the base list layout, so every id looked up in initView must exist
		// in it.
		return R.layout.fragment_discover;
	}

	@Override
	protected void initView(View v) {
		mNavTab = (NavTabView2)v.findViewById(R.id.discover_nav);
		mViewPager = (LazyViewPager)v.findViewById(R.id.discover_viewpager);
		EditText etSearch = (EditText)v.findViewById(R.id.et_search);
		// The field is not focusable, so a tap reaches onClick and opens the search screen instead
		// of taking text input here.
		etSearch.setFocusable(false);
		etSearch.setOnClickListener(this);
		RelativeLayout rl_search_box = (RelativeLayout)v.findViewById(R.id.rl_search_box);
		// The box is a fixed 328 by 32 dp with 16 dp side margins, converted to pixels by
		// Common.dip2px. Because these are LinearLayout params, the box's parent must be a
		// LinearLayout.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams( Common.dip2px(mContext, 328),Common.dip2px(mContext, 32));
		lp.setMargins(Common.dip2px(mContext, 16),0,Common.dip2px(mContext, 16),0);
		rl_search_box.setLayoutParams(lp);
		RelativeLayout ll_cancel = (RelativeLayout) v.findViewById(R.id.ll_cancel);
		ll_cancel.setVisibility(View.GONE);

	}

	@Override
	protected void initData() {
		// The pages and the tab binding are set up before the page-change listener is attached.
		initNavViewPager();
		mNavTab.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			@Override
			public void onPageSelected(int position) {
				// Positions follow the order in which initNavViewPager adds the pages: 0 is
				// DiscoverFragment and 1 is RealTimeHotFragment. Any other position logs nothing.
				switch (position){
					case 0:
						MobileAnalytics.onEvent(mContext, "SwitchToDiscover_fromDiscovery");
						break;
					case 1:
						MobileAnalytics.onEvent(mContext, "SwitchToHotList_fromDiscovery");
						break;
				}
			}
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	@Override
	protected void onPullUp() {
		onRefreshComplete();
	}

	@Override
	protected void onPullDown() {
	}

	@Override
	protected boolean onHttpSuccess(String json, int resultCode) {
		return false;
	}
	private void initNavViewPager(){
		// The order of this list fixes the tab order and the positions that onPageSelected checks.
		List<BaseFragment> listFragments = new ArrayList<BaseFragment>();
		DiscoverFragment discoverFragment = new DiscoverFragment();
		discoverFragment.setFrom(GnfConstants.FROM_PAGE_RECOMMENT);
		discoverFragment.setTitle(getString(R.string.title_discover));
		RealTimeHotFragment timerHotFragment = new RealTimeHotFragment();
		timerHotFragment.setTitle(getString(R.string.title_timer_hot));
		timerHotFragment.setFrom(GnfConstants.FROM_PAGE_FOLLOW);
		listFragments.add(discoverFragment);
		listFragments.add(timerHotFragment);
		
		NavViewPagerAdaper pageAdapter = null;
		if (pageAdapter == null) {
			// The child fragment manager nests the pages inside this fragment, so their lifecycle
			// follows it.
			pageAdapter = new NavViewPagerAdaper(getChildFragmentManager(),
					listFragments);
			mViewPager.setAdapter(pageAdapter);
		} else {
			pageAdapter.setFragments(getChildFragmentManager(), listFragments);
			pageAdapter.notifyDataSetChanged();
		}

		mNavTab.setViewPager(mViewPager);
		

	}



	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public void onClick(View v) {
		// Only the search field registers this fragment as its click listener.
		switch (v.getId()) {
		case R.id.et_search:
			startSearchActivity();
			break;
		}
	}

	private void startSearchActivity() {
		MobileAnalytics.onEvent(mContext, "ClickSearch");
		startActivity(new Intent(mContext, SearchActivity2.class));
		// overridePendingTransition has to come right after startActivity for the bottom-entry and
		// fade-out animations to replace the default transition.
		getActivity().overridePendingTransition(R.anim.activity_come_in_from_bottom,R.anim.activity_fade_out);
	}
}
