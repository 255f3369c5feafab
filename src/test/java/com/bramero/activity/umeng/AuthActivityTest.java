/*
 * Covers the sign-in screen end to end against the test server: from the my-page tab of
 * MainActivity, then the terms checkbox gate, a failed sign-in, and the result code for each
 * calling screen. The identity the OAuth layer answers with comes from a system property set in
 * setUp, and clearing it makes the sign-in fail. Results are handed back to the calling activity
 * by the test itself through receiveResult.
 */
package com.bramero.activity.umeng;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.CheckBox;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import im.naodong.gaonengfunaaa.R;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sign-in: AuthActivity verifies the platform identity through the Umeng OAuth stand-in (system property
 * umeng.oauth.identity), posts it to user/open_callback, keeps login, user record and session cookie in DataStorer,
 * sets the push alias UserId<uid> and answers its caller with a result code.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AuthActivityTest {
	@Rule
	public final AppRun.NewInstall app = new AppRun.NewInstall();

	@Before
	public void setUp() throws Exception {
		DataStorer.getInstance().setFirstOpen(false);
		// System properties outlive a single test in the same JVM, so the property is set again
		// before each test; one test clears it.
		System.setProperty("umeng.oauth.identity", "uid=1001");
	}

	@Test
	public void signInFromMyPageShowsTheServersUser() throws Exception {
		MainActivity main = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		main.findViewById(R.id.iv_tab_fav).performClick();
		// The my-page views exist only after the tab click has built them, so this waits for the
		// nickname view before reading it.
		assertTrue(AppRun.runUntil(() -> main.findViewById(R.id.tv_ph_nickname) != null, 2000));
		TextView nickname = (TextView) main.findViewById(R.id.tv_ph_nickname);
		assertEquals("登录/注册", nickname.getText().toString());

		main.findViewById(R.id.rl_ph_loginbutton).performClick();
		Intent login = AppRun.nextStarted(2000);
		Activity auth = AppRun.open(login);
		AppRun.screenshot(auth, "login");
		auth.findViewById(R.id.tv_login_sina).performClick();
		assertTrue(AppRun.runUntil(auth::isFinishing, 10000));
		// A caller with none of the extras used in theResultCodeTellsTheCaller gets result code 1.
		assertEquals(1, shadowOf(auth).getResultCode());
		shadowOf(main).receiveResult(login, shadowOf(auth).getResultCode(), shadowOf(auth).getResultIntent());
		// The condition is always false, so this just keeps the app running for 1000 ms while
		// MainActivity handles the result and refreshes the page.
		AppRun.runUntil(() -> false, 1000);

		assertEquals(app.server.state.user(1).nickname, nickname.getText().toString());
		// The push alias is "UserId" plus the server's uid, so user 1 gives "UserId1".
		assertEquals(Collections.singletonList("UserId1"), MiPushClient.getAllAlias(main));
		// The cookie is stored as "APPSESSION=<id>". Stripping the prefix leaves the key of the
		// server's sessions map, which must point at uid 1.
		String session = DataStorer.getInstance().getCookie().replace("APPSESSION=", "");
		assertEquals(Integer.valueOf(1), app.server.state.sessions.get(session));
		AppRun.screenshot(main, "mypage-signed-in");
	}

	@Test
	public void theTermsMustBeAcceptedFirst() throws Exception {
		Activity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
		CheckBox agree = (CheckBox) auth.findViewById(R.id.cb_login_agreements);
		// The box is unchecked explicitly, so the gate is tested whatever its default state is.
		agree.setChecked(false);
		auth.findViewById(R.id.tv_login_sina).performClick();
		AppRun.runUntil(() -> false, 500);
		assertEquals(auth.getString(R.string.login_agree_first), ShadowToast.getTextOfLatestToast());
		// No session on the server shows the blocked tap never reached open_callback.
		assertTrue(app.server.state.sessions.isEmpty());

		auth.findViewById(R.id.tv_login_agreements).performClick();
		Intent terms = AppRun.nextStarted(2000);
		Activity agreements = AppRun.open(terms);
		// The OK button is driven by a raw down event followed by an up event, the pair a tap
		// produces.
		touch(agreements.findViewById(R.id.agreements_ok), MotionEvent.ACTION_DOWN);
		touch(agreements.findViewById(R.id.agreements_ok), MotionEvent.ACTION_UP);
		assertTrue(agreements.isFinishing());
		// The result intent is null, so the checkbox turns checked from the result code alone.
		shadowOf(auth).receiveResult(terms, shadowOf(agreements).getResultCode(), null);
		assertTrue(agree.isChecked());
		auth.findViewById(R.id.tv_login_sina).performClick();
		assertTrue(AppRun.runUntil(auth::isFinishing, 10000));
		assertTrue(DataStorer.getInstance().isLogin());
	}

	@Test
	public void failedOrCancelledSignInLeavesTheUserSignedOut() throws Exception {
		System.clearProperty("umeng.oauth.identity"); // the OAuth stand-in answers with an error
		Activity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
		auth.findViewById(R.id.tv_login_qq).performClick();
		// This keeps the app running for 500 ms so the error toast can be shown.
		AppRun.runUntil(() -> false, 500);
		assertEquals(auth.getString(R.string.login_error), ShadowToast.getTextOfLatestToast());
		assertFalse(auth.isFinishing());

		auth.onBackPressed();
		assertTrue(auth.isFinishing());
		// Leaving with back sets no result, so the code stays 0 and no login, user record, alias
		// or session is left behind.
		assertEquals(0, shadowOf(auth).getResultCode());
		assertFalse(DataStorer.getInstance().isLogin());
		assertNull(DataStorer.getInstance().getUserInfo());
		assertTrue(MiPushClient.getAllAlias(auth).isEmpty());
		assertTrue(app.server.state.sessions.isEmpty());
	}

	@Test
	public void theResultCodeTellsTheCaller() throws Exception {
		// These are parallel arrays: the extra at each index expects the code at the same index.
		// For example, fromActivityHome expects 1234.
		String[] extras = {"fromFragmentMessage", "fromActivityHome", "fromTopUserLists"};
		int[] codes = {103, 1234, 1200};
		for (int i = 0; i < extras.length; i++) {
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthActivity.class).putExtra(extras[i], true);
			// A fresh AuthActivity is built for each extra, so no result is carried over from the
			// previous pass.
			Activity auth = Robolectric.buildActivity(AuthActivity.class, intent).setup().get();
			auth.findViewById(R.id.tv_login_sina).performClick();
			assertTrue(AppRun.runUntil(auth::isFinishing, 10000));
			// The extra name is the assertion message, so a failure names the caller whose code
			// was wrong.
			assertEquals(extras[i], codes[i], shadowOf(auth).getResultCode());
		}
	}

	private static void touch(android.view.View view, int action) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are the same, and x=1, y=1 with meta state 0 put the event
		// inside the view.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
	}
}
