/*
 * Builds the per-platform share payload for a share screen whose share flow is driven by
 * BaseShareActivity. initData reads two comma-separated copy strings (the version-info copywriter
 * and MyApplication.share_info) plus the config icon URL, so it must run before makeShareInfo,
 * which reads those arrays. makeShareInfo then picks Renren or the general builder to fill a
 * ShareInfo. Both builders write share_info's link into the global
 * MyApplication.ShareDownloadAppUrl and read it back as the share URL.
 */
package com.bramero.activity.umeng;

import android.net.Uri;

import com.bramero.analytics.MobileAnalytics;
import com.bramero.data.ShareInfo;
import com.bramero.datahelper.DataStorer;
import com.umeng.message.PushAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.selbebex.MyApplication;
import com.selbebex.activity.guagua.GuaGuaShareWebVeiwActivity;

import im.naodong.gaonengfunaaa.R;

public class GuaGuaShareActivity extends BaseShareActivity {
	private String ver;
	private String platformName = "";

	/**
	 * Index 0 of each array is the share text and index 1, when present, the download link;
	 * shareCopyWrite comes from the copywriter, shareCopyWriteNew from share_info.
	 */
	private String[] shareCopyWrite, shareCopyWriteNew;
	private String iconUrl;
	public GuaGuaShareWebVeiwActivity guaguaShareWebViewActivity;
	public GuaguaViewShareActivityCallBack guaguaViewActivityCallBack;

	public GuaguaViewShareActivityCallBack getGuaguaViewActivityCallBack() {
		return guaguaViewActivityCallBack;
	}

	public void setGuaguaViewShareActivityCallBack(
			GuaguaViewShareActivityCallBack guaguaViewActivityCallBack) {
		this.guaguaViewActivityCallBack = guaguaViewActivityCallBack;
	}

	public interface GuaguaViewShareActivityCallBack {
		public void setGuaGuaShareOkCallback();
	}

	@Override
	protected void initData() {
		super.initData();
		// 启用统计分析.
		PushAgent.getInstance(this).onAppStart();

		// 分享文案
		ver = DataStorer.getInstance().getVersionInfo().share_social_copywriter;
		// String.split drops trailing empty items, so "Hi,L" gives ["Hi","L"] and "Hi" gives
		// ["Hi"].
		shareCopyWrite = ver.split(",");
		// 社会化分享文案，第二项为下载链接
		shareCopyWriteNew = MyApplication.share_info.split(",");
		// Without a comma there is no link, and the download url is left as it was.
		if (shareCopyWriteNew.length > 1) {
			MyApplication.ShareDownloadAppUrl = shareCopyWriteNew[1];
		}
		iconUrl = DataStorer.getInstance().getConfig().icon;
	}

	@Override
	protected void getUMSocialService() {
		// The base class shares through mController, so this descriptor picks the Umeng social
		// service instance used here.
		mController = UMServiceFactory.getUMSocialService("com.umeng.share");
	}

	@Override
	protected boolean getSyncComment() {
		return false;
	}

	/**
	 * 提交分享记录，此处不需要提交分享
	 */
	@Override
	protected void postShare2Server() {

	}

	@Override
	protected ShareInfo makeShareInfo(SHARE_MEDIA paltform) {
		ShareInfo shareInfo = new ShareInfo();
		if (paltform == SHARE_MEDIA.RENREN) {
			showRenrenShare(shareInfo, getPlatformString(paltform));
		} else {
			String platformName = getPlatformString(paltform);
			getShareInfo(shareInfo, paltform, platformName);
		}
		return shareInfo;
	}

	@Override
	protected boolean isArticleDetailShareEvent() {
		return false;
	}

	@Override
	protected void onSuccessAndExit() {
		// Result code 10 reaches the launching activity's onActivityResult; this method does not
		// finish the screen itself.
		setResult(10);
	}

	private void getShareInfo(ShareInfo shareInfo, SHARE_MEDIA paltform,
			String platform) {
		// The link is copied again on every share because another screen, such as
		// RecommendShareActivity, may have overwritten the global URL since initData.
		if (shareCopyWriteNew[1] != null) {
			MyApplication.ShareDownloadAppUrl = shareCopyWriteNew[1];
		}
		String url = MyApplication.ShareDownloadAppUrl;
		shareInfo.title = shareCopyWriteNew[0];
		// With share_info "Hi,L", Sina and Tencent get "Hi L (分享@高能贩)", SMS gets "Hi L", and every
		// other platform gets the copywriter's first item instead.
		if (SHARE_MEDIA.SINA == paltform || SHARE_MEDIA.TENCENT == paltform) {
			shareInfo.content = shareCopyWriteNew[0] + " " + url + " (分享@高能贩)";
		} else if (SHARE_MEDIA.SMS == paltform) {
			shareInfo.content = shareCopyWriteNew[0] + " " + url;
		} else {
			shareInfo.content = shareCopyWrite[0];
		}
		shareInfo.url = url;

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

	/**
	 * Renren takes its title from share_info but its content from the copywriter alone, without
	 * the link appended; the link goes only into url.
	 */
	private void showRenrenShare(ShareInfo shareInfo, String platform) {
		if (shareCopyWriteNew[1] != null) {
			MyApplication.ShareDownloadAppUrl = shareCopyWriteNew[1];
		}
		String url = MyApplication.ShareDownloadAppUrl;
		shareInfo.title = shareCopyWriteNew[0];
		shareInfo.content = shareCopyWrite[0];
		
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
		shareInfo.url = url;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The page name must match the one passed to onPageEnd in onPause so the analytics library
		// can pair the two calls.
		MobileAnalytics.onPageStart("GuaGuaShareActivity"); // 统计页面
		MobileAnalytics.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobileAnalytics.onPageEnd("GuaGuaShareActivity");
		MobileAnalytics.onPause(this);
	}
}
