/*
 * Checks that the chat robot row of the message tab opens a web page that knows the signed-in
 * user. After the tap, the test reads the URL the activity's WebView loaded and the cookie the app
 * stored for that URL. It then fetches the URL over HTTP with that cookie itself, so the server's
 * answers show that the session is accepted, both for the greeting and for a query.
 */
package com.bramero.activity.msg;

import android.app.Activity;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.selbebex.AppRun;
import com.selbebex.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import im.naodong.gaonengfunaaa.R;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The chat robot, the message tab's third row: a web page (/chat) opened with the signed-in user's session. */
@RunWith(RobolectricTestRunner.class)
public class TalkingMachineActivityTest {
	@Rule
	public final AppRun.NewInstall app = new AppRun.NewInstall();

	@Test
	public void theRobotPageOpensWithTheSession() throws Exception {
		AppRun.signIn("uid=1001");
		MainActivity main = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		AppRun.runUntil(() -> false, 1000);
		// Discards activities started while the main screen came up, so the nextStarted below sees
		// only the one the row starts.
		while (AppRun.nextStarted(10) != null) { }
		main.findViewById(R.id.iv_tab_more).performClick();
		assertTrue(AppRun.runUntil(() -> {
			ListView rows = (ListView) main.findViewById(R.id.lv_message_list);
			return rows != null && rows.getChildCount() >= 3;
		}, 8000));
		ListView rows = (ListView) main.findViewById(R.id.lv_message_list);
		// The third row, at position 2, is the robot; waiting above for at least three children
		// makes getChildAt(2) non-null here.
		rows.performItemClick(rows.getChildAt(2), 2, 2);
		Intent next = AppRun.nextStarted(2000);
		assertEquals(TalkingMachineActivity.class.getName(), next.getComponent().getClassName());
		Activity robot = AppRun.open(next);
		assertEquals("聊天机器人", ((TextView) robot.findViewById(R.id.tv_conver_title)).getText().toString());

		String url = shadowOf((WebView) robot.findViewById(R.id.details_webview)).getLastLoadedUrl();
		assertTrue(url, url.startsWith("http://www.app.example/chat?"));
		String cookie = CookieManager.getInstance().getCookie(url);
		assertTrue(cookie, cookie.contains("APPSESSION="));
		// what the page shows to this session, and its answer to a word (the page's form sends q)
		assertTrue(get(url, cookie).contains("你好, 小明"));
		assertTrue(get(url + "&q=" + URLEncoder.encode("关卡", "UTF-8"), cookie).contains("这关卡了三天"));
	}

	/**
	 * Sends the stored cookie string as the Cookie header and reads the whole body as UTF-8; an
	 * error status makes getInputStream throw, which fails the test.
	 */
	private static String get(String url, String cookie) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setRequestProperty("Cookie", cookie);
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
