/*
 * Backs a ViewPager with the items in mList. instantiateItem asks the subclass's createViewItem
 * for an item's page and adds it to the container, and destroyItem removes it again. Fill mList
 * through setList, or fill it directly and then call buildPageViews; either way
 * notifyDataSetChanged runs, and getItemPosition makes the pager rebuild all pages. With looping
 * on and at least two items, getCount reports Integer.MAX_VALUE, and each page maps back to an
 * item through its position modulo the list size.
 */
package com.bramero.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager的适配器基类: 每页由子类的createViewItem生成。
 * 循环(setLoop(true))时页数很大, 第position页显示mList.get(position % 数量)。
 */
public abstract class BasePagerAdapter<T> extends PagerAdapter {

	protected Activity mContext;
	protected List<T> mList = new ArrayList<T>();
	private boolean mLoop = false;

	public BasePagerAdapter(Activity context) {
		mContext = context;
	}

	/**
	 * 生成第position项(0到getListSize()-1)的页面
	 */
	public abstract View createViewItem(int position);

	/**
	 * 换成新的数据并刷新
	 */
	public void setList(List<T> list) {
		mList.clear();
		if (list != null) {
			mList.addAll(list);
		}
		notifyDataSetChanged();
	}

	/**
	 * 子类直接往mList里加完数据后调用, 刷新页面
	 */
	public void buildPageViews() {
		notifyDataSetChanged();
	}

	public void clear() {
		mList.clear();
		notifyDataSetChanged();
	}

	public Object getItem(int position) {
		return mList.get(position);
	}

	public int getListSize() {
		return mList.size();
	}

	public void setLoop(boolean loop) {
		mLoop = loop;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		int size = mList.size();
		// A single item never loops, so one item gives a count of 1 even with looping on.
		if (mLoop && size > 1) {
			return Integer.MAX_VALUE;
		}
		return size;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Example: with 3 items, page 7 shows item 7 % 3 = 1. An empty list gives getCount 0, so
		// the pager asks for no page and the modulo never divides by zero.
		View view = createViewItem(position % mList.size());
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		// 数据变了以后让ViewPager重建页面
		return POSITION_NONE;
	}
}
