/*
 * Binds a search-suggestion list split into sections by each entry's title. A section header shows
 * on the first row of each section, and the current section title stays pinned at the top of a
 * PinnedHeaderListView while scrolling. Rows in the hot-keyword section get a numbered, coloured
 * rank badge; other rows get a history icon. The adapter also acts as the list's scroll listener,
 * forwarding the first visible row so the list can update its pinned header.
 */
package com.selbebex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramero.adapter.search.ItemEntity;
import com.bramero.widget.search.PinnedHeaderListView;

import im.naodong.gaonengfunaaa.R;

import java.util.ArrayList;
import java.util.List;

public class SearchTabsKeyAdapter extends BaseAdapter implements PinnedHeaderListView.PinnedHeaderAdapter, AbsListView.OnScrollListener{

	private static final String TAG = SearchTabsKeyAdapter.class.getSimpleName();
	
    /**
     * Read directly by every method; setData swaps it, and callers then notify the list
     * themselves.
     */
    private List<ItemEntity> datas;
    private LayoutInflater inflater;
    private Context context;
	
    // 热搜索词
	private boolean mFirstHotKey = false;
	/**
	 * This records the position of the first hot-keyword row, found again on each bind of such a row.
	 * Hot-word ranks count from it.
	 */
	private int mHotPosition = 0;
	private GradientDrawable bgShape;
	private ArrayList<String> colors;
 	

    public SearchTabsKeyAdapter(Context context,List<ItemEntity> data){
        this.datas  = data;
        this.context = context;
        
        inflater = LayoutInflater.from(context);

        // Badge colours by rank: ranks 1 to 3 take the first three entries, and every later rank
        // takes the fourth.
        colors = new ArrayList<String>();
        colors.add("#e22222");
        colors.add("#e44b4b");
        colors.add("#e67475");
        colors.add("#adb1be");
    }
    
	/**
	 * A null list is ignored, so datas stays non-null once the adapter was built with a non-null
	 * list.
	 */
	public void setData(List<ItemEntity> data){
		if (data != null) {
			 this.datas  = data;
		}
	}

    @Override
    public int getCount() {
    	return datas.size();
    }

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_view_search_recommend, null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.v_line = convertView.findViewById(R.id.v_line);
			holder.tv_hot_word = (TextView) convertView.findViewById(R.id.tv_hot_word);
			holder.layout_title = (RelativeLayout) convertView.findViewById(R.id.layout_title);
			holder.iv_history_icon = (ImageView) convertView.findViewById(R.id.iv_history_icon);
			holder.tv_search_recommend_index = (TextView) convertView.findViewById(R.id.tv_search_recommend_index);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Only the last row hides its bottom line.
		if (position >= datas.size() - 1) {
			holder.v_line.setVisibility(View.GONE);
		} else {
			holder.v_line.setVisibility(View.VISIBLE);
		}
		
		// 区分热门、历史
		if (datas.get(position).getTitle().equalsIgnoreCase("热搜关键词")) {			
			
			// Rows whose title equals the hot-keyword literal form the ranked section.
			mFirstHotKey = true;
			// Walking back to the first row with the same title makes the rank independent of bind
			// order. Example: with hot rows starting at position 3, row 5 finds mHotPosition 3 and
			// shows rank 3 with colour index 2.
			mHotPosition = position;
			while (mHotPosition > 0 && "热搜关键词".equalsIgnoreCase(datas.get(mHotPosition - 1).getTitle())) {
				mHotPosition--;
			}
			
			holder.iv_history_icon.setVisibility(View.GONE);
			holder.tv_search_recommend_index.setVisibility(View.VISIBLE);
			holder.tv_search_recommend_index.setText("" + (position + 1 - mHotPosition));
			
			// The badge background must be a GradientDrawable for this cast; its colour is set on
			// every bind because a recycled row keeps the last one.
			bgShape =(GradientDrawable) holder.tv_search_recommend_index.getBackground();	
			
			// An offset of 3 or more, meaning rank 4 onward, uses the fourth colour.
			if((position - mHotPosition) >= 3){
				bgShape.setColor(Color.parseColor(colors.get(3)));
			} else {
				bgShape.setColor(Color.parseColor(colors.get(position - mHotPosition)));
			}	
		} else {
			holder.iv_history_icon.setVisibility(View.VISIBLE);
			holder.tv_search_recommend_index.setVisibility(View.GONE);
		}
		
		holder.tv_hot_word.setText(datas.get(position).getContent());
		
		// The section header shows only where the title differs from the row above, or on the
		// first row.
		if (needTitle(position)) {
			holder.title.setText(datas.get(position).getTitle());
			holder.layout_title.setVisibility(View.VISIBLE);
		} else {
			holder.layout_title.setVisibility(View.GONE);
		}
		return convertView;
	}

	public final class ViewHolder {
		public TextView title;
		public TextView tv_hot_word;
		public RelativeLayout layout_title;
		public ImageView iv_history_icon;
		public View v_line;
		public TextView tv_search_recommend_index;
	}
	
	@Override
	public int getPinnedHeaderState(int position) {
		// Returns 0 for a negative position or an empty list, 2 when the next row starts a
		// different section, and 1 otherwise.
		int realPosition = position;
		if (realPosition < 0 || getCount() == 0) {
			return 0;
		}
		
		
		if (isMove(position)) {
			return 2;
		}
		
		return 1;
	}
	
	@Override
	public void configurePinnedHeader(View header, int position, int alpaha) {
		int realPosition = position;
		// Shows the title of the given row's section; an empty title leaves the header's previous
		// text in place.
		ItemEntity itemEntity = (ItemEntity) getItem(realPosition);
		
		String headerValue = itemEntity.getTitle();
		Log.e(TAG,"header = "+headerValue);
		if (!TextUtils.isEmpty(headerValue)) {
			((TextView)header.findViewById(R.id.header)).setText(headerValue);
		}
	}
	
	/**
	 * 判断是移动还是互顶
	 * @param position
	 * @return true，移动 否则互顶
	 */
	private boolean isMove(int position) {
		// True only when a next row exists and both titles are non-null and differ, so the last
		// row never reports a move.
		boolean isMove = false;
		ItemEntity curEntity = (ItemEntity)getItem(position);
		ItemEntity moveEntity = position + 1 < getCount() ? (ItemEntity)getItem(position+1) : null;
		
		if (curEntity == null || moveEntity == null) {
			return false;
		}
		String curSection = curEntity.getTitle();//当前条目的分组
		String moveSection = moveEntity.getTitle(); //下一个条目的分组
		if (curSection != null && moveSection != null) {
			if ( !(curSection.equals(moveSection)) ) {
				isMove = true;
			} 
		}
		return isMove;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Forwards only to a PinnedHeaderListView, letting it recompute its header from the first
		// visible row.
		if (view instanceof PinnedHeaderListView) {
			((PinnedHeaderListView)view).controlPinnedHeader(firstVisibleItem);
		}
	}
	
	private boolean needTitle(int position) {
		// Position 0 always needs a header; a later row needs one only when its title and the
		// previous row's are both non-null and differ. Example: titles A, A, B give headers at
		// rows 0 and 2.
		boolean isNeedTitle = false;
		if (position == 0) {
			isNeedTitle = true;
		} else if (position >= 0 ){
			ItemEntity curEntity = (ItemEntity)getItem(position);
			ItemEntity preEntity = (ItemEntity)getItem(position-1);
			if (curEntity == null || preEntity == null) {
				return isNeedTitle;
			}
			String curSection = curEntity.getTitle();
			String preSection = preEntity.getTitle();
			if (preSection != null && curSection != null) {
				if (curSection.equals(preSection)) {
					isNeedTitle = false;
				} else {
					isNeedTitle = true;
				}
			}
		}
		
		return isNeedTitle;
		
	}
}
