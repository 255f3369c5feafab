/*
 * Shared grid screen for badge lists. It inflates a layout with a title, a back button, a grid, an
 * empty-result panel and a network-error panel, and binds them in initView. A failed request shows
 * the error panel. Subclasses fill the grid and set the title in initData and onHttpSuccess, using
 * the protected fields bound here.
 */
package com.bramero.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;

import im.naodong.gaonengfunaaa.R;

/**
 *
 * 徽章列表fragment父界面
 */
public abstract class BaseGridFragment extends BaseHttpFragment implements View.OnClickListener {
    protected String visitor_name;                                                //徽章用户名字
    protected boolean isMine;                                                    //是否是自己的
    protected GridView mGridView;                                                //具体显示徽章的gridView
    protected TextView mTitle;                                                    //标题
    protected RelativeLayout rl_none_result;                                    //显示没获得任何徽章提示界面
    protected RelativeLayout rl_network_error;                                     //网络加载失败界面
    /**
     * Returning false lets BaseHttpFragment also show its generic network-error toast, after the
     * one shown here.
     */
    @Override
    protected boolean onHttpFailure(HttpException error, String exception) {
        if (!rl_network_error.isShown()) {
            rl_network_error.setVisibility(View.VISIBLE);
        }
        Toast.makeText(getActivity(), "网路加载失败", Toast.LENGTH_SHORT).show();
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_grid_view;
    }

    @Override
    protected void initView(View v) {
        // All views are looked up once here; initData and the HTTP callbacks run later and depend
        // on these fields being non-null.
        mTitle = (TextView) v.findViewById(R.id.title_txt);
        ImageView im_category_list_back = (ImageView) v.findViewById(R.id.im_category_list_back);
        mGridView = (GridView) v.findViewById(R.id.gv_badges);
        im_category_list_back.setOnClickListener(this);
        rl_none_result = (RelativeLayout) v.findViewById(R.id.rl_none_result);
        rl_network_error = (RelativeLayout) v.findViewById(R.id.rl_network_error);
    }

    @Override
    public void onClick(View v) {
        // Only the back button has a branch; clicks on other views are ignored.
        switch (v.getId()) {
            case R.id.im_category_list_back://返回
                // Closes the host activity with a custom exit animation and no enter animation.
                getActivity().finish();
	            getActivity().overridePendingTransition(0, R.anim.activity_come_out);
                break;
        }
    }
}
