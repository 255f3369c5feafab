/*
 * Tests OtherDetailActivity, the in-app web page, signed in as seed user 1 against the stub
 * server. The first test opens a page on the app's own host and calls the WebView's "android"
 * JavaScript interface as the page script would. It then checks, through Robolectric's WebView
 * shadow, the last loaded URL, the session cookie set for the page opened by openWebView, and that
 * guaguaBackpage finishes the activity. The second test steers the WebViewClient to another host
 * and checks that no session cookie goes there and that the bridge calls then change nothing.
 */
package com.selbebex.activity.articledetail;

import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.bramero.datahelper.DataStorer;
import com.bramero.datahelper.UrlContants;
import com.selbebex.AppRun;
import com.selbebex.http.XHttpUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import im.naodong.gaonengfunaaa.R;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The in-app web page as WebViewJS2Java.openWebView opens it, and its page's android bridge calls. */
@RunWith(RobolectricTestRunner.class)
public class OtherDetailActivityTest {
	@Rule
	public final AppRun.NewInstall app = new AppRun.NewInstall();

	@Before
	public void setUp() throws Exception {
		DataStorer.getInstance().setFirstOpen(false);
		AppRun.signIn("uid=1001");
	}

	@Test
	public void pageOpenedByBridgeIsTheOneRefreshed() throws Exception {
		// Both pages are on v10.app.example; loaded URLs are compared with UrlContants.getUrl of
		// each, not with the raw string.
		String first = "http://v10.app.example/chat", second = "http://v10.app.example/page/dna";
		OtherDetailActivity page = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), OtherDetailActivity.class)
				.putExtra("url", first));
		WebView web = (WebView) page.findViewById(R.id.other_webview);
		assertEquals(UrlContants.getUrl(first), shadowOf(web).getLastLoadedUrl());

		OtherDetailJS2Java js = (OtherDetailJS2Java) shadowOf(web).getJavascriptInterface("android");
		// The bridge receives the URL percent-encoded, as page scripts pass it; decoded, it equals
		// second.
		js.openWebView("http%3A%2F%2Fv10.app.example%2Fpage%2Fdna");
		AppRun.runUntil(() -> false, 200);
		assertEquals(UrlContants.getUrl(second), shadowOf(web).getLastLoadedUrl());
		// The cookie stored for second must carry the same APPSESSION value that XHttpUtils
		// reports for this activity.
		assertTrue(CookieManager.getInstance().getCookie(second).contains("APPSESSION=" + XHttpUtils.getCookieSession(page)));

		// A refresh reloads the page opened last through the bridge, not the one from the intent.
		js.guaguRefresh();
		AppRun.runUntil(() -> false, 200);
		assertEquals(UrlContants.getUrl(second), shadowOf(web).getLastLoadedUrl());

		js.guaguaBackpage();
		AppRun.runUntil(() -> false, 200);
		assertTrue(page.isFinishing());
	}

	@Test
	public void aLinkToAnotherSiteOpensWithoutTheSessionOrTheBridge() throws Exception {
		OtherDetailActivity page = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), OtherDetailActivity.class)
				.putExtra("url", "http://v10.app.example/chat"));
		WebView web = (WebView) page.findViewById(R.id.other_webview);
		OtherDetailJS2Java js = (OtherDetailJS2Java) shadowOf(web).getJavascriptInterface("android");
		String away = "http://elsewhere.example/page";
		// Calls the client's override directly with a link to another host, as a tap on such a
		// link in the page would.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, away);
		assertEquals(away, shadowOf(web).getLastLoadedUrl()); // it still opens here
		String cookie = CookieManager.getInstance().getCookie(away);
		// The cookie may be absent entirely; if present, it must not carry the app session.
		assertTrue(cookie, cookie == null || !cookie.contains("APPSESSION"));

		// Once the page has left the app's host, openWebView and guaguaBackpage change nothing:
		// the last URL stays away and the activity keeps running.
		js.openWebView("http%3A%2F%2Felsewhere.example%2Fother");
		js.guaguaBackpage();
		AppRun.runUntil(() -> false, 200);
		assertEquals(away, shadowOf(web).getLastLoadedUrl());
		assertFalse(page.isFinishing());
	}
}
