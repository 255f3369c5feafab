/*
 * Sends MiPushMessageReceiver an explicit broadcast holding a MiPushMessage in the "message"
 * extra, then takes the next activity start from AppRun.nextStarted and checks its target and
 * extras. setUp first drains any starts still queued, so the first Intent seen is the one the push
 * caused. The JSON's "open" selects the screen: "detail" opens the article a_id, and adding c_id
 * makes it open at that comment. "main" opens the splash, which then starts MainActivity.
 */
package com.selbebex.receiver;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.bramero.activity.XKSplashActivity;
import com.bramero.activity.details.XKNewsDetailsActivity;
import com.bramero.datahelper.DataStorer;
import com.bramero.datahelper.UrlContants;
import com.selbebex.AppRun;
import com.selbebex.MainActivity;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import im.naodong.gaonengfunaaa.R;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Pass-through pushes delivered as the push service delivers them: a broadcast to the app's receiver. */
@RunWith(RobolectricTestRunner.class)
public class MiPushMessageReceiverTest {
	@Rule
	public final AppRun.NewInstall app = new AppRun.NewInstall();
	private final Application application = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		// Applied before any activity opens, so the screens started by the pushes read this
		// setting.
		DataStorer.getInstance().setFirstOpen(false);
		while (AppRun.nextStarted(50) != null) ;
	}

	@Test
	public void pushedDetailOpensThatArticle() throws Exception {
		application.sendBroadcast(new Intent(application, MiPushMessageReceiver.class)
				.putExtra("message", new MiPushMessage("{\"open\":\"detail\",\"a_id\":3}")));
		// Waits up to 2000 for the receiver to start an activity; null means nothing was started.
		Intent started = AppRun.nextStarted(2000);
		assertNotNull("the push opened nothing", started);
		assertEquals(XKNewsDetailsActivity.class.getName(), started.getComponent().getClassName());
		// a_id 3 from the push JSON must arrive as the int extra "id".
		assertEquals(3, started.getIntExtra("id", 0));
		assertEquals(2006, started.getIntExtra("from", 0));
		// Opening the started Intent checks that the detail screen really loads article 3, by
		// waiting for its server-side title in the WebView's HTML.
		XKNewsDetailsActivity detail = AppRun.open(started);
		WebView web = (WebView) detail.findViewById(R.id.details_webview);
		String title = app.server.state.article(3).title;
		assertTrue(AppRun.runUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null
				&& shadowOf(web).getLastLoadDataWithBaseURL().data.contains(title), 10000));
	}

	@Test
	public void pushedCommentOpensItsArticleAtThatComment() throws Exception {
		application.sendBroadcast(new Intent(application, MiPushMessageReceiver.class)
				.putExtra("message", new MiPushMessage("{\"open\":\"detail\",\"a_id\":3,\"c_id\":7}")));
		Intent started = AppRun.nextStarted(2000);
		assertNotNull("the push opened nothing", started);
		// The expected URL is built with the same UrlContants helpers, so the test checks only
		// that a_id 3 and c_id 7 were routed into them.
		assertEquals(UrlContants.getComment(UrlContants.getDetail(3), 7), started.getStringExtra("url"));
	}

	@Test
	public void pushedMainOpensTheSplashThenTheMainScreen() throws Exception {
		application.sendBroadcast(new Intent(application, MiPushMessageReceiver.class)
				.putExtra("message", new MiPushMessage("{\"open\":\"main\"}")));
		Intent started = AppRun.nextStarted(2000);
		assertNotNull("the push opened nothing", started);
		assertEquals(XKSplashActivity.class.getName(), started.getComponent().getClassName());
		AppRun.open(started);
		// The splash must start MainActivity by itself within 5000, with no further input.
		assertEquals(MainActivity.class.getName(), AppRun.nextStarted(5000).getComponent().getClassName());
	}
}
