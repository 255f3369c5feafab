/*
 * Pages a list of topic terms five at a time, each page being a five-column DisGridView backed by
 * a DisCoverGridAdapter over a copied slice of the list. setList stores the list, sizes a slot
 * array to match and notifies the pager; getCount then works out mPageNumber. instantiateItem maps
 * any pager position onto a page with position % mPageNumber, so getCount must have run on a
 * non-empty list before any page is built. Outside loop mode an empty list gives 0 pages and a
 * five-item list gives 1; every other case reports Integer.MAX_VALUE, which the modulo folds back
 * onto the real pages. destroyItem removes the page view and clears the matching slot.
 */
package com.bramero.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selbebex.adapter.DisCoverGridAdapter;
import com.selbebex.domain.discovery.DiscoverTopicTermBean;
import com.selbebex.ui.DisGridView;

import im.naodong.gaonengfunaaa.R;

import java.util.ArrayList;
import java.util.List;

public class RecommendTopicPagerAdapter extends PagerAdapter {
    /**
     * Chooses between the two counting paths in getCount and how getItemView finds a view; it is
     * false by default.
     */
    private boolean mLoop = false;
    
    private List<DiscoverTopicTermBean> mList;
    
    /**
     * One slot per list item, created empty by buildPageViews; destroyItem and getItemView index
     * it with position % length, so any position lands on an existing slot.
     */
    private View[] mPageViews;
    private Context mContext;
    /**
     * Number of five-item pages, written only by getCount; it stays 0 until getCount sees a
     * non-empty list, and instantiateItem divides by it.
     */
    private int mPageNumber;
    /**
     * Passed unchanged to every DisCoverGridAdapter that the pages create.
     */
    private int mFrom;

    public RecommendTopicPagerAdapter(Context context, int from) {
        mFrom = from;
        mContext = context;
        mList = new ArrayList<DiscoverTopicTermBean>();
    }

    /**
     * Does not notify the pager; the new mode is used the next time getCount runs.
     */
    public void setLoop(boolean loop) {
        this.mLoop = loop;
    }

    /**
     * Besides the count, this sets mPageNumber, which instantiateItem divides by, so it must run
     * first. When not looping, 5 items give a count of 1. 10 items give 2 pages, 12 give 3 and 3
     * give 1, and all of these leave the count at Integer.MAX_VALUE. When looping, mPageNumber
     * is set the same way if the list has items.
     */
    @Override
    public int getCount() {
        // Only a single full page is finite; otherwise pages repeat endlessly
        int ret = Integer.MAX_VALUE;
        if (!mLoop) {
            if (mList != null && mList.size() > 0) {
                int temp = mList.size();
                if (mList.size() % 5 == 0) {
                    if (mList.size() == 5) {
                        mPageNumber = mList.size() / 5;
                        ret = mPageNumber;
                    } else {
                        mPageNumber = mList.size() / 5;
                    }
                } else {
                    mPageNumber = temp / 5 + 1;
                }
            } else {
                ret = 0;
            }
        }
        // Loop mode rounds up: 11 items give (11 + 4) / 5 = 3 pages. A null or empty list in loop
        // mode leaves mPageNumber at its previous value and the count at Integer.MAX_VALUE.
        if (mLoop && mList != null && mList.size() > 0) {
            mPageNumber = (mList.size() + 4) / 5;
        }
        return ret;
    }

    public int getListSize() {
        int ret = mList != null ? mList.size() : 0;
        return ret;
    }

    /**
     * In loop mode this returns the stored slot for the position wrapped over the slot array;
     * otherwise it builds a new TextView labelled with the position. It returns null when no slots
     * exist, for example after setList with an empty list.
     */
    public View getItemView(int position) {
        View ret = null;
        if (mPageViews != null) {
            if (mLoop) {
                ret = mPageViews[position % mPageViews.length];
            } else {
                TextView v = new TextView(mContext);
                v.setText("position is " + position);
                ret = v;
            }
        }
        return ret;
    }

    public long getItemId(int position) {
        return position;
    }

    public Object getItem(int position) {
        // Wraps the position over the list, so with 7 items position 9 returns item 2; an empty
        // list makes the modulo divide by zero.
        return mList == null ? null : mList.get(position % mList.size());
    }

    public void setList(List<DiscoverTopicTermBean> list) {
        // The caller's list is kept rather than copied, so a later clear() empties the caller's
        // own list as well.
        mList = list;
        buildPageViews();
        refresh();
    }

    public List<DiscoverTopicTermBean> getList() {
        return mList;
    }

    /**
     * Allocates a fresh slot array of all nulls sized to the list and discards any previous one; a
     * null or empty list drops the array instead.
     */
    public void buildPageViews() {
        if (mList == null || mList.size() == 0) {
            clearPageViews();
        } else {
            mPageViews = new View[mList.size()];
        }
    }

    /**
     * Empties the list in place and drops the slots without notifying the pager, so the pager
     * redraws only after a later notify, such as the one setList sends.
     */
    public void clear() {
        if (mList != null) {
            mList.clear();
        }
        clearPageViews();
    }

    public void clearPageViews() {
        if (mPageViews != null) {
            if (mPageViews.length > 0) {
                for (View v : mPageViews) {
                }
            }
            mPageViews = null;
        }
    }

    private void refresh() {
        this.notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Each page is keyed by its own view, because instantiateItem returns the DisGridView it
        // added.
        return arg0 == arg1;
    }

    @SuppressWarnings("deprecation")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object ret = null;
        // With mPageNumber 3, pager position 7 maps to page 1; this throws ArithmeticException if
        // getCount has not yet set mPageNumber to a positive value.
        int pos = position % mPageNumber;
        DisGridView dGv = null;

        DisCoverGridAdapter recommendGridItem;

        // Position 0 always shows the first page, built from the first five items, or from all of
        // them when there are five or fewer.
        if (position == 0) {
            dGv = new DisGridView(mContext);
            dGv.setNumColumns(5);
            // 防止mList.subList()出现越界的情况
            if (mList == null) {
                // A null list returns null and adds no view.
                ret = dGv = null;
            } else if (mList.size() > 5) {
                // The slice is a sublist of a fresh copy, so clearing or replacing mList
                // afterwards leaves pages already built intact and cannot make their sublist throw
                // ConcurrentModificationException.
                List<DiscoverTopicTermBean> templist = new ArrayList<DiscoverTopicTermBean>(mList);
                recommendGridItem = new DisCoverGridAdapter(mContext, templist.subList(0, 5),
                        mFrom);
                // The width wraps the content and the height matches the parent; the later pages
                // wrap the content in both directions.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-2, -1);
                lp.setMargins(
                        mContext.getResources().getDimensionPixelSize(
                                R.dimen.discover_gridview_to_left),
                        mContext.getResources().getDimensionPixelSize(
                                R.dimen.discover_gridview_to_left),
                        mContext.getResources().getDimensionPixelSize(
                                R.dimen.discover_gridview_item_margin_top),
                        mContext.getResources().getDimensionPixelSize(
                                R.dimen.discover_gridview_item_margin_bottom));
                dGv.setLayoutParams(lp);
                dGv.setAdapter(recommendGridItem);
                recommendGridItem.notifyDataSetChanged();
                container.addView(dGv);
                ret = dGv;
            } else {
                List<DiscoverTopicTermBean> templist = new ArrayList<DiscoverTopicTermBean>(mList);
                recommendGridItem = new DisCoverGridAdapter(mContext, templist.subList(0,
                        mList.size()), mFrom);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-2, -1);
                lp.setMargins(
                        mContext.getResources().getDimensionPixelSize(
                                R.dimen.discover_gridview_to_left),
                        mContext.getResources().getDimensionPixelSize(
                                R.dimen.discover_gridview_to_left),
                        mContext.getResources().getDimensionPixelSize(
                                R.dimen.discover_gridview_item_margin_top),
                        mContext.getResources().getDimensionPixelSize(
                                R.dimen.discover_gridview_item_margin_bottom));
                dGv.setLayoutParams(lp);
                dGv.setAdapter(recommendGridItem);
                recommendGridItem.notifyDataSetChanged();
                container.addView(dGv);
                ret = dGv;
            }
        } else if (pos < mPageNumber) {
            dGv = new DisGridView(mContext);
            dGv.setNumColumns(5);

            // 防止mList.subList()出现越界的情况
            int m = pos * 5 > mList.size() ? (mList.size() - 5) : pos * 5;
            int n = (pos + 1) * 5 > mList.size() ? mList.size() : (pos + 1) * 5;
            // m 与 n 相等时没有可显示的项，提前退出
            if (m == n) {
                ret = dGv = null;
            } else {
                List<DiscoverTopicTermBean> templist = new ArrayList<DiscoverTopicTermBean>(mList);
                recommendGridItem = new DisCoverGridAdapter(mContext, templist.subList(m, n), mFrom);

                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-2, -2);
                lp.setMargins(
                        mContext.getResources().getDimensionPixelSize(
                                R.dimen.discover_gridview_to_left),
                        mContext.getResources().getDimensionPixelSize(
                                R.dimen.discover_gridview_to_left),
                        mContext.getResources().getDimensionPixelSize(
                                R.dimen.discover_gridview_item_margin_top),
                        mContext.getResources().getDimensionPixelSize(
                                R.dimen.discover_gridview_item_margin_bottom));
                dGv.setLayoutParams(lp);
                dGv.setAdapter(recommendGridItem);
                recommendGridItem.notifyDataSetChanged();
                container.addView(dGv);
                ret = dGv;
            }
        } else {
            // Takes every item from pos * 5 to the end of the list into one grid.
            dGv = new DisGridView(mContext);
            dGv.setNumColumns(5);

            List<DiscoverTopicTermBean> templist = new ArrayList<DiscoverTopicTermBean>(mList);
            recommendGridItem = new DisCoverGridAdapter(mContext, templist.subList(pos * 5,
                    mList.size()), mFrom);

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-2, -2);
            lp.addRule(RelativeLayout.END_OF);
            lp.setMargins(
                    mContext.getResources().getDimensionPixelSize(R.dimen.discover_gridview_to_left),
                    mContext.getResources().getDimensionPixelSize(R.dimen.discover_gridview_to_left),
                    mContext.getResources().getDimensionPixelSize(
                            R.dimen.discover_gridview_item_margin_top),
                    mContext.getResources().getDimensionPixelSize(
                            R.dimen.discover_gridview_item_margin_bottom));

            dGv.setLayoutParams(lp);
            dGv.setAdapter(recommendGridItem);
            recommendGridItem.notifyDataSetChanged();
            container.addView(dGv);
            ret = dGv;
        }
        return ret;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // The slot cleared uses the same wrap as getItemView, so position 12 with 5 slots clears
        // slot 2.
        container.removeView((View) object);
        if (mPageViews != null) {
            mPageViews[position % mPageViews.length] = null;
        }
    }
}
