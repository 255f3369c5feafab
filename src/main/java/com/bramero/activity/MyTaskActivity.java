/*
 * Shows the task screen. It first fills today's calendar lines, weekday and date, then requests
 * the task list. The response fills TaskManager slots 0 to 8: slots 0 to 5 feed the daily list and
 * slots 6 to 8 the second list, while the sign-in streak and rewards fill the header. onResume
 * rebuilds both lists from those slots once they have adapters.
 */
package com.bramero.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramero.activity.base.BaseHttpActivity;
import com.bramero.data.CalendarInfo;
import com.bramero.datahelper.TaskManager;
import com.bramero.datahelper.UrlContants;
import com.bramero.utils.Tools;
import com.lidroid.xutils.exception.HttpException;
import com.selbebex.adapter.MyTaskAdapter;
import com.selbebex.domain.task.TaskItemBean;
import com.selbebex.domain.task.TaskListBean;
import com.selbebex.ui.AdapterLinearLayout;
import com.selbebex.utils.JsonPaser;

import im.naodong.gaonengfunaaa.R;

import java.util.List;

/**
 * 我的任务
 */
public class MyTaskActivity extends BaseHttpActivity implements View.OnClickListener {

	private AdapterLinearLayout lv_day_task, lv_new_task;
	private TextView tv_caleandar_date, tv_caleandar_date_name, tv_fit_content,
			tv_calean_nofit, tv_login_days, tv_award_today, tv_award_tomorrow;
	private String[] mWeekday;
	private TaskListBean mTaskBean;
	/**
	 * Request code for the task list fetch, and the only code onHttpSuccess acts on.
	 */
	private final int RESULTCODE_GETLIST = 101;
	private final int RESULTCODE_BIND_DOWNLOAD = 102;
	private List<CalendarInfo> mCalendarList = null;
	private RelativeLayout mLayoutTomorrow = null;

	@Override
	protected boolean onHttpSuccess(String json, int resultCode) {
		// Every result code returns true, even one that is not handled here.
		switch (resultCode) {
		case RESULTCODE_GETLIST:
			resolveDataList(json);
			break;
		}
		return true;
	}

	/**
	 * Reads slots in the half-open range [startIndex, endIndex), so (0, 6) reads slots 0 to 5. It
	 * skips empty slots and tasks whose exp and gold are both 0 or below.
	 */
	private void setList(MyTaskAdapter adpter, int startIndex, int endIndex) {
		for (int i = startIndex; i < endIndex; i++) {
			TaskItemBean item = TaskManager.getInstance().getTask(this, i);
			if (item != null && (item.exp > 0 || item.gold > 0)) {
				adpter.add(item);
			}
		}
	}

	private void renderList() {
		// The first render creates adapters of type 1 and 2. Later renders clear and refill the
		// existing adapters before update, so items are never added twice.
		MyTaskAdapter adapter = (MyTaskAdapter) lv_day_task.getAdapter();
		if (adapter == null) {
			adapter = new MyTaskAdapter(this, 1);
			setList(adapter, 0, 6);
			lv_day_task.setAdapter(adapter);
		} else {
			adapter.clear();
			setList(adapter, 0, 6);
			lv_day_task.update();
		}

		MyTaskAdapter adapter2 = (MyTaskAdapter) lv_new_task.getAdapter();
		if (adapter2 == null) {
			MyTaskAdapter adpter = new MyTaskAdapter(this, 2);
			setList(adpter, 6, 9);
			lv_new_task.setAdapter(adpter);
		} else {
			adapter2.clear();
			setList(adapter2, 6, 9);
			lv_new_task.update();
		}
	}

	private void resolveDataList(String json) {
		// When parsing fails or the body or list is missing, the screen stays as it was.
		mTaskBean = (TaskListBean) JsonPaser.paser(json, TaskListBean.class);
		if (mTaskBean == null || mTaskBean.body == null
				|| mTaskBean.body.list == null) {
			return;
		}
		try {
			if (mTaskBean.body.list.size() > 0) {
				// Copies at most nine entries. A list of 4 fills slots 0 to 3 only, and slots 4 to
				// 8 are not written by this call.
				for (int i = 0; i < 9 && i < mTaskBean.body.list.size(); i++) {
					TaskManager.getInstance().setTask(i, mTaskBean.body.list.get(i));
				}
				renderList();
				if (mTaskBean.body.book_in != null) {
					tv_login_days.setText(mTaskBean.body.book_in.c_sigin + "");
					String taskExp = getString(R.string.task_gold_exp);
					// Today's text is built before taskExp is reused for tomorrow's text, so the
					// format string is read while it is still the template.
					if (TaskManager.getInstance().isSigninToday()) {
						
						String result = String.format(taskExp, mTaskBean.body.book_in.exp,
								mTaskBean.body.book_in.gold);
						tv_award_today.setText(result);
						if (mTaskBean.body.book_in.tomorrow != null) {
							taskExp = String.format(taskExp,
									mTaskBean.body.book_in.tomorrow.exp,
									mTaskBean.body.book_in.tomorrow.gold);
							tv_award_tomorrow.setText(taskExp);
						}
						
					} else {
						tv_award_today.setText(R.string.signin_note);
						// INVISIBLE keeps the space of the tomorrow row in the layout, unlike
						// GONE.
						mLayoutTomorrow.setVisibility(View.INVISIBLE);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected boolean onHttpFailure(HttpException error, String msg,
			int resultCode) {
		return false;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_task;
	}

	@Override
	protected void initView() {
		lv_day_task = (AdapterLinearLayout) findViewById(R.id.lv_day_task);
		lv_new_task = (AdapterLinearLayout) findViewById(R.id.lv_new_task);
		ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		tv_caleandar_date = (TextView) findViewById(R.id.tv_caleandar_date);
		tv_caleandar_date_name = (TextView) findViewById(R.id.tv_caleandar_date_name);
		tv_fit_content = (TextView) findViewById(R.id.tv_fit_content);
		tv_calean_nofit = (TextView) findViewById(R.id.tv_nofit_content);
		tv_login_days = (TextView) findViewById(R.id.tv_login_days);
		tv_award_today = (TextView) findViewById(R.id.tv_award_today);
		tv_award_tomorrow = (TextView) findViewById(R.id.tv_award_tomorrow);
		mLayoutTomorrow = (RelativeLayout) findViewById(R.id.layout_tomorrow);
	}

	@Override
	protected void initData() {
		// Seven names, with index 0 holding Sunday's, so the index used below must be between 0
		// and 6.
		mWeekday = new String[] { "日曜日", "月曜日", "火曜日", "水曜日", "木曜日",
				"金曜日", "土曜日" };
		// 日历设置
		String[] calendarContent = Tools.getTodayCalendarInfo(this, "\n");
		// Each calendar line is set only when it is not empty. Otherwise the layout's text stays.
		if (!TextUtils.isEmpty(calendarContent[0])) {
			tv_fit_content.setText(calendarContent[0]);
		}
		if (!TextUtils.isEmpty(calendarContent[1])) {
			tv_calean_nofit.setText(calendarContent[1]);
		}
		int dayIndex = Tools.getWeekdayIndex();
		tv_caleandar_date_name.setText(mWeekday[dayIndex]);
		tv_caleandar_date.setText(Tools.getFormatDate("yyyy年MM月dd日"));
		// The request starts after the header is filled, and its response arrives in onHttpSuccess
		// with RESULTCODE_GETLIST.
		onHttpGet(UrlContants.getTaskList(), RESULTCODE_GETLIST);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finishThisActivity();
			break;
		default:
			break;
		}
	}

	private void finishThisActivity() {
		finish();
		overridePendingTransition(0, R.anim.activity_come_out);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishThisActivity();
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		MyTaskAdapter adapter = (MyTaskAdapter) lv_day_task.getAdapter();
		// On the first resume no adapter exists yet, so nothing is rendered until the response
		// arrives. Later resumes rebuild both lists from TaskManager's current slots without a new
		// request.
		if (adapter != null) {
			renderList();
		}
	}

}
