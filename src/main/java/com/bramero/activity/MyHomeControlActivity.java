/*
 * Hosts either the visitor list or the badge page in one fragment container, chosen by the
 * "openWhich" intent extra. Any other value shows a short toast and closes the activity. Each
 * fragment takes its arguments straight from the intent extras. Every key-up is consumed, and only
 * the back key acts, finishing with a slide-out animation.
 */
package com.bramero.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.widget.Toast;

import com.bramero.analytics.MobileAnalytics;
import com.bramero.datahelper.GnfConstants;
import com.bramero.fragment.BadgeFragment;
import com.bramero.fragment.VisitorsFragment;
import com.lidroid.xutils.ViewUtils;

import im.naodong.gaonengfunaaa.R;

/**
 * 我的页面控制类 用于控制打开访客或者徽章页面
 */
public class MyHomeControlActivity extends FragmentActivity {
	
	private BadgeFragment mBadgeFragment;
	private VisitorsFragment mVisitorsFragment;
	private int openWhich;
	/**
	 * These request codes are matched against "openWhich". A third code, from GnfConstants, also
	 * opens the badge page.
	 */
	private final static int OPEN_VISITORS_UI = 1001;
	private final static int OPEN_BADGE_UI = 1002;
	private FragmentManager mFragmentManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_my_home_control);
		ViewUtils.inject(this);
		//初始化FragmentManager
		mFragmentManager = getSupportFragmentManager();
		//获取父界面传递的值，哪个需要打开 
		openWhich = getIntent().getIntExtra("openWhich", -1);
		switch (openWhich) {
		case OPEN_VISITORS_UI:
			openVisitorsUI();
			MobileAnalytics.onEvent(this, "EnterVisitorList");
			break;
		case OPEN_BADGE_UI:
			openBadgeUI();
			MobileAnalytics.onEvent(this, "EnterBadgeList");
			break;
		// Opens the same badge page as OPEN_BADGE_UI but logs no analytics event.
		case GnfConstants.OPEN_BADGE_DETAIL_FROM_PROVATE_HOUSE:
			openBadgeUI();
			break;
		default:
			// A duration of 0 is Toast.LENGTH_SHORT.
			Toast.makeText(this, "未找到界面", 0).show();
			this.finish();
			break;
		}
		
	}

	private void openVisitorsUI(){
		Bundle visitorTempBundle=new Bundle();
		// Copies "visitorData" into a fresh Bundle under the same key. If the intent lacks it, a
		// null value is stored.
		visitorTempBundle.putSerializable("visitorData", getIntent().getSerializableExtra("visitorData"));
		mVisitorsFragment=new VisitorsFragment();
		mVisitorsFragment.setArguments(visitorTempBundle);
		replaceFragment(mVisitorsFragment, "visitorsFragment");
	}
	
	private void openBadgeUI(){
		mBadgeFragment=new BadgeFragment();
		// The intent's "badge_bundle" becomes the fragment's arguments as is, and it is null when
		// that extra is absent.
		mBadgeFragment.setArguments(getIntent().getBundleExtra("badge_bundle"));
		replaceFragment(mBadgeFragment, "badgeFragment");
	}
	
	private void replaceFragment(Fragment fg,String tags){
		// Uses replace rather than add, so the container holds only the fragment just chosen,
		// found later by its tag.
		mFragmentManager
		.beginTransaction()
		.replace(
				R.id.home_control_activity_fragment_container,
				fg,tags)
		.commit();
		overridePendingTransition(R.anim.activity_come_in,R.anim.activity_keep_now_anim);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			this.finish();
			overridePendingTransition(0, R.anim.activity_come_out);
			break;
		}
		// Returns true for every key, so key-ups never reach the default handling.
		return true;
	}

}
