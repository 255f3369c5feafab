/*
 * Tracks progress of reward tasks such as sign-in, article views, shares, comments and app
 * installs, keeping one TaskItemBean per CODE_ slot in a shared singleton array. Progress comes
 * from server JSON: loadTaskList fetches the list, doTask requests a task action, and the response
 * handlers parse the reply through setTask, save the slot to DataSharedPreferences under "task"
 * plus its index, and show completion and level-up dialogs. getTask reads the in-memory slot first
 * and falls back to the saved copy, so the array and preferences hold the same state in memory and
 * on disk.
 */
package com.bramero.datahelper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;

import com.bramero.analytics.MobileAnalytics;
import com.bramero.widget.TaskDoneDialog;
import com.bramero.widget.UpgradeDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.xk.utils.DataSharedPreferences;
import com.selbebex.domain.task.TaskItemBean;
import com.selbebex.http.XHttpUtils;

import im.naodong.gaonengfunaaa.R;

import java.util.HashMap;

import org.json.JSONObject;

public class TaskManager implements XHttpUtils.HttpConnURLListener {

	private final String TAG = "TaskManager";
	/**
	 * Event names sent to the task-do URL; each pairs with the CODE_ slot of the same task below.
	 */
	public static final String BOOK_IN = "book_in";
	public static final String VIEW_ARTICLE = "view_article";
	public static final String SHARE_ARTICLE = "share_article";
	public static final String LIKE_ARTICLE = "like_article";
	public static final String POST_COMMENT = "post_comment";
	public static final String REPLY_COMMENT = "reply_comment";
	public static final String SUBMIT_WEIBO = "submit_weibo";
	public static final String SUBMIT_QQ = "submit_qq";
	public static final String INSTALL_APP = "install_app";
	
	/**
	 * Slot indexes into mTasks; callers also pass them as HTTP result codes, because the response
	 * handlers use the result code as the slot index.
	 */
	public static final int CODE_COMMENT = 0;
	public static final int CODE_REPLY_COMMENT = 1;
	public static final int CODE_SHARE_ARTI = 2;
	public static final int CODE_VIEW_ARTI = 3;
	public static final int CODE_LIKE_ARTI = 4;
	public static final int CODE_BOOK_IN = 5;
	public static final int CODE_SUBMIT_WEIBO = 6;
	public static final int CODE_SUBMIT_QQ = 7;
	public static final int CODE_INSTALL_APP = 8;
	
	/**
	 * One slot per CODE_ constant, indexes 0 through 8.
	 */
	private final int TASK_MAX = 9;

	/**
	 * Request code that marks the task-list reply in onSucess.
	 */
	private int RESULTCODE_GET_TASKLIST = 900;

	private static volatile TaskManager mInstance = null;

	/**
	 * A null slot means no data yet, which each reader treats in its own way.
	 */
	private TaskItemBean[] mTasks = new TaskItemBean[TASK_MAX];
	/**
	 * Created lazily from the first Context passed in, then reused.
	 */
	private DataSharedPreferences mSharedPreferences = null;
	
	private TaskManager() {
	}

	/**
	 * Double-checked locking; the volatile field makes the finished instance visible to other
	 * threads.
	 */
	public static TaskManager getInstance() {
		if (mInstance == null) {
			synchronized (TaskManager.class) {
				if (mInstance == null) {
					mInstance = new TaskManager();
				}
			}
		}
		return mInstance;
	}
	
	// 载入列表
	public void loadTaskList() {
		// Logged-out users fetch nothing; the reply arrives in onSucess with
		// RESULTCODE_GET_TASKLIST.
		if (DataStorer.getInstance().isLogin()){
			XHttpUtils.connUrl2GetData(HttpRequest.HttpMethod.GET,
					UrlContants.getTaskList(), this, RESULTCODE_GET_TASKLIST);

		}
	}

	/**
	 * Counts a task when current is below total and it gives positive exp or gold; e.g. total 3,
	 * current 1, gold 5 counts, but the same task with exp and gold 0 does not. The loop stops
	 * before the last slot, so the install-app task at index 8 is never counted.
	 */
	public int getUnfinishedTaskCount() {
		int count = 0;
		for (int i = 0; i < TASK_MAX - 1; i++) {
			if (mTasks[i] != null) {
				int t = mTasks[i].total;
				int c = mTasks[i].current;
				if(c<t){
					if (mTasks[i].exp > 0 || mTasks[i].gold > 0 ) {
						count++;
					}
				}
			}
		}
		return count;
	}

	/**
	 * Indexes above 8 are ignored, and unlike the JSON overload the slot is not saved to
	 * preferences.
	 */
	public void setTask(int eventIndex, TaskItemBean t) {
		if (eventIndex <= TASK_MAX - 1) {
			mTasks[eventIndex] = t;
		}
	}
	
	/**
	 * Marks sign-in complete by setting current to total, creating a one-step task if none is
	 * cached, and saves it so getTask can restore it later.
	 */
	public void setSigninDone(Context c){
		if(mTasks[CODE_BOOK_IN]==null){
			mTasks[CODE_BOOK_IN] = new TaskItemBean();
			mTasks[CODE_BOOK_IN].total = 1;
		}
		mTasks[CODE_BOOK_IN].current = mTasks[CODE_BOOK_IN].total;
		if (mSharedPreferences == null)
			mSharedPreferences = new DataSharedPreferences(c);
		mSharedPreferences.putObject("task"+CODE_BOOK_IN, mTasks[CODE_BOOK_IN]);
	}

	/**
	 * A nonzero code returns that code with the server msg and no task. On code 0 the result
	 * fields overwrite the slot, which is then saved. levelup comes from body.levelup when
	 * present, else 0. Any parse failure returns the parsed code, or -1 while it is still 0, with
	 * no task; fields already written to the slot stay changed.
	 */
	public TaskResult<TaskItemBean> setTask(Context c , int eventIndex, String jsonStr) {
		int r = CODE_COMMENT;
		try {
			JSONObject jobj = new JSONObject(jsonStr);
			r = jobj.getInt("code");
			if(r!=0) return new TaskResult<TaskItemBean>(r, jobj.getString("msg"),  CODE_COMMENT, null);
			
			JSONObject jbody = jobj.getJSONObject("body");
			JSONObject jresult = jbody.getJSONObject("result");
			if(mTasks[eventIndex]==null){
				mTasks[eventIndex] = new TaskItemBean();
			}
			mTasks[eventIndex].current = jresult.getInt("current");
			mTasks[eventIndex].event = jresult.getString("event");
			mTasks[eventIndex].exp = jresult.getInt("exp");
			mTasks[eventIndex].gold = jresult.getInt("gold");
			mTasks[eventIndex].id = jresult.getInt("id");
			mTasks[eventIndex].period = jresult.getString("period");
			mTasks[eventIndex].total = jresult.getInt("total");
			//save to sharedpreference
			if (mSharedPreferences == null)
				mSharedPreferences = new DataSharedPreferences(c);
			mSharedPreferences.putObject("task"+eventIndex, mTasks[eventIndex]);
			if(jbody.has("levelup")){
				// Only this success path carries the server msg; e.g. a body with levelup 2 yields
				// levelup 2 and the updated task.
				return new TaskResult<TaskItemBean>(r, jobj.getString("msg"),   jbody.getInt("levelup"), mTasks[eventIndex]);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return new TaskResult<TaskItemBean>(r != 0 ? r : -1, null,  CODE_COMMENT, null);
		}
		return new TaskResult<TaskItemBean>(r, null,  CODE_COMMENT, mTasks[eventIndex]);
	}

	/**
	 * A null slot is refilled from preferences and cached; the result can still be null when
	 * nothing was saved.
	 */
	public TaskItemBean getTask(Context c, int eventIndex) {
		TaskItemBean ret = null;
		if(mTasks[eventIndex]!=null){
			ret = mTasks[eventIndex];
		}else{
			if (mSharedPreferences == null)
				mSharedPreferences = new DataSharedPreferences(c);
			mTasks[eventIndex] = (TaskItemBean) mSharedPreferences.getObject("task"+eventIndex);
			ret = mTasks[eventIndex];
		}
		return ret;
	}

	/**
	 * No data counts as unfinished, so doTask still sends the request; otherwise current must be
	 * below total, e.g. 2 of 3.
	 */
	public boolean isTaskUnfinished(Context c, int eventIndex) {
		TaskItemBean t = getTask(c, eventIndex);
		if (t==null) return true;
		return !(t.current >= t.total);
	}

	/**
	 * The reply goes to l under resultCode, which the response handlers later use as the slot
	 * index.
	 */
	public void doTask(Activity c , String type, int eventIndex, int resultCode,
			XHttpUtils.HttpConnURLListener l) {
		if (DataStorer.getInstance().isLogin()) {
			if(isTaskUnfinished(c, eventIndex)){
				XHttpUtils.connUrl2GetData(HttpRequest.HttpMethod.GET,
					UrlContants.getTaskDo(type), l, resultCode);
			}
		}		
	}

	/**
	 * Like onTaskResponse, but the page always closes with CODE_RESULT_BIND and intent i as its
	 * result. The completion dialog appears only when the reply makes current equal total; on an
	 * error code the activity closes at once.
	 */
	public TaskResult<TaskItemBean> onQQWeiboTaskResponse(final Activity aty , String event, String result,
			int resultCode, final Intent i) {
		final TaskResult<TaskItemBean> taskResult = TaskManager.getInstance()
				.setTask(aty, resultCode, result);
		if (taskResult.code == 0) {
			if (aty != null && !aty.isFinishing() && taskResult.object != null
					&& taskResult.object.current == taskResult.object.total) {
				TaskDoneDialog.Builder builder = new TaskDoneDialog.Builder(aty);
				final TaskDoneDialog alert = builder.create(taskResult, event);
				alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
					
					@Override
					public void onDismiss(DialogInterface dialogInterface) {
						// With a level-up the upgrade dialog handles closing the page, so this
						// dismiss does nothing.
						if(taskResult.levelup==0){
							aty.setResult(GnfConstants.CODE_RESULT_BIND, i);
							aty.finish();
							aty.overridePendingTransition(0, R.anim.activity_come_out);
						}
					}
				});
				alert.show();
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("task", taskResult.object.event);
				MobileAnalytics.onEvent(aty, "TaskFinished", map);
				//upgrade
				checkUpdateDialog(aty, alert, taskResult.levelup, true);

			}
		} else {
			aty.setResult(GnfConstants.CODE_RESULT_BIND, i);
			aty.finish();
			aty.overridePendingTransition(0, R.anim.activity_come_out);
		}
		return taskResult;
	}
	
	/**
	 * Applies a task-do reply through setTask, using resultCode as the slot index; closePage
	 * decides whether the activity finishes after the dialogs or on an error code.
	 */
	public TaskResult<TaskItemBean> onTaskResponse(final Activity aty , String event, String result,
			int resultCode, final boolean closePage) {
		final TaskResult<TaskItemBean> taskResult = TaskManager.getInstance()
				.setTask(aty, resultCode, result);
		if (taskResult.code == 0) {
			if (aty != null && !aty.isFinishing() && taskResult.object != null
					&& taskResult.object.current == taskResult.object.total) {
				TaskDoneDialog.Builder builder = new TaskDoneDialog.Builder(
						aty);
				final TaskDoneDialog alert = builder.create(taskResult, event);
				if(closePage){
					alert.setOnDismissListener(new DialogInterface.OnDismissListener() {

						@Override
						public void onDismiss(DialogInterface dialogInterface) {
							if(taskResult.levelup==0){
								aty.finish();
								aty.overridePendingTransition(0,
										R.anim.activity_come_out);
							}
						}
					});
				}
				alert.show();
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("task", taskResult.object.event);
				MobileAnalytics.onEvent(aty, "TaskFinished", map);
				//upgrade
				checkUpdateDialog(aty, alert, taskResult.levelup, closePage);
			}
		} else {
			if(closePage){
				aty.finish();
				aty.overridePendingTransition(0, R.anim.activity_come_out);
			}
		}
		return taskResult;
	}
	
	/**
	 * Always cancels the given dialog before the upgrade dialog appears.
	 */
	public void checkUpdateDialog(final Activity aty , final Dialog dialog, final int levelup, final boolean closePage){
		checkUpdateDialog2(aty, dialog, true, levelup, closePage);
	}
	/**
	 * With levelup above 0, waits 2000 ms on a Handler of the calling thread, checks the activity
	 * again, optionally cancels dialog, shows the upgrade dialog and, if closePage, finishes the
	 * activity when it is dismissed. Both branches send the user-info broadcast; without a
	 * level-up it is sent at once.
	 */
	public void checkUpdateDialog2(final Activity aty , final Dialog dialog, final boolean closeDialog, final int levelup, final boolean closePage){
		if (aty != null && !aty.isFinishing()) {
			if(levelup>0){
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						if (aty != null && !aty.isFinishing()) {
							if(closeDialog)
								dialog.cancel();
							UpgradeDialog.Builder builder = new UpgradeDialog.Builder(
									aty);
							UpgradeDialog alert = builder.create(levelup);
							if(closePage)
								alert.setOnDismissListener(new DialogInterface.OnDismissListener() {

									@Override
									public void onDismiss(DialogInterface dialogInterface) {
										aty.finish();
										aty.overridePendingTransition(0,
												R.anim.activity_come_out);
									}
								});
							alert.show();
							MobileAnalytics.onEvent(aty, "LevelUp");
							sendBroadcastUpdateUserInfo(aty);
						}
					}
				}, 2000);
			}else{
				//update userinfo
				sendBroadcastUpdateUserInfo(aty);
			}
		}
	}
	
	/**
	 * Sends ACTION_UPDATE_MAINACTIVITY with no extras.
	 */
	private void sendBroadcastUpdateUserInfo(Activity aty){
		Intent dTaskActionIndex = new Intent(
				GnfConstants.ACTION_UPDATE_MAINACTIVITY);
		aty.sendBroadcast(dTaskActionIndex);
	}

	/**
	 * True when logged out or when no sign-in data is cached; otherwise true only once current has
	 * reached total.
	 */
	public boolean isSigninToday() {
		if(!DataStorer.getInstance().isLogin()) return true;
		return mTasks[CODE_BOOK_IN] == null || !(mTasks[CODE_BOOK_IN].current < mTasks[CODE_BOOK_IN].total);
	}

	/**
	 * Failures are ignored and the task array stays as it was.
	 */
	@Override
	public void onFailure(HttpException error, String msg,
			int RESULTCODE_CHECK_UPDATE) {
	}

	/**
	 * After JSONParser parses the task list, an install_app task request is chained; its reply
	 * comes back here with RESULTCODE_DOTASK_INSTALL and leads to no further action.
	 */
	@Override
	public void onSucess(ResponseInfo<String> responseInfo, int RESULTCODE_CHECK_UPDATE) {
		if (RESULTCODE_GET_TASKLIST == RESULTCODE_CHECK_UPDATE) {
			String result = responseInfo.result;
			JSONParser.parseTaskList(result);
			XHttpUtils.connUrl2GetData(HttpRequest.HttpMethod.GET, UrlContants.getTaskDo(INSTALL_APP), TaskManager.this, RESULTCODE_DOTASK_INSTALL);
		}else if (RESULTCODE_DOTASK_INSTALL == RESULTCODE_CHECK_UPDATE) {
			
		}
	}
	
	/**
	 * Request code for the install_app request chained from the task-list reply.
	 */
	private int RESULTCODE_DOTASK_INSTALL = 901;
}
