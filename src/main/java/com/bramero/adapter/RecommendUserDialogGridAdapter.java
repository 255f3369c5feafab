/*
 * Shows users in a grid with a selection mask on each cell and a leading "select all" cell, and
 * reports which users are selected. The constructor and setList insert a blank User at index 0 of
 * the given list and build mListTerm, a parallel list of SelectTerm flags holding each uid as a
 * string, so the indices of both lists line up. changeStatus flips or sets these flags on a tap,
 * getView shows them as the mask, and getSelectedCount and getSelectedId read them while skipping
 * index 0.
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

import com.bramero.data.feeds.User;
import com.bramero.utils.ImageManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import im.naodong.gaonengfunaaa.R;

import java.util.ArrayList;
import java.util.List;

public class RecommendUserDialogGridAdapter extends BaseAdapter {

    /**
     * This is the caller's own list; addEmptyItem inserts into it, so the caller sees the extra
     * first entry.
     */
    private List<User> mList = null;
    private LayoutInflater mInflater = null;
    private DisplayImageOptions mOptions = null;
    /**
     * One flag per entry of mList, index for index, including the placeholder at 0; it stays null
     * when the adapter is built with a null list, and changeStatus, getSelectedCount and
     * getSelectedId then fail.
     */
    private List<SelectTerm> mListTerm = null;

    //默认全选
    public RecommendUserDialogGridAdapter(Context context, List<User> list) {
        mList = list;
        // The placeholder is inserted before initTermList runs, so a flag is built for it too and
        // the flags stay aligned with mList.
        addEmptyItem();
        mInflater = LayoutInflater.from(context);
        mOptions = ImageManager.getInstance().createImageOptions(context, R.drawable.lanmu, 200, 45);
        initTermList(mList);
    }

    public void setList(List<User> list) {
        if (list != null) {
            mList = list;
            addEmptyItem();
            // Dropping the old flags makes initTermList start fresh, so any earlier selection is
            // lost and every user is selected again.
            mListTerm = null;
            initTermList(mList);
        }
    }

    /**
     * Each call inserts another placeholder, so it must run once per list; passing the same list
     * to setList twice leaves two placeholders in front of the users.
     */
    public void addEmptyItem(){
        if(mList!=null) {
            mList.add(0, new User());
        }
    }

    private void initTermList(List<User> list) {
        if (list != null) {
            if (mListTerm == null) {
                mListTerm = new ArrayList<SelectTerm>();
            }
            for (int i = 0; i < list.size(); i++) {
                User t = list.get(i);
                // Appends rather than replaces, which is why setList clears mListTerm first; each
                // uid is stored as a string, so uid 42 becomes "42".
                mListTerm.add(new SelectTerm("" + t.uid, true));
            }
        }
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null || position >= mList.size() ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Tapping the first cell only selects and never clears, so it cannot deselect everyone; any
     * other cell toggles. When v is a RelativeLayout, the mask inside it is updated directly
     * instead of rebinding the whole grid.
     */
    public void changeStatus(View v, int position) {
        if (position == 0) {
            //全选
            for (int i = 1; i < mListTerm.size(); i++) {
                mListTerm.get(i).setSelected();
            }
            notifyDataSetChanged();
        } else {
            mListTerm.get(position).changeStatus();
            if (v instanceof RelativeLayout) {
                ImageView ivSelected = (ImageView) v.findViewById(R.id.iv_categroy_select_mask);
                if (mListTerm != null && mListTerm.size() > position
                        && mListTerm.get(position).isSelected) {
                    ivSelected.setVisibility(View.VISIBLE);
                } else {
                    ivSelected.setVisibility(View.GONE);
                }
            } else {
                notifyDataSetChanged();
            }
        }
    }

    public int getSelectedCount(){
        int count = 0;
        // Index 0 (全选) is left out, like in getSelectedId: three users all selected give 3.
        for (SelectTerm temp : mListTerm.subList(1, mListTerm.size())) {
            if (temp.isSelected) {
                count++;
            }
        }
        return count;
    }

    public String getSelectedId() {
        StringBuilder sb = new StringBuilder();
        //从第2个开始
        for (int i = 1; i < mListTerm.size(); i++) {
            SelectTerm temp = mListTerm.get(i);
            if (temp.isSelected) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(temp.termid);
            }
        }
        return sb.toString();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Child views are looked up only when a cell is inflated; a recycled cell reuses the
        // holder stored in its tag.
        if (convertView == null) {
            convertView =
                mInflater.inflate(R.layout.categroy_grid_item, parent, false);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_categroy_item);
            holder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_categroy_item);
            holder.ivSelected = (ImageView) convertView.findViewById(R.id.iv_categroy_select_mask);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches set the mask visibility, since a recycled cell may still show the mask of
        // its previous position.
        if (position == 0) {
            holder.tvName.setText(R.string.all_selected);
            holder.ivIcon.setImageResource(R.drawable.followtopic_select);
            holder.ivSelected.setVisibility(View.GONE);
        } else {
            User t = (User) mList.get(position);
            holder.tvName.setText(t.nickname);
            // display is called even when there is no avatar, passing null, so the image view of a
            // recycled cell is always rebound.
            if (!TextUtils.isEmpty(t.avatar)) {
                ImageManager.getInstance().display(holder.ivIcon, t.avatar, mOptions);
            } else {
                ImageManager.getInstance().display(holder.ivIcon, null, mOptions);
            }
            if (mListTerm != null && mListTerm.size() > position
                    && mListTerm.get(position).isSelected) {
                holder.ivSelected.setVisibility(View.VISIBLE);
            } else {
                holder.ivSelected.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    class ViewHolder {
        ImageView ivIcon;
        ImageView ivSelected;
        TextView tvName;
    }

    /**
     * Selection flag for one grid entry, keyed by the user's uid string.
     */
    class SelectTerm {
        String termid;
        boolean isSelected = false;

        public SelectTerm(String id, boolean isSelected) {
            termid = id;
            this.isSelected = isSelected;
        }

        public void changeStatus() {
            isSelected = !isSelected;
        }

        public void setSelected() {
            this.isSelected = true;
        }
    }

}
