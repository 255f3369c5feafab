/*
 * Builds the share content for a picture-wall feed item, or for a bare title and link passed in
 * from another screen. initData must run first: it reads the download link from the share
 * copywriter config, reads the configured icon, and fills mFeed either from the "feed" extra or
 * from "other_title"/"other_url". makeShareInfo then fills a fresh ShareInfo for one platform
 * through showShare, which puts together the tracking url, the text for that platform and an
 * image. postShare2Server asks for the share count of mFeed's id.
 */
package com.bramero.activity.umeng;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.bramero.data.ShareInfo;
import com.bramero.datahelper.DataStorer;
import com.bramero.datahelper.UrlContants;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.message.PushAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.selbebex.MyApplication;
import com.selbebex.domain.PictureWallBean;
import com.selbebex.domain.PictureWallBean.PictureWallBodyBean.PictureWallFeedBean;
import com.selbebex.http.XHttpUtils;
import com.selbebex.utils.CommonUtil;

import im.naodong.gaonengfunaaa.R;

public class SharePictureWallActivity extends BaseShareActivity {

	private PictureWallFeedBean mFeed;
	private TextView tv_share_activity; 
	/**
	 * When true, mFeed is rebuilt from "other_title" and "other_url", the title is kept as given,
	 * and the text always ends with the attribution.
	 */
	private boolean isFromOtherDetailActivity = false;//是否是从其他界面跳转过来分享的
	private String[] shareCopyWrite;
	private String ver;
	private String iconUrl;
	@Override
	protected void initData() {
		super.initData();
		PushAgent.getInstance(this).onAppStart();
		tv_share_activity = (TextView) findViewById(R.id.tv_share_activity); 
		ver = DataStorer.getInstance().getVersionInfo().share_social_copywriter;
		// Index 1, when the copywriter has it, is the download link.
		shareCopyWrite = ver.split(",");
		// With no comma in the copywriter, the previous ShareDownloadAppUrl stays in place.
		if (shareCopyWrite.length > 1) {
			MyApplication.ShareDownloadAppUrl = shareCopyWrite[1]==null?MyApplication.ShareDownloadAppUrl:shareCopyWrite[1];
		}
		iconUrl = DataStorer.getInstance().getConfig().icon;
		Intent intent = getIntent();
		// This value is overwritten below when the share comes from another screen.
		mFeed = (PictureWallFeedBean) intent.getSerializableExtra("feed");
		//是否其他界面的跳转过来的
		Bundle mBundle = intent.getExtras();
		// getBoolean gives false when the key is absent, so the picture-share flow is the default.
		isFromOtherDetailActivity = mBundle.getBoolean("isFromOtherDetailActivity");
		if (!isFromOtherDetailActivity) {
			tv_share_activity .setText("分享图片");
		}else {
			tv_share_activity .setText("分享");
		}
		if (isFromOtherDetailActivity) {
			// Only title and share are filled in, so the share url is built from "other_url" and
			// the other fields keep their defaults.
			mFeed = new PictureWallBean().new PictureWallBodyBean().new PictureWallFeedBean();
			mFeed.title = mBundle.getString("other_title");
			mFeed.share = mBundle.getString("other_url");
		}
	}

	@Override
	protected void getUMSocialService() {
		mController = UMServiceFactory.getUMSocialService("com.umeng.share");
	}

	@Override
	protected boolean getSyncComment() {
		return false;
	}

	@Override
	protected void postShare2Server() {
		// GET to the share-count url for this feed's id, with this activity and 19 handed on to
		// XHttpUtils.
		XHttpUtils.connUrl2GetData(HttpRequest.HttpMethod.GET,UrlContants.getShareNumberUrl(mFeed.id),this,19);
	}

	@Override
	protected ShareInfo makeShareInfo(SHARE_MEDIA platform) {
		ShareInfo shareInfo = new ShareInfo();
		// showShare fills shareInfo in place; the returned object is the one it filled.
		showShare(shareInfo,	platform, getPlatformString(platform));
		return shareInfo;
	}

	@Override
	protected boolean isArticleDetailShareEvent() {
		return false;
	}

	@Override
	protected void onSuccessAndExit() {

	}
	
	/**
	 * showShare
	 * @param shareInfo
	 * @param platform
	 * @param platStr the social media name, passed as the channel of the share url
	 */
	private void showShare(ShareInfo shareInfo, SHARE_MEDIA platform,String platStr) {
		if (!isFromOtherDetailActivity) {
			// Own-picture shares always swap in this fixed sentence, so the feed's own title is
			// never shown.
			mFeed.title = "我在 @高能贩 发现一张亮瞎眼的神图，"
					+ " 米娜桑快瞧！ ";
		}
		
		String md5Str = CommonUtil.md5(mFeed.uid + "");
		// fromu is the last five characters of the md5 of the uid; for a 32-character digest, that
		// is characters 27 to 31.
		String fromu = md5Str.subSequence(md5Str.length() - 5, md5Str.length()).toString();

		// For share S, platform name P and fromu F this gives
		// "S?channel=P&fromu=F&deviceu=android"; "?" is appended whatever S already holds.
		String url = mFeed.share + "?channel=" + platStr + "&fromu=" + fromu+"&deviceu=android" ;
		String media_url = "";
		String video_cover = "";
		if (mFeed != null && ("video".equals(mFeed.media_type) || "music".equals(mFeed.media_type))) {
			String[] temp = mFeed.meta.get(0).path.split(",");
			// For a first meta path "a=M,b=C}", temp[0] gives media_url "M" and temp[1], cut after
			// its last '=' with its final character dropped, gives video_cover "C".
			video_cover = temp[1].substring(temp[1].lastIndexOf("=") + 1,	temp[1].length() - 1);
			media_url = temp[0].substring(temp[0].lastIndexOf("=") + 1);
		}
		if (mFeed !=null) {
			shareInfo.title = mFeed.title;
			// SMS, Tencent and Sina get text that carries the link. Every other platform gets the
			// link plus attribution, and the title only when the share comes from another screen.
			if (SHARE_MEDIA.SMS == platform || SHARE_MEDIA.TENCENT == platform || SHARE_MEDIA.SINA == platform) {
				if (isFromOtherDetailActivity) {
					shareInfo.content = mFeed.title + " "	 + url+ "（分享自@高能贩）";
				}else {
					if (SHARE_MEDIA.SINA == platform) {
						setShareInfo(shareInfo, media_url, url, mFeed);
					} else if (SHARE_MEDIA.TENCENT == platform) {
						setShareInfo(shareInfo, media_url, url, mFeed);
					}else if(SHARE_MEDIA.SMS == platform){
						shareInfo.content = mFeed.title + " " + url;
					}
				}
			}else {
				if (isFromOtherDetailActivity) {
					shareInfo.content = mFeed.title + " " + url + "（分享自@高能贩）";
				} else {
					shareInfo.content =  " "+ url + "（分享自@高能贩）";
				}
			}
			// Image order: the video/music cover or the first meta path, then the configured icon,
			// then the share_notification drawable as an android.resource uri.
			if (mFeed.meta != null && mFeed.meta.size() > 0) {
				if ("video".equals(mFeed.media_type) || "music".equals(mFeed.media_type)) {
					shareInfo.imgUrl = video_cover;
				} else {
					shareInfo.imgUrl = mFeed.meta.get(0).path + "";
				}
			} else {
				if (!"".equals(iconUrl)) {
					shareInfo.imgUrl = iconUrl;
				}else {
					Uri uri = Uri.parse("android.resource://" + getResources().getResourcePackageName(R.drawable.share_notification)+ "/" 
							+ getResources().getResourceTypeName(R.drawable.share_notification) + "/" 
							+ getResources().getResourceEntryName(R.drawable.share_notification));
					shareInfo.imgUrl = uri.toString();
				}
			}
			shareInfo.url = url;		
		}
	}

	/**
	 * Builds Sina and Tencent text for own feeds. The gif check looks at the first meta path, if
	 * any, from its last '.', and the title runs straight into the link with no
	 * space.
	 */
	private void setShareInfo(ShareInfo shareInfo, String media_url, String url,
			PictureWallFeedBean mFeeds) {
		// media_url is empty unless the feed is video or music; otherwise it is appended straight
		// after the link.
		if("".equals(media_url)){
			if (isGifPath(mFeeds)) {
				shareInfo.content = mFeeds.title + "【动图请戳链接】" + url + " (分享@高能贩)";
			} else {
				shareInfo.content = mFeeds.title  + url + " (分享@高能贩)";
			}
		}else {
			if (isGifPath(mFeeds)) {
				shareInfo.content = mFeeds.title + "【动图请戳链接】" + url +media_url+ " (分享@高能贩)";
			} else {
				shareInfo.content = mFeeds.title  + url +media_url+ " (分享@高能贩)";
			}
		}
	}

	private static boolean isGifPath(PictureWallFeedBean feed) {
		if (feed.meta == null || feed.meta.size() == 0) {
			return false;
		}
		String path = feed.meta.get(0).path;
		int dot = path.lastIndexOf(".");
		// "x/a.gif?w=1" gives ".gif?w=1" and counts as gif, while "x/a.GIF" does not, because the
		// check is case-sensitive.
		return dot >= 0 && path.substring(dot).contains("gif");
	}

}
