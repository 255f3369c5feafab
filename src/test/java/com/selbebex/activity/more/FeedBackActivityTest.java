/*
 * Drives the feedback screen reached from its settings row while signed in. setUp opens settings,
 * drains old started intents, clicks the feedback row and keeps the started activity in the field
 * feedback, which each test fills and submits with the save button. One test checks the record the
 * server stores and the toast. The other checks that a one-character text starts an alert activity
 * and that the server's feedback list stays empty.
 */
package com.selbebex.activity.more;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.bramero.datahelper.DataStorer;
import com.selbebex.AppRun;
import com.selbebex.activity.setting.SettingActivity;
import com.selbebex.ui.CustiomAlertDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import im.naodong.gaonengfunaaa.R;
import stubserver.State;

import static org.junit.Assert.*;

/** Feedback written on the screen that the settings open: the text reaches the server, a too short one is refused. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedBackActivityTest {
	@Rule
	public final AppRun.NewInstall app = new AppRun.NewInstall();
	/**
	 * Set in setUp before every test, so each test starts on a freshly opened feedback screen.
	 */
	private Activity feedback;

	@Before
	public void setUp() throws Exception {
		DataStorer.getInstance().setFirstOpen(false);
		// Signed in so the submitted feedback carries a user; the test below expects uid 1 on the
		// server record.
		AppRun.signIn("uid=1001");
		Activity settings = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
		while (AppRun.nextStarted(50) != null) ;
		settings.findViewById(R.id.rl_more_feedback).performClick();
		Intent started = AppRun.nextStarted(2000);
		assertEquals(FeedBackActivity.class.getName(), started.getComponent().getClassName());
		feedback = AppRun.open(started);
	}

	@Test
	public void feedbackTextReachesServer() throws Exception {
		((EditText) feedback.findViewById(R.id.et_edit_feedback)).setText("  希望能加夜间模式，谢谢  ");
		AppRun.screenshot(feedback, "feedback");
		// The save button on the navigation bar submits the text.
		feedback.findViewById(R.id.tv_navigation_save).performClick();
		// The screen finishes only after the request completes, so the test polls up to 10 s.
		assertTrue(AppRun.runUntil(feedback::isFinishing, 10000));
		assertEquals(1, app.server.state.feedback.size());
		State.Feedback f = app.server.state.feedback.get(0);
		// The stored content has the surrounding spaces of the entered text removed.
		assertEquals("希望能加夜间模式，谢谢", f.content);
		assertEquals(1, f.uid);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void textUnderFiveCharactersIsRefused() throws Exception {
		((EditText) feedback.findViewById(R.id.et_edit_feedback)).setText("好");
		feedback.findViewById(R.id.tv_navigation_save).performClick();
		// The too short text starts the alert as an activity, not a dialog, so it is read from the
		// started intents.
		Intent started = AppRun.nextStarted(2000);
		assertEquals(CustiomAlertDialog.class.getName(), started.getComponent().getClassName());
		Activity alert = AppRun.open(started);
		assertEquals("返回内容至少输入五个字", ((TextView) alert.findViewById(R.id.user_alert_tips)).getText().toString());
		AppRun.screenshot(alert, "feedback-alert");
		// After OK the alert must finish at once, without waiting.
		alert.findViewById(R.id.user_alert_ok).performClick();
		assertTrue(alert.isFinishing());
		// A condition that never holds makes runUntil run the app for the full 500 ms, so a late
		// finish or request would show in the checks below.
		AppRun.runUntil(() -> false, 500);
		assertFalse(feedback.isFinishing());
		assertTrue(app.server.state.feedback.isEmpty());
	}
}
