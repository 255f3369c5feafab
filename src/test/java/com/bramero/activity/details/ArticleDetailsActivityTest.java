package com.bramero.activity.details;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bramero.fragment.list.RecommentFragment;
import com.bramero.widget.InputView;
import com.selbebex.AppRun;
import com.selbebex.MainActivity;
import com.selbebex.activity.articledetail.WebViewJS2Java;
import com.selbebex.domain.MainListFeedBean;
import com.selbebex.pullrefreshview.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import im.naodong.gaonengfunaaa.R;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The article detail (XKNewsDetailsActivity on ArticleDetailsActivity), opened as the app opens it: a row of the
 * home feed's recommend list. The WebView loads nothing under Robolectric, so the page's calls to its android
 * bridge are made as the page would make them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArticleDetailsActivityTest {
	@Rule
	public final AppRun.NewInstall app = new AppRun.NewInstall();

	/** The home screen, started as the splash starts it, showing its recommend feed. */
	public static FragmentActivity openHome() throws Exception {
		FragmentActivity main = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		if (!AppRun.runUntil(() -> feedList(main) != null && feedList(main).getAdapter() != null
				&& feedList(main).getAdapter().getCount() > 2, 10000)) throw new AssertionError("the feed did not load");
		return main;
	}

	/** Taps the feed row of this article and opens the detail screen that the row starts. */
	public static XKNewsDetailsActivity openFromFeed(FragmentActivity main, int articleId) throws Exception {
		PullToRefreshListView list = feedList(main);
		ListAdapter adapter = list.getAdapter();
		while (AppRun.nextStarted(50) != null) ; // what was started before
		for (int i = 0; i < adapter.getCount(); i++) {
			if (((MainListFeedBean) adapter.getItem(i)).id == articleId) {
				ListView rows = list.getRefreshableView();
				rows.performItemClick(null, i + rows.getHeaderViewsCount(), i);
				Intent started = AppRun.nextStarted(2000);
				assertEquals(XKNewsDetailsActivity.class.getName(), started.getComponent().getClassName());
				XKNewsDetailsActivity detail = AppRun.open(started);
				AppRun.runUntil(() -> page(detail) != null, 5000);
				return detail;
			}
		}
		throw new AssertionError("article " + articleId + " is not in the feed");
	}

	private static PullToRefreshListView feedList(FragmentActivity main) {
		RecommentFragment f = find(main.getSupportFragmentManager().getFragments());
		return f == null || f.getView() == null ? null : (PullToRefreshListView) f.getView().findViewById(R.id.news_listview);
	}

	private static RecommentFragment find(List<Fragment> fragments) {
		for (Fragment f : fragments) {
			if (f instanceof RecommentFragment) return (RecommentFragment) f;
			RecommentFragment inner = find(f.getChildFragmentManager().getFragments());
			if (inner != null) return inner;
		}
		return null;
	}

	/** The latest activity of this class that the screen started for a result. */
	public static ShadowActivity.IntentForResult startedForResult(Activity from, Class<?> cls) {
		ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
		AppRun.runUntil(() -> {
			ShadowActivity.IntentForResult started;
			while ((started = shadowOf(from).getNextStartedActivityForResult()) != null) {
				if (started.intent.getComponent().getClassName().equals(cls.getName())) found[0] = started;
			}
			return found[0] != null;
		}, 5000);
		if (found[0] == null) throw new AssertionError(cls.getSimpleName() + " was not started for a result");
		return found[0];
	}

	/** The HTML that the detail put into its WebView (the body.content of article/detail). */
	public static String page(Activity detail) {
		WebView web = (WebView) detail.findViewById(R.id.details_webview);
		return shadowOf(web).getLastLoadDataWithBaseURL() == null ? null : shadowOf(web).getLastLoadDataWithBaseURL().data;
	}

	/** The page's android bridge, as the detail registered it. */
	public static WebViewJS2Java bridge(Activity detail) {
		WebView web = (WebView) detail.findViewById(R.id.details_webview);
		return (WebViewJS2Java) shadowOf(web).getJavascriptInterface("android");
	}

	/** Types into the open input bar (a tap on the bar opens it for a comment on the article) and sends. */
	public static void send(Activity detail, String text) {
		if (detail.findViewById(R.id.input_txt).isShown()) detail.findViewById(R.id.input_txt).performClick();
		((EditText) detail.findViewById(R.id.input_edit)).setText(text);
		detail.findViewById(R.id.details_send).performClick();
	}

	@Test
	public void opensAnArticleFromTheHomeFeed() throws Exception {
		AppRun.signIn("uid=1001");
		State.Article a = app.server.state.article(3);
		int views = a.views;
		XKNewsDetailsActivity detail = openFromFeed(openHome(), 3);
		AppRun.screenshot(detail, "detail");

		assertEquals("这关卡了三天", ((TextView) detail.findViewById(R.id.tv_article_detile_title)).getText().toString());
		assertTrue(page(detail).contains("这关我也卡过")); // the stored comment, in the page from article/detail
		assertEquals(views + 1, a.views);
		assertNotNull(bridge(detail));
		assertEquals(View.GONE, detail.findViewById(R.id.iv_delete).getVisibility()); // not his own article
	}

	@Test
	public void likeThenUnlikeMovesTheServersCountBothWays() throws Exception {
		AppRun.signIn("uid=1001");
		State.Article a = app.server.state.article(3);
		int likes = app.server.state.likes(a);
		XKNewsDetailsActivity detail = openFromFeed(openHome(), 3);

		InputView bar = (InputView) detail.findViewById(R.id.details_input);
		assertFalse(bar.isLike());

		detail.findViewById(R.id.details_like).performClick();
		assertTrue(AppRun.runUntil(() -> app.server.state.likes(a) == likes + 1 && bar.isLike(), 5000));
		detail.findViewById(R.id.details_like).performClick();
		assertTrue(AppRun.runUntil(() -> app.server.state.likes(a) == likes && !bar.isLike(), 5000));
		assertFalse(app.server.state.user(1).likes.contains(3));
	}

	@Test
	public void aCommentAndAReplyShowInTheNextDetail() throws Exception {
		AppRun.signIn("uid=1001"); // through Weibo: the input bar syncs comments to Weibo unless switched off
		FragmentActivity main = openHome();
		XKNewsDetailsActivity detail = openFromFeed(main, 3);
		int before = app.server.state.comments.size();
		int shares = app.server.state.article(3).share;

		send(detail, "第三关有隐藏路线");
		// the comment is on the server, then its reply starts the sync
		assertTrue(AppRun.runUntil(() -> app.server.state.comments.size() == before + 1
				&& shadowOf(detail).peekNextStartedActivityForResult() != null, 5000));
		ShadowActivity.IntentForResult sync = startedForResult(detail, com.bramero.activity.umeng.ShareActivity.class);
		assertEquals(987, sync.requestCode);
		assertTrue(sync.intent.getStringExtra("childSharedEvent").endsWith("weibo")); // sync_weibo (sync_qzone_weibo if Qzone is signed in too)
		assertEquals("第三关有隐藏路线", sync.intent.getStringExtra("article_reply_comment"));
		Activity weibo = AppRun.open(sync.intent);
		assertTrue(AppRun.runUntil(() -> app.server.state.article(3).share > shares && weibo.isFinishing(), 5000));

		bridge(detail).replyTo(3, "老王"); // the page: a tap on a commenter's name opens the bar for a reply
		AppRun.runUntil(() -> false, 100);
		send(detail, "谢谢提示");
		assertTrue(AppRun.runUntil(() -> app.server.state.comments.size() == before + 2, 5000));
		detail.findViewById(R.id.iv_back).performClick();

		XKNewsDetailsActivity again = openFromFeed(main, 3);
		String html = page(again);
		assertTrue(html, html.contains("第三关有隐藏路线"));
		assertTrue(html, html.contains("回复 老王: 谢谢提示"));
	}

	@Test
	public void anEmptyCommentIsRefused() throws Exception {
		AppRun.signIn("uid=1001");
		XKNewsDetailsActivity detail = openFromFeed(openHome(), 3);
		int before = app.server.state.comments.size();

		send(detail, "   ");
		AppRun.runUntil(() -> false, 500);
		assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());
		assertEquals(before, app.server.state.comments.size());
	}

	@Test
	public void hisOwnArticleCanBeDeleted() throws Exception {
		AppRun.signIn("uid=1001");
		XKNewsDetailsActivity detail = openFromFeed(openHome(), 1); // 小明's own article

		assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_delete).getVisibility());
		detail.findViewById(R.id.iv_delete).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.positiveButton).performClick();
		assertTrue(AppRun.runUntil(() -> app.server.state.article(1) == null, 5000));
		assertTrue(AppRun.runUntil(detail::isFinishing, 3000));
		assertEquals(980, shadowOf(detail).getResultCode());
		assertTrue(shadowOf(detail).getResultIntent().getBooleanExtra("isDelete", false));
	}

	@Test
	public void signedOutALikeAsksForSignInThenTheArticleReloads() throws Exception {
		XKNewsDetailsActivity detail = openFromFeed(openHome(), 1);
		int likes = app.server.state.likes(app.server.state.article(1));

		detail.findViewById(R.id.details_like).performClick();
		ShadowActivity.IntentForResult login = startedForResult(detail, com.bramero.activity.umeng.AuthActivity.class);
		assertEquals(2001, login.requestCode);
		assertEquals(likes, app.server.state.likes(app.server.state.article(1)));

		AppRun.signIn("uid=1001");
		shadowOf(detail).receiveResult(login.intent, 1, null);
		assertTrue(AppRun.runUntil(() -> detail.findViewById(R.id.iv_delete).getVisibility() == View.VISIBLE, 5000));
		assertTrue(((InputView) detail.findViewById(R.id.details_input)).isLike()); // 小明 likes article 1
	}
}
