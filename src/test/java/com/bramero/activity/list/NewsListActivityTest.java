/*
 * Checks that an article removed through its detail screen leaves the uploads list, even when it
 * was loaded by the second page. Fourteen extra uploads are added to the stub server for user 1.
 * The list is then opened from my page and a pull-up loads the next page. The test taps a row,
 * answers the started detail with the result its delete returns, and scans the remaining rows for
 * the removed id.
 */
package com.bramero.activity.list;

import android.content.Intent;

import com.bramero.activity.EditUserInfoActivityTest;
import com.selbebex.AppRun;
import com.selbebex.MainActivity;
import com.selbebex.domain.MainListFeedBean;
import com.selbebex.pullrefreshview.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import im.naodong.gaonengfunaaa.R;
import stubserver.State;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The uploads list (NewsListActivity from my page) of seed user 1 (小明, "uid=1001"), grown to two pages. */
@RunWith(RobolectricTestRunner.class)
public class NewsListActivityTest {
	@Rule
	public final AppRun.NewInstall app = new AppRun.NewInstall();

	@Test
	public void anArticleDeletedFromTheSecondPageLeavesTheList() throws Exception {
		AppRun.signIn("uid=1001");
		for (int i = 0; i < 14; i++) {
			State.Article a = new State.Article();
			a.uid = 1;
			a.title = "上传 " + i;
			a.images.add("pic_red.png");
			app.server.state.addArticle(a);
		}
		MainActivity main = EditUserInfoActivityTest.openMyPage("小明");
		while (AppRun.nextStarted(20) != null) ;
		main.findViewById(R.id.private_layout_upload).performClick();
		NewsListActivity uploads = AppRun.open(AppRun.nextStarted(2000));
		PullToRefreshListView list = (PullToRefreshListView) uploads.findViewById(R.id.news_normal_listview);
		assertTrue(AppRun.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 14, 5000));
		uploads.onPullUp();
		// The first page stops at 14 rows and the pull-up brings the count to 19, so position 16
		// below lies on the second page.
		assertTrue(AppRun.runUntil(() -> list.getAdapter().getCount() == 19, 5000));

		MainListFeedBean opened = (MainListFeedBean) list.getAdapter().getItem(16);
		list.getRefreshableView().performItemClick(null, 16, 0);
		Intent detail = shadowOf(uploads).getNextStartedActivityForResult().intent;
		// the detail closes as after its dislike: 980, the item and isDelete
		shadowOf(uploads).receiveResult(detail, 980, new Intent().putExtra("feeditem", opened).putExtra("isDelete", true));
		// One row fewer, 19 down to 18, and the loop checks that no remaining row still carries
		// the opened article's id.
		assertEquals(18, list.getAdapter().getCount());
		for (int i = 0; i < 18; i++) assertNotEquals(opened.id, ((MainListFeedBean) list.getAdapter().getItem(i)).id);
	}
}
