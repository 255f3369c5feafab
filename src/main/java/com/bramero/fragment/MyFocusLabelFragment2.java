/*
 * Fetches the category list in initData and shows the subscribed categories in a grid, with the
 * title bar hidden. After each successful parse it broadcasts ACTION_CHANGE_FOCUX_NUMS with
 * position 0 and a label holding the adapter's item count, for any receiver of that action. Item
 * clicks are registered but do nothing, and onHttpSuccess always returns false.
 */
package com.bramero.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bramero.adapter.FocusLableAdapter;
import com.bramero.data.category.Category;
import com.bramero.datahelper.GnfConstants;
import com.bramero.datahelper.UrlContants;
import com.lidroid.xutils.http.client.HttpRequest;
import com.selbebex.http.XHttpUtils;
import com.selbebex.utils.JsonPaser;

import im.naodong.gaonengfunaaa.R;

/**
 * 他人关注标签页面
 */
public class MyFocusLabelFragment2 extends BaseGridFragment  implements AdapterView.OnItemClickListener {

    private int RESULT_CODE_GET_CATEGORYS = 1001;

    @Override
    protected boolean onHttpSuccess(String result, int resultCode) {
        Category mFocusCategory = JsonPaser.paser(result, Category.class);
        if (mFocusCategory != null && mFocusCategory.body != null && mFocusCategory.body.subscribe != null) {
			FocusLableAdapter adapter = new FocusLableAdapter(getActivity(),mFocusCategory.body.subscribe);
			mGridView.setAdapter(adapter);
			 Intent intent=new Intent();
			  intent.putExtra("position",0);
			  // The label is the tag title plus the count in parentheses, e.g. five categories
			  // give 标签(5).
			  intent.putExtra("name","标签("+adapter.getCount()+")");
			  intent.setAction(GnfConstants.ACTION_CHANGE_FOCUX_NUMS);
			  getActivity().sendBroadcast(intent);
			 mGridView.setOnItemClickListener(this);
        }
        return false;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        view.findViewById(R.id.title_layout).setVisibility(View.GONE);

    }

    @Override
    protected void initData() {
        XHttpUtils.connUrl2GetData(HttpRequest.HttpMethod.GET, UrlContants.getCategroyList(), this, RESULT_CODE_GET_CATEGORYS);
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
