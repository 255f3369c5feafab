/*
 * Shows an adapter's items as one horizontally scrolling row. A GridView sits in a horizontal
 * LinearLayout inside this scroll view, and setAdapter first sizes the grid so every item fits in
 * a single row, then attaches the adapter.
 */
package com.bramero.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.xk.utils.DeviceUtils;

public class HorizontalView extends HorizontalScrollView {
    private GridView mGridView = null;

    public HorizontalView(Context context) {
        this(context, null);
    }

    public HorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 创建水平的LinearLayout
        LinearLayout layoutContainer = new LinearLayout(context);
        layoutContainer.setOrientation(LinearLayout.HORIZONTAL);
        layoutContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        addView(layoutContainer);
        mGridView = new GridView(context);
        mGridView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        layoutContainer.addView(mGridView);
        mGridView.setFocusable(false);
    }

    public void setAdapter(BaseAdapter adapter) {
        // A null adapter is ignored, leaving any earlier adapter and sizing in place.
        if (adapter != null) {
            // Sizing uses the count at this moment; items added to the adapter later are not
            // re-measured here.
            initGridView(adapter.getCount());
            mGridView.setAdapter(adapter);
        }
    }

    private void initGridView(int size) {
        int dipItemW = 100;
        int spaceH = 10;
        // One 100 dp column per item plus a 10 dp gap between neighbours, e.g. 4 items give 4*100
        // + 3*10 = 430 dp.
        int dipW = dipItemW * size + (size - 1) * spaceH;
        int gridviewWidthPx = DeviceUtils.dip2px(getContext(), dipW);
        int itemWidthPx = DeviceUtils.dip2px(getContext(), dipItemW);
        int spaceHPx = DeviceUtils.dip2px(getContext(), spaceH);
        // The grid is as tall as one column is wide, 100 dp converted to pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidthPx, itemWidthPx);
        mGridView.setLayoutParams(params);
        mGridView.setColumnWidth(itemWidthPx);
        mGridView.setHorizontalSpacing(spaceHPx);
        mGridView.setStretchMode(GridView.NO_STRETCH);
        // One column per item with no stretching keeps everything in one row, so extra width
        // scrolls sideways.
        mGridView.setNumColumns(size);
    }

}
