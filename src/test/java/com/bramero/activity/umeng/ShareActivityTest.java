package com.bramero.activity.umeng;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.bramero.activity.details.ArticleDetailsActivityTest;
import com.bramero.activity.details.XKNewsDetailsActivity;
import com.selbebex.AppRun;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import im.naodong.gaonengfunaaa.R;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The article share menu (ShareActivity on BaseShareActivity, through the Umeng share stand-in), opened from the
 * article detail's share button as the app opens it, the detail itself opened from the home feed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareActivityTest {
	@Rule
	public final AppRun.NewInstall app = new AppRun.NewInstall();

	@Before
	public void setUp() throws Exception {
		AppRun.signIn("uid=1001");
	}

	/** The share button of the detail's input bar: the share menu that it starts (request 988). */
	private static ShareActivity openShare(XKNewsDetailsActivity detail) throws Exception {
		detail.findViewById(R.id.iv_article_details_share).performClick();
		ShadowActivity.IntentForResult started = ArticleDetailsActivityTest.startedForResult(detail, ShareActivity.class);
		assertEquals(988, started.requestCode);
		return AppRun.open(started.intent);
	}

	/** Hands the share menu's result back to the detail, as Android does when the menu finishes. */
	private static void returnTo(XKNewsDetailsActivity detail, Activity share) {
		assertTrue(AppRun.runUntil(share::isFinishing, 3000));
		shadowOf(detail).receiveResult(share.getIntent(), shadowOf(share).getResultCode(), shadowOf(share).getResultIntent());
	}

	@Test
	public void aShareReachesArticleShare() throws Exception {
		State.Article a = app.server.state.article(3);
		int shares = a.share;
		XKNewsDetailsActivity detail = ArticleDetailsActivityTest.openFromFeed(ArticleDetailsActivityTest.openHome(), 3);
		ShareActivity share = openShare(detail);
		AppRun.screenshot(share, "share");

		// the shared link, with the app's channel query on it, opens the article's page
		String link = share.makeShareInfo(SHARE_MEDIA.QQ).url;
		assertTrue(link, link.matches(".*/3\\?channel=\\w+&fromu=\\w{5}&deviceu=android"));
		try (java.io.InputStream page = new java.net.URL(link).openStream()) {
			assertTrue(new String(page.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("<h2>" + a.title + "</h2>"));
		}

		share.findViewById(R.id.rl_share_sms).performClick();
		assertTrue(AppRun.runUntil(() -> a.share == shares + 1, 5000));
		assertTrue(AppRun.runUntil(share::isFinishing, 3000)); // the stand-in answered 200: the menu closes
	}

	@Test
	public void aLongCommentSyncedToWeiboIsCutUnderItsLimit() throws Exception {
		XKNewsDetailsActivity detail = ArticleDetailsActivityTest.openFromFeed(ArticleDetailsActivityTest.openHome(), 3);
		StringBuilder comment = new StringBuilder();
		while (comment.length() < 120) comment.append("第三关有隐藏路线");
		ArticleDetailsActivityTest.send(detail, comment.substring(0, 120));
		ShareActivity weibo = AppRun.open(ArticleDetailsActivityTest.startedForResult(detail, ShareActivity.class).intent);
		String text = weibo.makeShareInfo(SHARE_MEDIA.SINA).content;
		assertTrue(text, text.length() < 133 && text.contains("第三关有隐藏路线"));
	}

	@Test
	public void theMenusFavouriteAndDislikeComeBackToTheDetail() throws Exception {
		XKNewsDetailsActivity detail = ArticleDetailsActivityTest.openFromFeed(ArticleDetailsActivityTest.openHome(), 3);
		ShareActivity share = openShare(detail);
		assertTrue(share.findViewById(R.id.rl_share_add_title).isShown()); // not yet a favourite
		share.findViewById(R.id.rl_share_fav).performClick();
		returnTo(detail, share);
		assertTrue(AppRun.runUntil(() -> app.server.state.user(1).favs.contains(3), 5000));
		assertTrue(AppRun.runUntil(() -> java.util.Arrays.asList(String.valueOf(com.bramero.datahelper.DataStorer.getInstance().getFavList()).split(",")).contains("3"), 5000)); // the reply reached the detail

		share = openShare(detail);
		assertTrue(share.findViewById(R.id.rl_share_del_title).isShown());
		share.findViewById(R.id.rl_share_fav).performClick();
		returnTo(detail, share);
		assertTrue(AppRun.runUntil(() -> !app.server.state.user(1).favs.contains(3), 5000));

		share = openShare(detail);
		share.findViewById(R.id.rl_share_dislike).performClick();
		returnTo(detail, share);
		assertTrue(detail.isFinishing());
		assertEquals(980, shadowOf(detail).getResultCode());
		assertTrue(shadowOf(detail).getResultIntent().getBooleanExtra("isDelete", false)); // the feed drops the row
	}
}
