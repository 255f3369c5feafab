package com.selbebex.fragment;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bramero.adapter.NewsListAdapter;
import com.bramero.datahelper.DataStorer;
import com.bramero.datahelper.UrlContants;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.selbebex.AppRun;
import com.selbebex.MainActivity;
import com.selbebex.domain.MainListFeedBean;
import com.selbebex.http.XHttpUtils;
import com.selbebex.pullrefreshview.PullToRefreshListView;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import im.naodong.gaonengfunaaa.R;

/** What the home feed tests share: MainActivity opened as the splash does, a page's list, the articles its rows show. */
public class HomeFeeds {

	/**
	 * MainActivity as the splash starts it, once the recommended page shows rows (its loading overlay gone). The splash
	 * stores category/channel (with the followed tags that the game and video pages read when they are made) first.
	 */
	public static MainActivity openMain() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		String[] channel = {null};
		XHttpUtils.connUrl2GetData(HttpRequest.HttpMethod.GET, UrlContants.getCategroyList(), new XHttpUtils.HttpConnURLListener() {
			public void onSucess(ResponseInfo<String> reply, int resultCode) {
				channel[0] = reply.result;
			}

			public void onFailure(HttpException error, String msg, int resultCode) {
			}
		}, 5);
		if (!AppRun.runUntil(() -> channel[0] != null, 5000)) throw new AssertionError("category/channel did not answer");
		DataStorer.getInstance().setConfigResult(channel[0]);
		DataStorer.getInstance().parseConfigResult(channel[0]);
		MainActivity main = AppRun.open(new Intent(app, MainActivity.class));
		PullToRefreshListView list = list(main, 0);
		View overlay = home(main).getFragment(0).getView().findViewById(R.id.animation_layout);
		if (!AppRun.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0
				&& overlay.getVisibility() == View.GONE, 10000)) {
			throw new AssertionError("the recommended page shows no rows");
		}
		return main;
	}

	public static HomeFragment home(MainActivity main) {
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (f instanceof HomeFragment) return (HomeFragment) f;
		}
		return null;
	}

	/** Taps the tab of the home pager's page (0 推荐, 1 游戏, 2 视频, 3 关注) and returns the page's list. */
	public static PullToRefreshListView list(MainActivity main, int page) {
		ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.home_slid_tab)).getChildAt(0);
		tabs.getChildAt(page).performClick();
		ViewPager pager = (ViewPager) main.findViewById(R.id.main_viewpager);
		AppRun.runUntil(() -> pager.getCurrentItem() == page && home(main).getFragment(page).getView() != null, 3000);
		return (PullToRefreshListView) home(main).getFragment(page).getView().findViewById(R.id.news_listview);
	}

	/** Waits until the page has rows and its loading overlay is gone. */
	public static void settled(MainActivity main, int page) {
		View overlay = home(main).getFragment(page).getView().findViewById(R.id.animation_layout);
		PullToRefreshListView list = (PullToRefreshListView) home(main).getFragment(page).getView().findViewById(R.id.news_listview);
		AppRun.runUntil(() -> list.getAdapter() != null && overlay.getVisibility() == View.GONE, 5000);
	}

	/** The ids of the articles that the list's rows show, top to bottom (header and waterfall rows left out). */
	public static List<Integer> articles(PullToRefreshListView list) {
		List<Integer> ids = new ArrayList<>();
		NewsListAdapter adapter = (NewsListAdapter) list.getAdapter();
		for (int p = 0; adapter != null && p < adapter.getCount(); p++) {
			if (adapter.getItem(p).list_type == MainListFeedBean.LIST_TYPE_NORMAL) ids.add(adapter.getItem(p).id);
		}
		return ids;
	}

	/** Scrolls the list to the row of the article and returns that row's view. */
	public static View row(PullToRefreshListView list, int articleId) {
		ListView lv = list.getRefreshableView();
		NewsListAdapter adapter = (NewsListAdapter) list.getAdapter();
		for (int p = 0; p < adapter.getCount(); p++) {
			if (adapter.getItem(p).list_type == MainListFeedBean.LIST_TYPE_NORMAL && adapter.getItem(p).id == articleId) {
				lv.setSelection(p);
				AppRun.runUntil(() -> false, 300);
				for (int c = 0; c < lv.getChildCount(); c++) {
					if (lv.getPositionForView(lv.getChildAt(c)) == p) return lv.getChildAt(c);
				}
			}
		}
		throw new AssertionError("no row shows article " + articleId);
	}

	/** Pulls the list down to refresh (the list allows one refresh a second; on 推荐 a finger on the top slider
	 * pages the slider, so the refresh goes through the view's own doPullRefreshing). */
	public static void pullDown(PullToRefreshListView list) throws InterruptedException {
		Thread.sleep(1000);
		list.getRefreshableView().setSelection(0);
		AppRun.runUntil(() -> false, 300);
		list.doPullRefreshing(true, 0);
	}

	/** Scrolls the list to its end and pulls it up, as a finger would. */
	public static void pullUp(PullToRefreshListView list) {
		list.getRefreshableView().setSelection(list.getRefreshableView().getCount() - 1);
		AppRun.runUntil(() -> false, 300);
		AppRun.drag(list, 300, 50);
	}
}
