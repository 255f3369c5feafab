/*
 * Tests the scratch-card pages against the stub server, signed in as seed user 1. The first test
 * finds the home banner's ImageFlow by walking the window's views, clicks its last item, and
 * checks that the loaded card URL carries the session. It fetches that page over HTTP to read the
 * share text the page passes to android.shareInfo, then calls the bridge as the page would. The
 * lock view's click then starts GuaGuaShareActivity, choosing SMS finishes it with result 10, and
 * handing that result back to the card runs the page's shareSuccess and disables the lock button.
 * The other two tests cover a share text without a link, and the lottery page dropping its bridge
 * on another host.
 */
package com.selbebex.activity.guagua;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bramero.activity.details.ArticleDetailsActivityTest;
import com.bramero.activity.umeng.GuaGuaShareActivity;
import com.bramero.adapter.ImageFlowAdapter;
import com.bramero.widget.ImageFlow;
import com.selbebex.AppRun;
import com.selbebex.MyApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import im.naodong.gaonengfunaaa.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scratch card: the home banner's "web" slider (its url has shareBtn=1) opens GuaGuaShareWebVeiwActivity on the
 * server's guagua page with the session; the page's bridge calls are made as the page would make them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuaGuaTest {
	@Rule
	public final AppRun.NewInstall app = new AppRun.NewInstall();

	@Test
	public void webBannerOpensTheCardAndASharedCardIsScratched() throws Exception {
		AppRun.signIn("uid=1001");
		FragmentActivity main = ArticleDetailsActivityTest.openHome();
		// find walks the decor view depth-first and returns the first ImageFlow, or null.
		ImageFlow flow = find(main.getWindow().getDecorView());
		assertNotNull(flow);
		ImageFlowAdapter banners = (ImageFlowAdapter) flow.getAdapter();
		while (AppRun.nextStarted(50) != null) ;
		banners.createViewItem(banners.getListSize() - 1).performClick(); // the web slider is the last
		// Clicking the web slider must start the scratch-card activity within 2000 ms.
		Intent started = AppRun.nextStarted(2000);
		assertEquals(GuaGuaShareWebVeiwActivity.class.getName(), started.getComponent().getClassName());
		GuaGuaShareWebVeiwActivity card = AppRun.open(started);

		String url = shadowOf(card.oppoWebView).getLastLoadedUrl();
		// Takes the first key in the server's session map; after the single sign-in, this is the
		// session the URL must end with.
		String session = app.server.state.sessions.keySet().iterator().next();
		// The v= value between shareBtn=1 and the session is not fixed, so only the prefix and the
		// suffix are checked.
		assertTrue(url, url.startsWith("http://v10.app.example/guagua/page?id=1&shareBtn=1&v=") && url.endsWith("&session=" + session));
		String page;
		// Fetches the same URL from the stub server, so the test reads the share text exactly as
		// the page script carries it.
		try (InputStream in = new URL(url).openStream()) { page = new String(in.readAllBytes(), StandardCharsets.UTF_8); }
		assertTrue(page, page.contains("小明"));
		// Captures the single-quoted argument of the page's shareInfo call; the character class
		// stops at the first quote inside it.
		Matcher m = Pattern.compile("android.shareInfo\\('([^']*)'\\)").matcher(page);
		assertTrue(page, m.find());

		// the page's shareInfo(): the share text, then the share button
		Object bridge = shadowOf(card.oppoWebView).getJavascriptInterface("android");
		((GuaGuaShareWebViewJS2Java) bridge).shareInfo(m.group(1));
		((GuaGuaShareWebViewJS2Java) bridge).guaguaShareButton("1");
		// Runs the tasks posted to the main looper, so UI changes from the bridge calls apply
		// before visibility is checked.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, card.findViewById(R.id.guagau_loak_background_view).getVisibility());
		AppRun.screenshot(card, "guagua");

		card.findViewById(R.id.guagua_lock_back_iamge).performClick();
		Intent shareIntent = AppRun.nextStarted(2000);
		assertEquals(GuaGuaShareActivity.class.getName(), shareIntent.getComponent().getClassName());
		Activity share = AppRun.open(shareIntent);
		share.findViewById(R.id.rl_share_sms).performClick();
		// The share activity finishes itself once SMS is chosen, with result code 10.
		assertTrue(AppRun.runUntil(share::isFinishing, 5000));
		assertEquals(10, shadowOf(share).getResultCode());

		// The result is handed to the card by hand, with the share intent and code 10, as Android
		// would return it to the activity that started the share.
		shadowOf(card).receiveResult(shareIntent, 10, null);
		assertEquals("javascript:shareSuccess()", shadowOf(card.oppoWebView).getLastLoadedUrl());
		assertTrue(!card.findViewById(R.id.guagua_lock_back_iamge).isEnabled());
	}

	@Test
	public void aShareTextWithoutALinkStillOpensTheShareMenu() throws Exception {
		AppRun.signIn("uid=1001");
		ArticleDetailsActivityTest.openHome(); // the start loads the version info with its share text
		MyApplication.guagua_url = "http://v10.app.example/guagua/page?id=1&shareBtn=1"; // as the web banner sets it
		GuaGuaShareWebVeiwActivity card = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), GuaGuaShareWebVeiwActivity.class));
		GuaGuaShareWebViewJS2Java bridge = (GuaGuaShareWebViewJS2Java) shadowOf(card.oppoWebView).getJavascriptInterface("android");
		// A share text with no URL in it must still let the lock view open the share menu.
		bridge.shareInfo("刮开有奖");
		bridge.guaguaShareButton("1");
		shadowOf(android.os.Looper.getMainLooper()).idle();
		while (AppRun.nextStarted(50) != null) ;
		// The drain just before leaves only the intent this click starts.
		card.findViewById(R.id.guagua_lock_back_iamge).performClick();
		Activity share = AppRun.open(AppRun.nextStarted(2000));
		assertTrue(share instanceof GuaGuaShareActivity && !share.isFinishing());
	}

	@Test
	public void aLinkOffTheLotteryPageLeavesTheBridgeBehind() throws Exception {
		AppRun.signIn("uid=1001");
		MyApplication.guagua_url = "http://v10.app.example/guagua/page?id=1"; // as a "web" banner without shareBtn=1 sets it
		GuaGuaLotteryWebViewActivity lottery = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), GuaGuaLotteryWebViewActivity.class));
		WebView web = lottery.oppoWebView;
		// A link to another host removes the android interface; a URL back on the app's host
		// registers it again.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://elsewhere.example/page");
		assertNull(shadowOf(web).getJavascriptInterface("android"));
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://v10.app.example/guagua/page?id=2");
		assertNotNull(shadowOf(web).getJavascriptInterface("android"));
	}

	/**
	 * Depth-first search that returns the first ImageFlow found, or null when the tree has none.
	 */
	private static ImageFlow find(View v) {
		if (v instanceof ImageFlow) return (ImageFlow) v;
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
			ImageFlow f = find(((ViewGroup) v).getChildAt(i));
			if (f != null) return f;
		}
		return null;
	}
}
