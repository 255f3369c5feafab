/*
 * Runs the settings screen: a list of rows whose clicks onClick sends by view id to sharing,
 * notification settings, cache cleaning, opening the download page, the info screens, logout or
 * going back. onCreate lets xUtils fill the @ViewInject fields before initData reads them, then
 * looks up the remaining views by hand and shows the unread-message dot and the exit row from
 * stored state. Logout runs in order: a confirmation dialog, resetting the Contexts flags,
 * dropping the push alias while the user id can still be read, a logout request, and clearing the
 * stored login. The request reports back through onSucess, which uses hasLogout to decide whether
 * to show a toast.
 */
package com.selbebex.activity.setting;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bramero.activity.setting.SettingNotificationMessage;
import com.bramero.activity.umeng.AuthActivity;
import com.bramero.activity.umeng.RecommendShareActivity;
import com.bramero.analytics.MobileAnalytics;
import com.bramero.data.UserInfo;
import com.bramero.data.category.ConfigBean;
import com.bramero.datahelper.DataStorer;
import com.bramero.datahelper.GnfConstants;
import com.bramero.datahelper.UrlContants;
import com.bramero.utils.ImageManager;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xk.utils.DeviceUtils;
import com.selbebex.MainActivity;
import com.selbebex.MyApplication;
import com.selbebex.activity.more.AboutUsActivity;
import com.selbebex.activity.more.AgreementsActivity;
import com.selbebex.activity.more.ContactUsActivity;
import com.selbebex.activity.more.FeedBackActivity;
import com.selbebex.base.activity.BaseActivity;
import com.selbebex.controller.FragmentController;
import com.selbebex.http.XHttpUtils;
import com.selbebex.utils.Contexts;
import com.selbebex.utils.DataCleanManager;

import im.naodong.gaonengfunaaa.R;

import java.io.File;
import java.lang.reflect.Method;

@SuppressLint({ "HandlerLeak", "NewApi" })
public class SettingActivity extends BaseActivity implements View.OnClickListener,
		XHttpUtils.HttpConnURLListener {
	private static final String TAG = SettingActivity.class.getSimpleName();
	// Holds the logout confirmation dialog that was shown last.
	private AlertDialog alertDialog;

	private View rl_more_share;
	private View rl_more_clean_cache;
	private View rl_more_update;
	private TextView tv_more_update_sumary_version;
	private View rl_more_feedback;
	private View rl_more_connection;
	private View rl_more_agreedments;
	private View rl_more_about_us;
	private ImageView setting_btn_back;

	// Filled by ViewUtils.inject in onCreate; the lookups in initData use these fields and would
	// fail with null if called before it.
	@ViewInject(R.id.rl_notification_message)
	private RelativeLayout rl_notification_message;
	@ViewInject(R.id.iv_notification_message_dot_sign)
	private ImageView iv_notification_message_dot_sign;

	private RelativeLayout rl_more_exit_app;

	private final static int RESULT_CODE = 1;

	// Static, so the last value written by getLoginUid is shared by every instance of this screen.
	private static boolean isLogin = false;

	private FragmentController fragmentController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_more);

		// Must come before initData, which reads the injected dot and notification row.
		ViewUtils.inject(this);
		baseContext = this;

		initData();
	}

	public void initData() {
		// The dot's visibility comes from a stored flag; showSettingNotificationMessage clears
		// that flag.
		if (DataStorer.getInstance().isShowMessageNotificationDot()) {
			iv_notification_message_dot_sign.setVisibility(View.VISIBLE);
		}
		setting_btn_back = (ImageView) findViewById(R.id.setting_btn_back);
		rl_more_exit_app = (RelativeLayout) findViewById(R.id.rl_more_exit_app);

		rl_more_share = findViewById(R.id.rl_more_share);
		rl_more_clean_cache = findViewById(R.id.rl_more_clean_cache);
		rl_more_update = findViewById(R.id.rl_more_update);
		tv_more_update_sumary_version = (TextView) findViewById(R.id.tv_more_update_sumary);
		rl_more_connection = findViewById(R.id.rl_more_connection);
		rl_more_feedback = findViewById(R.id.rl_more_feedback);
		rl_more_agreedments = findViewById(R.id.rl_more_agreedments);
		rl_more_about_us = findViewById(R.id.rl_more_about_us);

		tv_more_update_sumary_version.setText("V"
				+ DeviceUtils.getAppVersionName());

		// The exit row is only made visible here when the user is logged in.
		if (DataStorer.getInstance().isLogin()) {
			rl_more_exit_app.setVisibility(View.VISIBLE);
		}

		rl_more_share.setOnClickListener(this);
		rl_more_clean_cache.setOnClickListener(this);
		rl_more_update.setOnClickListener(this);
		rl_more_connection.setOnClickListener(this);
		rl_more_feedback.setOnClickListener(this);
		rl_more_agreedments.setOnClickListener(this);
		rl_more_about_us.setOnClickListener(this);
		rl_more_exit_app.setOnClickListener(this);
		setting_btn_back.setOnClickListener(this);
		rl_notification_message.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause under the same page name, so analytics time this screen
		// as a page.
		MobileAnalytics.onPageStart("MoreFragment");
	}

	@SuppressLint("NewApi")
	private void getCacheSize() {
		PackageManager pm = baseContext.getPackageManager(); // 得到pm对象
		String pkgName = baseContext.getPackageName();
		try {
			// 通过反射机制获得该隐藏方法
			Method getPackageSizeInfo = pm.getClass().getMethod(
					"getPackageSizeInfo", String.class,
					IPackageStatsObserver.class);
			// 调用该方法，并且传入相应的参数
			getPackageSizeInfo.invoke(pm, pkgName, new PackageStatsObserver());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Receives the package sizes from the system. It reports the external cache size when
	// currentPhoneVersionCode is above 10 and the data size otherwise, boxed as a Long in a
	// Message sent to the handler.
	public class PackageStatsObserver extends IPackageStatsObserver.Stub {
		@Override
		public void onGetStatsCompleted(PackageStats pStats, boolean succeeded)
				throws RemoteException {
			if (MyApplication.currentPhoneVersionCode > 10) {
				Message msg = Message.obtain();
				msg.obj = pStats.externalCacheSize;
				handler.sendMessage(msg);
			} else {
				Message msg = Message.obtain();
				msg.obj = pStats.dataSize;
				handler.sendMessage(msg);
			}
		}
	}

	// Built while the activity is constructed, so it handles messages on the thread that created
	// the activity; handleMessage unboxes the Long placed in msg.obj.
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			long size = (Long) msg.obj;
		}
	};

	public void finishCurActivity() {
		this.finish();
		// A zero enter animation together with the exit animation gives this screen its own
		// closing transition.
		overridePendingTransition(0, R.anim.activity_come_out);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_more_share:
			showShare();
			break;
		case R.id.rl_notification_message:
			showSettingNotificationMessage();
			break;
		case R.id.rl_more_clean_cache:
			cleanCache();
			break;
		case R.id.rl_more_update:
			checkUpdate();
			break;
		case R.id.rl_more_connection:
			showConn2Us();
			break;
		case R.id.rl_more_feedback:
			showFeedBack();
			break;
		case R.id.rl_more_agreedments:
			showAgreements();
			break;
		case R.id.rl_more_about_us:
			showAboutUs();
			break;
		case R.id.rl_more_exit_app:
			logoutApp();
			break;
		case R.id.setting_btn_back:
			finishCurActivity();
			break;
		default:
			break;
		}
	}

	private void logoutApp() {
		// The Contexts flags are reset only once logout is confirmed.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// setCancelable(false) means the back key and outside touches do not dismiss it, so only
		// one of the two buttons closes it.
		builder.setMessage("难道你要放弃这个很有前途的身份吗？")
				.setCancelable(false)
				.setPositiveButton("退出登录",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								setConfigData();
								clearUserData();
							}
						})
				.setNegativeButton("原谅我手贱",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
		alertDialog = builder.create();
		alertDialog.show();
	}

	private void clearUserData() {
		MobileAnalytics.onEvent(this, "LoginExit");
		rl_more_exit_app.setVisibility(View.GONE);
		// Has to run before deleteUserInfo: getLoginUid reads the stored login, and once
		// setLogin(false) has run it returns 0.
		removeUserInfoAlias();
		deleteUserInfo();
		XHttpUtils.cleanCookie();
		// Reaches the tab badge through a static view on MainActivity and hides it.
		MainActivity.iv_tab_over_msg.setVisibility(View.GONE);
		MyApplication.user_login_out = true;
		MyApplication.user_login_out_msg = true;
	}

	// Returns the stored uid only when logged in and user info exists, and 0 otherwise. In both of
	// those other cases, including logged in with no user info, isLogin ends up false.
	private int getLoginUid() {
		int userId = 0;
		if (DataStorer.getInstance().isLogin()) {
			isLogin = true;
			UserInfo user = DataStorer.getInstance().getUserInfo();
			if (user != null) {
				return user.uid;
			}
		}
		isLogin = false;
		return userId;
	}

	private void removeUserInfoAlias() {
		// The alias is "UserId" followed by the uid; for example, uid 42 unsets "UserId42".
		MiPushClient.unsetAlias(baseContext, "UserId"
				+ getLoginUid(), null);
	}

	private void setConfigData() {
		Contexts.onlyShowOnceTime = true;
		Contexts.canGetFavWhenLoginOut = true;
		Contexts.firstComeInCollection = true;
		Contexts.hasNewCollection = true;
		Contexts.oppoCanComeIn = true;
	}

	private void clearDataStoreCahce() {
	}

	private boolean hasLogout = false;

	// Sends the logout request with request code 1 and sets hasLogout, so onSucess can tell it was
	// this request. The local login is cleared at once, without waiting for the reply.
	private void deleteUserInfo() {
		XHttpUtils.postData2Server(HttpRequest.HttpMethod.GET, UrlContants.getLogout(),
				this, null, 1);
		hasLogout = true;
		DataStorer.getInstance().setLogin(false);
		DataStorer.getInstance().clearUserInfo();
	}

	private void showAboutUs() {
		startTargetActivity(AboutUsActivity.class);
	}

	private void showSettingNotificationMessage() {
		// isShown is true only while the dot and all its ancestors are visible. In that case the
		// stored flag is cleared, the dot hidden and the broadcast sent; the notification screen
		// opens either way.
		if (iv_notification_message_dot_sign.isShown()) {
			DataStorer.getInstance().setShowMessageNotificationDot(false);
			iv_notification_message_dot_sign.setVisibility(View.GONE);
			// 发送广播，使我的主页没有未读消息
			sendBroadcast(new Intent(GnfConstants.ACTION_Clear_Dot_MyHome));
		}
		startTargetActivity(SettingNotificationMessage.class);
	}

	private void showAgreements() {
		startTargetActivity(AgreementsActivity.class);
	}

	private void showFeedBack() {
		startTargetActivity(FeedBackActivity.class);
	}

	private void showConn2Us() {
		startTargetActivity(ContactUsActivity.class);
	}

	private void startTargetActivity(Class<?> cls) {
		Intent intent = new Intent(baseContext, cls);
		startActivity(intent);
		overridePendingTransition(R.anim.activity_come_in,
				R.anim.sendactivity_out);
	}

	private void checkUpdate() {
		// 在浏览器中打开服务器配置里的下载地址
		ConfigBean config = DataStorer.getInstance().getConfig();
		if (config != null) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.down_url)));
		}
	}

	private void cleanCache() {
		try {
			// A failure in either step is caught and printed, so the tap never crashes the screen,
			// and a failure before the toast means no toast is shown.
			ImageManager.getInstance().clearCache();
			cleanExternalCache(baseContext);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showShare() {
		Intent intent = new Intent(baseContext, RecommendShareActivity.class);
		intent.putExtra("title", getString(R.string.share_title));
		baseContext.startActivity(intent);
	}

	private void showLoginActivity() {
		Intent intent = new Intent(baseContext, AuthActivity.class);
		intent.putExtra("isFromMoreFragment", true);
		startActivityForResult(intent, RESULT_CODE);
		overridePendingTransition(R.anim.activity_pop_up,
				R.anim.activity_keep_now_anim);
	}

	public void cleanExternalCache(Context con1) {
		// Cleaning happens only while external storage is mounted; otherwise nothing is removed
		// and no toast appears.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {

			DataCleanManager.cleanExternalCache(con1);
			DataCleanManager.cleanFiles(con1);
			DataCleanManager.clearCache(con1);
			DataCleanManager.cleanInternalCache(con1);
			DataCleanManager.cleanExternalCache(con1);
			// Also empties the image loader's cache directory.
			deleteFilesByDirectory(StorageUtils.getCacheDirectory(con1));
			onCleanCompelement();
		}
	}

	private void deleteFilesByDirectory(File directory) {
		if (directory != null && directory.exists() && directory.isDirectory()) {
			// Deletes only the direct entries of the directory. File.delete does not remove a
			// non-empty subdirectory, so such subdirectories stay.
			for (File item : directory.listFiles()) {
				item.delete();
			}
		}
	}

	public void onCleanCompelement() {
		Toast.makeText(baseContext, "清除缓存成功", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobileAnalytics.onPageEnd("MoreFragment");
	}

	@Override
	public void onSucess(ResponseInfo<String> responseInfo, int isPull2Refresh) {
		// Only the logout request sets hasLogout, so other successful responses show nothing; the
		// stored user info is cleared a second time here.
		if (hasLogout) {
			DataStorer.getInstance().clearUserInfo();
			Toast.makeText(baseContext, "退出成功", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFailure(HttpException error, String msg, int resultCode) {
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back is handled on key-up so the custom exit animation in finishCurActivity runs;
		// returning false skips the superclass handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishCurActivity();
			return false;
		}
		return super.onKeyUp(keyCode, event);
	}
}
