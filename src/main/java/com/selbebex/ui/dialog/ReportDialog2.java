/*
 * Report menu for one feed item in a NewsListAdapter list, built on the dialog_editer_repoter
 * layout. The constructor fixes the feed item and showDialog sets the adapter. showDialog also
 * wires the four reason buttons and cancel to onClick, offsets the window 230 on y and shows it. A
 * reason button dismisses, shows the share_jubao toast and calls the adapter's report2Police with
 * its number, 1 to 4, and the stored item. Cancel, or a touch outside, only dismisses.
 */
package com.selbebex.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bramero.adapter.NewsListAdapter;
import com.xk.utils.ToastUtils;
import com.selbebex.domain.MainListFeedBean;

import im.naodong.gaonengfunaaa.R;

public class ReportDialog2 extends Dialog implements android.view.View.OnClickListener{

	private NewsListAdapter newsListAdapter;
	private Window window = null;
	/**
	 * Context from the constructor, used as the context for the toast shown on each report.
	 */
	private Context mContext;
	/**
	 * The feed item that every report from this dialog refers to, so one instance reports exactly
	 * one item.
	 */
	private MainListFeedBean mMainListFeedBean;

	public ReportDialog2(Context context,MainListFeedBean feedItem) {
		super(context);
		mContext = context;
		mMainListFeedBean = feedItem;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	}
	
	/**
	 * The adapter stays null until this runs. No click can arrive before then, because the
	 * listeners are only attached here.
	 */
	public void showDialog(NewsListAdapter eui){
		newsListAdapter=eui;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_editer_repoter);
		View one = findViewById(R.id.tv_edit_gender_male_one);
        View two = findViewById(R.id.tv_edit_gender_female_two);
        View three = findViewById(R.id.tv_edit_gender_male_three);
        View four = findViewById(R.id.tv_edit_gender_female_four);
        View five = findViewById(R.id.tv_edit_gender_cancel_ok);
        one.setOnClickListener(this);
        two.setOnClickListener(this);
        three.setOnClickListener(this);
        four.setOnClickListener(this);
        five.setOnClickListener(this);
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
        switch (v.getId()){
            case R.id.tv_edit_gender_male_one:
                dismiss();
                ToastUtils.toastShort(mContext,R.string.share_jubao);
                // Reason codes 1 to 4 follow the button views one, two, three and four in turn.
                newsListAdapter.report2Police(1,mMainListFeedBean);
                break;
            case R.id.tv_edit_gender_female_two:
                dismiss();
                ToastUtils.toastShort(mContext,R.string.share_jubao);
                newsListAdapter.report2Police(2,mMainListFeedBean);
                break;
            case R.id.tv_edit_gender_male_three:
                dismiss();
                ToastUtils.toastShort(mContext,R.string.share_jubao);
                newsListAdapter.report2Police(3,mMainListFeedBean);
                break;
            case R.id.tv_edit_gender_female_four:
                dismiss();
                ToastUtils.toastShort(mContext,R.string.share_jubao);
                newsListAdapter.report2Police(4,mMainListFeedBean);
                break;
            case R.id.tv_edit_gender_cancel_ok:
                dismiss();
                break;
            default:
                break;
        }
    }

}
