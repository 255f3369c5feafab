/*
 * Extends the base image flow with a full-size mask image and a bottom info bar that shows the
 * position and title of the current slide. Every constructor runs initView, which adds the mask
 * and the bar and keeps the bar's two TextViews. onChanged reads the item at the current index
 * from whichever of two adapter types is set and writes the counter and title into the bar.
 */
package com.bramero.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramero.adapter.ImageFlowAdapter;
import com.bramero.adapter.ImageFlowDiscoverAdapter;
import com.xk.widget.BaseImageFlow;
import com.selbebex.domain.MainListBean;
import com.selbebex.domain.discovery.DiscoverSliderBean;

import im.naodong.gaonengfunaaa.R;

public class ImageFlow extends BaseImageFlow {

    private ImageView iv;

    /** 当前第几个/总共多少 */
    private TextView mTvNum;
    /** 当前图片描述 */
    private TextView mTvInfo;

    public ImageFlow(Context context) {
        super(context);
        // Both TextViews stay null until initView finds them in the inflated bar; onChanged needs
        // them set.
        mTvNum = null;
        mTvInfo = null;
        initView();
    }

    public ImageFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTvNum = null;
        mTvInfo = null;
        initView();
    }

    public ImageFlow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTvNum = null;
        mTvInfo = null;
        initView();
    }

    private void initView() {
        iv = new ImageView(getContext());
        // Mask covers the whole frame with center-crop; clearImageView can remove its image later.
        iv.setImageResource(R.drawable.focus_mask);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        iv.setLayoutParams(p);
        addView(iv);
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.flow_bottom, null);
        // The bar is inflated without a parent and handed to the base class with bottom gravity;
        // its TextViews are then found in that same view.
        addInfoView(view, Gravity.BOTTOM);

        mTvNum = (TextView) view.findViewById(R.id.tv_slider_num);
        mTvInfo = (TextView) view.findViewById(R.id.tv_slider_desc);
    }

    public void clearImageView() {
        if (iv != null) {
            // Resource 0 clears the mask image but keeps the ImageView in the layout.
            iv.setImageResource(0);
        }
    }

    @Override
    protected void onChanged(int current, int count) {
        if (getAdapter() instanceof ImageFlowAdapter) {
            ImageFlowAdapter adapter = (ImageFlowAdapter) getAdapter();
            if (adapter != null) {
                MainListBean.MainListBodyBean.MainListSliderBean item = (MainListBean.MainListBodyBean.MainListSliderBean) adapter
                        .getItem(current);
                // current is zero-based, so current 0 with count 5 shows "1/5".
                mTvNum.setText((current + 1) + "/" + count);
                // Concatenating with "" turns a null title into the text "null" instead of
                // throwing.
                mTvInfo.setText("" + item.title);
            }
        } else if (getAdapter() instanceof ImageFlowDiscoverAdapter) {
            // Same update for discovery slides; with any other adapter type neither branch runs
            // and the bar keeps its previous text.
            ImageFlowDiscoverAdapter adapter = (ImageFlowDiscoverAdapter) getAdapter();
            if (adapter != null) {
                DiscoverSliderBean item = (DiscoverSliderBean) adapter
                        .getItem(current);
                mTvNum.setText((current + 1) + "/" + count);
                mTvInfo.setText("" + item.title);
            }
        }

    }
}
