/*
 * Loads the category list from the server once, when the screen is created, and binds it to a
 * ListView. On success the raw response goes into the shared DataStorer singleton and is parsed
 * there, and the adapter is built from one of DataStorer's lists. The "isSelf" Intent extra
 * chooses between the subscribed list and the full category list and switches the title from an
 * image to text. The "isFromDisCoverFragment" extra only picks the closing animation, which the
 * back button and the Back key share through finishThisActivity.
 */
package com.selbebex.activity.category;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bramero.analytics.MobileAnalytics;
import com.bramero.datahelper.DataStorer;
import com.bramero.datahelper.UrlContants;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.selbebex.adapter.CategoryListAdapter;
import com.selbebex.http.XHttpUtils;

import im.naodong.gaonengfunaaa.R;

public class CategoryListActivity extends Activity implements XHttpUtils.HttpConnURLListener, View.OnClickListener {

	private ListView category_list_list;// 可用主题的列表显示
	private CategoryListAdapter adapter;
	/**
	 * Passed to XHttpUtils and echoed back to onSucess as ResultCode, which is how the response is
	 * routed to parsing.
	 */
	private final int RESULT_CODE_GET_CATEGORYS = 0;
	/**
	 * Read from the launching Intent, default false, and used only to pick the closing animation.
	 */
	boolean isFromDisCoverFragment = false;
	/**
	 * From the "isSelf" extra; when true the title shows text instead of the image, and the list
	 * shows DataStorer's subscribe list rather than the full category list.
	 */
	private boolean mOnlyMyTheme = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category_list);// 设置布局

		isFromDisCoverFragment = getIntent().getBooleanExtra("isFromDisCoverFragment", false);
		mOnlyMyTheme =getIntent().getBooleanExtra("isSelf", false);
		// 初始化事件
		init();
	}

	/**
	 * 初始化界面以及请求网络数据
	 */
	private void init() {
		MobileAnalytics.onEvent(this, "EnterAvailableIpList");
		ImageView im_category_list_back = (ImageView) findViewById(R.id.im_category_list_back);
		im_category_list_back.setOnClickListener(this);
		
		TextView mTitle =(TextView) findViewById(R.id.title_txt);
		mTitle.setVisibility(View.GONE);
		ImageView mTitleImageView = (ImageView) findViewById(R.id.title_img);
		mTitleImageView.setVisibility(View.VISIBLE);
		category_list_list = (ListView) findViewById(R.id.category_list_list);
		// Reverses the default set just above, so in this mode the text title is shown and the
		// image hidden.
		if(mOnlyMyTheme){
			ImageView ivTitle = (ImageView) findViewById(R.id.title_img);
			ivTitle.setVisibility(View.GONE);
			TextView tvTitle = (TextView) findViewById(R.id.title_txt);
			tvTitle.setVisibility(View.VISIBLE);
		}

		// The request is asynchronous and the adapter is created only when the response reaches
		// onSucess, so the list stays empty until then or for good if it fails.
		XHttpUtils.connUrl2GetData(HttpRequest.HttpMethod.GET, UrlContants.getCategroyList(), this, RESULT_CODE_GET_CATEGORYS);
	}

	/**
	 * 注册监听器，得到数据
	 */
	@Override
	public void onSucess(ResponseInfo<String> responseInfo, int ResultCode) {
		switch (ResultCode) {
		case RESULT_CODE_GET_CATEGORYS:
			System.out.println("categorylistactivity获取网络的数据" + responseInfo.result);
			// No break follows, so control falls through to default, which only breaks and runs
			// nothing else.
			setResolveDataAndSetAdapter(responseInfo.result);
		default:
			break;
		}
	}
	
	/**
	 * 注册监听器，得到失败后提示
	 */
	@Override
	public void onFailure(HttpException error, String msg, int resultCode) {
		// The same toast is shown for every failure, whatever the result code or error.
		Toast.makeText(CategoryListActivity.this, "连接超时", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * 解析数据，并填充到listview上
	 * @param result
	 */
	private void setResolveDataAndSetAdapter(String result) {
		if (!TextUtils.isEmpty(result)) { // 判断结果是否为空
			// The raw response is stored before parsing, so it stays in DataStorer even when
			// parseConfigResult then returns false.
			DataStorer.getInstance().setConfigResult(result);//存储获取主题的网络数据
			boolean isDataOK = DataStorer.getInstance().parseConfigResult(result);//保存主题list在全局的list容器
			// On an empty result or a failed parse no adapter is set here.
			if (isDataOK) { // 当解析成功后,为listview注册Adapter
				if(mOnlyMyTheme){
					adapter = new CategoryListAdapter(CategoryListActivity.this, DataStorer.getInstance().getSubscribeList());	
				}else{
					adapter = new CategoryListAdapter(CategoryListActivity.this, DataStorer.getInstance().getCategoryList());
				}
				
				category_list_list.setAdapter(adapter);
			}
		}
	}

	/**
	 * 监听点击返回按钮
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.im_category_list_back:
			finishThisActivity();
			break;

		default:
			break;
		}

	}

	/**
	 * 关闭这个activity主题列表的activity
	 */
	private void finishThisActivity() {
		finish();
		// Screens opened from the discovery fragment close with activity_come_out while the one
		// underneath keeps its place; any other caller gets activity_bottom_up_close instead.
		if(!isFromDisCoverFragment){
			overridePendingTransition(0, R.anim.activity_bottom_up_close);
		}else{
			overridePendingTransition(R.anim.activity_keep_now_anim, R.anim.activity_come_out);
		}
	}

	/**
	 * 监听返回键
	 */
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean bRet = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finishThisActivity();
			bRet = true;
			break;
		default:
			// Keys other than Back go to the default handling, while Back is consumed here.
			bRet = super.onKeyUp(keyCode, event);
			break;
		}

		return bRet;
	}
	
	@Override
	public void onResume() {
		super.onResume();

		// The adapter is null until the first successful load; after that the list is asked to
		// redraw on every resume.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		// Paired with onPageEnd and onPause in onPause, so analytics time each visible stretch of
		// this page.
		MobileAnalytics.onPageStart("CategoryListActivity");
		MobileAnalytics.onResume(this);

	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobileAnalytics.onPageEnd("CategoryListActivity");
		MobileAnalytics.onPause(this);
		
	}

}
