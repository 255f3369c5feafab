/*
 * A category picker dialog built on CommonDialog: a grid of categories loaded from the network.
 * Building it also resets the device's Mi Push topic subscriptions. init inflates the grid, hands
 * it to CommonDialog as content, unsubscribes every current topic, then subscribes topics for the
 * current day, app version, channel, platform and a random A/B group. showGridView starts a GET
 * for the category list. The reply is stored and parsed in DataStorer and fills the grid adapter;
 * taps toggle items in the adapter, and the selection is read back through it.
 */
package com.bramero.widget;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.bramero.adapter.CategroyDialogGridAdapter;
import com.bramero.data.feeds.Term;
import com.bramero.datahelper.DataStorer;
import com.bramero.datahelper.UrlContants;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xk.utils.ToastUtils;
import com.selbebex.http.XHttpUtils;

import im.naodong.gaonengfunaaa.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * 栏目选择对话框
 * 
 */
public class CategoryDialog extends CommonDialog implements AdapterView.OnItemClickListener,XHttpUtils.HttpConnURLListener {

	private GridView mDialogGridView = null;


	private ImageView mTitleView = null;

 
	public CategoryDialog(Context context) {
		super(context);
		init(context);
	}

	public CategoryDialog(Context context, int theme) {
		super(context, theme);
		init(context);
	}


	public void init(Context context) {
		 
		LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View v = factory.inflate(R.layout.layout_categorygrid, null);
		  mTitleView = (ImageView) v.findViewById(R.id.follow_title);
		  mTitleView.setImageResource(R.drawable.followtopic_title);

		mDialogGridView = (GridView) v.findViewById(R.id.float_grid);
		mDialogGridView.setOnItemClickListener(this);

		// Only stored here; CommonDialog attaches it when its onCreate runs, so this must happen
		// before the dialog is first shown.
		setContentViewX(v);
		
		// Unsubscribing is requested for each existing topic before the new set is subscribed, so
		// topics from an earlier day or version are dropped.
		clearAlias();
		
		setABTesterAlias();

	}
	
	private void clearAlias() {
		ArrayList<String> topic = (ArrayList<String>) MiPushClient.getAllTopic(getContext());
		if (topic != null) {
			for (int i = 0; i < topic.size(); i++) {
				MiPushClient.unsubscribe(getContext(), topic.get(i), null);
			}
		}

	}

	
	private void setABTesterAlias(){
		
		// 设置用户最后登陆时间
		SimpleDateFormat mFormat = new SimpleDateFormat("yyyyMMdd");
		// With the yyyyMMdd pattern the topic is "LastLogin" followed by eight digits: year, month
		// and day with no separators.
		Date date = new Date(System.currentTimeMillis());
		System.out.println("时间" + mFormat.format(date));
		MiPushClient.subscribe(getContext(), "LastLogin" + mFormat.format(date), null);

		// 设置用户版本号
		PackageManager pm = getContext().getPackageManager();
		try {
			PackageInfo pi = pm.getPackageInfo(getContext().getPackageName(), 0);
			String version = pi.versionName;
			// String concatenation turns a null versionName into the topic "Vernull".
			MiPushClient.subscribe(getContext(), "Ver" + version, null);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// 设置用户渠道
		try {
			// Flag 128 is PackageManager.GET_META_DATA, which is needed for metaData to be filled.
			// A missing UMENG_CHANNEL key gives the topic "Channelnull".
			ApplicationInfo appInfo = getContext().getPackageManager().getApplicationInfo(getContext().getPackageName(), 128);
			String chanel = "" + appInfo.metaData.getString("UMENG_CHANNEL");
			MiPushClient.subscribe(getContext(), "Channel" + chanel, null);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// 安卓系统
		MiPushClient.subscribe(getContext(), "Android", null);

		// testAB
		Random random = new Random();
		// nextInt(2) yields 0 or 1, so about half of the builds join TesterA and half TesterB. The
		// draw is repeated every time the dialog is constructed.
		int i = random.nextInt(2);
		if (i == 1) {
			MiPushClient.subscribe(getContext(), "TesterA", null);
		} else {
			MiPushClient.subscribe(getContext(), "TesterB", null);
		}

	}
	
	
	public void showGridView(){
		// Runs asynchronously and reports to this dialog's onSucess or onFailure with result code
		// 0; the grid stays empty until it succeeds.
		XHttpUtils.connUrl2GetData(HttpRequest.HttpMethod.GET, UrlContants.getCategroyList(), this, 0);
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// There is no adapter until the first successful load, so taps before then change nothing.
		CategroyDialogGridAdapter adapter = (CategroyDialogGridAdapter) mDialogGridView.getAdapter();
		if (adapter != null) {
			adapter.changeStatus(view, position);
		}
	}


	 
	@Override
	public void onSucess(ResponseInfo<String> responseInfo, int ResultCode) {
		 
		// The raw reply is stored before parsing, so it is kept even when parsing fails.
		DataStorer.getInstance().setConfigResult(responseInfo.result);
		boolean isDataOK = DataStorer.getInstance().parseConfigResult(responseInfo.result);
		if(isDataOK){
			// The grid is rendered only when parsing succeeds and a list exists; otherwise the
			// grid keeps what it showed before.
			if(DataStorer.getInstance().getCategoryList()!=null){
				renderGridView(DataStorer.getInstance().getCategoryList());
			}
		}
	}

	@Override
	public void onFailure(HttpException error, String msg, int resultCode) {
		 ToastUtils.toastShort(mContext, R.string.network_error);
	}

	
	private void renderGridView(List<Term> list){
		// The first load creates the adapter. Later loads reuse it, swap in the new list and
		// notify, so the grid isn't rebuilt.
		CategroyDialogGridAdapter adapter = (CategroyDialogGridAdapter) mDialogGridView.getAdapter();
		if (adapter == null) {
			adapter = new CategroyDialogGridAdapter(mContext, list);
			mDialogGridView.setAdapter(adapter);
		} else {
			adapter.setList(list);
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 获取选中的栏目个数
	 */
	public int getSelectCount() {
		// Returns 0 before any successful load, because no adapter exists yet.
		CategroyDialogGridAdapter adapter = (CategroyDialogGridAdapter) mDialogGridView.getAdapter();
		if (adapter == null)
			return 0;
		else
			return adapter.getSelectedCount();
	}
	
	
	/**
	 * 获取选中的栏目ID
	 */
	public String getSelectedIds() {
		// Returns an empty string before any successful load; afterwards the adapter builds the id
		// text.
		CategroyDialogGridAdapter adapter = (CategroyDialogGridAdapter) mDialogGridView.getAdapter();
		if (adapter == null)
			return "";
		else
			return adapter.getSelectedId();
	}
	 
	 
}
