package com.bramero.activity.umeng;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.bramero.activity.details.ArticleDetailsActivityTest;
import com.bramero.activity.details.XKNewsDetailsActivity;
import com.selbebex.AppRun;
import com.selbebex.activity.articledetail.OtherDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import im.naodong.gaonengfunaaa.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The share screen of another web page (SharePictureWallActivity, isFromOtherDetailActivity), opened as the app
 * opens it: a video article's image opens its page in OtherDetailActivity, whose share button starts it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SharePictureWallActivityTest {
	@Rule
	public final AppRun.NewInstall app = new AppRun.NewInstall();

	@Test
	public void sharesAnotherWebPage() throws Exception {
		XKNewsDetailsActivity detail = ArticleDetailsActivityTest.openFromFeed(ArticleDetailsActivityTest.openHome(), 13);
		// the page: <img ... onclick="android.openWebView('<encoded video page url>')">
		ArticleDetailsActivityTest.bridge(detail).openWebView("http%3A%2F%2Fv10.app.example%2Fpage%2Fvideo%3Fid%3D13");
		Intent started = AppRun.nextStarted(2000);
		assertEquals(OtherDetailActivity.class.getName(), started.getComponent().getClassName());
		Activity other = AppRun.open(started);
		WebView web = (WebView) other.findViewById(R.id.other_webview);
		shadowOf(web).getWebChromeClient().onReceivedTitle(web, "新游戏预告"); // the page's title arrives

		other.findViewById(R.id.iv_article_detail_favorite).performClick();
		started = AppRun.nextStarted(2000);
		assertEquals(SharePictureWallActivity.class.getName(), started.getComponent().getClassName());
		Activity share = AppRun.open(started);
		AppRun.screenshot(share, "share-page");

		share.findViewById(R.id.rl_share_sms).performClick();
		assertTrue(AppRun.runUntil(share::isFinishing, 5000)); // the stand-in answered 200: shared
	}
}
