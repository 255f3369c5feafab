/*
 * A titled block that shows a topic's items in a ViewPager with a row of page dots. The
 * constructor inflates the layout into this view and looks up its parts. setData stores the
 * DiscoverTopicBean, builds a pager adapter over its items and makes one dot for every four items.
 * A page listener moves the red dot to the selected page and remembers which dot is lit.
 */
package com.bramero.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramero.adapter.RecommendTopicPagerAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.xk.utils.Common;
import com.selbebex.domain.discovery.DiscoverTopicBean;

import im.naodong.gaonengfunaaa.R;

import java.util.ArrayList;
import java.util.List;

public class DiscoverGridView extends RelativeLayout {
	
	 private Context mContext;
	 TextView dis_new_topic_title;
	private TextView tv_more;
	 private ViewPager recommend_topic_viewpager;
	 private LinearLayout ll_dotLayout;
	private DiscoverTopicBean mDiscoverTopicBean;
	private int mCurrentPointPosition = 0;
	private List mDotLists;
     private  ImageView bt_more;
	 private DisplayImageOptions mOptions;
	 
	 public DiscoverGridView(Context context) {
	        // Delegates to the two-argument constructor so both ways of creating the view inflate
	        // the layout.
	        this(context, null);
	    }
	
	
	public DiscoverGridView(Context context, AttributeSet attrs) {
		super(context,attrs);
		
		mContext = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot is true, so the inflated children belong to this view and the findViewById
		// calls below find them.
		inflater.inflate(R.layout.home_recommend_topic_tag_item, this,true);
		dis_new_topic_title = (TextView) findViewById(R.id.tv_recommend_topic_title);
		bt_more= (ImageView) findViewById(R.id.bt_more);
		tv_more=(TextView) findViewById(R.id.tv_more);
		recommend_topic_viewpager = (ViewPager)findViewById(R.id.recommend_topic_viewpager);
		ll_dotLayout = (LinearLayout) findViewById(R.id.ll_dotLayout);
	}

	public void setTextMoreInvisiable(){
		if(tv_more!=null)
		tv_more.setVisibility(View.INVISIBLE);
		if(bt_more!=null)
			bt_more.setVisibility(View.INVISIBLE);
	}
	
	public void  setData(DiscoverTopicBean discoverTopicBean){
		mDiscoverTopicBean = discoverTopicBean;
		initData();
	}
	
	
	private void initData(){
		dis_new_topic_title.setText(mDiscoverTopicBean.name);
		RecommendTopicPagerAdapter pagerAdapter = new RecommendTopicPagerAdapter(mContext, 0);
		pagerAdapter.setList(mDiscoverTopicBean.item);
		// The dots are built before the adapter is set, so they exist before the first page is
		// shown.
		initPoint(mDiscoverTopicBean.item.size());
		recommend_topic_viewpager.setAdapter(pagerAdapter);
		recommend_topic_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			// 页面滚动时被调用
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			// 页码被选中时被调用
			@Override
			public void onPageSelected(int position) {
				// The modulo keeps the index inside the dot count; with 3 dots, page 4 maps to dot
				// 1.
				int newPosition = position % ll_dotLayout.getChildCount();
				// The previously lit dot turns grey before the new one turns red, and
				// mCurrentPointPosition tracks the lit dot for the next change.
				ll_dotLayout.getChildAt(mCurrentPointPosition).setBackgroundResource(R.drawable.point_grey);
				ll_dotLayout.getChildAt(newPosition).setBackgroundResource(R.drawable.point_red);
				mCurrentPointPosition = newPosition;
			}
			// 页面滚动状态发生变化时调用
			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

		
		pagerAdapter.notifyDataSetChanged();
	}
	
	private void initPoint(int size){
		int pointSize = 0;
		// This rounds size/4 up: 8 items give 2 dots, 9 give 2 + 1 = 3, and 0 give none.
		if(size % 4 == 0){
			pointSize = size / 4;
		}else{
			pointSize = size / 4 + 1;
		}
		
		mDotLists = new ArrayList<View>();
		// Old dots are cleared and the lit index reset, so calling setData again doesn't stack
		// extra dots.
		ll_dotLayout.removeAllViews();
		mCurrentPointPosition = 0;
		for (int i = 0; i < pointSize; i++) {
			// Each dot is a 6 dp square with 3 dp side margins, converted to pixels with
			// Common.dip2px.
			LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(Common.dip2px(mContext, 6), Common.dip2px(mContext, 6));
			View m = new View(mContext);
			mParams.setMargins(Common.dip2px(mContext, 3), 0, Common.dip2px(mContext, 3), 0);
			m.setLayoutParams(mParams);
			
			// The first dot starts red to match page 0, in line with mCurrentPointPosition being
			// reset to 0.
			if (i == 0) {
				m.setBackgroundResource(R.drawable.point_red);
			} else {
				m.setBackgroundResource(R.drawable.point_grey);
			}
			mDotLists.add(m);
			ll_dotLayout.addView(m);
		}
	}

}
