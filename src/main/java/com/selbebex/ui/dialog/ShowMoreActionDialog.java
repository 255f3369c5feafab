/*
 * Action sheet for a single feed item whose four buttons lead to the adapter's onFocusClick,
 * onCollectClick, onShareClick and onJuBaoClick. The constructor binds the item and showDialog
 * sets the NewsListAdapter. showDialog then wires the four buttons, offsets the window 230 on y at
 * full width and shows it. There is no cancel button, so leaving without an action relies on a
 * touch outside, which setCanceledOnTouchOutside enables.
 */
package com.selbebex.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bramero.adapter.NewsListAdapter;
import com.selbebex.domain.MainListFeedBean;

import im.naodong.gaonengfunaaa.R;

/**
 * 首页-显示更多功能按钮
 *
 */
public class ShowMoreActionDialog extends Dialog implements android.view.View.OnClickListener{

	private NewsListAdapter newsListAdapter;
	private Window window = null;
    private Context mContext;
    /**
     * The item passed to every handler, fixed for the dialog's lifetime by the constructor.
     */
    private MainListFeedBean mMainListFeedBean;

	public ShowMoreActionDialog(Context context,MainListFeedBean feedItem) {
		super(context);
        mContext = context;
        mMainListFeedBean = feedItem;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	}
	
	public void showDialog(NewsListAdapter eui){
		newsListAdapter=eui;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_show_more_aciton);
		View one = findViewById(R.id.tv_diaglog_focus);
        View two = findViewById(R.id.tv_dialog_shoucang);
        View three = findViewById(R.id.tv_diag_share);
        View four = findViewById(R.id.tv_dialog_jubao);
        one.setOnClickListener(this);
        two.setOnClickListener(this);
        three.setOnClickListener(this);
        four.setOnClickListener(this);
        windowDeploy(0,230);
        setCanceledOnTouchOutside(true);
		show();
	}

	public  void windowDeploy(int x,int y){
		window = getWindow(); 
		window.setWindowAnimations(R.style.toast_anim); 
		WindowManager.LayoutParams wl = window.getAttributes(); 
		wl.x = x; 
		wl.y = y; 
		wl.width = WindowManager.LayoutParams.MATCH_PARENT; 
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT; 
		window.setAttributes(wl);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.tv_diaglog_focus:
			// In every case dismiss runs before the handler, so the sheet is already closing
			// whatever the handler does next.
			dismiss();
			newsListAdapter.onFocusClick(mMainListFeedBean);
			break;
		case R.id.tv_diag_share:
			dismiss();
			newsListAdapter.onShareClick(mMainListFeedBean);
			break;
		case R.id.tv_dialog_shoucang:
			dismiss();
			newsListAdapter.onCollectClick(mMainListFeedBean);
			break;
		case R.id.tv_dialog_jubao:
			dismiss();
			newsListAdapter.onJuBaoClick(mMainListFeedBean);
			break;	
		default:
			break;
		}
		
	}
	
}
