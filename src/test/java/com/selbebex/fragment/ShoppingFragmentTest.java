/*
 * Drives the shop tab of MainActivity under Robolectric and checks it against the server data in
 * the rule's app.server.state. setUp signs in, opens the main screen, taps the shop tab and waits
 * until the tab's WebView has been handed HTML through loadDataWithBaseURL. The tests read that
 * last-loaded HTML through the WebView's shadow. Purchases are sent to the bridge object's
 * onMessage as the JSON that the page's callHandler produces, so each check follows what the app
 * does with that message and what it loads next.
 */
package com.selbebex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.bramero.datahelper.DataStorer;
import com.selbebex.AppRun;
import com.selbebex.MainActivity;
import com.selbebex.http.XHttpUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Method;

import im.naodong.gaonengfunaaa.R;
import stubserver.State;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shop tab: page/shop loaded into its WebView with the session cookie, and the page's JC_Webview call
 * (made here as the page's bridge script makes it) buying a badge with gold.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShoppingFragmentTest {
	@Rule
	public final AppRun.NewInstall app = new AppRun.NewInstall();
	private Activity main;
	private WebView web;

	@Before
	public void setUp() throws Exception {
		DataStorer.getInstance().setFirstOpen(false);
		AppRun.signIn("uid=1001");
		main = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		main.findViewById(R.id.iv_tab_shopping).performClick();
		// The WebView is looked up again on every poll because it is null until the shop
		// fragment's view exists. Polling stops once some HTML has been loaded, or after 10000.
		assertTrue("shop page loaded", AppRun.runUntil(() -> {
			web = (WebView) main.findViewById(R.id.details_webview);
			return web != null && shadowOf(web).getLastLoadDataWithBaseURL() != null;
		}, 10000));
	}

	@Test
	public void shopTabLoadsShopPageWithSessionCookie() throws Exception {
		State.User me = app.server.state.user(1);
		String session = XHttpUtils.getCookieSession(main);
		// The session cookie the app holds must map back to user 1 on the server, which ties the
		// app's sign-in to the seeded user.
		assertEquals(me, app.server.state.session(session));
		String cookie = CookieManager.getInstance().getCookie("http://v10.mallapp.example/page/dna");
		assertTrue(cookie, cookie.contains("APPSESSION=" + session));
		// A base URL under android_asset lets the page's relative script references resolve from
		// the app's bundled assets.
		assertEquals("file:///android_asset/js", shadowOf(web).getLastLoadDataWithBaseURL().baseUrl);
		assertTrue(page().contains("我的金币: " + me.gold));
		assertEquals("金币商城", ((TextView) main.findViewById(R.id.tv_conver_title)).getText().toString());
		AppRun.screenshot(main, "shop");
	}

	@Test
	public void badgeIsBoughtWithGoldOnlyWhenGoldSuffices() throws Exception {
		State.User me = app.server.state.user(1);
		int gold = me.gold; // 86 in the seed: badge 2 costs 50, then badge 3 (80) is too dear
		jsCall("{\"handlerName\":\"JC_Webview\",\"data\":{\"url\":\"/fw_buyBadges/2\"}}");
		assertTrue(AppRun.runUntil(() -> page().contains("兑换成功"), 10000));
		// With the seed's 86 gold, buying badge 2 leaves 86 − 50 = 36. That is below badge 3's
		// price of 80, so the next purchase has to be refused.
		assertEquals(gold - 50, me.gold);
		assertTrue(me.badges.contains(2));
		assertEquals("徽章兑现", ((TextView) main.findViewById(R.id.tv_conver_title)).getText().toString());

		jsCall("{\"handlerName\":\"JC_Webview\",\"data\":{\"url\":\"/fw_buyBadges/3\"}}");
		assertTrue(AppRun.runUntil(() -> page().contains("金币不足"), 10000));
		// After the refusal, gold stays at 36 and no badge is added.
		assertEquals(gold - 50, me.gold);
		assertFalse(me.badges.contains(3));

		// JC_PageBack has to restore the previous page, so the refusal note disappears and the
		// title returns to the shop's.
		jsCall("{\"handlerName\":\"JC_PageBack\",\"data\":null}");
		assertTrue(AppRun.runUntil(() -> !page().contains("金币不足"), 10000));
		assertEquals("金币商城", ((TextView) main.findViewById(R.id.tv_conver_title)).getText().toString());
	}

	private String page() {
		return shadowOf(web).getLastLoadDataWithBaseURL().data;
	}

	/** What window.WebViewJavascriptBridge.callHandler hands to the Java side. */
	private void jsCall(String message) throws Exception {
		// "WVJBInterface" is the name under which the app registered its bridge object, and the
		// shadow returns that object.
		Object bridge = shadowOf(web).getJavascriptInterface("WVJBInterface");
		Method m = bridge.getClass().getMethod("onMessage", String.class);
		// Needed when the bridge's class is not public, because invoking even a public method on
		// it would otherwise fail.
		m.setAccessible(true);
		m.invoke(bridge, message);
	}
}
