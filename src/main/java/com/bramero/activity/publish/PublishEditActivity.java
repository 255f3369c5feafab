/*
 * Lets the user compose a post from a title, optional content, labels picked in LabelActivity and
 * photos picked in ImagePreviewActivity, then hands it off by broadcast. initData seeds the screen
 * from intent extras: a serialized photo list, a description and comma-separated tags. Labels and
 * photos come back through onActivityResult under request codes 100 and 101, which refill mLabels
 * or rebuild the photo grid. onSend checks the title, labels and photos, packs them into a
 * PublishInfo and broadcasts it to an action chosen by mPublishType before finishing. The back key
 * and the left title button both go through a discard-confirmation dialog.
 */
package com.bramero.activity.publish;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramero.activity.base.BaseActivity;
import com.bramero.adapter.publish.SelectedPhotoAdapter;
import com.bramero.analytics.MobileAnalytics;
import com.bramero.data.PhotoInfo;
import com.bramero.data.PublishInfo;
import com.bramero.datahelper.GnfConstants;
import com.bramero.widget.CustomDialog;
import com.xk.utils.DeviceUtils;
import com.xk.utils.StringUtils;
import com.xk.utils.ToastUtils;

import im.naodong.gaonengfunaaa.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 发表新闻/晒图的编辑页面，晒图的编辑页面也用这个
 *
 */
public class PublishEditActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener{
	
	private EditText mtvPTitle = null;
	private EditText mtvPContent = null;
	/**
	 * Display only: the labels joined by two spaces; the data onSend uses is mLabels.
	 */
	private TextView mtvPLabel = null;
	
	private GridView mGridView = null;
	
	/**
	 * Stays null until labels arrive from the "tag" extra or from LabelActivity; onSend refuses to
	 * send while it is null or empty.
	 */
	private List<String> mLabels = null;
	
	/**
	 * Read from the "publish_type" extra; getInt gives 0 when the key is absent, and onSend uses
	 * it only to pick the broadcast action.
	 */
	private int mPublishType = 0;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_publishedit;
	}

	@Override
	protected void initView() {
		ImageView ivBack = (ImageView)findViewById(R.id.title_left);
		ivBack.setOnClickListener(this);
		TextView tvTitle = (TextView)findViewById(R.id.title_mid);
		tvTitle.setText(R.string.title_public_edit);
		TextView tvSend = (TextView)findViewById(R.id.title_right);
		tvSend.setText(R.string.btn_send);
		tvSend.setOnClickListener(this);
		
		mtvPTitle = (EditText)findViewById(R.id.publish_title);
		mtvPContent = (EditText)findViewById(R.id.publish_content);
		mtvPLabel = (TextView)findViewById(R.id.publish_label);
		
		mGridView = (GridView)findViewById(R.id.publish_gridview);
		mGridView.setOnItemClickListener(this);
		
		LinearLayout layoutLabel = (LinearLayout)findViewById(R.id.publish_layout_label);
		layoutLabel.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			mPublishType = bundle.getInt("publish_type");
			String listStr = bundle.getString("list");
			// A null list leaves the grid without an adapter, because initGridView ignores null.
			List<PhotoInfo> list = (List<PhotoInfo>)StringUtils.string2List(listStr);
			initGridView(list);
			
			String desc = bundle.getString("desc");
			if (!TextUtils.isEmpty(desc)) {
				mtvPContent.setText(desc);
			}
			
			String tag = bundle.getString("tag");
			if (!TextUtils.isEmpty(tag)) {
				// Tags arrive as one comma-separated string, e.g. "a,b" becomes two labels shown
				// as "a  b".
				mLabels = StringUtils.string2List(tag, ",");
				showLabels(mLabels);
			}
		}
	}
	
	/**
	 * 初始化网格显示控件 
	 */
	private void initGridView(List<PhotoInfo> list) {
		if (list != null) {
			// Appends a placeholder with id 0 as the last cell and mutates the caller's list;
			// onItemClick treats id 0 as the add-photo cell, and onSend's count check counts it.
			list.add(new PhotoInfo(0, null, null));
			int size = list.size();
			// gridview的总宽度
			int dipItemW = 100; // 每列按100dp计算
			int spaceH = 10;//水平间隔10dp

			// Lays every item in a single row: 3 photos plus the placeholder give size 4, so 4*100
			// + 3*10 = 430dp wide and one 100dp item high.
			int gridviewWidth = dipItemW * size + (size - 1) * spaceH;
			int gridviewWidthPx = DeviceUtils.dip2px(this, gridviewWidth);
			int itemWidthPx = DeviceUtils.dip2px(this, dipItemW);
			int spaceHPx = DeviceUtils.dip2px(this, spaceH);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidthPx,
					itemWidthPx);
			mGridView.setLayoutParams(params);
			mGridView.setColumnWidth(itemWidthPx);
			mGridView.setHorizontalSpacing(spaceHPx);
			// NO_STRETCH keeps each column at exactly the computed item width, so the columns fill
			// the width set on the layout params.
			mGridView.setStretchMode(GridView.NO_STRETCH);
			mGridView.setNumColumns(size); // 设置列数

			SelectedPhotoAdapter adapter = new SelectedPhotoAdapter(this, list);
			mGridView.setAdapter(adapter);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.publish_layout_label:
			 startEditLabel();
			break;
		case R.id.title_left:
			goBack();
			break;
		case R.id.title_right:
			onSend();
			break;
		default:
			break;
		}
	}

	/**
	 * 编辑标签
	 */
	private void startEditLabel() {
		Intent intent = new Intent(PublishEditActivity.this, LabelActivity.class);
		if (mLabels != null) {
			// Passes the current labels so the label screen starts from them; the answer comes
			// back under request code 100.
			intent.putStringArrayListExtra("labels", (ArrayList<String>)mLabels);
		}
		startActivityForResult(intent, 100);
	}
	
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {  
        // Request and result codes must both match: 100/100 brings labels, 101/101 brings a new
        // photo list; any other pair, such as a cancelled screen, is ignored.
        if (requestCode == 100 && resultCode == 100 && data != null) {
        	// 选择标签
        	Bundle bundle = data.getExtras();
        	if (bundle != null) {
				// Replaces the labels wholesale; a missing key yields null, which showLabels skips
				// and onSend later rejects.
				mLabels = bundle.getStringArrayList("labels");
        		showLabels(mLabels);
        	}
        } else if (requestCode == 101 && resultCode == 101 && data != null) {
        	String listStr = data.getExtras().getString("list");
			List<PhotoInfo> list = (List<PhotoInfo>)StringUtils.string2List(listStr);
			// Builds a fresh adapter from the returned list, which gets its own placeholder
			// appended again.
			initGridView(list);
        }
    }
	
	/**
	 * 显示标签（用空格“  ”分割）
	 */
	private void showLabels(List<String> list) {
		if (list != null) {
			StringBuilder sb = new StringBuilder();
			int size = list.size();
			for (int i =0; i < size; i++) {
				String text = list.get(i);
				sb.append(text);
				// The separator goes only between items: ["a","b","c"] shows as "a  b  c"; an
				// empty list shows empty text.
				if (i < size -1) {
					sb.append("  ");
				}
			}
			mtvPLabel.setText(sb.toString());
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		SelectedPhotoAdapter adapter = (SelectedPhotoAdapter)mGridView.getAdapter();
		if (adapter != null) {
			PhotoInfo info = (PhotoInfo)adapter.getItem(position);
			// Only the placeholder cell reacts; tapping a real photo does nothing. The selected
			// ids are passed along, and the new list returns under request code 101.
			if (info.id == 0) {//添加图片
				Intent intent = new Intent(this, ImagePreviewActivity.class);
				intent.putExtra("ids", adapter.getSelectedIds());
				intent.putExtra("from", GnfConstants.FROM_PAGE_PUBLISH_EDIT);
				startActivityForResult(intent, 101);
				showActivityDown2Up();
			}
		}
	}
	
	/**
	 * 发送内容
	 */
	private void onSend() {
		String title = mtvPTitle.getText().toString();
		if (TextUtils.isEmpty(title)) {
			ToastUtils.toastShort(this, R.string.publish_title_empty);
			return;
		} else if (title.length() < 5) {
			ToastUtils.toastShort(this, R.string.publish_title_limit);
			return;
		}
		
		if (mLabels == null || mLabels.size() == 0) {
			ToastUtils.toastShort(this, R.string.publish_label_empty);
			return;
		}
		
		SelectedPhotoAdapter adapter = (SelectedPhotoAdapter)mGridView.getAdapter();
		// The adapter is null when no photo list was ever supplied, and a count of 1 means only
		// the placeholder is there.
		if (adapter == null || adapter.getCount()<=1) {// 默认会在后面加一个“加号”图片
			ToastUtils.toastShort(this, R.string.publish_photo_empty);
			return;
		}
		
		List<PhotoInfo> list = adapter.getSelectedList();
		
		PublishInfo info = new PublishInfo();
		info.title = title;
		info.content = mtvPContent.getText().toString();
		info.labels = mLabels;
		info.imgs = list;
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("count", "" + list.size());
		MobileAnalytics.onEvent(this, "ClickFinishUpload", params);
		
		Bundle bundle = new Bundle();
		bundle.putSerializable("publishinfo", info);
		String action = GnfConstants.ACTION_UPDATE_MAINACTIVITY;
		// Any type matching neither constant, including the default 0 when no extras came, keeps
		// the main-activity action.
		if (mPublishType == GnfConstants.PUBLISH_TYPE_MULTI_LIST) {
			action = GnfConstants.ACTION_UPDATE_MULTI_LIST;
		} else if (mPublishType == GnfConstants.PUBLISH_TYPE_DETAIL) {
			action = GnfConstants.ACTION_DETAILS_ACTIVITY;
		}
		Intent intent = new Intent(action);
		intent.putExtras(bundle);
		// The result goes out as a broadcast carrying the PublishInfo under "publishinfo"; any
		// receiver registered for that action picks it up, and the editor closes right away.
		sendBroadcast(intent);
		finish();
	}
	
	@Override
	public void onBackPressed() {
		// The back key does not close directly; it asks first, like the left title button.
		goBack();
	}
	
	/**
	 * 返回
	 */
	private void goBack() {
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setTitle(R.string.note_title)
		.setMessage(R.string.publish_drop)
		.setPositiveButton(R.string.btn_drop,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						// "Drop" closes the dialog and finishes the screen; the other button only
						// closes the dialog and keeps the edits.
						dialog.cancel();
						PublishEditActivity.this.finish();
					}
				})
				.setNegativeButton(R.string.btn_ignore,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		CustomDialog alert = builder.create();
		alert.show();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Page start and end are paired across onResume and onPause so the analytics timing covers
		// only the visible period.
		MobileAnalytics.onPageStart("PublishEditActivity");
		MobileAnalytics.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobileAnalytics.onPageEnd("PublishEditActivity");
		MobileAnalytics.onPause(this);
	}

}
