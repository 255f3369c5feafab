/*
 * Checks that three rows of the settings screen each start their own page activity, and that each
 * page's WebView receives HTML built from the stub server's data. The test opens settings once and
 * hands it to page() for each row. page() drains earlier started intents, clicks the row, opens
 * the started activity and waits for its WebView to load. The expected name, article count and
 * style sheet come from the rule's server state or are fixed in the test.
 */
package com.selbebex.activity.more;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.bramero.datahelper.DataStorer;
import com.selbebex.AppRun;
import com.selbebex.activity.setting.SettingActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import im.naodong.gaonengfunaaa.R;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The settings' about / contact / privacy rows: each page shows the server's HTML with the local style sheet. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AboutUsActivityTest {
	@Rule
	public final AppRun.NewInstall app = new AppRun.NewInstall();

	@Before
	public void setUp() throws Exception {
		// Clears the first-open flag before any screen is opened in this test.
		DataStorer.getInstance().setFirstOpen(false);
	}

	@Test
	public void aboutContactAndPrivacyShowServerPages() throws Exception {
		// The app name comes from the server config's config.name field, so the about page must
		// show whatever the stub server serves.
		String name = app.server.state.config.getAsJsonObject("config").get("name").getAsString();
		Activity settings = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
		String about = page(settings, R.id.rl_more_about_us, AboutUsActivity.class, R.id.wv_more_about_us, "about");
		// The count is the server's article list size followed by the fixed suffix, so 5 articles
		// must appear as "5 篇内容".
		assertTrue(about, about.contains(name) && about.contains(app.server.state.articles.size() + " 篇内容"));
		assertTrue(about.contains("file:///android_asset/css/more.css"));
		String contact = page(settings, R.id.rl_more_connection, ContactUsActivity.class, R.id.wv_more_contact_us, "contact");
		assertTrue(contact, contact.contains("联系我们"));
		String privacy = page(settings, R.id.rl_more_agreedments, AgreementsActivity.class, R.id.wv_more_agreements, "privacy");
		assertTrue(privacy, privacy.contains("隐私条款") && privacy.contains("请文明发言"));
	}

	/**
	 * Returns the data string of the last loadDataWithBaseURL call on the page's WebView; shot
	 * names the screenshot.
	 */
	private static String page(Activity settings, int row, Class<?> cls, int webId, String shot) throws Exception {
		while (AppRun.nextStarted(50) != null) ;
		// Intents left over from an earlier page are drained first, so nextStarted below returns
		// the one this click starts.
		settings.findViewById(row).performClick();
		Intent started = AppRun.nextStarted(2000);
		assertEquals(cls.getName(), started.getComponent().getClassName());
		Activity page = AppRun.open(started);
		WebView web = (WebView) page.findViewById(webId);
		// Loading is asynchronous, so the test polls up to 10 s until Robolectric's WebView shadow
		// has recorded a loadDataWithBaseURL call, and fails if none comes.
		assertTrue(AppRun.runUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null, 10000));
		AppRun.screenshot(page, shot);
		return shadowOf(web).getLastLoadDataWithBaseURL().data;
	}
}
