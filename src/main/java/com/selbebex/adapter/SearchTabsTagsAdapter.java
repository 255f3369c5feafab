/*
 * Binds a list of tag entries, each holding a term and a section title, into rows that show the
 * tag's name, text, icon and a follow button, and puts a section heading on the first row of each
 * run of equal titles. A tap on the follow button adds or removes the term id in the category id
 * list kept by DataStorer, swaps push topic subscriptions, logs analytics events and, when logged
 * in, hands a request to the OnFocusListener. The same neighbour title comparison drives the
 * pinned header: onScroll passes the first visible row to a PinnedHeaderListView, which asks
 * getPinnedHeaderState and configurePinnedHeader for its state and title. A listener must be set
 * before a logged-in user taps follow.
 */
package com.selbebex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramero.adapter.search.ItemTagsEntity;
import com.bramero.analytics.MobileAnalytics;
import com.bramero.data.feeds.Term;
import com.bramero.datahelper.DataStorer;
import com.bramero.datahelper.UrlContants;
import com.bramero.utils.ImageManager;
import com.bramero.utils.Tools;
import com.bramero.widget.search.PinnedHeaderListView;
import com.lidroid.xutils.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.xiaomi.mipush.sdk.MiPushClient;

import im.naodong.gaonengfunaaa.R;

import java.util.HashMap;
import java.util.List;

public class SearchTabsTagsAdapter extends BaseAdapter implements AbsListView.OnScrollListener, PinnedHeaderListView.PinnedHeaderAdapter {

	private static final String TAG = SearchTabsTagsAdapter.class.getSimpleName();
	/**
	 * Rows in display order. Entries with the same mTitle must be adjacent to form one section,
	 * because needTitle and isMove only compare a row with its neighbour.
	 */
	private List<ItemTagsEntity> datas;
	private LayoutInflater inflater;

	private Context context;
	private DisplayImageOptions mOptions = null;
	private List<String> focusedLabel;

	private OnFocusListener mOnFousListener;

	public void setOnFocusListener(OnFocusListener onFousListener) {
		mOnFousListener = onFousListener;
	}

	/**
	 * The adapter sends no request itself. It passes the url, params holding term_id, and request
	 * code 10 to this callback.
	 */
	public interface OnFocusListener {
		public void onFocusHttpPost(String url, RequestParams params, int requestcode);
	}

	/**
	 * datas is kept as given. A null list here fails at the first getCount call, since only
	 * setData filters null.
	 */
	public SearchTabsTagsAdapter(Context context, List<ItemTagsEntity> datas) {
		this.datas = datas;
		this.context = context;
		this.inflater = LayoutInflater.from(context);

		this.mOptions = ImageManager.getInstance().createImageOptions(context, R.drawable.lanmu, 0, 20);
		focusedLabel = DataStorer.getInstance().getCategoryIdList();
	}

	/**
	 * A null argument is ignored and the old list stays. notifyDataSetChanged is not called, so
	 * the caller must refresh the list view.
	 */
	public void setData(List<ItemTagsEntity> datas) {
		if (datas != null) {
			this.datas = datas;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Rows are recycled: a new view caches its child views in a ViewHolder stored as the tag,
		// and a reused view reads it back.
		ViewHolder holder = null;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.search_tabs_label, null);
			holder.title = (TextView) convertView.findViewById(R.id.tv_search_tabs_title);
			holder.description = (TextView) convertView.findViewById(R.id.tv_search_tabs_tags_des);
			holder.focus = (Button) convertView.findViewById(R.id.search_tabs_focus);
			holder.title_layout = (RelativeLayout) convertView.findViewById(R.id.layout_title);
			holder.layout_title = (TextView) convertView.findViewById(R.id.title);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A final copy so the click listener below can reach this row's views.
		final ViewHolder holder1 = holder;
		final Term term = datas.get(position).mTerm;

		holder.title.setText(term.name);

		holder.description.setText(term.article);
		String url = Tools.replaceQQHead(term.cover);

		ImageManager.getInstance().display(holder.icon, url, mOptions);

		// focusedLabel is the list read at construction, then the one saved by each tap. It only
		// decides how the button looks when the row is bound.
		boolean isFocused = focusedLabel.contains(term.term_id);
		// 根据是否关注显示不同的按钮样式
		if (isFocused) {
			holder.focus.setText(R.string.fans_delete);
			holder.focus.setTextColor(0xffd5d5d5);
			holder.focus.setBackgroundResource(R.drawable.btn_fans_follow_hl);
		} else {
			holder.focus.setTextColor(0xffffffff);
			holder.focus.setText(R.string.fans_follow);
			holder.focus.setBackgroundResource(R.drawable.btn_fans_follow);
		}
		// 根据位置设置是否展示title
		if (needTitle(position)) {
			holder.layout_title.setText(datas.get(position).mTitle);
			holder.title_layout.setVisibility(View.VISIBLE);
		} else {
			holder.title_layout.setVisibility(View.GONE);
		}
		// A new listener is set on every bind, replacing the one from the row's last use, so a tap
		// always acts on the term bound most recently.
		holder.focus.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				List<String> categoryIds = DataStorer.getInstance().getCategoryIdList();
				// Re-reads the stored id list on every tap, so the follow state here comes from
				// DataStorer and not from focusedLabel.
				if (categoryIds.contains("" + term.term_id)) {
					holder1.focus.setTextColor(0xffffffff);
					holder1.focus.setText(R.string.fans_follow);
					holder1.focus.setBackgroundResource(R.drawable.btn_fans_follow);

					categoryIds.remove("" + term.term_id);

					HashMap<String, String> map = new HashMap<String, String>();
					map.put("category_id", "" + term.term_id);
					MobileAnalytics.onEvent(context, "UnfollowIP_fromIpHome");
					// Local state, stored ids and push topics change even when logged out. Only
					// the server request depends on login.
					cancelAndFollow(term.term_id, UrlContants.getCancelSubscribeCategroyOne());
					// Following and unfollowing each move the device from one topic prefix to the
					// other for this term id.
					MiPushClient.unsubscribe(context, "WithTopic" + term.term_id, null);
					MiPushClient.subscribe(context, "WithoutTopic" + term.term_id, null);

				} else {
					MobileAnalytics.onEvent(context, "FollowTag_fromSearch");
					holder1.focus.setText(R.string.fans_delete);
					holder1.focus.setTextColor(0xffd5d5d5);
					holder1.focus.setBackgroundResource(R.drawable.btn_fans_follow_hl);

					categoryIds.add("" + term.term_id);
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("category_id", "" + term.term_id);
					MobileAnalytics.onEvent(context, "FollowIP_fromIpHome");
					cancelAndFollow(term.term_id, UrlContants.getSubCategroyOne());
					MiPushClient.subscribe(context, "WithTopic" + term.term_id, null);
					MiPushClient.unsubscribe(context, "WithoutTopic" + term.term_id, null);
				}
				// Saves before focusedLabel is replaced, so the next tap reads back the same list.
				DataStorer.getInstance().setCategoryIds(categoryIds);
				// Rows bound from now on (the same tag in another section too) show the new state.
				focusedLabel = categoryIds;

			}
		});

		return convertView;
	}

	/**
	 * Builds a query with term_id and passes it to the listener only when DataStorer reports a
	 * login. A logged-in tap needs mOnFousListener set, or this line throws.
	 */
	private void cancelAndFollow(String cateId, String url) {
		if (DataStorer.getInstance().isLogin()) {
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("term_id", cateId);
			mOnFousListener.onFocusHttpPost(url, params, 10);
		}
	}

	public final class ViewHolder {
		public TextView title;
		public TextView description;
		public Button focus;
		public ImageView icon;
		public RelativeLayout title_layout;
		public TextView layout_title;
	}

	/**
	 * Returns 0 for an empty list or a negative position, 2 when the next row starts a new
	 * section, otherwise 1. Example: titles A, A, B give 1 at position 0 and 2 at position 1.
	 */
	@Override
	public int getPinnedHeaderState(int position) {
		int result = 1;
		if (getCount() == 0 || position < 0) {
			result = 0;
		} else if (isMove(position)) {
			result = 2;
		} else {
			result = 1;
		}
		return result;

	}

	@Override
	public void configurePinnedHeader(View headerView, int position, int alpaha) {
		ItemTagsEntity itemEntity = (ItemTagsEntity) getItem(position);
		String headerValue = itemEntity.mTitle;
		Log.e(TAG, "header = " + headerValue);
		if (!TextUtils.isEmpty(headerValue)) {
			TextView headerTextView = (TextView) headerView.findViewById(R.id.header);
			headerTextView.setText(headerValue);
		}
	}

	/**
	 * True only when a next row exists and both titles are non-null and different. Example: titles
	 * A, A, B give false, true, false. The last row has no next row, so it gives false.
	 */
	private boolean isMove(int position) {

		if (position + 1 >= getCount()) {
			return false;
		}
		ItemTagsEntity currentEntity = (ItemTagsEntity) getItem(position);
		ItemTagsEntity nextEntity = (ItemTagsEntity) getItem(position + 1);
		boolean isMoved = false;
		if (currentEntity != null && nextEntity != null) {

			String currentTitle = currentEntity.mTitle;
			String nextTitle = nextEntity.mTitle;
			if (currentTitle != null && nextTitle != null) {
				if (!currentTitle.equals(nextTitle)) {
					isMoved = true;
				}
			}
		}
		return isMoved;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		// Other list types get no header updates.
		if (view instanceof PinnedHeaderListView) {
			((PinnedHeaderListView) view).controlPinnedHeader(firstVisibleItem);
		}
	}

	// 判断是否需要显示标题
	private boolean needTitle(int position) {
		// Row 0 always starts a section. Other rows start one when their title differs from the
		// row above. Example: A, A, B gives true, false, true. A null title on either row gives
		// false, so that row shows no heading.
		if (position == 0) {
			return true;
		}
		if (position < 0) {
			return false;
		}
		ItemTagsEntity currentEntity = (ItemTagsEntity) getItem(position);
		ItemTagsEntity previousEntity = (ItemTagsEntity) getItem(position - 1);
		boolean result = false;
		if (currentEntity != null && previousEntity != null) {
			String currentTitle = currentEntity.mTitle;
			String previousTitle = previousEntity.mTitle;
			if (previousTitle != null && currentTitle != null) {
				result = (currentTitle.equals(previousTitle)) ? false : true;
			}
		}
		return result;
	}
}
