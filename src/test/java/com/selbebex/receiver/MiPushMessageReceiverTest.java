package com.selbebex.receiver;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.bramero.activity.details.XKNewsDetailsActivity;
import com.bramero.datahelper.DataStorer;
import com.selbebex.AppRun;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import im.naodong.gaonengfunaaa.R;
import stubserver.ApiServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A pass-through push delivered as the push service delivers it: a broadcast to the app's receiver. */
@RunWith(RobolectricTestRunner.class)
public class MiPushMessageReceiverTest {
	private ApiServer server;
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		server = AppRun.startServer();
		AppRun.forgetStoredState();
		DataStorer.getInstance().setFirstOpen(false);
		while (AppRun.nextStarted(50) != null) ;
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void pushedDetailOpensThatArticle() throws Exception {
		app.sendBroadcast(new Intent(app, MiPushMessageReceiver.class)
				.putExtra("message", new MiPushMessage("{\"open\":\"detail\",\"a_id\":3}")));
		Intent started = AppRun.nextStarted(2000);
		assertNotNull("the push opened nothing", started);
		assertEquals(XKNewsDetailsActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(3, started.getIntExtra("id", 0));
		assertEquals(2006, started.getIntExtra("from", 0));
		XKNewsDetailsActivity detail = AppRun.open(started);
		WebView web = (WebView) detail.findViewById(R.id.details_webview);
		String title = server.state.article(3).title;
		assertTrue(AppRun.runUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null
				&& shadowOf(web).getLastLoadDataWithBaseURL().data.contains(title), 10000));
	}
}
