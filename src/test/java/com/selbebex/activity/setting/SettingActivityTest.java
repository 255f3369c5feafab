/*
 * Covers the settings screen's log-out row with its confirm dialog, and its update row, with the
 * user signed in before each test. The first test reaches settings from the main activity's
 * my-page tab and confirms log-out. It then hands the settings result back to the stopped main
 * activity and restarts it to see the signed-out header. The second declines the dialog and checks
 * that the login, stored user, push alias and server session all stay. The third lets MainActivity
 * store the server config first, then expects the update row to start a view intent for the
 * config's down_url. confirmLogOut serves the first two.
 */
package com.selbebex.activity.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bramero.datahelper.DataStorer;
import com.selbebex.AppRun;
import com.selbebex.MainActivity;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import im.naodong.gaonengfunaaa.R;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The settings that the my-page tab opens. Log-out: login, user record and push alias go, the tab shows it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingActivityTest {
	@Rule
	public final AppRun.NewInstall app = new AppRun.NewInstall();

	@Before
	public void setUp() throws Exception {
		DataStorer.getInstance().setFirstOpen(false);
		// Every test starts signed in; the assertions expect user id 1 and the push alias UserId1.
		AppRun.signIn("uid=1001");
	}

	@Test
	public void logOutFromMyPageSettings() throws Exception {
		// setup() takes MainActivity to resumed; the controller is kept so main can be paused,
		// stopped and restarted as the system would do around the settings screen.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
		MainActivity main = controller.get();
		// 500 ms of app time lets the main screen's startup requests answer.
		AppRun.runUntil(() -> false, 500);
		main.findViewById(R.id.iv_tab_fav).performClick();
		// The my-page header is built only after its tab is tapped, so the test polls up to 2 s
		// for the nickname view.
		assertTrue(AppRun.runUntil(() -> main.findViewById(R.id.tv_ph_nickname) != null, 2000));
		assertEquals("小明", ((TextView) main.findViewById(R.id.tv_ph_nickname)).getText().toString());

		main.findViewById(R.id.private_home_setting).performClick();
		Intent settings = AppRun.nextStarted(2000);
		// The settings intent is taken first, then main is paused and stopped as it would be when
		// a new activity covers it.
		controller.pause().stop();
		Activity setting = AppRun.open(settings);
		AppRun.screenshot(setting, "settings");
		confirmLogOut(setting, DialogInterface.BUTTON_POSITIVE);
		assertEquals(View.GONE, setting.findViewById(R.id.rl_more_exit_app).getVisibility());
		assertFalse(DataStorer.getInstance().isLogin());
		assertNull(DataStorer.getInstance().getUserInfo());
		assertFalse(MiPushClient.getAllAlias(setting).contains("UserId1"));

		setting.findViewById(R.id.setting_btn_back).performClick();
		// Robolectric does not return the result by itself, so the settings screen's result code
		// is passed to main by hand before main is restarted and resumed to refresh the tab.
		shadowOf(main).receiveResult(settings, shadowOf(setting).getResultCode(), null);
		controller.restart().resume();
		AppRun.runUntil(() -> false, 500);
		assertEquals("登录/注册", ((TextView) main.findViewById(R.id.tv_ph_nickname)).getText().toString());
		assertEquals(View.VISIBLE, main.findViewById(R.id.rl_ph_loginbutton).getVisibility());
		AppRun.screenshot(main, "mypage-signed-out");
	}

	@Test
	public void decliningTheConfirmKeepsTheLogin() throws Exception {
		// Opened directly, without main, since this test only needs the dialog.
		Activity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		confirmLogOut(setting, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(DataStorer.getInstance().isLogin());
		assertEquals(1, DataStorer.getInstance().getUserInfo().uid);
		assertTrue(MiPushClient.getAllAlias(setting).contains("UserId1"));
		assertEquals(View.VISIBLE, setting.findViewById(R.id.rl_more_exit_app).getVisibility());
		// The server still holds one session, so declining sent nothing that ended it.
		assertEquals(1, app.server.state.sessions.size());
	}

	@Test
	public void checkUpdateOpensTheServersDownloadAddressInTheBrowser() throws Exception {
		// The update row reads the stored config, so the test waits up to 5 s for main to store it
		// before building settings.
		AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)); // it stores category/channel with its config
		assertTrue(AppRun.runUntil(() -> DataStorer.getInstance().getConfig() != null, 5000));
		Activity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		setting.findViewById(R.id.rl_more_update).performClick();
		Intent browser = AppRun.nextStarted(2000);
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(app.server.state.config.getAsJsonObject("config").get("down_url").getAsString(), browser.getDataString());
	}

	private static void confirmLogOut(Activity setting, int button) {
		setting.findViewById(R.id.rl_more_exit_app).performClick();
		// The latest alert dialog is the log-out confirmation the click just showed.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		// Gives the button's work 500 ms to run before callers check its effects.
		AppRun.runUntil(() -> false, 500);
	}
}
