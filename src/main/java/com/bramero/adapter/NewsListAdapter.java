/*
 * Backs a list view whose rows live in mList, a list of MainListFeedBean that mixes feed articles
 * with content-free marker rows for a slider, banner, topic grid, topic-user header and waterfall
 * blocks. getItemViewType maps each row's list_type, or for articles its meta, to one of eight
 * view types, and getView builds that row or returns a view the adapter already holds. The add*
 * methods insert marker rows near the top and set the isHas* flags, and the updateList variants
 * read those flags to decide where new articles go. Waterfall rows take their content from
 * mWaterFallList through a cursor that moves one block per bound row. Row clicks come back to
 * onClick through Integer position tags, and like, collect, follow and report requests go out
 * through XHttpUtils with result codes that onSucess matches.
 */
package com.bramero.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bramero.activity.MultiNewsActivity;
import com.bramero.activity.details.XKNewsDetailsActivity;
import com.bramero.activity.list.UserListActivity;
import com.bramero.activity.umeng.AuthActivity;
import com.bramero.activity.umeng.ShareActivity;
import com.bramero.analytics.MobileAnalytics;
import com.bramero.data.HomePageRecommendWaterFallnfo;
import com.bramero.data.feeds.MetaItem;
import com.bramero.datahelper.DataStorer;
import com.bramero.datahelper.GnfConstants;
import com.bramero.datahelper.TaskManager;
import com.bramero.datahelper.UrlContants;
import com.bramero.utils.ImageManager;
import com.bramero.utils.LogUtils;
import com.bramero.utils.Tools;
import com.bramero.widget.GreatGuidDialog;
import com.bramero.widget.ImageFlow;
import com.bramero.widget.NormalImagesView;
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
import com.selbebex.activity.category.CategoryListActivity;
import com.selbebex.activity.articlelist.ActivityMyHome;
import com.selbebex.activity.showbigimg.ShowBigImage;
import com.selbebex.adapter.ViewHolder;
import com.selbebex.dao.impl.FeedDaoImpl;
import com.selbebex.dao.impl.WaterFallFeedDaoImpl;
import com.selbebex.domain.MainListBean;
import com.selbebex.domain.MainListFeedBean;
import com.selbebex.domain.discovery.DiscoverTopicBean;
import com.selbebex.domain.discovery.DiscoverTopicTermBean;
import com.selbebex.http.XHttpUtils;
import com.selbebex.ui.dialog.ReportDialog2;
import com.selbebex.ui.dialog.ShowMoreActionDialog;
import com.selbebex.utils.TimeFormater;

import im.naodong.gaonengfunaaa.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NewsListAdapter extends BaseAdapter implements View.OnClickListener, XHttpUtils.HttpConnURLListener {
	/**
	 * The same strings the row builders compare media_type against, though those builders write
	 * the string literals rather than these constants.
	 */
	protected static final String MEDIA_TYPE_COVER = "cover";
	protected static final String MEDIA_TYPE_IMAGE = "image";
	protected static final String MEDIA_TYPE_MUSIC = "music";
	protected static final String MEDIA_TYPE_TEXT = "text";
	protected static final String MEDIA_TYPE_VIDEO = "video";

	/**
	 * Load modes for the type argument of the three-argument updateList; only TYPE_INIT_DATA and
	 * TYPE_PULL_DOWN change anything there.
	 */
	private static final int TYPE_PULL_UP = 1;
	private static final int TYPE_PULL_DOWN = 2;
	private static final int TYPE_INIT_DATA = 3;

	/**
	 * Values returned by getItemViewType. A BaseAdapter needs each one to lie in
	 * 0..getViewTypeCount()-1, so VIEW_TYPE_COUNT must stay above the largest.
	 */
	private static final int VIEW_TYPE_SLIDE = 0;
	private static final int VIEW_TYPE_LIST_TEXT = 1;
	private static final int VIEW_TYPE_LIST_IMAGE = 2;
	private static final int VIEW_TYPE_LIST_IMAGES = 3;
	private static final int VIEW_TYPE_BANNER = 4;
	private int mWaterFallIndex;
	private static final int VIEW_TYPE_GRID = 5;
	private static final int VIEW_TYPE_WATERFALL = 6;
	private static final int VIEW_TYPE_TOPIC = 7;

	/**
	 * Result code passed with the follow-user POST in onFocusClick; onSucess matches it to show
	 * the success toast.
	 */
	private static final int RESULTCODE_FOCUS_UP_HOST = 101;

	/**
	 * Both fields are overwritten each time getTopicView builds a grid row, so initPoint and the
	 * page listener always work on the most recently built row.
	 */
	private LinearLayout ll_dotLayout;
	private ViewPager recommend_topic_viewpager;
	/**
	 * Rebuilt by initPoint on every call; it holds the dot views in the order they were added to
	 * ll_dotLayout.
	 */
	private List mDotLists;
	private static final int VIEW_TYPE_COUNT = 8;
	/**
	 * Stored by reference from the constructor, so inserts and removals here also change the
	 * caller's list until updateList swaps in another list object.
	 */
	protected List<MainListFeedBean> mList = null;
	private List<DiscoverTopicBean> mTopicLsit = null;
	protected Context mContext = null;
	protected LayoutInflater mInflater = null;
	/**
	 * One ImageFlow is built the first time slides arrive and is returned for every slider row,
	 * whatever convertView the list passes in.
	 */
	private ImageFlow mImgFlow = null;
	/**
	 * Created once by createBanner and returned for every banner row; later banner URLs only
	 * reload its image.
	 */
	private ImageView mImgBanner = null;
	protected DisplayImageOptions mOptions = null;
	protected DisplayImageOptions mOptionsVideo = null;
	protected DisplayImageOptions mOptionsMusic = null;
	protected DisplayImageOptions mOptionsIcon = null;
	protected DisplayImageOptions mOptionsFlag = null;
	/**
	 * Page the adapter is shown on; it selects the analytics events in the click handlers and is
	 * passed to the topic pager adapter.
	 */
	private int mFrom = 0;
	private int mlistIndex;
	/**
	 * Set to true by addHeader, addWaterFalllView, addGrview, addTopicUp and addBanner, and
	 * nothing in this class sets them back to false. The updateList variants use them to count how
	 * many marker rows sit above the articles.
	 */
	private boolean isHasMainListSliderBean = false;
	private boolean isHasmWaterFallBean = false;
	private boolean isHasDiscoverTopicBean = false;
	private boolean isHasDiscoverTopicUp = false;
	private boolean isHasBanner = false;
	/**
	 * Position of the last waterfall row bound by getWaterFalllView; -1 means none yet. Compared
	 * with the next position to decide which way the cursor moves.
	 */
	private int mposition = -1;
	/**
	 * Cursor into mWaterFallList for the block the next waterfall row shows; reset to -1 with
	 * mposition whenever updateList reloads or pulls down.
	 */
	private int isIndex = -1;
	/**
	 * Answer given by isEnabled for every row that is not a waterfall row.
	 */
	private boolean misEnabled = true;
	/**
	 * While true, the article row builders skip avatar and picture loads, so a recycled view keeps
	 * whatever images it last showed.
	 */
	protected boolean scrollState = false;
	/**
	 * Lookup helper used by getTopicView and getTopicUpView to find child views by id.
	 */
	private ViewHolder mviewHolder = new ViewHolder();
	/**
	 * Two stores for like state: onLikeClike writes waterfall likes to mWaterFallDao and list
	 * likes to mDao.
	 */
	private FeedDaoImpl mDao;
	private WaterFallFeedDaoImpl mWaterFallDao;

	/**
	 * 瀑布流集合
	 */
	private List<HomePageRecommendWaterFallnfo> mWaterFallList;

	/**
	 * Followed topics set by the one-argument addGrview; when non-empty getTopicView shows these
	 * instead of mTopicLsit.
	 */
	private List<DiscoverTopicTermBean> mSubscribeList;

	/**
	 * Milliseconds the last timed row build took, logged by getView together with whether a view
	 * was recycled.
	 */
	long quitviewtime;// 视图构建耗时

	/**
	 * Start times taken by getView just before building waterfall, single-image and three-image
	 * rows.
	 */
	long loginviewtime1, loginviewtime2, loginviewtime3;// 视图构建开始时间
	/**
	 * 话题tag id
	 */
	private String tag_id;

	/**
	 * Rows bound while this is true leave images unloaded; rows bound after it turns false load
	 * them.
	 */
	public void setScrollState(boolean scrollState) {
		this.scrollState = scrollState;
	}

	/**
	 * Builds the five image option sets, each with its own placeholder drawable. Adapters made
	 * through this constructor alone leave mWaterFallList null, so the waterfall methods need the
	 * four-argument constructor.
	 */
	public NewsListAdapter(Context context, List<MainListFeedBean> list,
			int from) {
		mContext = context;
		mList = list;
		mFrom = from;
		mInflater = LayoutInflater.from(context);
		mDao = new FeedDaoImpl(context);
		mWaterFallDao = new WaterFallFeedDaoImpl(context);
		mOptionsIcon = ImageManager.getInstance().createImageOptions(mContext,
				R.drawable.head_default_icon, 100, 70);
		mOptionsFlag = ImageManager.getInstance().createImageOptions(context,
				R.drawable.hot, 0, 0);
		mOptions = ImageManager.getInstance().createImageOptions(context,
				R.drawable.feed_list_img, 200, 0);
		mOptionsVideo = ImageManager.getInstance().createImageOptions(context,
				R.drawable.vedio, 0, 0);
		mOptionsMusic = ImageManager.getInstance().createImageOptions(context,
				R.drawable.headphone, 0, 0);

	}

	/**
	 * 添加瀑布流
	 * 
	 * @param context
	 * @param waterFallinfoList
	 * @param list
	 * @param from
	 */
	public NewsListAdapter(Context context,
			List<HomePageRecommendWaterFallnfo> waterFallinfoList,
			List<MainListFeedBean> list, int from) {
		// Copies the waterfall blocks into a fresh ArrayList, so later changes to the caller's
		// list do not reach the adapter; a null argument gives an empty list.
		this(context, list, from);
		mWaterFallList = new ArrayList<HomePageRecommendWaterFallnfo>();
		if (waterFallinfoList != null) {
			mWaterFallList.addAll(waterFallinfoList);
		}
	}

	/**
	 * Finds the row with the same id and copies only has_like and likes from the given item,
	 * stopping at the first match. Example: item id 42 with likes 7 sets likes to 7 on the row
	 * whose id is 42 and leaves any later row with id 42 unchanged.
	 */
	public void updateData(MainListFeedBean item) {
		if (mList == null || item == null)
			return;
		for (int i = 0; i < mList.size(); i++) {
			MainListFeedBean target = mList.get(i);
			// An item without a counter skips every row, so the call does nothing.
			if (item.id != target.id || item.counter == null) {
				continue;
			}
			target.counter.has_like = item.counter.has_like;
			target.counter.likes = item.counter.likes;
			return;
		}
	}

	/**
	 * When mList has rows, it keeps the same list object and refills it, so anyone holding that
	 * reference sees the new rows; otherwise mList takes the passed list itself.
	 */
	public void updateList(List<MainListFeedBean> list) {
		if (mList != null && mList.size() > 0) {
			MainListFeedBean head = mList.get(0);
			// The head row is removed when it reports isEmpty(), but the clear() just below
			// empties the list anyway.
			if (head.isEmpty()) {
				mList.remove(0);
			}
			// Clearing also drops slider, banner, grid and waterfall marker rows, while the isHas
			// flags keep their values.
			mList.clear();
			mList.addAll(list);
		} else {
			mList = list;
		}
	}

	/**
	 * Puts new articles right after the marker rows at the top; the waterfall argument is not
	 * read.
	 */
	public void updateList(List<HomePageRecommendWaterFallnfo> waterFallList,
			List<MainListFeedBean> list) {

		// The offset counts the marker rows above the articles. Example: a banner at 0 and a topic
		// header at 1 give offset 2, so the first new article lands at index 2.
		if (isHasBanner && isHasDiscoverTopicUp && isHasmWaterFallBean) {
			mList.addAll(3, list);
		} else if (isHasBanner && isHasDiscoverTopicUp) {
			mList.addAll(2, list);
		} else if (isHasDiscoverTopicUp && isHasmWaterFallBean) {
			mList.addAll(2, list);
		} else if (isHasDiscoverTopicUp) {
			mList.addAll(1, list);
		} else {
			mList.addAll(0, list);
		}

	}

	/**
	 * Handles first loads and pull-down refreshes; any other type, including TYPE_PULL_UP, changes
	 * nothing beyond the null check.
	 */
	public void updateList(List<HomePageRecommendWaterFallnfo> waterFallList,
			List<MainListFeedBean> list, int type) {
		// A null batch changes nothing, not even the waterfall cursor.
		if (list == null) {
			return;
		}
		// 首次加载数据
		if (type == TYPE_INIT_DATA && waterFallList != null) {
			// A first load resets the cursor, clears the old list, adopts the new list object and
			// empties the waterfall data; only a non-null waterFallList triggers this.
			isIndex = -1;
			mposition = -1;
			mList.clear();
			mList = list;
			mWaterFallList.clear();
		}

		// A pull-down resets the cursor in all cases. A batch of 35 or more rows replaces
		// everything as on a first load; a smaller batch is inserted after the slider and grid
		// rows.
		if (type == TYPE_PULL_DOWN) {
			isIndex = -1;
			mposition = -1;
			// 下拉刷新调用
			if (list.size() >= 35) {
				// 清除原有数据后刷数据
				mList.clear();
				mList = list;
				mWaterFallList.clear();
				return;
			}

			// Example: with a slider at 0 and a grid at 1, a 10-row batch is inserted at index 2,
			// ahead of the older articles.
			if (isHasMainListSliderBean && isHasDiscoverTopicBean) {
				mList.addAll(2, list);
			} else if (isHasMainListSliderBean && !isHasDiscoverTopicBean) {
				mList.addAll(1, list);
			} else if (!isHasMainListSliderBean && isHasDiscoverTopicBean) {
				mList.addAll(1, list);
			} else if (!isHasMainListSliderBean && !isHasDiscoverTopicBean) {
				mList.addAll(0, list);
			}

		}
	}

	/**
	 * Puts new rows first while keeping an isEmpty() head row in front of them. Example: [E, a, b]
	 * plus [x, y] gives [E, x, y, a, b]. Needs mList to have at least one row, because the head is
	 * read before anything is added.
	 */
	public void addToHead(List<MainListFeedBean> list) {
		if (list == null || list.size() == 0) {
			return;
		}
		// The head reference is kept so it can be put back after the insert.
		MainListFeedBean head = mList.get(0);
		if (head.isEmpty()) {
			mList.remove(0);
		}
		mList.addAll(0, list);
		// Checked again on the saved reference, so the same object goes back to index 0.
		if (head.isEmpty()) {
			mList.add(0, head);
		}
	}

	/**
	 * Appends a page of rows; null or empty batches are ignored.
	 */
	public void addToTail(List<MainListFeedBean> list) {
		if (list == null || list.size() == 0) {
			return;
		}

		mList.addAll(list);

	}

	/**
	 * Same as the one-list addToTail; the waterfall list is not read here.
	 */
	public void addToTail(List<HomePageRecommendWaterFallnfo> waterFalList,
			List<MainListFeedBean> list) {
		if (list == null || list.size() == 0) {
			return;
		}
		mList.addAll(list);
	}

	/**
	 * Marks that a slider is present and puts a slider marker at index 0, then hands the slides to
	 * updateSlider. When the head reports isEmpty(), no new row is added.
	 */
	public void addHeader(Context context,
			List<MainListBean.MainListBodyBean.MainListSliderBean> list) {
		if (mList == null || list == null || list.size() == 0) {
			return;
		}
		// The flag is only set when mList already had rows; starting from an empty list the marker
		// is still added but the flag stays false.
		if (mList.size() > 0) {
			isHasMainListSliderBean = true;
			MainListFeedBean item = mList.get(0);
			if (!item.isEmpty()) {
				mList.add(0, new MainListFeedBean(MainListFeedBean.LIST_TYPE_SLIDER));
			}
		} else {
			mList.add(0, new MainListFeedBean(MainListFeedBean.LIST_TYPE_SLIDER));
		}

		// Runs even when no new marker was added, so an existing slider gets the new slides.
		updateSlider(context, list);
	}

	/**
	 * context must be an Activity when the adapter is first built. The ImageFlow view and its
	 * adapter are made once and afterwards only receive new data. With no slides, row 0 is dropped
	 * only if it is the slider row (list_type 1).
	 */
	public void updateSlider(Context context,
			List<MainListBean.MainListBodyBean.MainListSliderBean> list) {
		// With no slides, the slider row is dropped and mImgFlow keeps its last adapter and data.
		if (list == null || list.size() == 0) {
			if (mList.size() > 0) {
				MainListFeedBean item = mList.get(0);
				if (item.list_type == MainListFeedBean.LIST_TYPE_SLIDER) {
					mList.remove(0);
				}
			}
		} else {
			// The ImageFlow is inflated with no parent because getView returns it directly as a
			// list row.
			if (mImgFlow == null) {
				mImgFlow = (ImageFlow) mInflater.inflate(R.layout.imageflow,
						null, false);
				mImgFlow.setBackgroundResource(R.drawable.slider_feed_list_img);
			}
			// Reusing the existing adapter lets later calls swap the data without building a new
			// view.
			ImageFlowAdapter adapter = (ImageFlowAdapter) mImgFlow.getAdapter();
			if (adapter == null) {
				adapter = new ImageFlowAdapter((Activity) context);
				adapter.setList(list);
				mImgFlow.setAdapter(adapter);
			} else {
				adapter.setList(list);
			}
		}
	}

	/**
	 * Stores the tag id used by the four user-list links, then places a topic-user marker row. A
	 * normal head gets the marker at index 0; a banner head gets it at index 1 unless a topic row
	 * is already there.
	 */
	public void addTopicUp(Context context, String tag_id) {
		this.tag_id = tag_id;
		if (mList != null) {
			if (mList.size() > 0) {
				MainListFeedBean item = mList.get(0);
				isHasDiscoverTopicUp = true;
				// Heads of any other type, such as slider or grid rows, get no topic row even
				// though the flag is set.
				if (item.list_type == MainListFeedBean.LIST_TYPE_NORMAL) {
					mList.add(0, new MainListFeedBean(MainListFeedBean.LIST_TYPE_TOPIC));
				} else if (item.list_type == MainListFeedBean.LIST_TYPE_BANNER) {// 有banner

					// A banner head expects a second row to exist, since get(1) is read before any
					// insert.
					MainListFeedBean item1 = mList.get(1);
					if (item1.list_type != MainListFeedBean.LIST_TYPE_TOPIC)
						mList.add(1, new MainListFeedBean(MainListFeedBean.LIST_TYPE_TOPIC));
				}
			} else {
				// On an empty list the marker becomes the only row and isHasDiscoverTopicUp stays
				// false.
				mList.add(0, new MainListFeedBean(MainListFeedBean.LIST_TYPE_TOPIC));
			}
		}
	}

	/**
	 * Appends the new blocks to mWaterFallList and adds one waterfall marker row per block into
	 * mList. Which slots they take depends on how many rows existed before the call, counted in
	 * pages of 35 rows.
	 */
	public void addWaterFalllView(Context mContext,
			List<HomePageRecommendWaterFallnfo> waterFallinfoList) {
		final int wListSize = waterFallinfoList != null ? waterFallinfoList
				.size() : 0;// 瀑布流集合数量
		// Needs mWaterFallList to exist, which only the four-argument constructor provides.
		if (waterFallinfoList != null && mList != null) {
			int mListSize = mList.size();
			if (waterFallinfoList != null && waterFallinfoList.size() > 0) {
				/**
				 * 将数据添加进瀑布流集合
				 */
				mWaterFallList.addAll(waterFallinfoList);
				// Set only when the batch has blocks; an empty batch still goes on to the
				// placement step below with a count of 0.
				isHasmWaterFallBean = true;
			}
			// Uses the row count from before any insert. Example: 40 rows gives q = 1, 80 gives q
			// = 2, and 20 gives q = 0, where the blocks are stored but no marker rows are added.
			final int q = mListSize / 35;
			// First page: one marker after every seven articles, counted from just below the top
			// marker rows. Each insert shifts later rows by one, so the formula steps by 8 to keep
			// seven articles between markers.
			if (q == 1) {
				// With a slider but no grid, nothing is inserted.
				if (isHasMainListSliderBean) {
					if (isHasDiscoverTopicBean) {
						for (int i = 0; i < wListSize; i++) {
							int p;
							// Slider plus grid occupy rows 0 and 1, so markers land at 9, 17, 25
							// and so on. A target beyond the pre-insert count is capped at its
							// last index: with 35 rows the fifth block computes 41 and goes to 34.
							if (((i + 1) * 8 + 2 - 1) < mListSize) {
								p = (i + 1) * 8 + 2 - 1;
							} else {
								p = mListSize - 1;
							}
							mList.add(p, new MainListFeedBean(MainListFeedBean.LIST_TYPE_WATERFALL));
						}
					}
				} else {
					// A grid or topic row at 0 pushes markers to 8, 16, 24 and so on, leaving
					// articles at 1..7, 9..15.
					if (isHasDiscoverTopicBean) {
						for (int i = 0; i < wListSize; i++) {
							mList.add((i + 1) * 8 + 1 - 1,
									new MainListFeedBean(MainListFeedBean.LIST_TYPE_WATERFALL));
						}
					} else if (isHasDiscoverTopicUp) {
						for (int i = 0; i < waterFallinfoList.size(); i++) {
							mList.add((i + 1) * 8 + 1 - 1,
									new MainListFeedBean(MainListFeedBean.LIST_TYPE_WATERFALL));
						}
					} else {
						// No top marker rows: markers go to 7, 15, 23 and so on.
						for (int i = 0; i < wListSize; i++) {
							mList.add((i + 1) * 8 - 1, new MainListFeedBean(
									MainListFeedBean.LIST_TYPE_WATERFALL));
						}
					}
				}
			} else {// 刷新或者加载更多的情况下调用
				if (waterFallinfoList != null && waterFallinfoList.size() > 0) {
					// Later pages place markers from a point 36 rows above the end of the
					// pre-insert list. Example: 70 rows gives 70-1-35-i+(i+1)*8-1, so blocks go to
					// 41, 48, 55.
					if (q > 1) {
						for (int i = 0; i < wListSize; i++) {
							mList.add(mListSize - 1 - 35 - i
									+ (i + 1) * 8 - 1, new MainListFeedBean(
									MainListFeedBean.LIST_TYPE_WATERFALL));
						}
					}
				}
			}
		}
	}

	/**
	 * Stores the followed topics and adds a grid marker row. A normal head gets the grid at index
	 * 0; a slider head gets it at index 1 unless a grid is already there, so repeated calls do not
	 * stack grids.
	 */
	public void addGrview(List<DiscoverTopicTermBean> subscribeList) {
		if (mList == null) {
			return;
		}
		// Kept even when mList is empty, and from then on getTopicView prefers it over mTopicLsit
		// whenever it has items.
		mSubscribeList = subscribeList;
		if (mList.size() > 0) {

			MainListFeedBean item = mList.get(0);
			isHasDiscoverTopicBean = true;
			// Any other head type, such as a banner or topic row, gets no grid even though the
			// flag is set.
			if (item.list_type == MainListFeedBean.LIST_TYPE_NORMAL) {
				mList.add(0, new MainListFeedBean(MainListFeedBean.LIST_TYPE_GRID));
			} else if (item.list_type == MainListFeedBean.LIST_TYPE_SLIDER) {// 有slider

				// A slider head expects a second row, since get(1) is read first.
				MainListFeedBean item1 = mList.get(1);
				if (item1.list_type != MainListFeedBean.LIST_TYPE_GRID)
					mList.add(1, new MainListFeedBean(MainListFeedBean.LIST_TYPE_GRID));
			}
		} else {
			mList.add(0, new MainListFeedBean(MainListFeedBean.LIST_TYPE_GRID));
		}
	}

	/**
	 * Same placement as the one-list addGrview, but stores hot topic groups. getTopicView uses
	 * only the first group, and only when no followed topics were set.
	 */
	public void addGrview(Context context, List<DiscoverTopicBean> topicList) {
		if (mList == null)
			return;
		// getTopicView reads mTopicLsit.get(0), so this list needs at least one group whenever
		// mSubscribeList is empty.
		mTopicLsit = topicList;
		if (mList.size() > 0) {
			MainListFeedBean item = mList.get(0);
			isHasDiscoverTopicBean = true;
			if (item.list_type == MainListFeedBean.LIST_TYPE_NORMAL) {
				mList.add(0, new MainListFeedBean(MainListFeedBean.LIST_TYPE_GRID));
			} else if (item.list_type == MainListFeedBean.LIST_TYPE_SLIDER) {// 有slider

				MainListFeedBean item1 = mList.get(1);
				if (item1.list_type != MainListFeedBean.LIST_TYPE_GRID)
					mList.add(1, new MainListFeedBean(MainListFeedBean.LIST_TYPE_GRID));
			}
		} else {
			mList.add(0, new MainListFeedBean(MainListFeedBean.LIST_TYPE_GRID));
		}
	}

	/**
	 * Adds a banner row on top and builds its image view. When the head is already a banner, only
	 * the image is reloaded, so repeated calls never add a second banner.
	 */
	public void addBanner(Context context, String url) {
		if (mList == null) {
			return;
		}
		if (mList.size() > 0) {
			// The flag is set for any non-empty list, including when the head is a slider or grid
			// row and nothing is inserted.
			isHasBanner = true;
			MainListFeedBean item = mList.get(0);
			if (item.list_type == MainListFeedBean.LIST_TYPE_NORMAL) {
				mList.add(0, new MainListFeedBean(MainListFeedBean.LIST_TYPE_BANNER));
				createBanner(url);
			} else if (item.list_type == MainListFeedBean.LIST_TYPE_BANNER) {
				// Reuses the existing mImgBanner, so a new URL replaces the picture without a new
				// row.
				ImageLoader.getInstance().displayImage(url, mImgBanner,
						mOptions);
			}
		} else {
			// On an empty list the banner becomes the only row and isHasBanner stays false.
			mList.add(0, new MainListFeedBean(MainListFeedBean.LIST_TYPE_BANNER));
			createBanner(url);
		}
	}

	/**
	 * Makes the banner view on the first call and loads the URL into it on every call.
	 */
	public void createBanner(String url) {
		if (mImgBanner == null) {
			// Fixed height of 200 dp converted to pixels for the device, for example 600 px at
			// density 3.
			final int px = DeviceUtils.dip2px(mContext, 200);
			mImgBanner = new ImageView(mContext);
			mImgBanner.setScaleType(ImageView.ScaleType.FIT_XY);
			// AbsListView.LayoutParams because the view is returned straight from getView as a
			// list row; FIT_XY stretches the image to fill that box.
			mImgBanner.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, px));
		}
		ImageLoader.getInstance().displayImage(url, mImgBanner, mOptions);
	}

	/**
	 * Must stay above every value getItemViewType returns so the list keeps a separate recycle
	 * pool per row kind.
	 */
	@Override
	public int getViewTypeCount() {
		return VIEW_TYPE_COUNT;
	}

	/**
	 * Marker rows are recognised by list_type first; articles then go by meta. No meta gives a
	 * text row, meta.counter above 2 gives the three-image row, and anything else the single-image
	 * row. Example: counter 3 gives VIEW_TYPE_LIST_IMAGES, counter 2 gives VIEW_TYPE_LIST_IMAGE.
	 */
	@Override
	public int getItemViewType(int position) {
		int type = VIEW_TYPE_GRID;
		// Every branch below assigns type, so the initial VIEW_TYPE_GRID never survives.
		MainListFeedBean item = mList.get(position);
		if (item.list_type == MainListFeedBean.LIST_TYPE_SLIDER) {
			type = VIEW_TYPE_SLIDE;
		} else if (item.list_type == MainListFeedBean.LIST_TYPE_GRID) {
			type = VIEW_TYPE_GRID;
		} else if (item.list_type == MainListFeedBean.LIST_TYPE_BANNER) {
			type = VIEW_TYPE_BANNER;
			// 判断首页瀑布流类型
		} else if (item.list_type == MainListFeedBean.LIST_TYPE_WATERFALL) {
			type = VIEW_TYPE_WATERFALL;
		} else if (item.list_type == MainListFeedBean.LIST_TYPE_TOPIC) {
			type = VIEW_TYPE_TOPIC;
		} else if (item.meta == null) {
			// Text rows are still built by getImageItemView, which hides the picture when meta is
			// absent.
			type = VIEW_TYPE_LIST_TEXT;
		} else if (item.meta.counter > 2) {
			type = VIEW_TYPE_LIST_IMAGES;
		} else {
			type = VIEW_TYPE_LIST_IMAGE;
		}
		return type;
	}

	/**
	 * True only when row 0 is a slider marker.
	 */
	public boolean hasSlider() {
		if (mList == null || mList.size() == 0) {
			return false;
		}
		MainListFeedBean item = mList.get(0);
		return item.list_type == MainListFeedBean.LIST_TYPE_SLIDER;
	}

	/**
	 * Checks index 1 only, matching the grid placed after a slider; a grid sitting at index 0
	 * gives false.
	 */
	public boolean hasGridTopicView() {
		if (mList == null || mList.size() < 2) {
			return false;
		}

		MainListFeedBean item = mList.get(1);
		return item.list_type == MainListFeedBean.LIST_TYPE_GRID;
	}

	/**
	 * Reports whether any waterfall blocks are stored, not whether waterfall rows are in mList.
	 */
	public boolean hasWaterFallView() {
		return mWaterFallList != null && mWaterFallList.size() != 0;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	public List<MainListFeedBean> getmList() {
		return mList;
	}

	/**
	 * Out-of-range positions give null instead of throwing; a null mList also gives null.
	 */
	@Override
	public MainListFeedBean getItem(int position) {
		return (mList == null || mList.size() <= position) ? null : mList.get(position);
	}

	/**
	 * Ids are positions, so they change whenever rows are inserted above.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Dispatches on view type; the slider and banner cases return the shared single views and
	 * ignore convertView.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		View view;
		switch (type) {
		case VIEW_TYPE_SLIDE:
			view = mImgFlow;
			break;
		case VIEW_TYPE_LIST_TEXT:
			view = getTextItemView(position, convertView, parent);
			break;
		case VIEW_TYPE_LIST_IMAGE:
			// Each timed row kind stamps its own start field and writes the elapsed time to
			// quitviewtime before logging it.
			loginviewtime2 = System.currentTimeMillis();
			view = getImageItemView(position, convertView, parent);
			quitviewtime = System.currentTimeMillis() - loginviewtime2;
			LogUtils.e("getView getImageItemView " + quitviewtime
					+ "    convertview is null ?" + (convertView == null));
			break;
		case VIEW_TYPE_LIST_IMAGES:
			loginviewtime3 = System.currentTimeMillis();
			view = getImagesItemView(position, convertView, parent);
			quitviewtime = System.currentTimeMillis() - loginviewtime3;
			LogUtils.e("getView getImagesItemView " + quitviewtime
					+ "    convertview is null ?" + (convertView == null));
			break;
		case VIEW_TYPE_BANNER:
			view = mImgBanner;
			break;
		case VIEW_TYPE_GRID:
			view = getTopicView(position, convertView, parent);
			break;
		case VIEW_TYPE_WATERFALL:
			loginviewtime1 = System.currentTimeMillis();
			view = getWaterFalllView(position, convertView, parent);
			quitviewtime = System.currentTimeMillis() - loginviewtime1;
			LogUtils.e("getView getWaterfallView " + quitviewtime
					+ "    convertview is null ?" + (convertView == null));
			break;
		case VIEW_TYPE_TOPIC:
			view = getTopicUpView(position, convertView, parent);
			break;
		// Every value getItemViewType returns has its own case, so this branch only passes
		// convertView through.
		default:
			view = convertView;
			break;
		}
		return view;
	}

	/**
	 * Picks the block through the isIndex cursor, not from position itself. Moving to a higher
	 * position advances by one, a lower position steps back by one, and the same position keeps
	 * it. Example: from the start, rows at 7 and 15 show blocks 0 and 1, and scrolling back to 7
	 * shows block 0.
	 */
	private View getWaterFalllView(int position, View convertView,
			ViewGroup parent) {
		// Only the direction of the move counts, not its size, so skipping two waterfall rows
		// still moves the cursor by one.
		if (position - mposition > 0) {
			isIndex++;
		} else if (position - mposition < 0) {
			isIndex--;
		}
		// The first bound waterfall row moves the cursor from -1 to 0; a step back below 0 is also
		// pulled back to 0.
		if (isIndex == -1) {
			isIndex = 0;
		}
		mposition = position;
		final WaterFallViewHolder holder;
		// First build of this layout: every child view is looked up once and kept in the holder so
		// later binds skip findViewById.
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.news_list_item_article_block, null);
			holder = new WaterFallViewHolder();
			// The card header and see-more button are always looked up; whether they start shown
			// depends on the block shown when the view is first inflated.
			// 下文是头部
			holder.headView = (View) convertView
					.findViewById(R.id.news_list_setting_top);

			holder.head_iv_news_card_title = (TextView) holder.headView
					.findViewById(R.id.tv_head_news_card_title);
			holder.head_iv_news_card_icon = (ImageView) holder.headView
					.findViewById(R.id.iv_head_news_card_icon);
			holder.head_iv_head_focus_status = (ImageView) holder.headView
					.findViewById(R.id.iv_head_focus_status);
			holder.see_more_button = (Button) convertView
					.findViewById(R.id.see_more_button);
			if (mWaterFallList.get(isIndex).info != null) {
				holder.headView.setVisibility(View.VISIBLE);
			} else {
				holder.see_more_button.setVisibility(View.GONE);
			}

			// 布局容器
			holder.ll_article_block_container = (LinearLayout) convertView
					.findViewById(R.id.ll_article_block_container);
			holder.article_three_image_view_level = (View) convertView
					.findViewById(R.id.article_three_image_level);
			holder.article_one_image_level1 = (View) convertView
					.findViewById(R.id.article_one_image_level1);
			holder.article_one_image_level2 = (View) convertView
					.findViewById(R.id.article_one_image_level2);
			holder.article_one_image_level3 = (View) convertView
					.findViewById(R.id.article_one_image_level3);
			holder.article_one_image_level4 = (View) convertView
					.findViewById(R.id.article_one_image_level4);
			// The holder's grouped lists are filled in slot order 1..4 so that feed i can later be
			// reached with index i-1.
			holder.oneImageLevelContainer.clear();
			holder.oneImageLevelContainer
					.add(holder.article_one_image_level1);
			holder.oneImageLevelContainer
					.add(holder.article_one_image_level2);
			holder.oneImageLevelContainer
					.add(holder.article_one_image_level3);
			holder.oneImageLevelContainer
					.add(holder.article_one_image_level4);

			/* 三图内容 */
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

			// 评论数
			holder.layout_one_image_comment_number1 = (LinearLayout) holder.article_one_image_level1
					.findViewById(R.id.layout_comment_number);
			holder.layout_one_image_comment_number2 = (LinearLayout) holder.article_one_image_level2
					.findViewById(R.id.layout_comment_number);
			holder.layout_one_image_comment_number3 = (LinearLayout) holder.article_one_image_level3
					.findViewById(R.id.layout_comment_number);
			holder.layout_one_image_comment_number4 = (LinearLayout) holder.article_one_image_level4
					.findViewById(R.id.layout_comment_number);

			holder.layout_one_image_comment_number1
					.setVisibility(View.VISIBLE);
			holder.layout_one_image_comment_number2
					.setVisibility(View.VISIBLE);
			holder.layout_one_image_comment_number3
					.setVisibility(View.VISIBLE);
			holder.layout_one_image_comment_number4
					.setVisibility(View.VISIBLE);

			// 点赞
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
			holder.oneImageTextTitleList
					.add(holder.one_image_level1_tv_feed_title_zero);
			holder.oneImageTextTitleList
					.add(holder.one_image_level2_tv_feed_title_zero);
			holder.oneImageTextTitleList
					.add(holder.one_image_level3_tv_feed_title_zero);
			holder.oneImageTextTitleList
					.add(holder.one_image_level4_tv_feed_title_zero);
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
			// 媒体类型图标
			holder.one_im_level1_ivFeedCover1 = (ImageView) holder.article_one_image_level1
					.findViewById(R.id.feed_cover1);
			holder.one_im_level2_ivFeedCover1 = (ImageView) holder.article_one_image_level2
					.findViewById(R.id.feed_cover1);
			holder.one_im_level3_ivFeedCover1 = (ImageView) holder.article_one_image_level3
					.findViewById(R.id.feed_cover1);
			holder.one_im_level4_ivFeedCover1 = (ImageView) holder.article_one_image_level4
					.findViewById(R.id.feed_cover1);
			holder.feedCoverList.clear();
			holder.feedCoverList.add(holder.one_im_level1_ivFeedCover1);
			holder.feedCoverList.add(holder.one_im_level2_ivFeedCover1);
			holder.feedCoverList.add(holder.one_im_level3_ivFeedCover1);
			holder.feedCoverList.add(holder.one_im_level4_ivFeedCover1);
			// 作者
			holder.one_image_level1_tv_one_image_editor = (TextView) holder.article_one_image_level1
					.findViewById(R.id.tv_one_image_editor);
			holder.one_image_level2_tv_one_image_editor = (TextView) holder.article_one_image_level2
					.findViewById(R.id.tv_one_image_editor);
			holder.one_image_level3_tv_one_image_editor = (TextView) holder.article_one_image_level3
					.findViewById(R.id.tv_one_image_editor);
			holder.one_image_level4_tv_one_image_editor = (TextView) holder.article_one_image_level4
					.findViewById(R.id.tv_one_image_editor);

			holder.oneImageaEditorTextList.clear();
			holder.oneImageaEditorTextList
					.add(holder.one_image_level1_tv_one_image_editor);
			holder.oneImageaEditorTextList
					.add(holder.one_image_level2_tv_one_image_editor);
			holder.oneImageaEditorTextList
					.add(holder.one_image_level3_tv_one_image_editor);
			holder.oneImageaEditorTextList
					.add(holder.one_image_level4_tv_one_image_editor);

			// 点赞数tv
			holder.one_image_level1_tv_common_great_number = (TextView) holder.article_one_image_level1
					.findViewById(R.id.tv_common_great_number);
			holder.one_image_level2_tv_common_great_number = (TextView) holder.article_one_image_level2
					.findViewById(R.id.tv_common_great_number);
			holder.one_image_level3_tv_common_great_number = (TextView) holder.article_one_image_level3
					.findViewById(R.id.tv_common_great_number);
			holder.one_image_level4_tv_common_great_number = (TextView) holder.article_one_image_level4
					.findViewById(R.id.tv_common_great_number);
			holder.oneImageaGreatTvList.clear();
			holder.oneImageaGreatTvList
					.add(holder.one_image_level1_tv_common_great_number);
			holder.oneImageaGreatTvList
					.add(holder.one_image_level2_tv_common_great_number);
			holder.oneImageaGreatTvList
					.add(holder.one_image_level3_tv_common_great_number);
			holder.oneImageaGreatTvList
					.add(holder.one_image_level4_tv_common_great_number);

			// 评论数
			holder.one_image_level1_tv_comment_number = (TextView) holder.article_one_image_level1
					.findViewById(R.id.tv_comment_number);
			holder.one_image_level2_tv_comment_number = (TextView) holder.article_one_image_level2
					.findViewById(R.id.tv_comment_number);
			holder.one_image_level3_tv_comment_number = (TextView) holder.article_one_image_level3
					.findViewById(R.id.tv_comment_number);
			holder.one_image_level4_tv_comment_number = (TextView) holder.article_one_image_level4
					.findViewById(R.id.tv_comment_number);

			holder.oneImageaCommentTvList.clear();
			holder.oneImageaCommentTvList
					.add(holder.one_image_level1_tv_comment_number);
			holder.oneImageaCommentTvList
					.add(holder.one_image_level2_tv_comment_number);
			holder.oneImageaCommentTvList
					.add(holder.one_image_level3_tv_comment_number);
			holder.oneImageaCommentTvList
					.add(holder.one_image_level4_tv_comment_number);

			holder.one_image_level1_iv_common_great_img = (ImageView) holder.article_one_image_level1
					.findViewById(R.id.iv_common_great_img);
			holder.one_image_level2_iv_common_great_img = (ImageView) holder.article_one_image_level2
					.findViewById(R.id.iv_common_great_img);
			holder.one_image_level3_iv_common_great_img = (ImageView) holder.article_one_image_level3
					.findViewById(R.id.iv_common_great_img);
			holder.one_image_level4_iv_common_great_img = (ImageView) holder.article_one_image_level4
					.findViewById(R.id.iv_common_great_img);

			holder.oneImageaGreatImgList.clear();
			holder.oneImageaGreatImgList
					.add(holder.one_image_level1_iv_common_great_img);
			holder.oneImageaGreatImgList
					.add(holder.one_image_level2_iv_common_great_img);
			holder.oneImageaGreatImgList
					.add(holder.one_image_level3_iv_common_great_img);
			holder.oneImageaGreatImgList
					.add(holder.one_image_level4_iv_common_great_img);

			holder.three_image_tv_feed_author_name = (TextView) holder.article_three_image_view_level
					.findViewById(R.id.tv_feed_theme_name);

			// The holder travels with the view so a recycled view reaches the else branch below.
			convertView.setTag(holder);
		} else {
			holder = (WaterFallViewHolder) convertView.getTag();
		}

		// Binds the current block only while the cursor lies inside mWaterFallList.
		if (mWaterFallList != null) {
			int waterfallListSize = mWaterFallList.size();// 获取瀑布流集合数量
			if (waterfallListSize > 0 && isIndex < mWaterFallList.size()) {
				/** 放置瀑布流数据 */
				final HomePageRecommendWaterFallnfo homePageRecommendWaterFallnfo = mWaterFallList
						.get(isIndex);
				// 放置瀑布流头部数据
				if (homePageRecommendWaterFallnfo.info != null) {
					holder.headView.setVisibility(View.VISIBLE);
					holder.see_more_button.setVisibility(View.VISIBLE);
					String cover = homePageRecommendWaterFallnfo.info.cover;
					String name = homePageRecommendWaterFallnfo.info.name;
					ImageManager.getInstance().display(
							holder.head_iv_news_card_icon, cover, mOptionsIcon);
					holder.head_iv_news_card_title.setText(name);
				}
				// Shows at most five feeds: feed 0 fills the three-image area and feeds 1..4 fill
				// the four single-image slots. Example: a block with three feeds fills the big
				// area and slots 1 and 2; slots 3 and 4 keep what a recycled view held before.
				int n = homePageRecommendWaterFallnfo.feed.size();// 子项数量
				final int try_num = 5;// 最多显示的子项数量
				int num = 0;
				if (n > try_num) {
					num = try_num;
				} else {
					num = n;
				}

				// The header follow state and listeners at the end of this loop are applied again
				// on each pass with the same result.
				for (int i = 0; i < num; i++) {
					MainListFeedBean listFeedBean = homePageRecommendWaterFallnfo.feed
							.get(i);
					if (i == 0) {
						// 三图区域
						int imagesNum = listFeedBean.meta.list.size();
						// 总张数
						if (imagesNum > 3) {
							// Shows the picture count only above three, since three pictures
							// already fill the area. Example: 7 pictures give "共7张".
							holder.three_image_tv_image_num.setText("共"
									+ imagesNum + "张");
							holder.three_image_tv_image_num
									.setVisibility(View.VISIBLE);
						} else {
							holder.three_image_tv_image_num
									.setVisibility(View.INVISIBLE);
						}
						holder.three_image_level_tv_feed_title
								.setText(listFeedBean.title);
						holder.three_image_tv_feed_author_name
								.setText(listFeedBean.editor.nickname.trim());
						// has_like of 1 picks the highlighted colour and filled icon; any other
						// value gives the plain ones.
						if (listFeedBean.counter.has_like == 1) {
							holder.three_image_great_number
									.setTextColor(mContext.getResources()
											.getColor(R.color.theme_color));
							holder.three_image_great_number
									.setText(new String(""
											+ listFeedBean.counter.likes));
							ImageManager.getInstance().displayFromDrawable(
									R.drawable.pic_like_on,
									holder.three_image_great_img);
						} else {
							holder.three_image_great_number
									.setTextColor(mContext.getResources()
											.getColor(
													R.color.theme_unselect_color));
							holder.three_image_great_number
									.setText(new String(""
											+ listFeedBean.counter.likes));
							ImageManager.getInstance().displayFromDrawable(
									R.drawable.pic_like,
									holder.three_image_great_img);
						}

						// Final alias handed to the listener so it updates this row's icon and
						// count.
						final WaterFallViewHolder holder1 = holder;
						// onLikeClike tells this icon apart by its id and writes the result to the
						// waterfall store.
						holder.three_image_great_img
								.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										onLikeClike(
												holder1.three_image_great_img,
												holder1.three_image_great_number,
												listFeedBean);
									}
								});
						// Clicking anywhere in the three-image area opens the detail page for this
						// feed.
						holder.article_three_image_view_level
								.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										clickWaterfallItemEvent(listFeedBean);
									}
								});
						// 评论数
						holder.three_images_level1_tv_comment_number
								.setText(new String(""
										+ listFeedBean.counter.comments));
						// 三张图片
						for (int index = 0; index < 3; index++) {
							// A failure on one picture, such as a missing cover, stops the loop,
							// so later pictures of this feed are left as they were.
							try {
								// Slots past the picture count keep their old contents, but still
								// get a click listener below.
								if (index < imagesNum) {

									MetaItem metaImte = listFeedBean.meta.list
											.get(index);
									holder.feedImagesList.get(index)
											.setVisibility(View.VISIBLE);
									// 获取媒体类型
									if ("image".equals(listFeedBean.media_type)) {
										// Images load through the 180x180 variant of the URL with
										// the general options.
										ImageManager
												.getInstance()
												.display(
														holder.feedImagesList
																.get(index),
														load180x180Image(metaImte.cover),
														mOptions);
										holder.feedCoversList
												.get(index)
												.setVisibility(
														View.INVISIBLE);
									} else if ("music"
											.equals(listFeedBean.media_type)) {
										ImageManager
												.getInstance()
												.displayFromDrawable(
														R.drawable.headphone,
														holder.feedCoversList
																.get(index));
										holder.feedCoversList
												.get(index)
												.setVisibility(
														View.VISIBLE);
										ImageManager
												.getInstance()
												.display(
														holder.feedImagesList
																.get(index),
														load180x180Image(metaImte.cover),
														mOptionsMusic);
									} else if ("video"
											.equals(listFeedBean.media_type)) {
										ImageManager
												.getInstance()
												.displayFromDrawable(
														R.drawable.vedio,
														holder.feedCoversList
																.get(index));
										holder.feedCoversList
												.get(index)
												.setVisibility(
														View.VISIBLE);
										ImageManager
												.getInstance()
												.display(
														holder.feedImagesList
																.get(index),
														load180x180Image(metaImte.cover),
														mOptionsVideo);
									} else {
										holder.feedImagesList
												.get(index)
												.setVisibility(
														View.INVISIBLE);
										holder.feedCoversList
												.get(index)
												.setVisibility(
														View.INVISIBLE);
									}
								}
								// The slot number is copied into a final local so each listener
								// opens the viewer at its own picture.
								final int finalIndex = index;
								holder.feedImagesList
										.get(index)
										.setOnClickListener(
												new View.OnClickListener() {

													@Override
													public void onClick(
															View v) {
														goActivity(
																listFeedBean,
																finalIndex);
													}
												});

							} catch (Exception e) {
								e.printStackTrace();
								break;
							}
						}
					} else {
						// Feed i fills slot i-1; the cap of five keeps i within 1..4.
						if (i >= 1 && i <= 4) {
							try {

								// Each single slot shows only the first picture of its feed.
								MetaItem metaImte = listFeedBean.meta.list
										.get(0);
								holder.feedImageList.get(i - 1)
										.setVisibility(View.VISIBLE);
								// 获取媒体类型
								if ("image".equals(listFeedBean.media_type)) {
									ImageManager
											.getInstance()
											.display(
													holder.feedImageList
															.get(i - 1),
													load180x180Image(metaImte.cover),
													mOptions);
									holder.feedCoverList
											.get(i - 1)
											.setVisibility(View.INVISIBLE);
								} else if ("music"
										.equals(listFeedBean.media_type)) {
									// Music and video slots load the original cover URL, not the
									// 180x180 variant used for images.
									ImageManager.getInstance().display(
											holder.feedImageList.get(i - 1),
											metaImte.cover, mOptionsMusic);
									ImageManager
											.getInstance()
											.displayFromDrawable(
													R.drawable.headphone,
													holder.feedCoverList
															.get(i - 1));
									holder.feedCoverList.get(i - 1)
											.setVisibility(View.VISIBLE);
								} else if ("video"
										.equals(listFeedBean.media_type)) {
									ImageManager.getInstance().display(
											holder.feedImageList.get(i - 1),
											metaImte.cover, mOptionsVideo);
									ImageManager
											.getInstance()
											.displayFromDrawable(
													R.drawable.vedio,
													holder.feedCoverList
															.get(i - 1));
									holder.feedCoverList.get(i - 1)
											.setVisibility(View.VISIBLE);
								} else {
									// Other media types hide the picture but leave the media icon
									// as it was.
									holder.feedImageList
											.get(i - 1)
											.setVisibility(View.INVISIBLE);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							// Texts are set outside the try, so a picture failure does not stop
							// the title, author and counts.
							holder.oneImageTextTitleList.get(i - 1)
									.setText(listFeedBean.title);
							holder.oneImageaEditorTextList.get(i - 1)
									.setText(
											listFeedBean.editor.nickname
													.trim());
							holder.oneImageaCommentTvList.get(i - 1)
									.setText(
											new String(""
													+ listFeedBean.counter.comments));
							// 点赞tv信息
							if (listFeedBean.counter.has_like == 1) {
								holder.oneImageaGreatTvList
										.get(i - 1)
										.setTextColor(
												mContext.getResources()
														.getColor(
																R.color.theme_color));
								holder.oneImageaGreatTvList.get(i - 1)
										.setText(
												new String(
														""
																+ listFeedBean.counter.likes));

								ImageManager.getInstance()
										.displayFromDrawable(
												R.drawable.pic_like_on,
												holder.oneImageaGreatImgList
														.get(i - 1));

							} else {
								holder.oneImageaGreatTvList
										.get(i - 1)
										.setTextColor(
												mContext.getResources()
														.getColor(
																R.color.theme_unselect_color));
								holder.oneImageaGreatTvList.get(i - 1)
										.setText(
												new String(
														""
																+ listFeedBean.counter.likes));
								ImageManager.getInstance()
										.displayFromDrawable(
												R.drawable.pic_like,
												holder.oneImageaGreatImgList
														.get(i - 1));
							}
							// The picture opens the viewer at picture 0, while the rest of the
							// slot opens the detail page.
							holder.feedImageList.get(i - 1)
									.setOnClickListener(
											new View.OnClickListener() {

												@Override
												public void onClick(View v) {
													goActivity(
															listFeedBean, 0);
												}
											});
							// 整个item点击监听
							holder.oneImageLevelContainer.get(i - 1)
									.setOnClickListener(
											new View.OnClickListener() {

												@Override
												public void onClick(View v) {
													clickWaterfallItemEvent(listFeedBean);
												}
											});
						}
					}

					// Followed topic ids come from DataStorer; the header icon reflects whether
					// this block's term_id is among them.
					List<String> categoryIds = DataStorer.getInstance()
							.getCategoryIdList();// 获取已关注的话题列表
					// 关注与取消关注
					if (homePageRecommendWaterFallnfo.info != null) {
						if (categoryIds.contains(homePageRecommendWaterFallnfo.info.term_id)) {
							holder.head_iv_head_focus_status
									.setImageResource(R.drawable.has_follow_label);
						} else {
							holder.head_iv_head_focus_status
									.setImageResource(R.drawable.follow_label);
						}
						final WaterFallViewHolder holder1 = holder;
						// focusWaterFall flips the stored follow state and redraws this same icon.
						holder.head_iv_head_focus_status
								.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										focusWaterFall(
												homePageRecommendWaterFallnfo,
												holder1.head_iv_head_focus_status);
									}
								});
					}
					// 查看更多，回到瀑布流多列界面
					holder.see_more_button
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									onSeeMoreClick(homePageRecommendWaterFallnfo);
								}
							});
					// 瀑布流头部跳转到图集标签列表界面
					if (mWaterFallList.get(isIndex).info != null) {
						holder.headView.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								onSeeMoreClick(homePageRecommendWaterFallnfo);
							}
						});
					}
				}

			} else {
				// With the cursor past the end of the data, no view is built and null is returned.
				convertView = null;
			}
		}
		return convertView;
	}

	/**
	 * Puts refreshed blocks in front of the data only; no marker rows are added, so each existing
	 * marker row now shows the block that shifted into its cursor slot.
	 */
	public void addWaterFalllViewToHead(Context mContext,
			List<HomePageRecommendWaterFallnfo> waterFallinfoList) {
		/**
		 * PS:下拉刷新中，将新数据添加进瀑布流集合头部
		 */
		mWaterFallList.addAll(0, waterFallinfoList);
	}

	/**
	 * Text rows share the single-image layout; with no meta the picture is hidden there.
	 */
	private View getTextItemView(int position, View convertView,
			ViewGroup parent) {
		return getImageItemView(position, convertView, parent);
	}

	/**
	 * Inflates a new grid row on every call and ignores convertView, and points the shared dot and
	 * pager fields at this new row.
	 */
	public View getTopicView(int position, View convertView, ViewGroup parent) {
		// 当前选中的圆点下标
		int currentPointPosition[] = { 0 };

		// 发现话题tag
		View view = mInflater.inflate(R.layout.home_recommend_topic_tag_item,
				null);

		// The title names either the followed topics or the first hot topic group, chosen below.
		TextView dis_new_topic_title = (TextView) mviewHolder.get(view,
				R.id.tv_recommend_topic_title);
		recommend_topic_viewpager = (ViewPager) mviewHolder.get(view,
				R.id.recommend_topic_viewpager);
		ll_dotLayout = (LinearLayout) mviewHolder.get(view,
				R.id.ll_dotLayout);
		// 更多：显示所有类目
		View.OnClickListener moreListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The text link and the button share one listener that opens the full category
				// list with a slide-up animation; mContext must be an Activity for the animation
				// cast.
				Intent intent = new Intent(mContext, CategoryListActivity.class);
				mContext.startActivity(intent);
				((Activity) mContext).overridePendingTransition(R.anim.activity_bottom_up_open, R.anim.activity_bottom_up);
			}
		};
		// Both ids must exist in the layout, since the result of each lookup is used at once.
		mviewHolder.get(view, R.id.tv_more).setOnClickListener(moreListener);
		mviewHolder.get(view, R.id.bt_more).setOnClickListener(moreListener);

		// Followed topics win; the hot list is only read when there are none.
		if (mSubscribeList != null && mSubscribeList.size() > 0) {
			dis_new_topic_title.setText("我关注的标签");
			// 集合传值取数据
			final RecommendTopicPagerAdapter pagerAdapter = new RecommendTopicPagerAdapter(
					mContext, mFrom);
			pagerAdapter.setList(mSubscribeList);
			initPoint(mSubscribeList.size());
			recommend_topic_viewpager.setAdapter(pagerAdapter);
			// Five items or fewer give no dots. This matches initPoint's five items per dot only
			// if the pager adapter's count equals the item count.
			if (pagerAdapter.getCount() <= 5) {
				ll_dotLayout.setVisibility(View.GONE);
			}

		} else { // 热门标签
			// Needs at least one hot group, since get(0) is read without a check.
			dis_new_topic_title.setText(mTopicLsit.get(0).name);
			final RecommendTopicPagerAdapter pagerAdapter = new RecommendTopicPagerAdapter(
					mContext, mFrom);
			pagerAdapter.setList(mTopicLsit.get(0).item);
			initPoint(mTopicLsit.get(0).item.size());
			recommend_topic_viewpager.setAdapter(pagerAdapter);
			if (pagerAdapter.getCount() <= 5) {
				ll_dotLayout.setVisibility(View.GONE);
			}

		}
		// The listener reads the shared ll_dotLayout field, so it works on whichever grid row was
		// built most recently.
		recommend_topic_viewpager
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					@Override
					public void onPageSelected(int position) {
						// 取余
						int pos = position % ll_dotLayout.getChildCount();
						// currentPointPosition is a one-element array so the listener can change
						// it. Example: 12 items give 3 dots, and selecting page 4 lights dot 4 % 3
						// = 1 and greys the previous one.
						ll_dotLayout.getChildAt(currentPointPosition[0])
								.setBackgroundResource(R.drawable.point_grey);
						ll_dotLayout.getChildAt(pos).setBackgroundResource(
								R.drawable.point_red);
						currentPointPosition[0] = pos;
					}

					@Override
					public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

					}

					@Override
					public void onPageScrollStateChanged(int state) {

					}
				});

		return view;
	}

	/**
	 * 初始化小灰点点点
	 * 
	 * @param size
	 */
	private void initPoint(int size) {
		// One dot per five items, rounded up. Example: 12 items give 3 dots, 10 give 2, and 0 give
		// none.
		int pointSize;
		// Size 0 gives 0 dots; a later page change would then take a remainder by zero.
		if (size % 5 == 0) {
			pointSize = size / 5;
		} else {
			pointSize = size / 5 + 1;
		}
		mDotLists = new ArrayList();
		ll_dotLayout.removeAllViews();
		for (int i = 0; i < pointSize; i++) {
			LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
					Common.dip2px(mContext, 6), Common.dip2px(mContext, 6));
			View m = new View(mContext);

			mParams.setMargins(Common.dip2px(mContext, 3), 0,
					Common.dip2px(mContext, 3), 0);
			m.setLayoutParams(mParams);
			if (i == 0) {
				m.setBackgroundResource(R.drawable.point_red);
			} else {
				m.setBackgroundResource(R.drawable.point_grey);
			}
			mDotLists.add(m);

			ll_dotLayout.addView(m);
		}
	}

	/**
	 * Builds or rebinds a single-picture article row. The adapter itself handles taps on the
	 * picture, the like area and the more icon, reading the row back from each view's Integer
	 * position tag.
	 */
	protected View getImageItemView(int position, View convertView,
			ViewGroup parent) {
		final ImageViewHolder holder;
		// Listeners set here stay with the view across recycling; only the tags, updated each
		// bind, change which row they act on.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.news_list_item, parent,
					false);
			holder = new ImageViewHolder();
			holder.headView = (RelativeLayout) convertView
					.findViewById(R.id.news_list_setting_top);
			holder.iv_head_news_card_icon = (ImageView) holder.headView
					.findViewById(R.id.iv_head_news_card_icon);
			holder.tv_head_news_card_title = (TextView) holder.headView
					.findViewById(R.id.tv_head_news_card_title);
			holder.iv_head_gender = (ImageView) holder.headView
					.findViewById(R.id.iv_head_gender);
			holder.iv_head_news_card_time = (ImageView) holder.headView
					.findViewById(R.id.iv_head_news_card_time);
			holder.tv_head_news_card_time = (TextView) holder.headView
					.findViewById(R.id.tv_head_news_card_time);
			holder.iv_head_more = (ImageView) holder.headView
					.findViewById(R.id.iv_head_more);
			holder.tvTitle = (TextView) convertView
					.findViewById(R.id.tv_feed_title_zero);
			holder.tvTime = (TextView) convertView
					.findViewById(R.id.tv_feed_create_time_zero);
			holder.layoutLike = (LinearLayout) convertView
					.findViewById(R.id.root_layout);
			holder.tvLike = (TextView) convertView
					.findViewById(R.id.tv_common_great_number);
			holder.ivLike = (ImageView) convertView
					.findViewById(R.id.iv_common_great_img);
			holder.ivPic = (ImageFrameView) convertView
					.findViewById(R.id.iv_feed_image_zero);
			holder.ivFeedCover1 = (ImageView) convertView
					.findViewById(R.id.feed_cover1);
			holder.ivCover = (ImageView) convertView
					.findViewById(R.id.flag_cover);
			// These views share this adapter's onClick, which needs the position tag set a few
			// lines below.
			holder.ivPic.setOnClickListener(this);
			holder.layoutLike.setOnClickListener(this);
			holder.iv_head_more.setOnClickListener(this);
			convertView.setTag(holder);
		} else {
			holder = (ImageViewHolder) convertView.getTag();
		}

		// Tags are reset on every bind so a recycled view points at its new row.
		holder.iv_head_more.setTag(position);
		holder.ivCover.setTag(position);
		holder.ivPic.setTag(position);
		holder.layoutLike.setTag(position);

		// The header listener captures this row directly, and it reads editor.nickname, so clicks
		// expect an editor.
		final MainListFeedBean item = mList.get(position);
		// Opens the author's home page, passing uid and trimmed nickname.
		holder.headView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, ActivityMyHome.class);
				intent.putExtra("uid", item.uid);
				intent.putExtra("nickName", item.editor.nickname.trim());
				mContext.startActivity(intent);
			}
		});
		if (item.editor != null) {
			if (item != null) {
				holder.tv_head_news_card_title.setText(item.editor.nickname
						.trim());
			}
		}
		// The nickname is shown even while scrolling; only the avatar load waits until scrolling
		// stops.
		if (item.editor != null) {
			holder.tv_head_news_card_title.setText(item.editor.nickname
					.trim());
			// Avatar URLs pass through Tools.replaceQQHead first; a null avatar still calls
			// display so the default icon replaces any recycled picture.
			if (!scrollState) {
				if (item.editor.avatar != null) {
					String url = Tools
							.replaceQQHead(item.editor.avatar);
					ImageManager.getInstance().display(
							holder.iv_head_news_card_icon, url, mOptionsIcon);
				} else {
					ImageManager.getInstance().display(
							holder.iv_head_news_card_icon, null, mOptionsIcon);
				}
				holder.iv_head_news_card_icon.setTag(position);

			}
		}

		// "f" shows the women icon; any other non-null gender shows the man icon, and null hides
		// it.
		if (item.editor != null && item.editor.gender != null) {
			holder.iv_head_gender.setVisibility(View.VISIBLE);
			if (item.editor.gender.equals("f")) {
				holder.iv_head_gender.setImageResource(R.drawable.women);
			} else {
				holder.iv_head_gender.setImageResource(R.drawable.man);
			}
		} else {
			holder.iv_head_gender.setVisibility(View.INVISIBLE);
		}

		// 发布时间
		holder.tv_head_news_card_time.setText(TimeFormater.format(new Date(
				item.create_at)));

		// A flag icon takes the left edge, so the header moves from a 12 dp to a 40 dp left
		// margin. Both branches set the margin, since a recycled view may carry either one.
		if (item.flag != null && !TextUtils.isEmpty(item.flag.cover)) {
			// 有标记图标时加大头部左边距
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.headView
					.getLayoutParams();
			lp.setMargins(Common.dip2px(mContext, 40), 0, 0, 0);
			holder.headView.setLayoutParams(lp);

			holder.ivCover.setVisibility(View.VISIBLE);
			ImageManager.getInstance().display(holder.ivCover, item.flag.cover,
					mOptionsFlag);
		} else {
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.headView
					.getLayoutParams();
			lp.setMargins(Common.dip2px(mContext, 12), 0, 0, 0);
			holder.headView.setLayoutParams(lp);

			holder.ivCover.setVisibility(View.INVISIBLE);
		}
		// 标题
		holder.tvTitle.setText(item.title);

		// The tag line turns commas into spaces. Example: "cats,dogs" becomes "cats dogs".
		if (item.tag != null) {
			// 标签
			holder.tvTime.setVisibility(View.VISIBLE);
			holder.tvTime.setText(item.tag.replaceAll(",", " "));
		} else {
			holder.tvTime.setVisibility(View.INVISIBLE);
		}

		// 点赞
		if (item.counter != null) {
			// The like count shows as plain text; a missing counter shows blank text with the
			// unliked icon.
			holder.tvLike.setText(item.counter.likes + "");
			if (item.counter.has_like == 1) {
				holder.tvLike.setTextColor(mContext.getResources().getColor(
						R.color.theme_color));
				ImageManager.getInstance().displayFromDrawable(
						R.drawable.pic_like_on, holder.ivLike);
			} else {
				holder.tvLike.setTextColor(mContext.getResources().getColor(
						R.color.theme_unselect_color));
				ImageManager.getInstance().displayFromDrawable(
						R.drawable.pic_like, holder.ivLike);
			}
		} else {
			holder.tvLike.setText("");
			holder.tvLike.setTextColor(mContext.getResources().getColor(
					R.color.theme_unselect_color));
			ImageManager.getInstance().displayFromDrawable(
					R.drawable.pic_like, holder.ivLike);
		}

		// 列表图片
		String metaImteCover;
		// Needs at least one meta item; exceptions while loading are printed and the row stays as
		// bound so far.
		if (item.meta != null && item.meta.list != null && item.meta.list.size() != 0) {
			try {
				metaImteCover = item.meta.list.get(0).cover;
				holder.ivPic.setVisibility(View.VISIBLE);
				// While scrolling, visibility is set but no image is loaded.
				if (!scrollState) {
					if ("image".equals(item.media_type)) {
						ImageManager
								.getInstance()
								.display(holder.ivPic,
										load180x180Image(metaImteCover),
										mOptions);
						holder.ivFeedCover1.setVisibility(View.INVISIBLE);
					} else if ("music".equals(item.media_type)) {
						ImageManager
								.getInstance()
								.display(holder.ivPic,
										load180x180Image(metaImteCover),
										mOptionsMusic);
						holder.ivFeedCover1.setVisibility(View.VISIBLE);
					} else if ("video".equals(item.media_type)) {
						ImageManager
								.getInstance()
								.display(holder.ivPic,
										load180x180Image(metaImteCover),
										mOptionsVideo);
						holder.ivFeedCover1.setVisibility(View.VISIBLE);
					} else {
						holder.ivPic.setVisibility(View.INVISIBLE);
						holder.ivFeedCover1.setVisibility(View.INVISIBLE);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Rows with no pictures hide the image view but leave the media icon as it was.
			holder.ivPic.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	private View getImagesItemView2(int position, View convertView,
			ViewGroup parent) {
		NormalImagesView normalImagesView = new NormalImagesView(mContext);
		return normalImagesView;
	}

	/**
	 * This is only reached for rows whose meta.counter exceeds 2, so meta is non-null here.
	 */
	protected View getImagesItemView(int position, View convertView,
			ViewGroup parent) {
		// Builds or rebinds a three-picture article row; the more icon and header get their own
		// listeners, while the three pictures and the like area use this adapter's onClick.
		final ImageViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.news_list_item_threeimg,
					parent, false);
			holder = new ImageViewHolder();
			holder.headView = (RelativeLayout) convertView
					.findViewById(R.id.news_list_setting_top);
			holder.iv_head_news_card_icon = (ImageView) holder.headView
					.findViewById(R.id.iv_head_news_card_icon);
			holder.tv_head_news_card_title = (TextView) holder.headView
					.findViewById(R.id.tv_head_news_card_title);
			holder.iv_head_gender = (ImageView) holder.headView
					.findViewById(R.id.iv_head_gender);

			holder.iv_head_news_card_time = (ImageView) holder.headView
					.findViewById(R.id.iv_head_news_card_time);
			holder.tv_head_news_card_time = (TextView) holder.headView
					.findViewById(R.id.tv_head_news_card_time);
			holder.iv_head_more = (ImageView) holder.headView
					.findViewById(R.id.iv_head_more);

			holder.tvTitle = (TextView) convertView
					.findViewById(R.id.tv_feed_title);
			holder.tvTime = (TextView) convertView
					.findViewById(R.id.tv_feed_create_tags);
			holder.layoutLike = (LinearLayout) convertView
					.findViewById(R.id.root_layout);
			holder.tvLike = (TextView) convertView
					.findViewById(R.id.tv_common_great_number);
			holder.ivLike = (ImageView) convertView
					.findViewById(R.id.iv_common_great_img);
			holder.ivPic = (ImageFrameView) convertView
					.findViewById(R.id.iv_feed_image1);
			holder.ivPic2 = (ImageFrameView) convertView
					.findViewById(R.id.iv_feed_image2);
			holder.ivPic3 = (ImageFrameView) convertView
					.findViewById(R.id.iv_feed_image3);
			holder.ivFeedCover1 = (ImageView) convertView
					.findViewById(R.id.feed_cover1);
			holder.ivFeedCover2 = (ImageView) convertView
					.findViewById(R.id.feed_cover2);
			holder.ivFeedCover3 = (ImageView) convertView
					.findViewById(R.id.feed_cover3);
			holder.tvNum = (TextView) convertView
					.findViewById(R.id.tv_image_num);

			holder.ivCover = (ImageView) convertView
					.findViewById(R.id.flag_cover);

			// Picture views map to viewer indexes 0, 1 and 2 through their ids in onClick.
			holder.ivPic.setOnClickListener(this);
			holder.ivPic2.setOnClickListener(this);
			holder.ivPic3.setOnClickListener(this);
			holder.layoutLike.setOnClickListener(this);
			convertView.setTag(holder);
		} else {
			holder = (ImageViewHolder) convertView.getTag();
		}

		// All click targets are tagged with the position on every bind so onClick reads the
		// current row.
		holder.ivCover.setTag(position);
		holder.iv_head_news_card_icon.setTag(position);
		holder.ivPic.setTag(position);
		holder.ivPic2.setTag(position);
		holder.ivPic3.setTag(position);
		holder.layoutLike.setTag(position);

		final MainListFeedBean item = mList.get(position);
		// A new listener each bind captures the current row, so the more icon needs no tag.
		holder.iv_head_more.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				toShowMoreDialog(item);
			}
		});

		holder.headView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, ActivityMyHome.class);
				intent.putExtra("uid", item.uid);
				intent.putExtra("nickName", item.editor.nickname.trim());
				mContext.startActivity(intent);
			}
		});
		// 初始化头部
		if (item.flag != null && !TextUtils.isEmpty(item.flag.cover)) {
			// With a flag icon the header's left margin becomes 40 dp, otherwise 12 dp.
			holder.ivCover.setVisibility(View.VISIBLE);

			// 有标记图标时加大头部左边距
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.headView
					.getLayoutParams();
			lp.setMargins(Common.dip2px(mContext, 40), 0, 0, 0);
			ImageManager.getInstance().display(holder.ivCover, item.flag.cover,
					mOptionsFlag);
		} else {
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.headView
					.getLayoutParams();
			lp.setMargins(Common.dip2px(mContext, 12), 0, 0, 0);
			holder.headView.setLayoutParams(lp);
			holder.ivCover.setVisibility(View.INVISIBLE);
		}
		// 标题
		holder.tvTitle.setText(item.title);
		// 发布时间
		holder.tv_head_news_card_time.setText(TimeFormater.format(new Date(
				item.create_at)));
		if (item.editor != null) {
			holder.tv_head_news_card_title.setText(item.editor.nickname
					.trim());
			if (!scrollState) {
				if (item.editor.avatar != null) {
					String url = Tools
							.replaceQQHead(item.editor.avatar);
					ImageManager.getInstance().display(
							holder.iv_head_news_card_icon, url, mOptionsIcon);
				} else {
					ImageManager.getInstance().display(
							holder.iv_head_news_card_icon, null, mOptionsIcon);
				}
			}
		}
		// While scrolling the gender icon is hidden; once scrolling stops it follows the editor's
		// gender as in the single-picture row.
		if (scrollState) {
			holder.iv_head_gender.setVisibility(View.INVISIBLE);
		} else if (item.editor != null && item.editor.gender != null) {
			holder.iv_head_gender.setVisibility(View.VISIBLE);
			if (item.editor.gender.equals("f")) {
				holder.iv_head_gender.setImageResource(R.drawable.women);
			} else {
				holder.iv_head_gender.setImageResource(R.drawable.man);
			}
		} else {
			holder.iv_head_gender.setVisibility(View.INVISIBLE);
		}

		// 标签
		if (item.tag != null) {
			holder.tvTime.setVisibility(View.VISIBLE);
			holder.tvTime.setText(item.tag.replaceAll(",", " "));
		} else {
			holder.tvTime.setVisibility(View.INVISIBLE);
		}

		// 点赞
		if (item.counter != null) {
		// Uses setImageResource here, while the single-picture row sets the same like icons
		// through ImageManager.
		holder.tvLike.setText(new String("" + item.counter.likes));
		if (item.counter.has_like == 1) {
			holder.tvLike.setTextColor(mContext.getResources().getColor(
					R.color.theme_color));
			holder.ivLike.setImageResource(R.drawable.pic_like_on);
		} else {
			holder.tvLike.setTextColor(mContext.getResources().getColor(
					R.color.theme_unselect_color));
			holder.ivLike.setImageResource(R.drawable.pic_like);
		}
		} else {
			holder.tvLike.setText("");
			holder.tvLike.setTextColor(mContext.getResources().getColor(
					R.color.theme_unselect_color));
			holder.ivLike.setImageResource(R.drawable.pic_like);
		}
		
		// 列表图片
		holder.tvNum.setText(new String("共" + item.meta.counter + "张"));
		// Reads the first three meta items; a list shorter than three throws and is caught,
		// leaving the pictures unchanged.
		try {
			// While scrolling no picture or media icon is touched, so a recycled view keeps its
			// old ones.
			if (!scrollState) {
				String metaImteCover0 = item.meta.list.get(0).cover;
				String metaImteCover1 = item.meta.list.get(1).cover;
				String metaImteCover2 = item.meta.list.get(2).cover;
				if ("image".equals(item.media_type)) {
					ImageManager
							.getInstance()
							.display(holder.ivPic,
									load180x180Image(metaImteCover0), mOptions);
					ImageManager
							.getInstance()
							.display(holder.ivPic2,
									load180x180Image(metaImteCover1), mOptions);
					ImageManager
							.getInstance()
							.display(holder.ivPic3,
									load180x180Image(metaImteCover2), mOptions);
					holder.ivFeedCover1.setVisibility(View.INVISIBLE);
					holder.ivFeedCover2.setVisibility(View.INVISIBLE);
					holder.ivFeedCover3.setVisibility(View.INVISIBLE);
				} else if ("music".equals(item.media_type)) {
					ImageManager.getInstance().displayFromDrawable(
							R.drawable.headphone, holder.ivFeedCover1);
					ImageManager.getInstance().displayFromDrawable(
							R.drawable.headphone, holder.ivFeedCover2);
					ImageManager.getInstance().displayFromDrawable(
							R.drawable.headphone, holder.ivFeedCover3);
					ImageManager.getInstance().display(holder.ivPic,
							metaImteCover0, mOptionsMusic);// 媒体内容请求较少，不需要走180*180
					ImageManager.getInstance().display(holder.ivPic2,
							metaImteCover1, mOptionsMusic);// 媒体内容请求较少，不需要走180*180
					ImageManager.getInstance().display(holder.ivPic3,
							metaImteCover2, mOptionsMusic);// 媒体内容请求较少，不需要走180*180
					holder.ivFeedCover1.setVisibility(View.VISIBLE);
					holder.ivFeedCover2.setVisibility(View.VISIBLE);
					holder.ivFeedCover3.setVisibility(View.VISIBLE);
				} else if ("video".equals(item.media_type)) {
					ImageManager.getInstance().displayFromDrawable(
							R.drawable.vedio, holder.ivFeedCover1);
					ImageManager.getInstance().displayFromDrawable(
							R.drawable.vedio, holder.ivFeedCover2);
					ImageManager.getInstance().displayFromDrawable(
							R.drawable.vedio, holder.ivFeedCover3);
					ImageManager.getInstance().display(holder.ivPic,
							metaImteCover0, mOptionsVideo);// 媒体内容请求较少，不需要走180*180
					ImageManager.getInstance().display(holder.ivPic2,
							metaImteCover1, mOptionsVideo);// 媒体内容请求较少，不需要走180*180
					ImageManager.getInstance().display(holder.ivPic3,
							metaImteCover2, mOptionsVideo);// 媒体内容请求较少，不需要走180*180
					holder.ivFeedCover1.setVisibility(View.VISIBLE);
					holder.ivFeedCover2.setVisibility(View.VISIBLE);
					holder.ivFeedCover3.setVisibility(View.VISIBLE);
				} else {
					holder.ivFeedCover1.setVisibility(View.INVISIBLE);
					holder.ivFeedCover2.setVisibility(View.INVISIBLE);
					holder.ivFeedCover3.setVisibility(View.INVISIBLE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}

	/**
	 * Inflates a new four-link header on every call, ignoring convertView.
	 */
	public View getTopicUpView(int position, View convertView, ViewGroup parent) {
		View view = mInflater.inflate(R.layout.topic_up_user, null);
		View topic_up_user_manage = (View) mviewHolder.get(view,
				R.id.topic_up_user_manage);
		View topic_up_user_upPerson = (View) mviewHolder.get(view,
				R.id.topic_up_user_upPerson);
		View topic_up_user_activePerson = (View) mviewHolder.get(view,
				R.id.topic_up_user_activePerson);
		View topic_up_user_rookiePerson = (View) mviewHolder.get(view,
				R.id.topic_up_user_rookiePerson);

		// Each link carries the position because onClick casts the tag to Integer and reads that
		// row before checking the id.
		view.setTag(position);
		topic_up_user_manage.setTag(position);
		topic_up_user_upPerson.setTag(position);
		topic_up_user_activePerson.setTag(position);
		topic_up_user_rookiePerson.setTag(position);

		// The adapter's onClick maps each link id to a user list for the stored tag_id.
		topic_up_user_manage.setOnClickListener(this);
		topic_up_user_upPerson.setOnClickListener(this);
		topic_up_user_activePerson.setOnClickListener(this);
		topic_up_user_rookiePerson.setOnClickListener(this);

		return view;
	}

	/**
	 * Makes a thumbnail URL: URLs off a particular CDN host get "/160x120" appended; URLs on it
	 * have a path segment swapped. Example: "…/attach/img/a.jpg" becomes "…/attach/180x180/a.jpg".
	 */
	protected static String load180x180Image(String imgUrl) {
		String targetImgUrl = null;
		// A null URL throws here; the calls in the row builders sit inside try blocks.
		if (!imgUrl.contains("cdn.feedapp.example")) {
			targetImgUrl = imgUrl + "/160x120";
		} else {
			// Host URLs without "/attach/img/" get "/attach/u/" swapped; if neither segment is
			// present the URL comes back unchanged.
			if (imgUrl.contains("/attach/img/")) {
				targetImgUrl = imgUrl.replace("/attach/img/",
						"/attach/180x180/");
			} else {
				targetImgUrl = imgUrl.replace("/attach/u/",
						"/attach/u/180x180/");
			}
		}
		return targetImgUrl;
	}

	/**
	 * Shared handler for row views that carry an Integer position tag. It reads the row first,
	 * then acts on the view id.
	 */
	@Override
	public void onClick(View v) {
		int pos = 0;
		// A view without an Integer tag would fail here, so every view given this listener must be
		// tagged.
		pos = (Integer) v.getTag();
		MainListFeedBean item = mList.get(pos);

		switch (v.getId()) {
		// The like area passes no count view; onLikeClike updates the layout's own children
		// instead.
		case R.id.root_layout:
			// 点赞
			onLikeClike(v, null, item);
			break;
		case R.id.news_list_setting_top:
			Intent intent = new Intent(mContext, ActivityMyHome.class);
			intent.putExtra("uid", item.uid);
			intent.putExtra("nickName", item.editor.nickname.trim());
			mContext.startActivity(intent);
			break;
		// The single picture and the first of three both open the viewer at index 0.
		case R.id.iv_feed_image_zero:
		case R.id.iv_feed_image1:
			goActivity(item, 0);
			break;
		case R.id.iv_head_more:
			toShowMoreDialog(item);
			break;
		case R.id.iv_feed_image2:
			goActivity(item, 1);
			break;
		case R.id.iv_feed_image3:
			goActivity(item, 2);
			break;

		// Each link opens the matching user list for the stored tag_id and logs its own analytics
		// event.
		case R.id.topic_up_user_manage:// 管理员
			goUserListActivity(tag_id, R.id.topic_up_user_manage);
			MobileAnalytics.onEvent(mContext, "EnterTagTopUserList_Admin");
			break;
		case R.id.topic_up_user_upPerson:// 优质up主
			goUserListActivity(tag_id, R.id.topic_up_user_upPerson);
			MobileAnalytics.onEvent(mContext, "EnterTagTopUserList_GoodUploader");
			break;
		case R.id.topic_up_user_activePerson:// 活跃粉丝
			goUserListActivity(tag_id, R.id.topic_up_user_activePerson);
			MobileAnalytics.onEvent(mContext, "EnterTagTopUserList_ActiveUser");
			break;
		case R.id.topic_up_user_rookiePerson:// 新人驾到
			goUserListActivity(tag_id, R.id.topic_up_user_rookiePerson);
			MobileAnalytics.onEvent(mContext, "EnterTagTopUserList_NewComer");
			break;

		default:
			break;
		}
	}

	/**
	 * Toggles the like on one feed. Signed-out users are sent to login; otherwise the request goes
	 * out, counter fields flip at once and the tapped views are redrawn. Example: likes 10 and
	 * has_like 0 become has_like 1 and likes 11, shown as "11".
	 */
	private void onLikeClike(View view, TextView tv_great_num,
			MainListFeedBean item) {
		// The login screen opens with a pop-up animation, so mContext must be an Activity.
		if (!DataStorer.getInstance().isLogin()) {
			mContext.startActivity(new Intent(mContext, AuthActivity.class));
			((Activity) mContext).overridePendingTransition(
					R.anim.activity_pop_up, R.anim.activity_keep_now_anim);
			Toast.makeText(mContext, "请先登录再点赞喵 (=￣ω￣=)", Toast.LENGTH_SHORT)
					.show();
		} else {
			// Only two views act: a LinearLayout like area from a list row, or the waterfall like
			// icon found by its id.
			if (view instanceof LinearLayout
					|| view.getId() == R.id.iv_common_great_img) {
				// Unliking sends DELETE with no listener, so its reply is not handled; the local
				// counter drops by one without waiting.
				if (item.counter.has_like == 1) {
					XHttpUtils.connUrl2GetData(HttpRequest.HttpMethod.DELETE,
							UrlContants.getCancelLikeGreat(item.id), null, 1);
					item.counter.has_like = 0;
					item.counter.likes--;
					if (view.getId() == R.id.iv_common_great_img) {
						((ImageView) view)
								.setImageResource(R.drawable.pic_like);
						tv_great_num.setTextColor(mContext.getResources()
								.getColor(R.color.theme_unselect_color));
						tv_great_num.setText(item.counter.likes + "");
					} else {
						for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
							View child = ((ViewGroup) view).getChildAt(i);
							if (child instanceof TextView) {
								((TextView) child)
										.setText(item.counter.likes + "");
								((TextView) child).setTextColor(child
										.getResources().getColor(
												R.color.theme_unselect_color));
							} else if (child instanceof ImageView) {
								((ImageView) child)
										.setImageResource(R.drawable.pic_like);
							}
						}
					}

				} else {
					// Liking sends GET; the guide dialog, analytics and the like task follow only
					// on this path.
					XHttpUtils.connUrl2GetData(HttpRequest.HttpMethod.GET,
							UrlContants.getLikeGreat(item.id), null, 1);
					item.counter.has_like = 1;
					item.counter.likes++;
					if (view.getId() == R.id.iv_common_great_img) {
						((ImageView) view)
								.setImageResource(R.drawable.pic_like_on);
						tv_great_num.setTextColor(mContext.getResources()
								.getColor(R.color.theme_color));
						tv_great_num.setText(item.counter.likes + "");
					} else {
						for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
							View child = ((ViewGroup) view).getChildAt(i);
							if (child instanceof TextView) {
								((TextView) child)
										.setText(item.counter.likes + "");
								((TextView) child).setTextColor(child
										.getResources().getColor(
												R.color.theme_color));
								((TextView) child)
										.setText(item.counter.likes + "");
							} else if (child instanceof ImageView) {
								((ImageView) child)
										.setImageResource(R.drawable.pic_like_on);
							}
						}
					}
					// The guide dialog closes itself after 1.5 seconds.
					showGreatGuideDialog();

					MobileAnalytics.onClickLike(mContext, mFrom);
					TaskManager.getInstance().doTask((Activity) mContext,
							"like_article", 4, 100, NewsListAdapter.this);
				}

				// The waterfall icon's id marks a waterfall feed, so its state goes to the
				// waterfall store; list rows go to the main store.
				if (view.getId() == R.id.iv_common_great_img) {
					mWaterFallDao.updateFeed(item);
				} else {
					mDao.updateFeed(item);
				}

			}
		}
	}

	/**
	 * Opens a user list for the tag, with a title and URL chosen by link id; an unknown id gives
	 * an empty title and no URL.
	 */
	private void goUserListActivity(String tag_id, int from) {
		String title = "";
		Intent intent = new Intent(mContext, UserListActivity.class);
		Bundle bundle = new Bundle();
		switch (from) {
		case R.id.topic_up_user_manage:// 管理员
			title += "管理者";
			bundle.putString("url", UrlContants.getUrl(
					"http://v10.feedapp.example/tag/op", "&tag_id=" + tag_id));
			break;
		case R.id.topic_up_user_upPerson:// 优质up主
			title += "优质UP主";
			bundle.putString("url", UrlContants.getUrl(
					"http://v10.feedapp.example/tag/heightUp", "&tag_id="
							+ tag_id));
			break;
		case R.id.topic_up_user_activePerson:// 活跃粉丝
			title += "活跃粉丝";
			bundle.putString("url", UrlContants.getUrl(
					"http://v10.feedapp.example/tag/activeUser", "&tag_id="
							+ tag_id));
			break;
		case R.id.topic_up_user_rookiePerson:// 新人
			title += "新人驾到";
			bundle.putString("url", UrlContants.getUrl(
					"http://v10.feedapp.example/tag/newUser", "&tag_id="
							+ tag_id));
			break;
		default:
			break;
		}
		bundle.putString("title", title);
		intent.putExtras(bundle);
		mContext.startActivity(intent);
	}

	/**
	 * Opens a feed's media at the given index: music plays through an external ACTION_VIEW, video
	 * opens the in-app detail page, and anything else opens the picture viewer.
	 */
	private void goActivity(MainListFeedBean item, int index) {
		// Needs meta.list to have an entry at index, since it is read without a check.
		if ("music".equals(item.media_type)) {
			MetaItem metaItem = item.meta.list.get(index);
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			Uri content_url = Uri.parse(metaItem.url);
			intent.setData(content_url);
			mContext.startActivity(intent);
		} else if ("video".equals(item.media_type)) {
			// Logs the video click for the current page before opening the detail page.
			MobileAnalytics.onClickVideo(mContext, mFrom);
			Intent intent = new Intent(mContext, OtherDetailActivity.class);
			intent.putExtra("url", item.share);
			// Uses the same extra key as the line above, so the media URL replaces the share URL.
			intent.putExtra("url", item.meta.list.get(index).url);
			mContext.startActivity(intent);
			((Activity) mContext).overridePendingTransition(
					R.anim.activity_pop_up, R.anim.activity_keep_now_anim);
		} else {
			// The viewer gets every cover plus the start index. Example: index 2 of five pictures
			// starts on the third.
			MobileAnalytics.onClickThumbnail(mContext, mFrom);
			Intent intent = new Intent(mContext, ShowBigImage.class);
			ArrayList<String> iamgeUrls = new ArrayList<String>();
			for (int i = 0; i < item.meta.list.size(); i++) {
				MetaItem metaItem = item.meta.list.get(i);
				iamgeUrls.add(metaItem.cover);
			}
			Bundle bundle = new Bundle();
			bundle.putStringArrayList("keys", iamgeUrls);
			bundle.putInt("index", index);
			// The bundle travels nested under "imgurls" with the keys "keys" and "index".
			intent.putExtra("imgurls", bundle);
			mContext.startActivity(intent);
			((Activity) mContext).overridePendingTransition(0, 0);
		}
	}

	/**
	 * 成功响应
	 */
	@Override
	public void onSucess(ResponseInfo<String> responseInfo, int ResultCode) {
		// Result codes: 100 is the like task reply, 11 a collect and 101 a follow; code 10, used
		// by reports and topic follows, shows nothing.
		if (100 == ResultCode) {// 点赞任务
			String event = mContext.getString(R.string.do_task_like_actical);
			TaskManager.getInstance().onTaskResponse((Activity) mContext,
					event, responseInfo.result, 4, false);
		} else if (ResultCode == 11) { // 收藏成功
			// The local favourite list was already updated before this request went out.
			ToastUtils.toastShort(mContext, "收藏成功");
		} else if (ResultCode == RESULTCODE_FOCUS_UP_HOST) {// 关注up主成功
			ToastUtils.toastShort(mContext, "关注成功");
		}
	}

	/**
	 * 失败响应！
	 */
	@Override
	public void onFailure(HttpException error, String msg, int resultCode) {

	}

	/**
	 * Logs which page opened the feed, then opens the detail page with the feed's URL, id and the
	 * whole item. A null item does nothing.
	 */
	private void clickWaterfallItemEvent(MainListFeedBean feedItem) {
		if (feedItem == null)
			return;

		// 统计 --- feed点击
		switch (mFrom) {
		case GnfConstants.FROM_PAGE_MULTI_LIST:// 标签主页
			HashMap<String, String> map3 = new HashMap<String, String>();
			map3.put("term_id", feedItem.waterfall_term_id);
			map3.put("id", "" + feedItem.id);
			MobileAnalytics.onEvent(mContext, "EnterDetail_fromTagHomeHot",
					map3);
			break;

		case GnfConstants.FROM_PAGE_RECOMMENT:// 首页推荐
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("term_id", feedItem.waterfall_term_id);
			map.put("id", "" + feedItem.id);

			// On the recommend page one fixed term id logs a separate event; every other term logs
			// the block event.
			if (feedItem.waterfall_term_id != null
					&& "400848".equals(feedItem.waterfall_term_id)) {
				MobileAnalytics.onEvent(mContext,
						"EnterDetail_fromHomeRecommendationElite", map);
			} else {
				MobileAnalytics.onEvent(mContext,
						"EnterDetail_fromHomeRecommendationBlock", map);
			}
			break;

		case GnfConstants.FROM_PAGE_FOLLOW:// 首页关注
			HashMap<String, String> map2 = new HashMap<String, String>();
			map2.put("term_id", feedItem.waterfall_term_id);
			map2.put("id", "" + feedItem.id);
			MobileAnalytics.onEvent(mContext,
					"EnterDetail_fromHomeFollwingBlock", map2);

			break;

		default:
			break;
		}
		// Failures starting the detail page are printed and swallowed.
		try {
			Intent intent = new Intent(mContext, XKNewsDetailsActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("url", UrlContants.getDetail(feedItem.id));
			bundle.putInt("id", feedItem.id);
			bundle.putSerializable("feeditem", feedItem);
			intent.putExtras(bundle);
			mContext.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 对展开图标的点击事件，弹出更多操作对话框
	 */
	protected void toShowMoreDialog(MainListFeedBean feedItem) {
		// The dialog gets this adapter so its actions can reach the handlers on this class.
		ShowMoreActionDialog showMoreDiag = new ShowMoreActionDialog(mContext,
				feedItem);
		showMoreDiag.showDialog(this);
	}

	/**
	 * Opens the report dialog for this feed and hands it this adapter.
	 */
	public void onJuBaoClick(MainListFeedBean feedItem) {
		ReportDialog2 reportDiag = new ReportDialog2(mContext, feedItem);
		reportDiag.showDialog(this);
	}

	/**
	 * Logs the share for the recommend and follow pages only, then opens the share screen with the
	 * feed item.
	 */
	public void onShareClick(MainListFeedBean feedItem) {
		// 统计 --- 分享
		switch (mFrom) {
		case GnfConstants.FROM_PAGE_RECOMMENT:// 首页推荐
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("id", "" + feedItem.id);
			MobileAnalytics.onEvent(mContext, "ClickShare_fromHomeRecommendation", map);
			break;

		case GnfConstants.FROM_PAGE_FOLLOW:// 首页关注
			HashMap<String, String> map2 = new HashMap<String, String>();

			map2.put("id", "" + feedItem.id);
			MobileAnalytics.onEvent(mContext, "ClickShare_fromHomeFollowing", map2);

			break;
		}

		// The extras article true and from 900 go to ShareActivity as they stand.
		Intent intent = new Intent(mContext, ShareActivity.class);
		intent.putExtra("feed", feedItem);
		intent.putExtra("article", true);
		intent.putExtra("from", 900);
		mContext.startActivity(intent);
	}

	/**
	 * Collecting needs a login; otherwise analytics are logged, and the feed is saved locally and
	 * sent to the server unless it was saved before.
	 */
	public void onCollectClick(MainListFeedBean feedBean) {
		if (!DataStorer.getInstance().isLogin()) {
			showLoginActivity();
		} else {
			// 统计 --- 收藏
			switch (mFrom) {
			case GnfConstants.FROM_PAGE_MULTI_LIST:// 标签主页
				HashMap<String, String> map3 = new HashMap<String, String>();
				map3 .put("id", "" + feedBean.id);
				MobileAnalytics.onEvent(mContext, "ClickFavourite_fromTagHome", map3);
				break;

			case GnfConstants.FROM_PAGE_RECOMMENT:// 首页推荐
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("id", "" + feedBean.id);
				MobileAnalytics.onEvent(mContext, "ClickFavourite_fromHomeRecommendation", map);
				break;

			case GnfConstants.FROM_PAGE_FOLLOW:// 首页关注
				HashMap<String, String> map2 = new HashMap<String, String>();

				map2.put("id", "" + feedBean.id);
				MobileAnalytics.onEvent(mContext, "ClickFavourite_fromHomeFollowing", map2);
				break;
			default:
				break;
			}

			// A repeat collect only shows a toast; no request is sent.
			if (!hasCollect(feedBean.id)) {
				// The id is appended after a comma. Example: "12,34" becomes "12,34,56", which
				// hasCollect splits back apart.
				String collectStr = DataStorer.getInstance().getFavList();
				DataStorer.getInstance().putFavList(
						collectStr + "," + feedBean.id);
				XHttpUtils.connUrl2GetData(HttpRequest.HttpMethod.GET,
						UrlContants.getAddFav(feedBean.id),
						NewsListAdapter.this, 11);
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
	 * Checks the stored comma list for this id by comparing strings. Example: "12, 34" matches 34
	 * because each piece is trimmed first.
	 */
	protected static boolean hasCollect(int artile_id) {
		String collectStr = DataStorer.getInstance().getFavList();
		// A null or empty list gives false.
		if (!TextUtils.isEmpty(collectStr)) {
			String[] favArray = collectStr.split(",");
			if (favArray != null) {
				String temp = null;
				for (int i = 0; i < favArray.length; i++) {
					temp = favArray[i];
					// The whole piece must match, so 3 does not match "34".
					if (("" + artile_id).equals(temp.trim())) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Logs the follow for the tag home and recommend pages, then posts the author's uid when
	 * signed in, or opens login.
	 */
	public void onFocusClick(MainListFeedBean feedBean) {
		// 统计 --- 关注Up主
		switch (mFrom) {
		case GnfConstants.FROM_PAGE_MULTI_LIST:// 标签主页
			HashMap<String, String> map3 = new HashMap<String, String>();
			map3 .put("uid", "" + feedBean.uid);
			MobileAnalytics.onEvent(mContext, "FollowUser_fromTagHome", map3);
			break;

		case GnfConstants.FROM_PAGE_RECOMMENT:// 首页推荐
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("uid", "" + feedBean.uid);
			MobileAnalytics.onEvent(mContext, "FollowUser_fromHomeRecommendation", map);
			break;

		default:
			break;
		}
		// The reply comes back with code 101, which onSucess turns into a toast.
		if (DataStorer.getInstance().isLogin()) {
			String url = UrlContants
					.getUrl("http://v10.feedapp.example/user/friends");
			RequestParams params = new RequestParams();
			params.addBodyParameter("uid", "" + feedBean.uid);
			XHttpUtils.postData2Server(HttpRequest.HttpMethod.POST, url, this,
					params, RESULTCODE_FOCUS_UP_HOST);
		} else {
			showLoginActivity();
		}
	}

	/**
	 * Posts the report reason index and article id with code 10; onSucess does nothing for that
	 * code.
	 */
	public void report2Police(int index, MainListFeedBean feedBean) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("type", "" + index);
		params.addBodyParameter("article_id", "" + feedBean.id);
		XHttpUtils.postData2Server(HttpRequest.HttpMethod.POST,
				UrlContants.getReportUrl(), NewsListAdapter.this, params, 10);
	}

	/**
	 * 关注瀑布流标签
	 * 
	 * @param waterFallnfo
	 * @param imageView
	 */
	private void focusWaterFall(
			HomePageRecommendWaterFallnfo waterFallnfo, ImageView imageView) {

		// Flips the follow state of this block's topic using the saved id list, redraws the icon
		// at once and saves the list, even when signed out.
		List<String> categoryIds = DataStorer.getInstance()
				.getCategoryIdList();
		// Unfollowing also calls the server (only when signed in) and swaps push topics from
		// "WithTopic" plus the id to "WithoutTopic" plus the id.
		if (categoryIds.contains(waterFallnfo.info.term_id)) {
			imageView.setImageResource(R.drawable.follow_label);
			categoryIds.remove(waterFallnfo.info.term_id);

			cencelAndFollow(waterFallnfo.info.term_id,
					UrlContants.getCancelSubscribeCategroyOne());
			// Push topic names are the prefix joined to the term id, so both prefixes must match
			// wherever else they are subscribed.
			MiPushClient.unsubscribe(mContext, "WithTopic"
					+ waterFallnfo.info.term_id, null);
			MiPushClient.subscribe(mContext, "WithoutTopic"
					+ waterFallnfo.info.term_id, null);
			ToastUtils.toastShort(mContext, "已取消关注");
		} else {
			// Following does the opposite swap and, on the recommend page only, logs a follow
			// event.
			imageView.setImageResource(R.drawable.has_follow_label);
			categoryIds.add(waterFallnfo.info.term_id);
			cencelAndFollow(waterFallnfo.info.term_id,
					UrlContants.getSubCategroyOne());
			MiPushClient.subscribe(mContext, "WithTopic"
					+ waterFallnfo.info.term_id, null);
			MiPushClient.unsubscribe(mContext, "WithoutTopic"
					+ waterFallnfo.info.term_id, null);
			ToastUtils.toastShort(mContext, "关注成功");

			// 统计-- 快速关注标签
			switch (mFrom) {
			case GnfConstants.FROM_PAGE_RECOMMENT:// 首页推荐
				HashMap<String, String> map2 = new HashMap<String, String>();
				map2.put("id", waterFallnfo.info.term_id);
				MobileAnalytics.onEvent(mContext, "FollowTag_fromHomeRecommendation", map2);
				break;

			default:
				break;
			}
		}
		// The edited list is written back so the next bind reads the new state.
		DataStorer.getInstance().setCategoryIds(categoryIds);
	}

	/**
	 * Shows the like guide dialog and closes it 1500 ms later.
	 */
	private void showGreatGuideDialog() {
		final GreatGuidDialog alert = new GreatGuidDialog.Builder(mContext)
				.create(null);
		alert.show();

		// A new Timer each time; the task cancels it after running so its thread ends.
		final Timer timer = new Timer();
		TimerTask timerTask = new TimerTask() {
			@Override
			public void run() {
				if (alert.isShowing()) {
					alert.dismiss();
				}
				timer.cancel();
			}
		};
		// 1.5秒后自动关闭对话框
		timer.schedule(timerTask, 1500);
	}

	/**
	 * Sends the follow or unfollow request only when signed in; otherwise just the local state
	 * changes.
	 */
	private void cencelAndFollow(String term_id, String url) {
		if (DataStorer.getInstance().isLogin()) {
			RequestParams params = new RequestParams();
			// term_id goes in the query string even though the method is POST.
			params.addQueryStringParameter("term_id", term_id);
			XHttpUtils.postData2Server(HttpRequest.HttpMethod.POST, url, this,
					params, 10);
		}
	}

	/**
	 * 瀑布流查看更多点击事件
	 * 
	 * @param waterFall
	 */
	private void onSeeMoreClick(HomePageRecommendWaterFallnfo waterFall) {
		// Opens the topic's multi-column page with its id and name.
		Intent intent = new Intent(mContext, MultiNewsActivity.class);
		int termId = 0;
		// An empty term id sends 0; otherwise the text is parsed as an int. Example: "123" becomes
		// 123.
		if (!waterFall.info.term_id.isEmpty()) {
			termId = new Integer(waterFall.info.term_id);
		}
		intent.putExtra("termId", termId);
		intent.putExtra("termName", waterFall.info.name);
		mContext.startActivity(intent);
		((Activity) mContext).overridePendingTransition(R.anim.activity_come_in,
				R.anim.activity_keep_now_anim);
	}

	/**
	 * Sets the enabled answer for non-waterfall rows and returns the same value.
	 */
	public boolean setisEnabled(boolean isEnabled) {
		misEnabled = isEnabled;
		return isEnabled;

	}

	/**
	 * Waterfall rows always report false, so the list handles no taps on them as rows; the views
	 * inside them have their own listeners.
	 */
	@Override
	public boolean isEnabled(int position) {
		if (VIEW_TYPE_WATERFALL == getItemViewType(position)) {
			return false;
		} else {
			return misEnabled;
		}

	}

	/**
	 * Removes every row that equals one in topdata under MainListFeedBean's equals.
	 */
	public void deleteTop(List<MainListFeedBean> topdata) {
		if (mList != null && topdata != null && topdata.size() > 0) {
			mList.removeAll(topdata);
		}
	}
}
