/*
 * Builds the share payload for a recommend-share screen whose flow lives in BaseShareActivity.
 * initData shows the launching intent's "title" extra in tv_share_activity, splits the version
 * copywriter into text and optional link, stores any link in the global
 * MyApplication.ShareDownloadAppUrl, and reads the config icon URL. makeShareInfo then routes
 * Renren to showRenrenShare and all other platforms to getShare. Posting to the server is a no-op,
 * and nothing extra happens on success.
 */
package com.bramero.activity.umeng;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.bramero.analytics.MobileAnalytics;
import com.bramero.data.ShareInfo;
import com.bramero.datahelper.DataStorer;
import com.umeng.message.PushAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.selbebex.MyApplication;

import im.naodong.gaonengfunaaa.R;

public class RecommendShareActivity extends BaseShareActivity {
	private String[] shareCopyWrite;
	private String ver;
	private String iconUrl;

	@Override
	protected void initData() {
		super.initData();
		// 启用统计分析.
		PushAgent.getInstance(this).onAppStart();
		Intent intent = getIntent();
		String title = intent.getStringExtra("title");
		TextView tvTitle = (TextView) findViewById(R.id.tv_share_activity);
		tvTitle.setText(title);
		// 取得分享文案
		ver = DataStorer.getInstance().getVersionInfo().share_social_copywriter;
		// For example "Hi,L" gives ["Hi","L"]; a copywriter without a comma gives a single item
		// and leaves the global link untouched.
		shareCopyWrite = ver.split(",");
		// Index 1, when the copywriter has it, is the download link.
		if (shareCopyWrite.length > 1) {
			MyApplication.ShareDownloadAppUrl = shareCopyWrite[1];
		}
		iconUrl = DataStorer.getInstance().getConfig().icon;
	}

	@Override
	protected boolean getSyncComment() {
		return false;
	}

	@Override
	protected void onSuccessAndExit() {
	}

	@Override
	protected ShareInfo makeShareInfo(SHARE_MEDIA paltform) {
		ShareInfo shareInfo = new ShareInfo();
		if (paltform == SHARE_MEDIA.RENREN) {
			showRenrenShare(shareInfo);
		} else {
			getShare(shareInfo, paltform);
		}
		return shareInfo;
	}

	@Override
	protected void getUMSocialService() {
		mController = UMServiceFactory.getUMSocialService("com.umeng.share");
	}

	@Override
	protected void postShare2Server() {
		
	}

	private void showRenrenShare(ShareInfo info) {
		info.title = "高能贩";
		// The text and link are joined with no separator, so "Hi" and "L" give "HiL". The link is
		// the global value, which another screen may have set. This path sets no url.
		info.content = shareCopyWrite[0] + MyApplication.ShareDownloadAppUrl;
		if (!"".equals(iconUrl)) {
			info.imgUrl = iconUrl;
		} else {
			Uri uri = Uri.parse("android.resource://"
					+ getResources().getResourcePackageName(
							R.drawable.share_notification)
					+ "/"
					+ getResources().getResourceTypeName(
							R.drawable.share_notification)
					+ "/"
					+ getResources().getResourceEntryName(
							R.drawable.share_notification));
			info.imgUrl = uri.toString();
		}
	}

	private void getShare(ShareInfo shareInfo, SHARE_MEDIA paltform) {
		if (SHARE_MEDIA.WEIXIN == paltform) {
			// Only WeChat carries the share text in its title; every other platform gets the bare
			// name.
			shareInfo.title = "高能贩   - " + shareCopyWrite[0];

		} else {
			shareInfo.title = "高能贩";
		}

		// This overwrites the global link on every share (when the copywriter has one), so other
		// screens reading MyApplication.ShareDownloadAppUrl see this value afterwards.
		if (shareCopyWrite.length > 1) MyApplication.ShareDownloadAppUrl = shareCopyWrite[1];
		String shareInfoTitle = shareCopyWrite[0];
		// With "Hi,L", Tencent, Sina and SMS get content "Hi L", while other platforms get "Hi";
		// all of them get L as the url.
		if (shareCopyWrite.length > 1) {
			if (SHARE_MEDIA.TENCENT == paltform
					|| SHARE_MEDIA.SINA == paltform
					|| SHARE_MEDIA.SMS == paltform) {
				shareInfoTitle += " " + shareCopyWrite[1];
			}
			shareInfo.url = MyApplication.ShareDownloadAppUrl;
		} else {
			// 分享文案中没有链接时使用默认链接
			shareInfo.url = "http://www.share.example";
			if (SHARE_MEDIA.SINA == paltform) {
				shareInfoTitle += " http://www.share.example";
			}
		}
		if (shareInfoTitle != null){
			shareInfo.content = shareInfoTitle;
		}else{
			// 内容为空时使用默认文案
			shareInfo.content = "我总要说点什么吧";
		}
		

		// Only the exact empty string falls back to a resource URI built from the bundled
		// share_notification drawable.
		if (!"".equals(iconUrl)) {
			shareInfo.imgUrl = iconUrl;
		} else {
			Uri uri = Uri.parse("android.resource://"
					+ getResources().getResourcePackageName(
							R.drawable.share_notification)
					+ "/"
					+ getResources().getResourceTypeName(
							R.drawable.share_notification)
					+ "/"
					+ getResources().getResourceEntryName(
							R.drawable.share_notification));
			shareInfo.imgUrl = uri.toString();
		}
	}

	@Override
	protected boolean isArticleDetailShareEvent() {
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The page name must match the onPageEnd call in onPause for the analytics library to pair
		// them.
		MobileAnalytics.onPageStart("RecommendShareActivity"); // 统计页面
		MobileAnalytics.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobileAnalytics.onPageEnd("RecommendShareActivity");
		MobileAnalytics.onPause(this);
	}
}
