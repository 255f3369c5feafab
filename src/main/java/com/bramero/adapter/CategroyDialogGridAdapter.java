/*
 * Backs a category picker grid whose first cell is an "all" entry. An empty Term is inserted at
 * index 0 of the caller's own list, and mListTerm holds one selection flag per position, all
 * starting selected. Clicks go through changeStatus: position 0 selects every term, and any other
 * position toggles its own flag. getSelectedCount and getSelectedId read the flags back from index
 * 1 onward.
 */
package com.bramero.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramero.data.feeds.Term;
import com.bramero.utils.ImageManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import im.naodong.gaonengfunaaa.R;

import java.util.ArrayList;
import java.util.List;

public class CategroyDialogGridAdapter extends BaseAdapter {

	/**
	 * The caller's list is used directly and gets the placeholder inserted at its front.
	 */
	private List<Term> mList = null;
	private LayoutInflater mInflater = null;
	private DisplayImageOptions mOptions = null;
	/**
	 * Index i holds the flag for mList index i, including the placeholder at 0.
	 */
	private List<SelectTerm> mListTerm = null;
	public CategroyDialogGridAdapter(Context c, List<Term> list) {
		mList = list;
		addEmptyItem();
		mInflater = LayoutInflater.from(c);
		mOptions = ImageManager.getInstance().createImageOptions(c, R.drawable.lanmu, 200, 45);
		initTermList(mList);
	}

	public void setList(List<Term> lists) {
		if (lists != null) {
			mList = lists;
			// Cleared so initTermList starts a new list instead of adding to the old flags; the
			// placeholder is added first so the indexes line up.
			mListTerm = null;
			addEmptyItem();
			initTermList(mList);
		}
	}
	/** 添加一个空项至mList */
	public void addEmptyItem() {
		if (mList != null) {
			// Calling this on its own adds an item with no matching flag, so it stays in step only
			// when initTermList follows.
			mList.add(0, new Term());
		}
	}

	private void initTermList(List<Term> list) {
		if (list != null) {
			if (mListTerm == null) {
				mListTerm = new ArrayList<SelectTerm>();
			}
			for (int i = 0; i < list.size(); i++) {
				Term term = list.get(i);
				// Every term starts selected, so the dialog opens with all categories chosen.
				mListTerm.add(new SelectTerm(term.term_id+"", true));
			}
		}
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		if (mList == null || position >= mList.size()) {
			return null;
		}
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** 点击事件触发 */
	public void changeStatus(View v,int position) {
		if (position == 0) {
			// Position 0 selects every term rather than toggling, and its own flag is left
			// unchanged.
			for (int i = 1; i < mListTerm.size(); i++) {
				mListTerm.get(i).setSelected();
			}
			notifyDataSetChanged();
		} else {
			mListTerm.get(position).changeStatus();
			// When v is a RelativeLayout, only that cell's mask is updated in place; any other
			// view refreshes the whole grid.
			if (v instanceof RelativeLayout) {
				ImageView ivSelected = (ImageView) v.findViewById(R.id.iv_categroy_select_mask);
				if (mListTerm != null && mListTerm.size() > position && mListTerm.get(position).isSelected) {
					ivSelected.setVisibility(View.VISIBLE);
				} else {
					ivSelected.setVisibility(View.GONE);
				}
			}else {
				notifyDataSetChanged();
			}
		}
	}
	

	/**
	 * 获取已选栏目的数量
	 * @return
	 */
	public int getSelectedCount(){
		// Index 0 (全部) is left out: it starts selected and changeStatus never toggles it.
		int mSelectedCount = 0;
		for (SelectTerm select : mListTerm.subList(1, mListTerm.size())) {
			if (select.isSelected) {
				mSelectedCount ++ ;
			}
		}
		return mSelectedCount;
	}
	
	public String getSelectedId() {		
		StringBuilder tids = new StringBuilder();
		// For selected ids 3 and 8 with 5 cleared, the result is "3,8"; an empty string means
		// nothing is selected.
		for (int i = 1; i < mListTerm.size(); i++) { // remove 全部选项，从i=1起
			SelectTerm selectTerm = mListTerm.get(i);
			if (selectTerm.isSelected) {
				// A comma separates each selected id from the one before it.
				if (tids.length() > 0) {
					tids.append(",");
				}
				tids.append(selectTerm.termid);
			}
		}
		return tids.toString();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.categroy_grid_item, parent, false);
			holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.tv_categroy_item);
			holder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_categroy_item);
			holder.ivSelected = (ImageView)convertView.findViewById(R.id.iv_categroy_select_mask);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The placeholder is drawn as the "all" label with a fixed icon, and its mask is always
		// hidden.
		if (position == 0) {
			holder.tvName.setText(R.string.all_selected);
			holder.ivIcon.setImageResource(R.drawable.followtopic_select);
			holder.ivSelected.setVisibility(View.GONE);
		} else {
			Term category = mList.get(position);
			holder.tvName.setText(category.name);
			if (!TextUtils.isEmpty(category.cover)) {
				ImageManager.getInstance().display(holder.ivIcon, category.cover, mOptions);
			} else {
				// A null cover is still passed to display rather than skipped, so a reused cell is
				// handled by ImageManager too.
				ImageManager.getInstance().display(holder.ivIcon, null, mOptions);
			}
			if (mListTerm != null && mListTerm.size() > position && mListTerm.get(position).isSelected) {
				holder.ivSelected.setVisibility(View.VISIBLE);
			} else {
				holder.ivSelected.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	/**
	 * 是否勾选的实体对象
	 */
	class SelectTerm {
		String termid;
		boolean isSelected;
		public SelectTerm(String termid, boolean isSelected) {
			this.termid = termid;
			this.isSelected = isSelected;
		}
		
		public void changeStatus() {
			this.isSelected = !this.isSelected;
		}
		
		public void setSelected() {
			this.isSelected = true;
		}
	}
	
	class ViewHolder {
		TextView tvName;
		ImageView ivIcon;
		ImageView ivSelected;
	}
	
	

}
