/*
 * Drives the notification switch page the way a user reaches it, from the settings screen, on a
 * fresh install signed in as uid=1001. It turns one switch off and waits for the server's switch
 * map to hold "0". It then wipes the local "setting_notification" preferences and reopens the
 * page, so the closed icon can only come from the server's reply. openFromSettings walks the
 * settings row to the page, and icon compares the drawable resource each ImageView was built from.
 */
package com.bramero.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.bramero.datahelper.DataStorer;
import com.selbebex.AppRun;
import com.selbebex.activity.setting.SettingActivity;
import com.xk.utils.DataSharedPreferences;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import im.naodong.gaonengfunaaa.R;
import stubserver.State;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The push switches opened from the settings: a switch turned off is kept by the server and shown off again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingNotificationMessageTest {
	@Rule
	public final AppRun.NewInstall app = new AppRun.NewInstall();

	@Before
	public void setUp() throws Exception {
		DataStorer.getInstance().setFirstOpen(false);
		// The page's switch states are read from these preferences, so clearing them first makes
		// the first open start from the page's defaults.
		new DataSharedPreferences(RuntimeEnvironment.getApplication(), "setting_notification").clear();
		// This sign-in is the account the server keeps as user(1), whose switches map the test
		// reads.
		AppRun.signIn("uid=1001");
	}

	@Test
	public void switchKeptByServerAndShownAgain() throws Exception {
		State.User me = app.server.state.user(1);
		Activity page = openFromSettings();
		assertEquals(R.drawable.setting_notification_mesg_open, icon(page, R.id.iv_reply_comment_forward));
		page.findViewById(R.id.iv_reply_comment_forward).performClick();
		// The click's request runs in the background; runUntil keeps the app running for up to
		// 10000 ms until the server stores "0" (off) under comment_receive_reply.
		assertTrue(AppRun.runUntil(() -> "0".equals(me.switches.get("comment_receive_reply")), 10000));
		assertEquals(R.drawable.setting_notification_mesg_close, icon(page, R.id.iv_reply_comment_forward));
		AppRun.screenshot(page, "notification-switches");
		page.findViewById(R.id.iv_back_image).performClick();
		assertTrue(page.isFinishing());

		// a new install: the stored value is gone, the server's answer shows it off again
		new DataSharedPreferences(RuntimeEnvironment.getApplication(), "setting_notification").clear();
		Activity again = openFromSettings();
		// With the local value gone, the icon only turns closed once the server's answer is
		// applied, so this waits instead of asserting at once.
		assertTrue(AppRun.runUntil(() -> icon(again, R.id.iv_reply_comment_forward) == R.drawable.setting_notification_mesg_close, 10000));
		// The untouched switch still shows open, and the server never received a value for it.
		assertEquals(R.drawable.setting_notification_mesg_open, icon(again, R.id.iv_reply_upload_content_forward));
		assertNull(me.switches.get("publish_receive_comment"));
	}

	private Activity openFromSettings() throws Exception {
		Activity settings = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
		while (AppRun.nextStarted(50) != null) ;
		// The loop above drains every intent the settings screen started while opening, polling 50
		// ms at a time, so the next intent is the one this click starts.
		settings.findViewById(R.id.rl_notification_message).performClick();
		Intent started = AppRun.nextStarted(2000);
		assertEquals(SettingNotificationMessage.class.getName(), started.getComponent().getClassName());
		return AppRun.open(started);
	}

	private static int icon(Activity page, int id) {
		return shadowOf(((ImageView) page.findViewById(id)).getDrawable()).getCreatedFromResId();
	}
}
