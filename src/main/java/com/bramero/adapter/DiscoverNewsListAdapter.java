/*
 * Drives a discovery screen's ListView from a single DiscoveryBean.DiscoveryBodyBean: the
 * constructor records which optional sections carry data, seeds mList with placeholder beans, adds
 * a slider header to the ListView and builds child adapters, and getView then builds five fixed
 * rows by position (a tag block, a column block, a top-user grid, and hot video and hot music
 * cards). Row builders read mDisBodyBean at bind time, so replacing one of its lists and calling
 * notifyDataSetChanged redraws the matching row. Shuffle buttons advance page counters held in
 * fields and re-slice the source lists into pages of four or five items. Clicks become Intents
 * started on mContext, and several paths cast it to Activity, so the adapter needs an Activity
 * context. The random block's shuffle goes out through OnDiscoverClickEvent, and
 * setChageAnotherNotify takes the new items back in.
 */
package com.bramero.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bramero.activity.MultiNewsActivity;
import com.bramero.activity.SearchActivity2;
import com.bramero.activity.details.XKNewsDetailsActivity;
import com.bramero.activity.list.NewsListActivity;
import com.bramero.activity.umeng.AuthActivity;
import com.bramero.activity.umeng.ShareActivity;
import com.bramero.analytics.MobileAnalytics;
import com.bramero.data.HomePageRecommendWaterFallnfo;
import com.bramero.data.feeds.MetaItem;
import com.bramero.data.feeds.Term;
import com.bramero.datahelper.DataStorer;
import com.bramero.datahelper.GnfConstants;
import com.bramero.datahelper.TaskManager;
import com.bramero.datahelper.UrlContants;
import com.bramero.utils.ImageManager;
import com.bramero.widget.ArticleBlockView;
import com.bramero.widget.ImageFlow;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xk.utils.Common;
import com.xk.utils.DeviceUtils;
import com.xk.utils.ToastUtils;
import com.xk.widget.ImageFrameView;
import com.selbebex.activity.articledetail.OtherDetailActivity;
import com.selbebex.activity.discovery.DisTopUserActivity;
import com.selbebex.activity.showbigimg.ShowBigImage;
import com.selbebex.adapter.DisPlayGameAdapter;
import com.selbebex.adapter.DisPlayGameTwoAdapter;
import com.selbebex.adapter.ViewHolder;
import com.selbebex.adapter.WaterFallListviewAdapter;
import com.selbebex.dao.impl.FeedDaoImpl;
import com.selbebex.dao.impl.WaterFallFeedDaoImpl;
import com.selbebex.domain.MainListFeedBean;
import com.selbebex.domain.discovery.CoolGameBean;
import com.selbebex.domain.discovery.DiscoverSliderBean;
import com.selbebex.domain.discovery.DiscoverUserRankBean;
import com.selbebex.domain.discovery.DiscoveryBean;
import com.selbebex.http.XHttpUtils;
import com.selbebex.ui.DisGridView;
import com.selbebex.ui.DisListView;
import com.selbebex.ui.WaterFallListView;

import im.naodong.gaonengfunaaa.R;
import im.naodong.gaonengfunaaa.databinding.DisRecommentHostTypeBinding;
import im.naodong.gaonengfunaaa.databinding.DiscoverAdItemBinding;
import im.naodong.gaonengfunaaa.databinding.FragmentDisUserPlayColBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 新瀑布流 adapter
 * 
 */
public class DiscoverNewsListAdapter extends BaseAdapter implements
		View.OnClickListener, XHttpUtils.HttpConnURLListener, ImageFlowDiscoverAdapter.OnDiscoverImageFlowClick {

	/**
	 * Row-type codes. initView passes VIEW_TYPE_SLIDE and VIEW_TYPE_COL to the placeholder beans
	 * it puts in mList, but getItemViewType returns the raw position rather than one of these
	 * codes.
	 */
	private static final int VIEW_TYPE_LIST_IMAGE = 0;

	private static final int VIEW_TYPE_SLIDE = 1;

	private static final int VIEW_TYPE_GRID = 2;

	private static final int VIEW_TYPE_WATERFALL = 3;
	
	private static final int VIEW_TYPE_COL = 4;
	
	private static final int VIEW_TYPE_USER_RAN = 5;
	
	private static final int  VIEW_TYPE_RECOMMENT_HOT = 6;
	
	private static final int  VIEW_TYPE_AD = 7;
	
	/**
	 * getViewTypeCount returns its own literal 5, not this constant.
	 */
	private static final int VIEW_TYPE_COUNT = 8;

	/**
	 * goActivity and the block binders compare item.media_type against these with equals called on
	 * the constant, so a null media_type matches none of them and the comparison cannot throw.
	 */
	private final String MEDIA_TYPE_TEXT = "text";

	private final String MEDIA_TYPE_IMAGE = "image";

	private final String MEDIA_TYPE_MUSIC = "music";

	private final String MEDIA_TYPE_VIDEO = "video";
	
	private final String MEDIA_TYPE_COVER = "cover";
	
	/**
	 * Placeholder beans that initView lays out. getItem and onClick index into it, but the row
	 * count comes from getCount, not from its size.
	 */
	private List<MainListFeedBean> mList = null;

	/**
	 * Receives the slider header that initSliderView adds.
	 */
	private ListView mListView = null;

	private Context mContext = null;

	private LayoutInflater mInflater = null;

	/**
	 * Slider header, inflated and added to mListView once, on the first non-empty slider list;
	 * later calls only swap its adapter's list.
	 */
	private ImageFlow mImgFlow = null;

	/**
	 * Created lazily by createBanner and reused on every later call, which only reloads the image.
	 */
	private ImageView mImgBanner = null;

	private WaterFallListView waterFallListView;

	private DisplayImageOptions mOptions = null;

	private DisplayImageOptions mOptionsIcon = null;

	/**
	 * Source for every row. Builders read it on each bind, and onFreshRandom replaces its random
	 * list.
	 */
	private DiscoveryBean.DiscoveryBodyBean mDisBodyBean;

	/**
	 * Origin code passed to analytics and switched on against GnfConstants values to choose event
	 * names.
	 */
	private int mFrom = 0;

	/**
	 * Index of the dot currently shown red in the topic pager's dot row; onPageSelected greys it
	 * before it reddens the new one.
	 */
	private int mCurrentPointPosition = 0;

	private ViewHolder mviewHolder;

	private List mDotLists;

	/**
	 * Positions in mList where initView placed the placeholders for extended_a and extended_b;
	 * they stay 0 when that section is absent.
	 */
	private int game_1_index;

	private int game_2_index;

	/**
	 * Row position treated as the recommendation block; initView sets it to 2, and block binders
	 * and shuffle handlers compare positions against it.
	 */
	private int recommentIndex;
	
	/**
	 * Row position treated as the random block: 7 when extended_a has data, 6 otherwise.
	 */
	private int randomIndex;

	/**
	 * Starts true, so a section counts as present unless initView finds it null or finds both of
	 * its columns null or empty.
	 */
	private boolean isHasExtended_a = true;
	
	private boolean isHasExtended_b = true;

	/**
	 * True only when the recommend list is non-null and has at least one item.
	 */
	private boolean isHasRecomment;


	/**
	 * Child adapters for the two columns of each extended section; initData builds each one only
	 * when its source column is non-null, so any of them can stay null.
	 */
	private DisPlayGameTwoAdapter mDisPlayGameTwoAdapter_1;

	private DisPlayGameTwoAdapter mDisPlayGameTwoAdapter_2;

	private DisPlayGameAdapter mDisPlayGameAdapter_1;

	private DisPlayGameAdapter mDisPlayGameAdapter_2;

	/**
	 * onLikeClike persists like changes through mWaterFallDao when the clicked view is the like
	 * icon and through mDao otherwise.
	 */
	private WaterFallFeedDaoImpl mWaterFallDao;

	private FeedDaoImpl mDao;
	
	/**
	 * Position of the most recently bound waterfall block. Click handlers read it at click time,
	 * so they receive the last bound row's position, not necessarily that of the row that was
	 * tapped.
	 */
	private int mDiscoverWaterEvent;  
	
	/**
	 * Receives the random block's shuffle request; while it is null, changeAnother does nothing.
	 */
	private OnDiscoverClickEvent mOnDiscoverClickEvent;
	
	/**
	 * These must equal the getView positions that route to getRecHotView (4 for music, 3 for
	 * video), because the shuffle handler compares the button's position tag against them.
	 */
	private final int hotMusicIndex = 4;
	
	private final int hotVideoIndex = 3;
	
	/**
	 * Request code for the follow request sent by onFocusClick; onSucess shows a confirmation
	 * toast when it comes back.
	 */
	private final int RESULTCODE_FOCUS_UP_HOST = 101;
	
	private WaterFallListviewAdapter waterFallListviewAdapter;
	
	/**
	 * Holds the recommendation page most recently sliced by getWaterFalllView or its shuffle
	 * handler.
	 */
	private List<MainListFeedBean> mWaterfallList; 
	
	private long loginWaterfalltime ;
	
	private long loginlibaotime;
	
	private long logintopictime;
	
	private long loginyuzhongtime;
	
	/**
	 * Value isEnabled returns for every position other than 3.
	 */
	private boolean misEnabled = true;
	
	/**
	 * Pager adapter created once in the constructor and installed into the topic row's ViewPager
	 * when that pager has no adapter yet.
	 */
	private RecommendTopicPagerAdapter mTopicAdapter;
	
	private DiscoverUserRankBean mUserRanlist;
	
	/**
	 * Current page of the hot video and hot music cards. Each shuffle click advances it and wraps
	 * it from 5 back to 0, and getHotChangeList turns it into a four-item slice.
	 */
	private int mHotVideoPage;
	
	private int mHotMusicPage;
	
	/**
	 * Set whenever getTopicView inflates a new row. The page listener reads the dot layout through
	 * this field, so it uses the most recently inflated topic row.
	 */
	private TopicViewHolder topicViewHolder;
	
	/**
	 * Nested-list adapters created in the constructor; getWaterFalllView3 hands one of them to a
	 * block's list view the first time that view has no adapter.
	 */
	private WaterFallListviewAdapter mRecAdapter;
	
	private WaterFallListviewAdapter mRanAdapter;
	
	private RecommendTopicPagerAdapter mtopicPageAdapter;
	
	private int mRandomPage;
	
	/**
	 * Recommendation page index. Shuffle clicks cycle it through 0..3, and getArticleChangeList
	 * slices five items per page.
	 */
	private int mRecommentPage;
	
	
	/**
	 * Gesture listener carrying a holder and item through its setters. Each callback returns
	 * false, so the GestureDetector built on it consumes no touch events; onFling only compares
	 * horizontal travel against 20 pixels in either direction.
	 */
	class FlingListeber implements GestureDetector.OnGestureListener {
        
		WaterFallViewHolder holder;
		
		MainListFeedBean item;
		
		public MainListFeedBean getItem() {
			return item;
		}

		public void setItem(MainListFeedBean item) {
			this.item = item;
		}

		public WaterFallViewHolder getHolder() {
			return holder;
		}

		public void setHolder(WaterFallViewHolder holder) {
			this.holder = holder;
		}

		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			if ((e2.getX() - e1.getX()) > 20) {
			} else if ((e1.getX() - e2.getX()) > 20) {
			} 
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {
			
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			
			return false;
		}
		

		@Override
		public void onShowPress(MotionEvent e) {
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}
		
	}

	private FlingListeber listener;
	
	private GestureDetector detector;
	
	
	/**
	 * The order is required: mList must exist before initView fills it, and initData and the
	 * recommendation adapter read mDisBodyBean directly. The body bean, its extended_a and
	 * extended_b, and its recommend list must therefore be non-null. from is stored for analytics
	 * and for the topic adapter.
	 */
	public DiscoverNewsListAdapter(ListView listview, Context context,
			DiscoveryBean.DiscoveryBodyBean discoveryBean, int from) {
		this.mListView = listview;
		this.mContext = context;
		this.mDisBodyBean = discoveryBean;
		this.mFrom = from;
		this.mWaterFallDao = new WaterFallFeedDaoImpl(context);
		this.mDao = new FeedDaoImpl(context);
		
		mInflater = LayoutInflater.from(context);
		// mOptions shows the feed placeholder drawable while images load; mOptionsIcon uses the
		// default head icon for avatars.
		mOptions = ImageManager.getInstance().createImageOptions(
				context, R.drawable.feed_list_img, 0, 0);
		mOptionsIcon = ImageManager.getInstance().createImageOptions(
				mContext, R.drawable.head_default_icon, 0, 70);
		mList = new ArrayList<MainListFeedBean>();
		initView(mContext);
		initData();
		listener = new FlingListeber();
		detector = new GestureDetector(listener);
		mTopicAdapter = new RecommendTopicPagerAdapter(mContext,mFrom);
		mHotVideoPage = 0;
		//音控
		mHotMusicPage = 0;
		// mRecommentPage is still its default 0 here, so the adapter starts with the first five
		// recommendation items; with 12 items that is items 0..4.
		mRecAdapter = new WaterFallListviewAdapter(mContext,getArticleChangeList(mRecommentPage,mDisBodyBean.recommend),null,0);
		// The random adapter gets mDisBodyBean.random itself rather than a slice, so it starts
		// with the whole random list.
		mRanAdapter = new WaterFallListviewAdapter(mContext,mDisBodyBean.random,null,0);
	}

	/**
	 * Decides which optional sections have data and lays out mList's placeholders so that
	 * recommentIndex, randomIndex and the two game indices point at the right entries. It then
	 * hands the slider list to initSliderView, which may add the ListView header.
	 */
	private void initView(Context context) {
		
		// With no body bean it only shows a short toast and returns, leaving mList empty and the
		// section flags at their defaults.
		if (mDisBodyBean == null){
			ToastUtils.toastShort(context, "加载数据为空");
			return;
		}else {
			isHasRecomment = (mDisBodyBean.recommend != null && mDisBodyBean.recommend.size()>0);
			// A section counts as missing when it is null, or when both col_a and col_b are null
			// or empty; one non-empty column is enough to keep it.
			if (mDisBodyBean.extended_a == null){
				isHasExtended_a = false;
			}else {
				if ((mDisBodyBean.extended_a.col_a == null || mDisBodyBean.extended_a.col_a.size() < 1) && (mDisBodyBean.extended_a.col_b == null || mDisBodyBean.extended_a.col_b.size()<1)){
					isHasExtended_a = false;
				}
			}
			
			if (mDisBodyBean.extended_b == null){
				isHasExtended_b = false;
			}else {
				if ((mDisBodyBean.extended_b.col_a == null || mDisBodyBean.extended_b.col_a.size() < 1) && (mDisBodyBean.extended_b.col_b == null || mDisBodyBean.extended_b.col_b.size()<1)){
					isHasExtended_b = false;
				}
			}
			// On a fresh list with both extended sections present this produces [slide, 9, col, 7,
			// 6, 8, 8, 4, 7] with game_1_index 3, randomIndex 7 and game_2_index 8. Without
			// extended_a but with extended_b it produces [slide, 9, col, 6, 8, 8, 4, 7] with
			// randomIndex 6 and game_2_index 7.
			if (mList.isEmpty()){
				mList.add(0, new MainListFeedBean(VIEW_TYPE_SLIDE));
				mList.add(1, new MainListFeedBean(9));
				mList.add(2, new MainListFeedBean(VIEW_TYPE_COL));
				recommentIndex = 2;
				if (isHasExtended_a){
					mList.add(3,new MainListFeedBean(7));
					mList.add(4,new MainListFeedBean(6));
					mList.add(5, new MainListFeedBean(8));
					mList.add(6, new MainListFeedBean(8));
					mList.add(7, new MainListFeedBean(4));
					game_1_index = 3;
					randomIndex = 7;
					if (isHasExtended_b){
						mList.add(8, new MainListFeedBean(7));
						game_2_index = 8;
					}
				}else {
					mList.add(3, new MainListFeedBean(6));
					mList.add(4, new MainListFeedBean(8));
					mList.add(5, new MainListFeedBean(8));
					mList.add(6, new MainListFeedBean(4));
					if (isHasExtended_b){
						mList.add(7, new MainListFeedBean(7));
						game_2_index = 7;
					}
					randomIndex = 6;
				}
			}else {
				mList.add(0, new MainListFeedBean(VIEW_TYPE_SLIDE));
			}
			initSliderView(context, mDisBodyBean.slider);
		}
		
	}

	/**
	 * Builds one child adapter per non-null column. extended_a and extended_b are dereferenced
	 * without a check, so both must be non-null when this runs.
	 */
	private void initData() {
		if (mDisBodyBean.extended_a.col_a != null) {
			mDisPlayGameTwoAdapter_1 = new DisPlayGameTwoAdapter(
					mContext, mDisBodyBean.extended_a.col_a, 724);
		}

		if (mDisBodyBean.extended_b.col_a != null) {
			mDisPlayGameTwoAdapter_2 = new DisPlayGameTwoAdapter(
					mContext, mDisBodyBean.extended_b.col_a, 724);
		}

		if (mDisBodyBean.extended_a.col_b != null) {
			mDisPlayGameAdapter_1 = new DisPlayGameAdapter(
					mContext, mDisBodyBean.extended_a.col_b, 724);
		}
		
		if (mDisBodyBean.extended_b.col_b != null) {
			mDisPlayGameAdapter_2 = new DisPlayGameAdapter(
					mContext, mDisBodyBean.extended_b.col_b, 724);
		}
	}
	

	/**
	 * getItemViewType returns the position, so types run 0..4 and must stay below this count. Each
	 * row therefore gets its own recycling pool, which is why every row builder can cast a
	 * recycled convertView's tag to its own holder or binding type.
	 */
	@Override
	public int getViewTypeCount() {
		return 5;
	}

	@Override
	public int getItemViewType(int position) {
		return position;
	}

	/**
	 * The slider view, the list's header, and its adapter are built once and then only get a new
	 * list, which keeps the ImageFlow instance stable across calls. context is cast to Activity for
	 * the adapter. With a null or empty list, the first mList row is removed unless its isEmpty()
	 * reports true.
	 */
	public void initSliderView(Context context,
			List<DiscoverSliderBean> list) {
		if (list != null && list.size() !=0) {
			if (mImgFlow == null) {
				mImgFlow = (ImageFlow) mInflater.inflate(R.layout.imageflow,
						null,false);
				mImgFlow.setBackgroundResource(R.drawable.slider_feed_list_img);
				mListView.addHeaderView(mImgFlow);
			}
			ImageFlowDiscoverAdapter adapter = (ImageFlowDiscoverAdapter) mImgFlow.getAdapter();
			if (adapter == null ){
				adapter = new ImageFlowDiscoverAdapter((Activity)context);
				adapter.setList(list);
				adapter.setOnDiscoverImageFlowClick(this);
				mImgFlow.setAdapter(adapter);
			}else {
				adapter.setList(list);
			}
		} else {
			
			if (mList.size() > 0){
				MainListFeedBean item = mList.get(0);
				if (!item.isEmpty()){
					mList.remove(0);
				}
			}
		}
	}

	/**
	 * Builds the banner view once, with full width, a height of 200dp converted to pixels and
	 * FIT_XY scaling, then loads url into it using the feed placeholder options.
	 */
	public void createBanner(String url) {
		if (mImgBanner == null) {
			int px = DeviceUtils.dip2px(mContext, 200);
			mImgBanner = new ImageView(mContext);
			mImgBanner.setScaleType(ImageView.ScaleType.FIT_XY);
			mImgBanner.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, px));
		}
		ImageLoader.getInstance().displayImage(url,
				mImgBanner, mOptions);
	}

	/**
	 * The list always shows exactly five rows, matching the five cases in getView, however many
	 * placeholders mList holds.
	 */
	@Override
	public int getCount() {
		return 5;
	}

	/**
	 * Returns the live list, so a caller's changes reach getItem and onClick directly.
	 */
	public List<MainListFeedBean> getmList() {
		return mList;
	}

	/**
	 * Returns null when position is at or beyond mList's size; position must not be negative.
	 */
	@Override
	public MainListFeedBean getItem(int position) {
		return mList != null && mList.size() > position ? mList.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Picks the row builder by position. Rows 3 and 4 share getRecHotView, which chooses video or
	 * music from the position it receives. Any other position returns convertView unchanged.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		switch (position) {
		case 0:
			convertView = getADView(position, convertView, parent);
			break;
		case 1:
			convertView = getCOLView(position, convertView, parent);
			break;
		case 2:
			convertView = getUserTopView(position,convertView,parent);
			break;
		case 3: 
		{
			convertView = getRecHotView(position,convertView,parent);
		}
			
			break;
		case 4: {
			convertView = getRecHotView(position,convertView,parent);
		}
			break;
		}
		return convertView;
	}
	/**
	 * Binds the tag block. The binding is kept as the root view's tag so a recycled view gets it
	 * back, and click listeners are attached again on each bind. The two image listeners read
	 * recommend_tags at click time, so that list needs at least two entries when they are tapped.
	 */
	private View getADView(int position, View convertView, ViewGroup parent) {
		DiscoverAdItemBinding binding;
		if (convertView == null) {
			binding = (DiscoverAdItemBinding) DataBindingUtil.inflate(mInflater, R.layout.discover_ad_item, parent, false);
		} else {
			binding = (DiscoverAdItemBinding) convertView.getTag();
		}
		// A freshly inflated root has no tag yet, so this store is what lets the next reuse find
		// its binding.
		binding.getRoot().setTag(binding);
		binding.setTerms(mDisBodyBean.recommend_tags);
		binding.tvBjjx.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A fixed term built in place, sent through gotoLabel just like the tag images.
				Term term = new Term();
				term.term_id = "400848";
				term.name = "编辑精选";
				gotoLabel(term);
			}
		});
		
		binding.ivCrop1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				gotoLabel(mDisBodyBean.recommend_tags.get(0));
			}
		});
		
		binding.ivCrop2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				gotoLabel(mDisBodyBean.recommend_tags.get(1));
			}
		});
		
		binding.tvMore.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startSearchActivity();
			}
		});
		
		binding.tvLastUpdate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startLastUpdateActivity();
			}
			
		});
		return binding.getRoot();
	}
	
	/**
	 * Opens the news list screen with origin 0, the latest-update URL, a fixed title and urlType
	 * "post".
	 */
	private void startLastUpdateActivity() {
		Intent intent = new Intent(mContext, NewsListActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("from", 0);
		bundle.putString("url",  UrlContants.getLastUpdateUrl());
		bundle.putString("title", "最新发布");
		bundle.putString("urlType", "post");
		intent.putExtras(bundle);
		mContext.startActivity(intent);
	}

	static class ADViewHolder {
		public TextView tv_bjjx;
		public ImageView iv_crop1;
		public ImageView iv_crop2;
		public TextView tv_crop1;
		public TextView tv_crop2;
		public TextView tv_more;
		public TextView tv_last_update;
	}
	
	/**
	 * Binds a hot-media card, with video at position 3 and music at position 4. The shuffle button
	 * stores the row position as its tag so a single handler can tell the two cards apart.
	 * Clicking an item opens its details, reading the item from the clicked view's tag; a null tag
	 * is ignored.
	 */
	private View getRecHotView(final int position, View convertView,ViewGroup parent){
		DisRecommentHostTypeBinding holder;
		if (convertView == null){
			holder = (DisRecommentHostTypeBinding) DataBindingUtil.inflate(mInflater, R.layout.dis_recomment_host_type, parent, false);
		}else {
			holder = (DisRecommentHostTypeBinding) convertView.getTag();
		}
		holder.getRoot().setTag(holder);
		TextView changeAnother = (TextView) holder.getRoot().findViewById(R.id.change_another);
		ImageView icon = (ImageView) holder.getRoot().findViewById(R.id.iv_head_news_card_icon);
		TextView categoryTitle = (TextView) holder.getRoot().findViewById(R.id.tv_head_news_card_title);
		
		// The handler below reads this tag back to decide which page counter to advance, because
		// both cards share one layout.
		changeAnother.setTag(position);
		List<MainListFeedBean> feedList;
		// Position 4 takes the music list at mHotMusicPage; every other position takes the video
		// list at mHotVideoPage. Both lists must be non-null.
		if(4 == position){
			feedList = getHotChangeList(mHotMusicPage, mDisBodyBean.hot_music);
		}else{
			feedList = getHotChangeList(mHotVideoPage, mDisBodyBean.hot_video);
		}
		holder.setHotRecommend(feedList);
		holder.setOnClickLis(new OnClickListener() {

			@Override
			public void onClick(View v) {
				clickRecHotItemEvent((MainListFeedBean) v.getTag(), 0);
			}
		});
		
		// The binding is copied into a final local so the anonymous listener can capture it, since
		// holder is assigned in two branches.
		final DisRecommentHostTypeBinding binding = holder;
		
		
		changeAnother.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				int p = (Integer)v.getTag();
				// Advances the page and wraps at 5, so pages run 0..4. With 10 videos: page 0
				// shows 0..3, page 1 shows 4..7, page 2 shows 8..9, and pages 3 and 4 both fall
				// back to 6..9. The binding is rebound directly, so no notifyDataSetChanged call
				// is needed.
				if(p == hotMusicIndex){
					mHotMusicPage++;
					if(mHotMusicPage >= 5){
						mHotMusicPage = 0;
					}
					List<MainListFeedBean> listFeedBeen = getHotChangeList(mHotMusicPage, mDisBodyBean.hot_music);
					binding.setHotRecommend(listFeedBeen);
					MobileAnalytics.onEvent(mContext, "ClickShuffleSound_fromDiscovery");
				}else if(p == hotVideoIndex){
					mHotVideoPage++;
					if(mHotVideoPage >= 5){
						mHotVideoPage = 0;
					}
					List<MainListFeedBean> listFeedBeen = getHotChangeList(mHotVideoPage, mDisBodyBean.hot_video);
					binding.setHotRecommend(listFeedBeen);
					MobileAnalytics.onEvent(mContext, "ClickShuffleVideo_fromDiscovery");
				}
			}
		});
		
		// Sets the card's icon and title after the data; only positions 3 and 4 reach this method.
		if(position == 4){
			icon.setBackgroundResource(R.drawable.discover_hot_voice);
			categoryTitle.setText("音控福利");
		}else if(position == 3){
			icon.setBackgroundResource(R.drawable.discover_hot_video);
			categoryTitle.setText("热门视频");
		}
		return holder.getRoot();
	}
	
	/**
	 * Returns one page of up to four items, taken from a copy of list, so later changes to the
	 * source do not reach the page. Example with size 10: page 1 gives items 4..7 and page 2 gives
	 * 8..9. Page 3 has 12 > 10, so it falls back to the last four, 6..9. When page*4 equals size,
	 * start equals end and the page is empty. Once page*4 passes size, start becomes size - 4, or 0
	 * when the list has fewer than four items. list must be non-null.
	 */
	private List<MainListFeedBean> getHotChangeList(int page ,List<MainListFeedBean> list){
		int start = 0;
		int end = 0;
		int size = list.size();
		List<MainListFeedBean> templist = new ArrayList<MainListFeedBean>(list);
		if(page*4 > size){
			start = Math.max(0, size - 4);
		}else{
			start = page *4;
		}
		end = (page+1)*4 > size ? size : (page+1)*4;
		templist = templist.subList(start, end);
		return templist;
	}
	
	/**
	 * Same paging with five items per page. Example with size 12: page 1 gives 5..9 and page 2
	 * gives 10..11. Page 3 has 15 > 12, so it falls back to 7..11. Once page*5 passes size, start
	 * becomes size - 5, or 0 when the list has fewer than five items. list must be non-null.
	 */
	private List<MainListFeedBean> getArticleChangeList(int page ,List<MainListFeedBean> list){
		int start = 0;
		int end = 0;
		int size = list.size();
		List<MainListFeedBean> templist = new ArrayList<MainListFeedBean>(list);
		if(page*5 > size){
			start = Math.max(0, size - 5);
		}else{
			start = page *5;
		}
		end = (page+1)*5 > size ? size : (page+1)*5;
		templist = templist.subList(start, end);
		return templist;
	}
	
	/**
	 * Builds a block that holds a nested WaterFallListView. The first bind installs mRecAdapter or
	 * mRanAdapter according to position; later binds keep whatever adapter the recycled view has
	 * and reload it from the current recommendation page or the random list. The header's shuffle
	 * button carries the position tag that its handler reads.
	 */
	private View getWaterFalllView3(final int position, View convertView,
			ViewGroup parent) {
		final WaterFallViewHolder3 holder;
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.discover_news_list_item_article_block, parent,
					false);
			holder = new WaterFallViewHolder3();
			holder.iv_head_divider = convertView
					.findViewById(R.id.iv_head_divider);
			holder.headView = convertView
					.findViewById(R.id.modules_label_container_special_topic_header);

			holder.head_iv_news_card_icon = (ImageView) holder.headView
					.findViewById(R.id.iv_head_news_card_icon);
			holder.head_iv_news_card_title = (TextView) holder.headView
					.findViewById(R.id.tv_head_news_card_title);
			holder.head_tv_change_another = (TextView) holder.headView
					.findViewById(R.id.change_another);
			holder.see_more_button = (Button) convertView
					.findViewById(R.id.see_more_button);
			
			holder.listview = (WaterFallListView)convertView.findViewById(R.id.dis_listview);
			
			

			convertView.setTag(holder);
		} else {
			holder = (WaterFallViewHolder3) convertView.getTag();
		}

		holder.head_tv_change_another.setTag(position);
		WaterFallListviewAdapter adapter = (WaterFallListviewAdapter) holder.listview.getAdapter();
		if (adapter == null){
			if(position == recommentIndex){
				adapter = mRecAdapter;
			}else{
				adapter = mRanAdapter;
			}
			holder.listview.setAdapter(adapter);
		}else {
			if(position == recommentIndex){
				adapter.updateDataForAdapter(getArticleChangeList(mRecommentPage,mDisBodyBean.recommend),null);
			}else{
				adapter.updateDataForAdapter(mDisBodyBean.random,null);
			}
			
		}

		if (position == recommentIndex) {
			if (mDisBodyBean != null && mDisBodyBean.recommend != null) {
				holder.head_iv_news_card_icon
						.setImageResource(R.drawable.discover_host_spicial_topic);
				holder.head_iv_news_card_title.setText("高能姬の智能推荐");
			}
		} else if (position == randomIndex){
			holder.head_iv_news_card_icon
					.setImageResource(R.drawable.discover_random_look);
			holder.head_iv_news_card_title.setText("随便看看");
		} 

		mDiscoverWaterEvent = position;
		
		final WaterFallListviewAdapter finalAdapter = adapter;
		
		holder.head_tv_change_another.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				int p = (Integer)v.getTag();
				// Recommendation pages cycle 0..3. With 12 items: page 0 is 0..4, page 1 is 5..9,
				// page 2 is 10..11, and page 3 falls back to 7..11. The captured adapter is
				// updated and refreshed in place; the random block is passed to changeAnother
				// instead.
				if(p == recommentIndex){
					mRecommentPage++;
					if(mRecommentPage >= 4){
						mRecommentPage = 0;
					}
					finalAdapter.updateDataForAdapter(getArticleChangeList(mRecommentPage, mDisBodyBean.recommend),null);
					finalAdapter.notifyDataSetChanged();
				}else if(p == randomIndex){
					changeAnother(p);
				}
				
			}
		});
		
		
		return convertView;
	}
	
	/**
	 * Replaces the random list on the body bean and redraws the list. mRanAdapter keeps its old
	 * list until a block binder calls updateDataForAdapter on it.
	 */
	public void setChageAnotherNotify(ArrayList<MainListFeedBean> random){
		onFreshRandom(random);
	}

	
	private View getWaterFalllView2(int position, View convertView,
			ViewGroup parent) {
		HolderView holderView = null;
		if (convertView == null) {
			holderView = new HolderView();
			holderView.articleBlockView = new ArticleBlockView(mContext);
			convertView = holderView.articleBlockView;
			convertView.setTag(holderView);
		}else {
			holderView = (HolderView) convertView.getTag();
		}
		
		return null;
	}
	
	private void onFreshRecomment(List<MainListFeedBean> list){
		mWaterfallList = list;
		notifyDataSetChanged();
	}
	
	private void onFreshRandom(ArrayList<MainListFeedBean> list){
		mDisBodyBean.random = list;
		notifyDataSetChanged();
	}
	
	/**
	 * Binds an article block: the first item fills a three-image section and items 1..4 fill four
	 * one-image rows. The holder gathers the repeated views into parallel lists so that row i-1
	 * can be addressed by index. On the recommendation row a second pass in initArticleBlockView
	 * overwrites the first with the current page.
	 */
	private View getWaterFalllView(final int position, View convertView,
			ViewGroup parent) {
		final WaterFallViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.news_list_item_article_block, parent, false);
			holder = new WaterFallViewHolder();
			holder.iv_head_divider = convertView
					.findViewById(R.id.iv_head_divider);
			holder.headView = convertView
					.findViewById(R.id.modules_label_container_special_topic_header);

			holder.head_iv_news_card_icon = (ImageView) holder.headView
					.findViewById(R.id.iv_head_news_card_icon);
			holder.head_iv_news_card_title = (TextView) holder.headView
					.findViewById(R.id.tv_head_news_card_title);
			holder.head_tv_change_another = (TextView) holder.headView
					.findViewById(R.id.change_another);
			holder.see_more_button = (Button) convertView
					.findViewById(R.id.see_more_button);
			
			holder.ll_article_block_container = (LinearLayout) convertView.findViewById(R.id.ll_article_block_container);

			// 三图block
			holder.article_three_image_view_level = convertView
					.findViewById(R.id.article_three_image_level);

			// 一图block
			holder.article_one_image_level1 = convertView
					.findViewById(R.id.article_one_image_level1);
			holder.article_one_image_level2 = convertView
					.findViewById(R.id.article_one_image_level2);
			holder.article_one_image_level3 = convertView
					.findViewById(R.id.article_one_image_level3);
			holder.article_one_image_level4 = convertView
					.findViewById(R.id.article_one_image_level4);
			
			// The lists are cleared and then filled in order, so index k always matches level k+1
			// or image k+1.
			holder.oneImageLevelContainer.clear();
			holder.oneImageLevelContainer.add(holder.article_one_image_level1);
			holder.oneImageLevelContainer.add(holder.article_one_image_level2);
			holder.oneImageLevelContainer.add(holder.article_one_image_level3);
			holder.oneImageLevelContainer.add(holder.article_one_image_level4);

			holder.three_image_level_tv_feed_title = (TextView) holder.article_three_image_view_level
					.findViewById(R.id.tv_feed_title);

			holder.three_image_level_iv_feed_image1 = (ImageFrameView) holder.article_three_image_view_level
					.findViewById(R.id.iv_water_feed_image1);
			holder.three_image_level_iv_feed_image2 = (ImageFrameView) holder.article_three_image_view_level
					.findViewById(R.id.iv_water_feed_image2);
			holder.three_image_level_iv_feed_image3 = (ImageFrameView) holder.article_three_image_view_level
					.findViewById(R.id.iv_water_feed_image3);
			
			
			holder.feedImagesList.clear();
			holder.feedImagesList.add(holder.three_image_level_iv_feed_image1);
			holder.feedImagesList.add(holder.three_image_level_iv_feed_image2);
			holder.feedImagesList.add(holder.three_image_level_iv_feed_image3);

			holder.layout_one_image_comment_number1 = (LinearLayout) holder.article_one_image_level1
					.findViewById(R.id.layout_comment_number);

			holder.layout_one_image_comment_number2 = (LinearLayout) holder.article_one_image_level2
					.findViewById(R.id.layout_comment_number);
			holder.layout_one_image_comment_number3 = (LinearLayout) holder.article_one_image_level3
					.findViewById(R.id.layout_comment_number);
			holder.layout_one_image_comment_number4 = (LinearLayout) holder.article_one_image_level4
					.findViewById(R.id.layout_comment_number);

			holder.layout_one_image_comment_number1.setVisibility(View.VISIBLE);
			holder.layout_one_image_comment_number2.setVisibility(View.VISIBLE);
			holder.layout_one_image_comment_number3.setVisibility(View.VISIBLE);
			holder.layout_one_image_comment_number4.setVisibility(View.VISIBLE);

			holder.three_image_great_img = (ImageView) holder.article_three_image_view_level
					.findViewById(R.id.iv_common_great_img);
			holder.three_image_great_number = (TextView) holder.article_three_image_view_level
					.findViewById(R.id.tv_common_great_number);
			
			holder.three_image_tv_image_num = (TextView) holder.article_three_image_view_level
					.findViewById(R.id.tv_image_num);

			holder.layout_three_image_comment_number = (LinearLayout) holder.article_three_image_view_level
					.findViewById(R.id.layout_comment_number);
			holder.layout_three_image_comment_number
					.setVisibility(View.VISIBLE);
			holder.three_images_level1_tv_comment_number = (TextView) holder.article_three_image_view_level
					.findViewById(R.id.tv_comment_number);

			holder.three_image_level_feed_cover1 = (ImageView) holder.article_three_image_view_level
					.findViewById(R.id.feed_cover1);
			holder.three_image_level_feed_cover2 = (ImageView) holder.article_three_image_view_level
					.findViewById(R.id.feed_cover2);
			holder.three_image_level_feed_cover3 = (ImageView) holder.article_three_image_view_level
					.findViewById(R.id.feed_cover3);

			holder.feedCoversList.clear();
			holder.feedCoversList.add(holder.three_image_level_feed_cover1);
			holder.feedCoversList.add(holder.three_image_level_feed_cover2);
			holder.feedCoversList.add(holder.three_image_level_feed_cover3);

			holder.one_image_level1_tv_feed_title_zero = (TextView) holder.article_one_image_level1
					.findViewById(R.id.tv_feed_title_zero);
			holder.one_image_level2_tv_feed_title_zero = (TextView) holder.article_one_image_level2
					.findViewById(R.id.tv_feed_title_zero);
			holder.one_image_level3_tv_feed_title_zero = (TextView) holder.article_one_image_level3
					.findViewById(R.id.tv_feed_title_zero);
			holder.one_image_level4_tv_feed_title_zero = (TextView) holder.article_one_image_level4
					.findViewById(R.id.tv_feed_title_zero);

			holder.oneImageTextTitleList.clear();
			holder.oneImageTextTitleList.add(holder.one_image_level1_tv_feed_title_zero);
			holder.oneImageTextTitleList.add(holder.one_image_level2_tv_feed_title_zero);
			holder.oneImageTextTitleList.add(holder.one_image_level3_tv_feed_title_zero);
			holder.oneImageTextTitleList.add(holder.one_image_level4_tv_feed_title_zero);

			holder.one_image_level1_iv_feed_image_zero = (ImageView) holder.article_one_image_level1
					.findViewById(R.id.iv_feed_image_zero);
			holder.one_image_level2_iv_feed_image_zero = (ImageView) holder.article_one_image_level2
					.findViewById(R.id.iv_feed_image_zero);
			holder.one_image_level3_iv_feed_image_zero = (ImageView) holder.article_one_image_level3
					.findViewById(R.id.iv_feed_image_zero);
			holder.one_image_level4_iv_feed_image_zero = (ImageView) holder.article_one_image_level4
					.findViewById(R.id.iv_feed_image_zero);

			holder.feedImageList.clear();
			holder.feedImageList.add(holder.one_image_level1_iv_feed_image_zero);
			holder.feedImageList.add(holder.one_image_level2_iv_feed_image_zero);
			holder.feedImageList.add(holder.one_image_level3_iv_feed_image_zero);
			holder.feedImageList.add(holder.one_image_level4_iv_feed_image_zero);

			holder.one_im_level1_ivFeedCover1= (ImageView)holder.article_one_image_level1.findViewById(R.id.feed_cover1);
			holder.one_im_level2_ivFeedCover1= (ImageView)holder.article_one_image_level2.findViewById(R.id.feed_cover1);
			holder.one_im_level3_ivFeedCover1= (ImageView)holder.article_one_image_level3.findViewById(R.id.feed_cover1);
			holder.one_im_level4_ivFeedCover1= (ImageView)holder.article_one_image_level4.findViewById(R.id.feed_cover1);
			
			holder.feedCoverList.clear();
			holder.feedCoverList.add(holder.one_im_level1_ivFeedCover1);
			holder.feedCoverList.add(holder.one_im_level2_ivFeedCover1);
			holder.feedCoverList.add(holder.one_im_level3_ivFeedCover1);
			holder.feedCoverList.add(holder.one_im_level4_ivFeedCover1);
			
			holder.one_image_level1_tv_one_image_editor = (TextView) holder.article_one_image_level1
					.findViewById(R.id.tv_one_image_editor);
			holder.one_image_level2_tv_one_image_editor = (TextView) holder.article_one_image_level2
					.findViewById(R.id.tv_one_image_editor);
			holder.one_image_level3_tv_one_image_editor = (TextView) holder.article_one_image_level3
					.findViewById(R.id.tv_one_image_editor);
			holder.one_image_level4_tv_one_image_editor = (TextView) holder.article_one_image_level4
					.findViewById(R.id.tv_one_image_editor);
			
			holder.oneImageaEditorTextList.clear();
			holder.oneImageaEditorTextList.add(holder.one_image_level1_tv_one_image_editor);
			holder.oneImageaEditorTextList.add(holder.one_image_level2_tv_one_image_editor);
			holder.oneImageaEditorTextList.add(holder.one_image_level3_tv_one_image_editor);
			holder.oneImageaEditorTextList.add(holder.one_image_level4_tv_one_image_editor);
			
			// 赞数量
			holder.one_image_level1_tv_common_great_number = (TextView) holder.article_one_image_level1
					.findViewById(R.id.tv_common_great_number);
			holder.one_image_level2_tv_common_great_number = (TextView) holder.article_one_image_level2
					.findViewById(R.id.tv_common_great_number);
			holder.one_image_level3_tv_common_great_number = (TextView) holder.article_one_image_level3
					.findViewById(R.id.tv_common_great_number);
			holder.one_image_level4_tv_common_great_number = (TextView) holder.article_one_image_level4
					.findViewById(R.id.tv_common_great_number);
			
			holder.oneImageaGreatTvList.clear();
			holder.oneImageaGreatTvList.add(holder.one_image_level1_tv_common_great_number);
			holder.oneImageaGreatTvList.add(holder.one_image_level2_tv_common_great_number);
			holder.oneImageaGreatTvList.add(holder.one_image_level3_tv_common_great_number);
			holder.oneImageaGreatTvList.add(holder.one_image_level4_tv_common_great_number);
			// 评论数量
			holder.one_image_level1_tv_comment_number = (TextView) holder.article_one_image_level1
					.findViewById(R.id.tv_comment_number);
			holder.one_image_level2_tv_comment_number = (TextView) holder.article_one_image_level2
					.findViewById(R.id.tv_comment_number);
			holder.one_image_level3_tv_comment_number = (TextView) holder.article_one_image_level3
					.findViewById(R.id.tv_comment_number);
			holder.one_image_level4_tv_comment_number = (TextView) holder.article_one_image_level4
					.findViewById(R.id.tv_comment_number);
			
			holder.oneImageaCommentTvList.clear();
			holder.oneImageaCommentTvList.add(holder.one_image_level1_tv_comment_number);
			holder.oneImageaCommentTvList.add(holder.one_image_level2_tv_comment_number);
			holder.oneImageaCommentTvList.add(holder.one_image_level3_tv_comment_number);
			holder.oneImageaCommentTvList.add(holder.one_image_level4_tv_comment_number);
			
			// 点赞图片
			holder.one_image_level1_iv_common_great_img = (ImageView) holder.article_one_image_level1
					.findViewById(R.id.iv_common_great_img);
			holder.one_image_level2_iv_common_great_img = (ImageView) holder.article_one_image_level2
					.findViewById(R.id.iv_common_great_img);
			holder.one_image_level3_iv_common_great_img = (ImageView) holder.article_one_image_level3
					.findViewById(R.id.iv_common_great_img);
			holder.one_image_level4_iv_common_great_img = (ImageView) holder.article_one_image_level4
					.findViewById(R.id.iv_common_great_img);
			
			holder.oneImageaGreatImgList.clear();
			holder.oneImageaGreatImgList.add(holder.one_image_level1_iv_common_great_img);
			holder.oneImageaGreatImgList.add(holder.one_image_level2_iv_common_great_img);
			holder.oneImageaGreatImgList.add(holder.one_image_level3_iv_common_great_img);
			holder.oneImageaGreatImgList.add(holder.one_image_level4_iv_common_great_img);
			
			// 获取head布局组件
			holder.head_iv_news_card_icon = (ImageView) holder.headView
					.findViewById(R.id.iv_head_news_card_icon);
			holder.head_iv_news_card_title = (TextView) holder.headView
					.findViewById(R.id.tv_head_news_card_title);
			holder.head_tv_change_another = (TextView) holder.headView
					.findViewById(R.id.change_another);

			holder.three_image_tv_feed_author_name = (TextView) holder.article_three_image_view_level
					.findViewById(R.id.tv_feed_theme_name);
			
		
			// The header is forced visible and the see-more button hidden once, at inflation time;
			// binds do not change either.
			holder.iv_head_divider.setVisibility(View.VISIBLE);
			holder.headView.setVisibility(View.VISIBLE);

			// These views report clicks to this adapter's onClick, which reads the row position
			// from their Integer tags.
			holder.three_image_level_iv_feed_image1.setOnClickListener(this);
			holder.three_image_level_iv_feed_image2.setOnClickListener(this);
			holder.three_image_level_iv_feed_image3.setOnClickListener(this);
			holder.one_image_level1_iv_feed_image_zero.setOnClickListener(this);
			holder.one_image_level2_iv_feed_image_zero.setOnClickListener(this);
			holder.one_image_level3_iv_feed_image_zero.setOnClickListener(this);
			holder.one_image_level4_iv_feed_image_zero.setOnClickListener(this);

			// Clickable children that can take focus stop a ListView row from receiving its own
			// item clicks, so focus is switched off on each of them.
			holder.one_image_level1_iv_feed_image_zero.setFocusable(false);
			holder.one_image_level2_iv_feed_image_zero.setFocusable(false);
			holder.one_image_level3_iv_feed_image_zero.setFocusable(false);
			holder.one_image_level4_iv_feed_image_zero.setFocusable(false);

			holder.article_one_image_level1.setOnClickListener(this);
			holder.article_one_image_level2.setOnClickListener(this);
			holder.article_one_image_level3.setOnClickListener(this);
			holder.article_one_image_level4.setOnClickListener(this);

			holder.article_one_image_level1.setFocusable(false);
			holder.article_one_image_level2.setFocusable(false);
			holder.article_one_image_level3.setFocusable(false);
			holder.article_one_image_level4.setFocusable(false);

			holder.headView.setOnClickListener(this);
			holder.see_more_button.setVisibility(View.GONE);

			convertView.setTag(holder);
		} else {
			holder = (WaterFallViewHolder) convertView.getTag();
		}

		// Tags are rewritten on each bind because a recycled view may have been bound to another
		// position before.
		holder.headView.setTag(position);
		holder.head_tv_change_another.setTag(position);

		holder.three_image_level_iv_feed_image1.setTag(position);
		holder.three_image_level_iv_feed_image2.setTag(position);
		holder.three_image_level_iv_feed_image3.setTag(position);

		holder.one_image_level1_iv_feed_image_zero.setTag(position);
		holder.one_image_level2_iv_feed_image_zero.setTag(position);
		holder.one_image_level3_iv_feed_image_zero.setTag(position);
		holder.one_image_level4_iv_feed_image_zero.setTag(position);

		holder.article_one_image_level1.setTag(position);
		holder.article_one_image_level2.setTag(position);
		holder.article_one_image_level3.setTag(position);
		holder.article_one_image_level4.setTag(position);
		
		// Only the recommendation row sets waterfallList, to the current page; the random row uses
		// getWaterfalll's list only for the first pass below.
		List<MainListFeedBean> waterfallList = null;
		if (position == recommentIndex) {
			if (mDisBodyBean != null && mDisBodyBean.recommend != null) {
				holder.head_iv_news_card_icon
						.setImageResource(R.drawable.discover_host_spicial_topic);
				holder.head_iv_news_card_title.setText("高能姬の智能推荐");
				waterfallList = getArticleChangeList(mRecommentPage,mDisBodyBean.recommend);
				mWaterfallList = waterfallList;
			}
		} else if (position == randomIndex){
			holder.head_iv_news_card_icon
					.setImageResource(R.drawable.discover_random_look);
			holder.head_iv_news_card_title.setText("随便看看");
			waterfallList = getWaterfalll(position);
		} 

		mDiscoverWaterEvent = position;
		
		holder.head_tv_change_another.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				int p = (Integer)v.getTag();
				if(p == recommentIndex){
					mRecommentPage++;
					if(mRecommentPage >= 4){
						mRecommentPage = 0;
					}
					mWaterfallList = getArticleChangeList(mRecommentPage,mDisBodyBean.recommend);
					notifyDataSetChanged();
					MobileAnalytics.onEvent(mContext, "  ClickShuffleRecommendation_fromDiscovery");
				}else if(p == randomIndex){
					changeAnother(p);
				}
			}
		});
		// At most five items are bound. Each item needs non-null counter, meta.list and
		// editor.nickname; only the image code is wrapped in try/catch.
		List<MainListFeedBean> fullList = getWaterfalll(position);
		if (fullList != null) {
			int size = fullList.size();
			if (size > 0) {
				if (size > 5) {
					size = 5;
				}
				for (int i = 0; i < size; i++) {
					final MainListFeedBean listFeedBean;
					listFeedBean = fullList.get(i);
					String media_type = listFeedBean.media_type;
					String likes = "" + listFeedBean.counter.likes;
					if (i == 0) {
						// The image-count badge appears only with more than three images; five
						// images give the text 共5.
						int imagesNum = listFeedBean.meta.list.size();
						if (imagesNum > 3) {
							holder.three_image_tv_image_num.setText(new String("共"+imagesNum));
							holder.three_image_tv_image_num.setVisibility(View.VISIBLE);
						}else{
							holder.three_image_tv_image_num.setVisibility(View.INVISIBLE);
						}
						
						
						holder.three_image_level_tv_feed_title
								.setText(listFeedBean.title);

						holder.three_image_tv_feed_author_name
								.setText(listFeedBean.editor.nickname.trim());

						if (listFeedBean.counter.has_like == 1) {
							holder.three_image_great_number.setTextColor(mContext.getResources()
											.getColor(R.color.theme_color));
							holder.three_image_great_number.setText(likes);
							holder.three_image_great_img.setImageResource(R.drawable.pic_like_on);
						} else {
							holder.three_image_great_number.setTextColor(mContext.getResources()
											.getColor(R.color.theme_unselect_color));
							holder.three_image_great_number.setText(likes);
							holder.three_image_great_img.setImageResource(R.drawable.pic_like);
						}

						holder.three_images_level1_tv_comment_number.setText(new String(""
										+ listFeedBean.counter.comments));
						// Fills three image slots. A slot below imagesNum shows its cover and, for
						// music or video, an overlay icon; for example, with two images slots 0
						// and 1 show and slot 2 is hidden together with its overlay.
						for (int index = 0; index < 3; index++) {

							try {
								if(index < imagesNum){
									String metaImteCover = listFeedBean.meta.list.get(index).cover;
									holder.feedImagesList.get(index).setVisibility(View.VISIBLE);
									if(index == 0){
										// first_key records the meta index of the image, which
										// waterfallThreeImageClick reads back.
										holder.three_image_level_iv_feed_image1.setTag(R.id.first_key, index);
									}else if(index == 1){
										holder.three_image_level_iv_feed_image2.setTag(R.id.first_key, index);
									}else if(index == 2){
										holder.three_image_level_iv_feed_image3.setTag(R.id.first_key, index);
									}
									if (MEDIA_TYPE_IMAGE.equals(media_type)) {
										ImageManager.getInstance()
										.display(holder.feedImagesList.get(index),
												load180x180Image(metaImteCover),
												mOptions);
										
										holder.feedCoversList.get(index).setVisibility(View.INVISIBLE);
									}else if (MEDIA_TYPE_MUSIC.equals(media_type)) {
										holder.feedCoversList.get(index).setImageResource(R.drawable.headphone);
										holder.feedCoversList.get(index).setVisibility(View.VISIBLE);
										ImageManager.getInstance().display(holder.feedImagesList.get(index),
												load180x180Image(metaImteCover),
												mOptions);
									} else if (MEDIA_TYPE_VIDEO.equals(media_type)) {
										holder.feedCoversList.get(index).setImageResource(R.drawable.vedio);
										holder.feedCoversList.get(index).setVisibility(View.VISIBLE);
										ImageManager.getInstance().display(holder.feedImagesList.get(index),
												load180x180Image(metaImteCover),
												mOptions);
									} 
									
								}else{
									holder.feedImagesList.get(index).setVisibility(View.INVISIBLE);
									holder.feedCoversList.get(index).setVisibility(View.INVISIBLE);
								}
								
								
								holder.article_three_image_view_level
										.setOnClickListener(new OnClickListener() {

											@Override
											public void onClick(View v) {
												clickWaterfallItemEvent(listFeedBean,mDiscoverWaterEvent);
											}
										});
								
								// finalIndex copies the loop variable so the listener captures a
								// fixed value; tapping image k opens goActivity at index k.
								final int finalIndex = index;
								holder.feedImagesList.get(index).setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View view) {
										goActivity(listFeedBean, finalIndex);
									}
								});
							} catch (Exception e) {
								e.printStackTrace();
								break;
							}

						}

					} else if (i >= 1 && i <= 4) {

						try {
							String metaImteCover = listFeedBean.meta.list.get(0).cover;
							holder.feedImageList.get(i-1).setVisibility(View.VISIBLE);
							if(i == 1){
								holder.one_image_level1_iv_feed_image_zero.setTag(position);
								// first_key on the row container receives i-1, a value from 0 to
								// 3.
								holder.article_one_image_level1.setTag(R.id.first_key, 0);
							}else if(i == 2){
								holder.one_image_level2_iv_feed_image_zero.setTag(position);
								holder.article_one_image_level2.setTag(R.id.first_key, 1);
							}else if(i == 3){
								holder.one_image_level3_iv_feed_image_zero.setTag(position);
								holder.article_one_image_level3.setTag(R.id.first_key, 2);
							}else if(i == 4){
								holder.one_image_level4_iv_feed_image_zero.setTag(position);
								holder.article_one_image_level4.setTag(R.id.first_key, 3);
							}
							if (MEDIA_TYPE_IMAGE.equals(media_type)) {
								ImageManager.getInstance()
								.display(holder.feedImageList.get(i-1),
										load180x180Image(metaImteCover),
										mOptions);
								
							}else if (MEDIA_TYPE_MUSIC.equals(media_type)) {
								ImageManager.getInstance().display(
										holder.feedImageList.get(i-1),
										load180x180Image(metaImteCover),
										mOptions);
							} else if (MEDIA_TYPE_VIDEO.equals(media_type)) {
								ImageManager.getInstance().display(
										holder.feedImageList.get(i-1),
										load180x180Image(metaImteCover),
										mOptions);
							} 
						} catch (Exception e) {
							// The thumbnail is hidden; the title, editor and counts below are
							// still filled.
							e.printStackTrace();
							holder.feedImageList.get(i-1).setVisibility(View.INVISIBLE);
						}
						holder.oneImageTextTitleList.get(i-1).setText(listFeedBean.title);

						holder.oneImageaEditorTextList.get(i-1).setText(listFeedBean.editor.nickname.trim());
						holder.oneImageaCommentTvList.get(i-1).setText(new String(""+listFeedBean.counter.comments));

						int haslike = listFeedBean.counter.has_like;
						if (haslike == 1) {
							holder.oneImageaGreatTvList.get(i-1).setTextColor(
											mContext.getResources().getColor(
													R.color.theme_color));
							holder.oneImageaGreatTvList.get(i-1).setText(
									new String(haslike + ""));

							holder.oneImageaGreatImgList.get(i-1).setImageResource(
									R.drawable.pic_like_on);
						} else {
							holder.oneImageaGreatTvList.get(i-1).setTextColor(
											mContext.getResources().getColor(
													R.color.theme_unselect_color));
							holder.oneImageaGreatTvList.get(i-1).setText(
									new String(haslike + ""));
							holder.oneImageaGreatImgList.get(i-1).setImageResource(
									R.drawable.pic_like);
						}
						holder.feedImageList.get(i-1).setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								goActivity(listFeedBean, 0);
							}
						});
						holder.oneImageLevelContainer.get(i-1).setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View view) {

								clickWaterfallItemEvent(listFeedBean,mDiscoverWaterEvent);
							}
						});
					}

				}
			}
		}
		
		// Second pass for the recommendation row only, with the same binding rules applied to the
		// current page.
		if (waterfallList != null) {
			initArticleBlockView(position,holder,waterfallList);
		}
		return convertView;
	}

	/**
	 * Applies the same binding as the loop in getWaterFalllView to the given list, capped at five
	 * items, and here the badge reads 共n张. With a three-item list, item 0 fills the three-image
	 * section and items 1 and 2 fill rows 0 and 1, while rows 2 and 3 keep their earlier content.
	 */
	private void initArticleBlockView(int position,WaterFallViewHolder holder,List<MainListFeedBean> waterfallList){
		int size = waterfallList.size();
		if (size > 0) {
			if (size > 5) {
				size = 5;
			}
			for (int i = 0; i < size; i++) {
				final MainListFeedBean listFeedBean;
				listFeedBean = waterfallList.get(i);
				String media_type = listFeedBean.media_type;
				String likes = "" + listFeedBean.counter.likes;
				if (i == 0) {
					int imagesNum = listFeedBean.meta.list.size();
					if (imagesNum > 3) {
						holder.three_image_tv_image_num.setText(new String("共"+imagesNum+"张"));
						holder.three_image_tv_image_num.setVisibility(View.VISIBLE);
					}else{
						holder.three_image_tv_image_num.setVisibility(View.INVISIBLE);
					}
					
					
					holder.three_image_level_tv_feed_title
							.setText(listFeedBean.title);

					holder.three_image_tv_feed_author_name
							.setText(listFeedBean.editor.nickname.trim());

					if (listFeedBean.counter.has_like == 1) {
						holder.three_image_great_number.setTextColor(mContext.getResources()
										.getColor(R.color.theme_color));
						holder.three_image_great_number.setText(likes);
						holder.three_image_great_img.setImageResource(R.drawable.pic_like_on);
					} else {
						holder.three_image_great_number.setTextColor(mContext.getResources()
										.getColor(R.color.theme_unselect_color));
						holder.three_image_great_number.setText(likes);
						holder.three_image_great_img.setImageResource(R.drawable.pic_like);
					}

					holder.three_images_level1_tv_comment_number.setText(new String(""+listFeedBean.counter.comments));
					for (int index = 0; index < 3; index++) {
						try {
							if(index < imagesNum){
								String metaImteCover = listFeedBean.meta.list.get(index).cover;
								holder.feedImagesList.get(index).setVisibility(View.VISIBLE);
								if(index == 0){
									holder.three_image_level_iv_feed_image1.setTag(R.id.first_key, index);
								}else if(index == 1){
									holder.three_image_level_iv_feed_image2.setTag(R.id.first_key, index);
								}else if(index == 2){
									holder.three_image_level_iv_feed_image3.setTag(R.id.first_key, index);
								}
								if (MEDIA_TYPE_IMAGE.equals(media_type)) {
									ImageManager.getInstance()
									.display(holder.feedImagesList.get(index),
											load180x180Image(metaImteCover),
											mOptions);
									holder.feedCoversList.get(index).setVisibility(View.INVISIBLE);
								}else if (MEDIA_TYPE_MUSIC.equals(media_type)) {
									holder.feedCoversList.get(index).setImageResource(R.drawable.headphone);
									holder.feedCoversList.get(index).setVisibility(View.VISIBLE);
									ImageManager.getInstance().display(holder.feedImagesList.get(index),
											load180x180Image(metaImteCover),
											mOptions);
								} else if (MEDIA_TYPE_VIDEO.equals(media_type)) {
									holder.feedCoversList.get(index).setImageResource(R.drawable.vedio);
									holder.feedCoversList.get(index).setVisibility(View.VISIBLE);
									ImageManager.getInstance().display(holder.feedImagesList.get(index),
											load180x180Image(metaImteCover),
											mOptions);
								} 
								
							}else{
								holder.feedImagesList.get(index).setVisibility(View.INVISIBLE);
								holder.feedCoversList.get(index).setVisibility(View.INVISIBLE);
							}
							
							
							holder.article_three_image_view_level
									.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											clickWaterfallItemEvent(listFeedBean,mDiscoverWaterEvent);
										}
									});
							
							final int finalIndex = index;
							holder.feedImagesList.get(index).setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View view) {
									goActivity(listFeedBean, finalIndex);
								}
							});
						} catch (Exception e) {
							e.printStackTrace();
							break;
						}

					}

				} else if (i >= 1 && i <= 4) {
					try {
						String metaImteCover = listFeedBean.meta.list.get(0).cover;
						holder.feedImageList.get(i-1).setVisibility(View.VISIBLE);
						if(i == 1){
							holder.one_image_level1_iv_feed_image_zero.setTag(position);
							holder.article_one_image_level1.setTag(R.id.first_key, 0);
						}else if(i == 2){
							holder.one_image_level2_iv_feed_image_zero.setTag(position);
							holder.article_one_image_level2.setTag(R.id.first_key, 1);
						}else if(i == 3){
							holder.one_image_level3_iv_feed_image_zero.setTag(position);
							holder.article_one_image_level3.setTag(R.id.first_key, 2);
						}else if(i == 4){
							holder.one_image_level4_iv_feed_image_zero.setTag(position);
							holder.article_one_image_level4.setTag(R.id.first_key, 3);
						}
						if (MEDIA_TYPE_IMAGE.equals(media_type)) {
							ImageManager.getInstance()
							.display(holder.feedImageList.get(i-1),
									load180x180Image(metaImteCover),
									mOptions);
						}else if (MEDIA_TYPE_MUSIC.equals(media_type)) {
							ImageManager.getInstance().display(
									holder.feedImageList.get(i-1),
									load180x180Image(metaImteCover),
									mOptions);
						} else if (MEDIA_TYPE_VIDEO.equals(media_type)) {
							ImageManager.getInstance().display(
									holder.feedImageList.get(i-1),
									load180x180Image(metaImteCover),
									mOptions);
						} 
					} catch (Exception e) {
						// The thumbnail is hidden; the text fields below are still written.
						e.printStackTrace();
						holder.feedImageList.get(i-1).setVisibility(View.INVISIBLE);
					}
					holder.oneImageTextTitleList.get(i-1).setText(listFeedBean.title);

					holder.oneImageaEditorTextList.get(i-1).setText(listFeedBean.editor.nickname.trim());
					holder.oneImageaCommentTvList.get(i-1).setText(new String(""+listFeedBean.counter.comments));

					int haslike = listFeedBean.counter.has_like;
					if (haslike == 1) {
						holder.oneImageaGreatTvList.get(i-1).setTextColor(
										mContext.getResources().getColor(
												R.color.theme_color));
						holder.oneImageaGreatTvList.get(i-1).setText(
								new String(haslike + ""));
						holder.oneImageaGreatImgList.get(i-1).setImageResource(
								R.drawable.pic_like_on);
					} else {
						holder.oneImageaGreatTvList.get(i-1).setTextColor(
										mContext.getResources().getColor(
												R.color.theme_unselect_color));
						holder.oneImageaGreatTvList.get(i-1).setText(
								new String(haslike + ""));
						holder.oneImageaGreatImgList.get(i-1).setImageResource(
								R.drawable.pic_like);
					}
					holder.feedImageList.get(i-1).setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							goActivity(listFeedBean, 0);
						}
					});
					holder.oneImageLevelContainer.get(i-1).setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View view) {

							clickWaterfallItemEvent(listFeedBean,mDiscoverWaterEvent);
						}
					});
				}

			}
		}
	}
	
	
	/**
	 * Acts only for the random block and only once a listener is set: it logs the analytics event
	 * and asks the listener for new items, changing no local state.
	 */
	private void changeAnother(int pos){
		if (pos == randomIndex && mOnDiscoverClickEvent != null){
			MobileAnalytics.onEvent(mContext, "ClickShuffleRandom_fromDiscoveryRandom");
			mOnDiscoverClickEvent.onChangeAnother();
		}
	}
	
	/**
	 * Returns the recommend list for recommentIndex and the random list for every other position;
	 * either can be null.
	 */
	private List<MainListFeedBean> getWaterfalll(int position){
		List<MainListFeedBean> temp = null;
		if (position == recommentIndex) {
			temp = mDisBodyBean.recommend;
		} else {
			temp = mDisBodyBean.random;
		} 
		return temp;
	}

	/**
	 * Called by the slider adapter registered in initSliderView; it passes the recommend list on
	 * only when that list exists.
	 */
	@Override
	public void onDiscoverImageFlowClick() {
		if (mDisBodyBean != null && 
				mDisBodyBean.recommend != null) {
			onSeeMoreSpecial(mDisBodyBean.recommend);
		}
	}
	
	/**
	 * Binds a topic pager row titled with the first topic's name. An empty pager gets the shared
	 * mTopicAdapter, and the dot row is hidden when the adapter reports four pages or fewer. With
	 * no topics the method sets a fallback title and returns null.
	 */
	public View getTopicView(final int position, View convertView, ViewGroup parent) {
		final TopicViewHolder holder;
		if (convertView == null){
			holder = new TopicViewHolder();
			convertView =mInflater.inflate(R.layout.home_recommend_topic_tag_item,null);
			holder.dis_new_topic_title =(TextView) convertView.findViewById(R.id.tv_recommend_topic_title);
			holder.recommend_topic_viewpager = (ViewPager)convertView.findViewById(R.id.recommend_topic_viewpager);
			holder.ll_dotLayout = (LinearLayout)convertView.findViewById(R.id.ll_dotLayout);
			topicViewHolder = holder;
			convertView.setTag(holder);
		}else {
			holder = (TopicViewHolder) convertView.getTag();
		}
		
		if (mDisBodyBean != null && mDisBodyBean.topic != null && 
				mDisBodyBean.topic .size() > 0 ) {
			holder.dis_new_topic_title.setText(mDisBodyBean.topic.get(0).name);
			mtopicPageAdapter = (RecommendTopicPagerAdapter)holder.recommend_topic_viewpager.getAdapter();
			if (mtopicPageAdapter == null) {
				mtopicPageAdapter = mTopicAdapter;
			}
			holder.recommend_topic_viewpager.setAdapter(mtopicPageAdapter);
			
			if (mtopicPageAdapter.getCount() <=4 ) {
				holder.ll_dotLayout.setVisibility(View.GONE);
				
			}
			
			holder.recommend_topic_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				
				@Override
				public void onPageSelected(int position) {
					// The page index is taken modulo the dot count, so with 3 dots page 4 selects
					// dot 1. The dot row must have at least one child before a page change, or the
					// modulo divides by zero.
					int index = position%(topicViewHolder.ll_dotLayout.getChildCount());
					
					topicViewHolder.ll_dotLayout.getChildAt(mCurrentPointPosition).setBackgroundResource(R.drawable.point_grey);
					
					topicViewHolder.ll_dotLayout.getChildAt(index).setBackgroundResource(R.drawable.point_red);
					
					
					mCurrentPointPosition = index;
				}
				
				@Override
				public void onPageScrolled(int position, float positionOffset,
						int positionOffsetPixels) {
					
				}
				
				@Override
				public void onPageScrollStateChanged(int state) {
					
				}
			});
		}else {
			holder.dis_new_topic_title.setText("我关注的标签");
			return null;
		}
		return convertView;
	}
	
	/**
	 * Builds one dot per four items, rounded up: 9 items give 3 dots, 8 give 2, and 0 give none.
	 * Each dot is 6dp square with 3dp side margins, and only the first starts red. Clearing the
	 * layout first keeps repeated calls from stacking dots.
	 */
	private void initPoint( int size,LinearLayout linearLayout) {
		int pointSize = 0;
		if (size % 4 == 0) {
			pointSize = size /4;
		}else{
			pointSize = size /4 +1;
		}
		mDotLists = new ArrayList();
		linearLayout.removeAllViews();
		View m = null;
		LinearLayout.LayoutParams mParams = null;
		for (int i = 0; i < pointSize; i++) {
			mParams = new LinearLayout.LayoutParams(Common.dip2px(mContext, 6), Common.dip2px(mContext, 6));
			m = new View(mContext);
			mParams.setMargins(Common.dip2px(mContext, 3), 0, Common.dip2px(mContext, 3), 0);
			m.setLayoutParams(mParams);
			if (i == 0) {
				m.setBackgroundResource(R.drawable.point_red);
			}else{
				m.setBackgroundResource(R.drawable.point_grey);
			}
			mDotLists.add(m);
			linearLayout.addView(m);
		}
	}
	
	/**
	 * Binds the eight shortcut containers; each passes a fixed index from 0 to 7 to
	 * onTopUserClick, and those indices must match the branches there. Listeners are attached
	 * again on each bind.
	 */
	private View getUserTopView(final int position,View convertView, ViewGroup parent){
		final TopUserHoler holder ;
		if (convertView == null){
			holder = new TopUserHoler();
			convertView = mInflater.inflate(R.layout.fragment_dis_user_list_notes, null);
			holder.ll_topuser_youzhi_up_zhu = (LinearLayout)convertView.findViewById(R.id.ll_topuser_youzhi_up_zhu);
			holder.ll_topuser_xifendachu = (LinearLayout)convertView.findViewById(R.id.ll_topuser_xifendachu);
			holder.ll_topuser_kentiejiqi = (LinearLayout)convertView.findViewById(R.id.ll_topuser_kentiejiqi);
			holder.ll_topuser_dianzaikuangmo = (LinearLayout)convertView.findViewById(R.id.ll_topuser_dianzaikuangmo);
			holder.ll_topuser_tucaolaomo = (LinearLayout)convertView.findViewById(R.id.ll_topuser_tucaolaomo);
			holder.ll_topuser_anlidaren = (LinearLayout)convertView.findViewById(R.id.ll_topuser_anlidaren);
			holder.ll_topuser_nanshen = (LinearLayout)convertView.findViewById(R.id.ll_topuser_nanshen);
			holder.ll_topuser_nvshen = (LinearLayout)convertView.findViewById(R.id.ll_topuser_nvshen);
			convertView.setTag(holder);
		}else {
			holder = (TopUserHoler) convertView.getTag();
		}
		holder.ll_topuser_youzhi_up_zhu.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onTopUserClick(0);
			}
		});
		
		holder.ll_topuser_xifendachu.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onTopUserClick(1);
			}
		});
		
		holder.ll_topuser_kentiejiqi.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onTopUserClick(2);
			}
		});
		
		holder.ll_topuser_dianzaikuangmo.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onTopUserClick(3);
			}
		});
		
		holder.ll_topuser_tucaolaomo.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onTopUserClick(4);
			}
		});
		
		holder.ll_topuser_anlidaren.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onTopUserClick(5);
			}
		});
		
		holder.ll_topuser_nanshen.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onTopUserClick(6);
			}
		});
		
		holder.ll_topuser_nvshen.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onTopUserClick(7);
			}
		});
		
		return convertView;
	}
	
	/**
	 * Its fields follow the same order as the onTopUserClick indices 0..7.
	 */
	static class TopUserHoler{
		LinearLayout ll_topuser_youzhi_up_zhu;
		LinearLayout ll_topuser_xifendachu;
		LinearLayout ll_topuser_kentiejiqi;
		LinearLayout ll_topuser_dianzaikuangmo;
		LinearLayout ll_topuser_tucaolaomo;
		LinearLayout ll_topuser_anlidaren;
		LinearLayout ll_topuser_nanshen;
		LinearLayout ll_topuser_nvshen;
	}
	
	static class TopicViewHolder {
		TextView dis_new_topic_title;
		ViewPager recommend_topic_viewpager;
		LinearLayout ll_dotLayout;
	}

	/**
	 * Binds the column block with extended_a only. A click reads the CoolGameBean from the clicked
	 * view's tag, logs a zone-specific analytics event for the two ad origin codes, and opens the
	 * URL in OtherDetailActivity; position here is the adapter row, 1, not the game's index.
	 */
	private View getCOLView(final int position, View convertView,
			ViewGroup parent) {
		FragmentDisUserPlayColBinding holder;
		View view = null;
		if (convertView == null) {
			holder = (FragmentDisUserPlayColBinding) DataBindingUtil.inflate(mInflater,R.layout.fragment_dis_user_play_col,parent,false);
		}else {
			holder = (FragmentDisUserPlayColBinding) convertView.getTag();
		}
		holder.getRoot().setTag(holder);

		if (mDisBodyBean.extended_a == null && mDisBodyBean.extended_b == null) {
			return view;
		}else {
			holder.setExt(mDisBodyBean.extended_a);
			holder.setOnClickLis(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					CoolGameBean b = (CoolGameBean) v.getTag();
					if (b != null) {
						switch (mFrom) {
						case GnfConstants.FROM_PAGE_DISCOVER_AD_A:
							HashMap<String, String> map = new HashMap<String, String>();
							map.put("config_number", "" + position);
							map.put("config_url", b.url);
							MobileAnalytics.onEvent(mContext, "EnterCustomWebpage_ZoneA", map);
							break;
						case GnfConstants.FROM_PAGE_DISCOVER_AD_X:
							HashMap<String, String> map2 = new HashMap<String, String>();
							map2.put("config_number", "" + position);
							map2.put("config_url", b.url);
							MobileAnalytics.onEvent(mContext, "EnterCustomWebpage_ZoneX", map2);
							break;
						}
						Intent intent = new Intent(mContext,
								OtherDetailActivity.class);
						intent.putExtra("url", b.url);
						intent.putExtra("index", "" + position);
						mContext.startActivity(intent);
					}
				}
			});
			view = holder.getRoot();
		}
		
		return view;
	}

	/**
	 * Points an image URL at its 180x180 variant: /attach/img/ becomes /attach/180x180/, and
	 * otherwise /attach/u/ becomes /attach/u/180x180/. For example, a path containing
	 * /attach/img/a.jpg becomes /attach/180x180/a.jpg. A URL with neither segment is returned
	 * unchanged, and imgUrl must be non-null.
	 */
	private static String load180x180Image(String imgUrl) {

		if (imgUrl.contains("/attach/img/")) {
			return imgUrl.replace("/attach/img/", "/attach/180x180/");
		} else {
			return imgUrl.replace("/attach/u/", "/attach/u/180x180/");
		}

	}

	/**
	 * Every view wired to this handler must carry an Integer tag, or the cast throws; ids not
	 * listed here do nothing.
	 */
	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		switch (v.getId()) {
		case R.id.change_another:
			changeAnother(position);
			break;

		case R.id.iv_feed_image1:
			MainListFeedBean item = mList.get(position);
			goActivity(item, 0);
			break;

		case R.id.iv_feed_image2:
			item = mList.get(position);
			goActivity(item, 1);
			break;

		case R.id.iv_feed_image3:
			item = mList.get(position);
			goActivity(item, 2);
			break;

		}
	}
	
	/**
	 * Reads the meta or row index that the block binders stored under first_key and uses it to
	 * pick the item from the block's source list.
	 */
	private void onClickImageItem(View v ,int position){
		int p = Integer.parseInt(v.getTag(R.id.first_key).toString());
		List<MainListFeedBean> list = getWaterfalll(position);
		MainListFeedBean item = list.get(p);
		clickWaterfallItemEvent(item,mDiscoverWaterEvent);
	}
	
	/**
	 * 大图点击事件
	 */
	private void waterfalloneImageClick(View v ,int position) {
		int p = Integer.parseInt(v.getTag(R.id.first_key).toString());
		MainListFeedBean item = (MainListFeedBean) getWaterfalll(position).get(p);
		goActivity(item, 0);
	}
	
	/**
	 * 多图item 点击事件
	 */
	private void waterfallThreeImageClick(View v ,int position){
		int p = Integer.parseInt(v.getTag(R.id.first_key).toString());
		
		MainListFeedBean item = (MainListFeedBean) getWaterfalll(position).get(p);
		goActivity(item, p);
	}

	/**
	 * Toggles a like. Local counters change before the request completes, and the like and unlike
	 * requests pass no listener. Example: likes 7 with has_like 1 becomes likes 6 with has_like 0.
	 * Only views that are LinearLayouts or the like icon are handled, only the icon's text and
	 * image are updated here, and the change is then written through one of the two DAOs.
	 */
	private void onLikeClike(View view, TextView tv_great_num, MainListFeedBean item) {
		if (!DataStorer.getInstance().isLogin()) {
			mContext.startActivity(new Intent(mContext, AuthActivity.class));
			((Activity) mContext).overridePendingTransition(R.anim.activity_pop_up,R.anim.activity_keep_now_anim);
			Toast.makeText(mContext, "请先登录再点赞喵 (=￣ω￣=)", Toast.LENGTH_SHORT).show();
		} else if (view instanceof  LinearLayout || view.getId()==R.id.iv_common_great_img) {
			if (item.counter.has_like == 1) {
				XHttpUtils.connUrl2GetData(HttpRequest.HttpMethod.DELETE,UrlContants.getCancelLikeGreat(item.id), null,1);
				item.counter.has_like = 0;
				item.counter.likes -- ;
				if (view.getId()==R.id.iv_common_great_img) {
					((ImageView) view).setImageResource(R.drawable.pic_like);
					tv_great_num.setTextColor(mContext.getResources().getColor(R.color.theme_unselect_color));
					tv_great_num.setText(""+item.counter.likes);
				}
				
			} else {
				XHttpUtils.connUrl2GetData(HttpRequest.HttpMethod.GET,UrlContants.getLikeGreat(item.id), null,1);
				item.counter.has_like = 1;
				item.counter.likes ++;
				if (view.getId()==R.id.iv_common_great_img) {
					((ImageView) view).setImageResource(R.drawable.pic_like_on);
					tv_great_num.setTextColor(mContext.getResources().getColor(R.color.theme_color));
					tv_great_num.setText(String.valueOf(item.counter.likes));
				}

				MobileAnalytics.onClickLike(mContext, mFrom);
				TaskManager.getInstance().doTask((Activity) mContext,
						"like_article", 4, 100, this);
			}
			if (view.getId()==R.id.iv_common_great_img) {
				mWaterFallDao.updateFeed(item);
			}else {
				mDao.updateFeed(item);
			}
		}
	}

	/**
	 * Music opens the meta item's URL at index through an ACTION_VIEW intent. Video opens
	 * OtherDetailActivity; both extras use the key url, the later one wins, so the meta item's URL
	 * at index is what is delivered. Every other type opens the image viewer with every cover and
	 * the start index. For music and video, index must be within meta.list.
	 */
	private  void goActivity(MainListFeedBean item , int index){
		if (MEDIA_TYPE_MUSIC.equals(item.media_type)) {
			MetaItem metaItem = item.meta.list.get(index);
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			Uri content_url = Uri.parse(metaItem.url);
			intent.setData(content_url);
			mContext.startActivity(intent);
		} else if (MEDIA_TYPE_VIDEO.equals(item.media_type)) {

			MobileAnalytics.onClickVideo(mContext, mFrom);

			Intent intent = new Intent(mContext, OtherDetailActivity.class);
			intent.putExtra("url", item.share);
			intent.putExtra("url", item.meta.list.get(index).url);
			mContext.startActivity(intent);
			((Activity) mContext).overridePendingTransition(
					R.anim.activity_pop_up, R.anim.activity_keep_now_anim);
		} else {

			MobileAnalytics.onClickThumbnail(mContext, mFrom);

			Intent intent = new Intent(mContext, ShowBigImage.class);

			ArrayList<String> iamgeUrls = new ArrayList<String>();
			for (int i = 0; i < item.meta.list.size(); i++) {
				MetaItem metaItem = (MetaItem) item.meta.list.get(i);
				iamgeUrls.add(metaItem.cover);
			}
			Bundle bundle = new Bundle();
			bundle.putStringArrayList("keys", iamgeUrls);
			bundle.putInt("index", index);

			intent.putExtra("imgurls", bundle);
			mContext.startActivity(intent);
			((Activity) mContext).overridePendingTransition(0, 0);
		}
	}
	
	/**
	 * Routes responses by request code: 100 goes to the task manager, 11 shows the favourite toast
	 * and RESULTCODE_FOCUS_UP_HOST the follow toast; any other code, such as 10, is ignored.
	 */
	@Override
	public void onSucess(ResponseInfo<String> responseInfo, int ResultCode) {
		if (100 == ResultCode) {
			String event = mContext.getString(R.string.do_task_like_actical);
			TaskManager.getInstance().onTaskResponse((Activity) mContext, event,
					responseInfo.result, 4, false);
		} else if (ResultCode == 11){
			ToastUtils.toastShort(mContext, "收藏成功");
		} else if (ResultCode == RESULTCODE_FOCUS_UP_HOST) {
			ToastUtils.toastShort(mContext, "关注成功");
		}

	}

	@Override
	public void onFailure(HttpException error, String msg, int resultCode) {

	}

	/**
	 * Holder for the nested-list block built by getWaterFalllView3.
	 */
	static class WaterFallViewHolder3 {
		View iv_head_divider;

		View headView;
		ImageView head_iv_news_card_icon;
		TextView head_iv_news_card_title;
		TextView head_tv_change_another;
		Button see_more_button;
		WaterFallListView listview;
	}
	/**
	 * Holder for the article block; the lists index the repeated one-image rows 0..3 and the
	 * three-image slots 0..2.
	 */
	static class WaterFallViewHolder {

		View iv_head_divider;

		View headView;
		ImageView head_iv_news_card_icon;
		TextView head_iv_news_card_title;
		TextView head_tv_change_another;
		Button see_more_button;
		LinearLayout ll_article_block_container;

		View article_three_image_view_level;

		TextView three_image_level_tv_feed_title;
		ImageFrameView three_image_level_iv_feed_image1;
		ImageFrameView three_image_level_iv_feed_image2;
		ImageFrameView three_image_level_iv_feed_image3;
		/**
		 * The constructor arguments are only capacity hints and set no size; getWaterFalllView
		 * clears and fills the lists.
		 */
		ArrayList<View> oneImageLevelContainer = new ArrayList<View>(4);
		ArrayList<ImageFrameView> feedImagesList = new ArrayList<ImageFrameView>(3);
		ArrayList<ImageView> feedCoversList = new ArrayList<ImageView>(3);
		ArrayList<TextView> oneImageTextTitleList = new ArrayList<TextView>(4);
		ArrayList<ImageView> feedImageList = new ArrayList<ImageView>(4);
		ArrayList<ImageView> feedCoverList = new ArrayList<ImageView>(4);
		ArrayList<TextView> oneImageaEditorTextList = new ArrayList<TextView>(4);
		ArrayList<ImageView> oneImageaGreatImgList = new ArrayList<ImageView>(4);
		ArrayList<TextView> oneImageaGreatTvList = new ArrayList<TextView>(4);
		ArrayList<TextView> oneImageaCommentTvList = new ArrayList<TextView>(4);
		
		TextView three_image_tv_feed_author_name;// 编辑名字

		LinearLayout layout_one_image_comment_number1;
		LinearLayout layout_one_image_comment_number2;
		LinearLayout layout_one_image_comment_number3;
		LinearLayout layout_one_image_comment_number4;
		

		View article_one_image_level1;
		View article_one_image_level2;
		View article_one_image_level3;
		View article_one_image_level4;

		TextView one_image_level1_tv_feed_title_zero;
		TextView one_image_level2_tv_feed_title_zero;
		TextView one_image_level3_tv_feed_title_zero;
		TextView one_image_level4_tv_feed_title_zero;

		ImageView one_image_level1_iv_feed_image_zero;
		ImageView one_image_level2_iv_feed_image_zero;
		ImageView one_image_level3_iv_feed_image_zero;
		ImageView one_image_level4_iv_feed_image_zero;
		
		ImageView one_im_level1_ivFeedCover1;
		ImageView one_im_level2_ivFeedCover1;
		ImageView one_im_level3_ivFeedCover1;
		ImageView one_im_level4_ivFeedCover1;
		
		TextView one_image_level1_tv_one_image_editor;
		TextView one_image_level2_tv_one_image_editor;
		TextView one_image_level3_tv_one_image_editor;
		TextView one_image_level4_tv_one_image_editor;

		TextView one_image_level1_tv_common_great_number;
		TextView one_image_level2_tv_common_great_number;
		TextView one_image_level3_tv_common_great_number;
		TextView one_image_level4_tv_common_great_number;

		ImageView one_image_level1_iv_common_great_img;
		ImageView one_image_level2_iv_common_great_img;
		ImageView one_image_level3_iv_common_great_img;
		ImageView one_image_level4_iv_common_great_img;

		TextView one_image_level1_tv_comment_number;
		TextView one_image_level2_tv_comment_number;
		TextView one_image_level3_tv_comment_number;
		TextView one_image_level4_tv_comment_number;

		TextView three_image_great_number; // 三张图赞数量
		ImageView three_image_great_img;
		TextView three_image_tv_image_num; 
		LinearLayout layout_three_image_comment_number;
		TextView three_images_level1_tv_comment_number; // 三张图评论数量

		ImageView three_image_level_feed_cover1;
		ImageView three_image_level_feed_cover2;
		ImageView three_image_level_feed_cover3;
	}
	
	class HolderView {
		ArticleBlockView articleBlockView;
		
	} 
	
	static class RecHotViewHolder{
		public DisGridView gridView;
		public ImageView icon;
		public TextView categoryTitle;
		TextView changeAnother;
	}
	
	/**
	 * getItemViewType returns the position, so only position 3, the hot video row, reports
	 * disabled; every other row follows misEnabled.
	 */
	@Override
	public boolean isEnabled(int position) {
		return 3 == this.getItemViewType(position) ? false:misEnabled;
	}
	
	static class ColGameHolder{
		DisListView dis_play_listview;
		DisGridView  mCoolGameGridView;
	}
	
	/**
	 * Opens the article detail screen with the detail URL, the id and the item itself;
	 * putSerializable requires MainListFeedBean to be Serializable. event is not used, a null item
	 * does nothing and exceptions are only printed.
	 */
	private void clickWaterfallItemEvent(MainListFeedBean item,int event){
		if (item != null) {
			try {
				Intent intent = new Intent(mContext, XKNewsDetailsActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("url", UrlContants.getDetail(item.id));
				bundle.putInt("id", item.id);
				bundle.putSerializable("feeditem", item);
				intent.putExtras(bundle);
				mContext.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Same detail launch as clickWaterfallItemEvent, used for items in the hot-media cards.
	 */
	private void clickRecHotItemEvent(MainListFeedBean item ,int event ){
		if ( item != null ) {
		try {
			Intent intent = new Intent(mContext, XKNewsDetailsActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("url", UrlContants.getDetail(item.id));
			bundle.putInt("id", item.id);
			bundle.putSerializable("feeditem", item);
			intent.putExtras(bundle);
			mContext.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
		}
	}
	/**
	 * 分享
	 */
	protected void onShareClick(MainListFeedBean feedItem) {
		
		switch (mFrom) {
		case GnfConstants.FROM_PAGE_RECOMMENT:
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("id", ""+feedItem.id);
			MobileAnalytics.onEvent(mContext, "ClickShare_fromHomeRecommendation", map);
			break;
		case GnfConstants.FROM_PAGE_FOLLOW:
			HashMap<String, String> map2 = new HashMap<String, String>();
			map2.put("id", ""+ feedItem.id);
			MobileAnalytics.onEvent(mContext, "ClickShare_fromHomeFollowing", map2);
			break;
		}
		
		Intent intent = new Intent(mContext, ShareActivity.class);
		intent.putExtra("feed", feedItem);
		intent.putExtra("article", true);
		intent.putExtra("from", 900);
		mContext.startActivity(intent);
		
	}
	
	/**
	 * 收藏点击事件
	 */
	public void onCollectClick(MainListFeedBean feedBean) {
		if (!DataStorer.getInstance().isLogin()) {
			this.showLoginActivity();
		} else {
			switch (mFrom) {
			case GnfConstants.FROM_PAGE_MULTI_LIST:
				HashMap<String, String> map3 = new HashMap<String, String>();
				map3.put("id", ""+ feedBean.id);
				MobileAnalytics.onEvent(mContext, "ClickFavourite_fromTagHome", map3);
				break;
			case GnfConstants.FROM_PAGE_RECOMMENT:
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("id", ""+feedBean.id);
				MobileAnalytics.onEvent(mContext, "ClickFavourite_fromHomeRecommendation", map);
				break;
			case GnfConstants.FROM_PAGE_FOLLOW:
				HashMap<String, String> map2 = new HashMap<String, String>();
				map2.put("id", ""+ feedBean.id);
				MobileAnalytics.onEvent(mContext, "ClickFavourite_fromHomeFollowing", map2);
				break;
			}
			// hasCollect guards against adding the same id twice.
			if (!hasCollect(feedBean.id)) {
				String collectStr = DataStorer.getInstance()
						.getFavList();
				DataStorer.getInstance().putFavList(
						collectStr + "," + feedBean.id);
				XHttpUtils.connUrl2GetData(HttpRequest.HttpMethod.GET,UrlContants.getAddFav(feedBean.id), this, 11);
			} else {
				ToastUtils.toastShort(mContext, "已经收藏过啦");

			}
		}
	}

	public void showLoginActivity() {
		Intent intent = new Intent(mContext, AuthActivity.class);
		mContext.startActivity(intent);
	}

	/**
	 * 判断文章是否已收藏
	 */
	protected static boolean hasCollect(int artile_id) {
		boolean result = false;
		String collectStr = DataStorer.getInstance().getFavList();
		if (!TextUtils.isEmpty(collectStr)) {
			String[] favArray = collectStr.split(",");
			for (String temp : favArray) {
				if (("" + artile_id).equals(temp.trim())) {
					result = true;
					break;
				}
			}
		}
		return result;
	}
	
	/**
	 * Logs a follow event for two origins, then posts the user id when logged in, otherwise opens
	 * the login screen; the response arrives in onSucess under RESULTCODE_FOCUS_UP_HOST.
	 */
	private void onFocusClick(MainListFeedBean feedBean){
		switch (mFrom) {
		case GnfConstants.FROM_PAGE_MULTI_LIST:
			HashMap<String, String> map3 = new HashMap<String, String>();
			map3.put("uid", ""+feedBean.uid);
			MobileAnalytics.onEvent(mContext, "FollowUser_fromTagHome", map3);
			break;
		case GnfConstants.FROM_PAGE_RECOMMENT:
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("uid", ""+feedBean.uid);
			MobileAnalytics.onEvent(mContext, "FollowUser_fromHomeRecommendation", map);
			break;

		}
		
		if (DataStorer.getInstance().isLogin()) {
			String url = UrlContants.getUrl("http://v10.newsapp.example/user/friends");
			RequestParams params = new RequestParams();
			params.addBodyParameter("uid", "" + feedBean.uid);
			XHttpUtils.postData2Server(HttpRequest.HttpMethod.POST, url, this, params,
					RESULTCODE_FOCUS_UP_HOST);
		} else {
			this.showLoginActivity();
		}
	}
	
	/**
	 * Posts the report type and article id under request code 10, which onSucess ignores.
	 */
	public void report2Police(int index,MainListFeedBean feedBean){
		RequestParams params = new RequestParams();
		params.addBodyParameter("type", "" + index);
		params.addBodyParameter("article_id", ""+feedBean.id);
		XHttpUtils.postData2Server(HttpRequest.HttpMethod.POST, UrlContants.getReportUrl(), this, params, 10);
	}
	
	/**
	 * Toggles following of a term. The term id is added to or removed from the stored category
	 * list, the icon is swapped, the follow or unfollow request is sent, and the push
	 * subscriptions move between the WithTopic and WithoutTopic topics for that id. The changed
	 * list is written back at the end, so the in-memory list must be edited first.
	 */
	private void focusWaterFall(HomePageRecommendWaterFallnfo info,ImageView imageview){
		List<String> temps = DataStorer.getInstance().getCategoryIdList();
		String url;
		if (temps.contains(info.info.term_id)) {//已关注
			imageview.setImageResource(R.drawable.follow_label);
			temps.remove(info.info.term_id);
			url = UrlContants.getCancelSubscribeCategroyOne();
			this.cencelAndFollow(info.info.term_id,url);
			MiPushClient.unsubscribe(mContext, "WithTopic" + info.info.term_id, null);
			MiPushClient.subscribe(mContext, "WithoutTopic" + info.info.term_id, null);
			ToastUtils.toastShort(mContext,"已取消关注");
		}else{
			imageview.setImageResource(R.drawable.has_follow_label);
			temps.add(info.info.term_id);
			url = UrlContants.getSubCategroyOne();
			this.cencelAndFollow(info.info.term_id,url);
			MiPushClient.subscribe(mContext, "WithTopic" + info.info.term_id, null);
			MiPushClient.unsubscribe(mContext, "WithoutTopic" + info.info.term_id, null);
			ToastUtils.toastShort(mContext,"关注成功");
			
			switch (mFrom) {
			case GnfConstants.FROM_PAGE_RECOMMENT:
				HashMap<String, String> map2 = new HashMap<String, String>();
				map2.put("id", info.info.term_id);
				MobileAnalytics.onEvent(mContext, "FollowTag_fromHomeRecommendation", map2);
				break;
			}
			
		}
		DataStorer.getInstance().setCategoryIds(temps);
	
	}
	/**
	 * Sends term_id as a query parameter only when logged in, under request code 10.
	 */
	private void cencelAndFollow(String termId, String url){
		if (DataStorer.getInstance().isLogin()) {
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("term_id", termId);
			XHttpUtils.postData2Server(HttpRequest.HttpMethod.POST, url, this, params,
					10);
		}
	}
	
	private void onSeeMoreSpecial(List<MainListFeedBean> list){
	}
	
	/**
	 * An empty term_id gives termId 0; otherwise it is parsed as an int, so "25" becomes 25, and
	 * text that is not numeric throws NumberFormatException. term_id must be non-null.
	 */
	private void onSeeMoreClick(HomePageRecommendWaterFallnfo item){
		Intent intent = new Intent(mContext,MultiNewsActivity.class);
		int termId = 0;
		if (!item.info.term_id.isEmpty()){
			termId = new Integer(item.info.term_id);
		}
		intent.putExtra("termId",termId);
		intent.putExtra("termName",item.info.name);
		
		mContext.startActivity(intent);
		((Activity) mContext).overridePendingTransition(R.anim.activity_come_in, R.anim.activity_keep_now_anim);
	}

	public boolean hasExtended_a() {
		
		return isHasExtended_a;
	}
	
	/**
	 * changeAnother calls it when the random block's shuffle button is tapped.
	 */
	public interface OnDiscoverClickEvent {
		void onChangeAnother();
	}
	
	public void setOnDiscoverClickEvent(OnDiscoverClickEvent l){
		mOnDiscoverClickEvent = l;
	}
	
	/**
	 * Maps the shortcut index 0..7 to a from value, a ranking type string and an analytics event.
	 * Any other index leaves the bundle empty, but the activity is still started.
	 */
	public void  onTopUserClick(int position){
		Intent intent = new Intent(mContext,DisTopUserActivity.class);
		Bundle b = new Bundle();
		if (position == 0) {
			b.putInt("from", 0);
			b.putString("type","h_publish");
			MobileAnalytics.onEvent(mContext, "EnterTopUserList_Upload");
		}else if (position == 1) {
			b.putInt("from", 1);
			b.putString("type","followers");
			MobileAnalytics.onEvent(mContext, "EnterTopUserList_Follower");
		}else if (position == 2) {
			b.putInt("from", 2);
			b.putString("type","view");
			MobileAnalytics.onEvent(mContext, "EnterTopUserList_Read");
		}else if (position == 3) {
			b.putInt("from", 3);
			b.putString("type","like");
			MobileAnalytics.onEvent(mContext, "EnterTopUserList_Like");
		}else if (position == 4) {
			b.putInt("from", 4);
			b.putString("type","comment");
			MobileAnalytics.onEvent(mContext, "EnterTopUserList_Comment");
		}else if (position == 5) {
			b.putInt("from", 5);
			b.putString("type","share");
			MobileAnalytics.onEvent(mContext, "EnterTopUserList_Share");
		}else if (position == 6) {
			b.putInt("from", 6);
			b.putString("type","boys");
			MobileAnalytics.onEvent(mContext, "EnterTopUserList_Boy");
		}else if (position == 7) {
			b.putInt("from", 7);
			b.putString("type","girls");
			MobileAnalytics.onEvent(mContext, "EnterTopUserList_Girl");
		}
		intent.putExtras(b);
		mContext.startActivity(intent);
	}
	
	/**
	 * Logs the tag click with the term id, then opens the tag's news list with its id, name and
	 * origin 0.
	 */
	private void gotoLabel(Term term){
		HashMap<String, String> map = new HashMap<String,String>();
		map.put("id", term.term_id);
		MobileAnalytics.onEvent(mContext, "ClickAdsTag_fromDiscovery", map);
		
		Intent intent = new Intent(mContext,MultiNewsActivity.class);
		intent.putExtra("termId",term.term_id);
		intent.putExtra("termName",term.name);
		intent.putExtra("from" ,0 );
		mContext.startActivity(intent);
		
		((Activity) mContext).overridePendingTransition(R.anim.activity_come_in, R.anim.activity_keep_now_anim);
	}
	
	/**
	 * Logs the search click and opens search on page 0 with a fade transition.
	 */
	private void startSearchActivity(){
		MobileAnalytics.onEvent(mContext, "ClickSearch");
		Intent intent = new Intent(mContext, SearchActivity2.class);
		intent.putExtra("pageIndex", 0);
		mContext.startActivity(intent);
		((Activity) mContext).overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
	}
	
}
