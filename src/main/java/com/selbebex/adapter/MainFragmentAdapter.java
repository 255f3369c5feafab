/*
 * Serves a fixed array of fragments to a ViewPager by index.
 */
package com.selbebex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class MainFragmentAdapter extends FragmentPagerAdapter {

	private Fragment[] mList = null;

	public MainFragmentAdapter(FragmentManager fm, Fragment[] list) {
		super(fm);
		mList = list;
	}

	@Override
	public Fragment getItem(int i) {
		return mList[i];
	}

	@Override
	public int getCount() {
		return mList.length;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes every page count as changed on notifyDataSetChanged, so the pager
		// refreshes all items.
		return POSITION_NONE;
	}

}
