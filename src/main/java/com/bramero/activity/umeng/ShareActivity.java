/*
 * Share sheet activity that shares either a feed article or a "DNA" result to social platforms,
 * and also offers copy link, favourite, dislike, report and open-in-browser rows. initData reads
 * the intent, builds a single base mShareInfo, sets the favourite rows, and may trigger one
 * platform at once and finish. makeShareInfo copies that base per platform, adds channel tracking
 * to the url and builds the text in getShareContent. Network calls tag their request codes, 0 for
 * the share count and 10 for a report, and onSucess switches on that code.
 */
package com.bramero.activity.umeng;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bramero.analytics.MobileAnalytics;
import com.bramero.data.ShareInfo;
import com.bramero.data.feeds.MetaItem;
import com.bramero.data.webview.ShareDnaMeta;
import com.bramero.datahelper.DataStorer;
import com.bramero.datahelper.GnfConstants;
import com.bramero.datahelper.UrlContants;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.message.PushAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.xk.utils.ToastUtils;
import com.selbebex.domain.MainListFeedBean;
import com.selbebex.http.XHttpUtils;
import com.selbebex.ui.dialog.ReportDialog;
import com.selbebex.utils.CommonUtil;

import im.naodong.gaonengfunaaa.R;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Random;

/**
 * 自定义分享
 */
public class ShareActivity extends BaseShareActivity {

	
	/**
	 * Taken from the "feed" extra; in feed mode a null item finishes the activity, so later uses
	 * of its id (getUrl, postShare2Server, copy2Clipboard, report) assume it is set.
	 */
	private MainListFeedBean mFeedItem = null;
	/**
	 * Checked first in getShareContent, so image-share text wins over the relay, DNA and generic
	 * branches.
	 */
	private boolean isFromBitMap = false;
	private boolean isFromArticleDetail = false;
	
	//定向分享
	private boolean isArticleDetailShareEvent;
	
	/**
	 * Built once in initData; makeShareInfo copies it rather than editing it, so each platform's
	 * channel tag is added to the untouched url.
	 */
	private ShareInfo mShareInfo;
	
	/**
	 * Read from "is_article_reply"; chooses the comment service in getUMSocialService, turns on
	 * getSyncComment and selects the comment-style share text.
	 */
	private boolean isArticleRelay;
	private String mRelayComment;
	

	private TextView mShareLayoutTitle;
	
	/**
	 * Only set in DNA mode; getShareContent reads it only in its DNA branch.
	 */
	private ShareDnaMeta shareMeta;

	protected void initView() {
		super.initView();
		
		mShareLayoutTitle = (TextView)findViewById(R.id.tv_share_activity);
	}
	
	@Override
	protected void initData() {
		super.initData();
		
		// 726: 分享dna
		if(mFrom == GnfConstants.FROM_PAGE_MY_DNA){
			// A missing value becomes "", so the equalsIgnoreCase chain needs no null check; an
			// unknown value matches no branch and the activity just finishes.
			String childEvent = getIntent().getStringExtra("childSharedEvent");
			if(childEvent == null){
				childEvent = "";
			}
			shareMeta = (ShareDnaMeta) getIntent().getSerializableExtra("share_dna");
			if(shareMeta == null){
				finish();
			}else {
				dna2ShareInfo();
				if(childEvent.equalsIgnoreCase("qq")){
					rl_share_qq.performClick();
				}else if(childEvent.equalsIgnoreCase("qzone")){
					rl_share_qzone.performClick();
				}else if(childEvent.equalsIgnoreCase("weibo")){
					rl_share_weibo.performClick();
				}else if(childEvent.equalsIgnoreCase("wechat")){
					rl_share_wechat.performClick();
				}else if(childEvent.equalsIgnoreCase("wechat_timeline")){
					rl_share_wechat_moment.performClick();
				}else if(childEvent.equalsIgnoreCase("sms")){
					rl_share_sms.performClick();
				}
				// DNA mode never stays open as a sheet: after any triggered click, or none, the
				// activity closes.
				finish();
			}
		}else { 
		
			// Extras are read before the second super.initData() call, so the feed, flags and
			// comment are already set when it runs.
			Intent mIt = getIntent();
			mFeedItem = (MainListFeedBean) mIt.getSerializableExtra("feed");
			isFromBitMap = mIt.getBooleanExtra("frombitmap", false);
			isFromArticleDetail = mIt.getBooleanExtra("from_article_detail", false);
			
			isArticleRelay = mIt.getBooleanExtra("is_article_reply", false);
			if (isArticleRelay) {
				mRelayComment = mIt.getStringExtra("article_reply_comment");
			}
			
			super.initData();
			PushAgent.getInstance(this).onAppStart();
			if (mFeedItem == null) {
				finish();
			} else {
				if (isFromBitMap) {
					mShareLayoutTitle.setText("分享图片");
					if(isFromArticleDetail){
						MobileAnalytics.onEvent(this, "ClickSharePic_inPreview_fromDetail");
					}else{
						MobileAnalytics.onEvent(this, "ClickSharePic_inPreview_fromList");
					}
				}else {
					if(isFromArticleDetail){
						mShareLayoutTitle.setText("分享图片");
					}
				}
				feed2ShareInfo();
				
				// Whichever favourite row is visible here is what onCollectBtnClick later checks
				// to pick its result type.
				if (hasFav(mFeedItem.id)) {
					rl_share_add_title.setVisibility(View.GONE);
					rl_share_del_title.setVisibility(View.VISIBLE);
				} else {
					rl_share_add_title.setVisibility(View.VISIBLE);
					rl_share_del_title.setVisibility(View.GONE);
				}
				
				//直接触发分享
				if(isFromArticleDetail){
					// A non-null event marks this as an article-detail share, which the base
					// learns through isArticleDetailShareEvent().
					String childEvent = getIntent().getStringExtra("childSharedEvent");
					if(childEvent!=null){
						isArticleDetailShareEvent = true;
						if(isArticleRelay){
							// Relay shares skip the row clicks and call the platform setup plus
							// performShare directly; the combined value shares to QZone first,
							// then Sina.
							if(childEvent.equalsIgnoreCase(GnfConstants.ARTICLE_DETAIL_COMMENT_SYNC_QZONE_SINA)){
								shareQQZone();
								performShare(SHARE_MEDIA.QZONE);
								shareSinaWeibo();
								performShare(SHARE_MEDIA.SINA);
								
							}else if(childEvent.equalsIgnoreCase(GnfConstants.ARTICLE_DETAIL_COMMENT_SYNC_QZONE)){
								shareQQZone();
								performShare(SHARE_MEDIA.QZONE);
							}else if(childEvent.equalsIgnoreCase(GnfConstants.ARTICLE_DETAIL_COMMENT_SYNC_SINA)){
								shareSinaWeibo();
								performShare(SHARE_MEDIA.SINA);
							}
							
						}else{
							if(childEvent.equalsIgnoreCase(GnfConstants.ARTICLE_DETAIL_SHARE_QQ)){
								rl_share_qq.performClick();
							}else if(childEvent.equalsIgnoreCase(GnfConstants.ARTICLE_DETAIL_SHARE_QZONE)){
								rl_share_qzone.performClick();
							}else if(childEvent.equalsIgnoreCase(GnfConstants.ARTICLE_DETAIL_SHARE_SINA)){
								rl_share_weibo.performClick();
							}else if(childEvent.equalsIgnoreCase(GnfConstants.ARTICLE_DETAIL_SHARE_WECHAT)){
								rl_share_wechat.performClick();
							}else if(childEvent.equalsIgnoreCase(GnfConstants.ARTICLE_DETAIL_SHARE_WECHAT_TIMELINE)){
								rl_share_wechat_moment.performClick();
							}else if(childEvent.equalsIgnoreCase(GnfConstants.ARTICLE_DETAIL_SHARE_SMS)){
								rl_share_sms.performClick();
							}
						}
						// Finishes even when the event matches no platform.
						finish();
					}
					
				}
			}	
		}
			
	}
	
	
	@Override
	protected void getUMSocialService() {
		// Relay shares use the comment service descriptor; all other shares use the share
		// descriptor.
		if(isArticleRelay)
		{
			mController = UMServiceFactory.getUMSocialService("com.umeng.comment");
		}else 
		{
			mController = UMServiceFactory.getUMSocialService("com.umeng.share");
		}

	}


	@Override
	protected boolean getSyncComment() {
		return isArticleRelay;
	}

	/**
	 * Splits the stored comma list, trims each entry and compares it with the decimal id; for list
	 * "12, 7,30" and id 7, the entry " 7" trims to "7" and matches. An empty or null list gives
	 * false.
	 */
	private boolean hasFav(int artile_id) {
		boolean b = false;
		String favList = DataStorer.getInstance().getFavList();
		if (!TextUtils.isEmpty(favList)) {
			String[] favArray = favList.split(",");
			for (String temp : favArray) {
				if (("" + artile_id).equals(temp.trim())) {
					b = true;
					break;
				}
			}
		}
		return b;
	}

	/**
	 * 反馈分享数目到服务器
	 */
	@Override
	protected void postShare2Server() {
		
		// The request code 0 is handled as a no-op in onSucess.
		if(mFrom != GnfConstants.FROM_PAGE_MY_DNA){//分享dna不需要统计
			
			XHttpUtils.connUrl2GetData(HttpRequest.HttpMethod.GET, UrlContants.getShareNumberUrl(mFeedItem.id), this, 0);
		}

	}

	/**
	 * 文章转换为分享信息
	 */
	private void feed2ShareInfo() {
		
		// The first meta item supplies the last two ShareInfo values; with no meta items both are
		// empty strings.
		if(mFeedItem.meta !=null && mFeedItem.meta.list != null && mFeedItem.meta.list.size() >0){
			MetaItem mMetaItem = mFeedItem.meta.list.get(0);
			mShareInfo = new ShareInfo(mFeedItem.title, null, mFeedItem.share, mMetaItem.cover, mMetaItem.url);
		}else {
			mShareInfo = new ShareInfo(mFeedItem.title, null, mFeedItem.share, "", "");
		}
	}
	
	private void dna2ShareInfo(){
		
		// The DNA share has content of its own, where feed shares pass null.
		mShareInfo = new ShareInfo(shareMeta.share_titile, shareMeta.share_content, shareMeta.share_url, "", "");
	}

	@Override
	protected ShareInfo makeShareInfo(SHARE_MEDIA platform) {
		ShareInfo shareInfo = new ShareInfo();
		shareInfo.copy(mShareInfo);
		// 分享dna没有文章id, 链接不加渠道
		if (mFrom != GnfConstants.FROM_PAGE_MY_DNA) {
			// Tags the original mShareInfo.url, not the copy, so every platform gets exactly one
			// channel query.
			shareInfo.url = getUrl(mShareInfo.url, getPlatformString(platform));
		}
		shareInfo.content = getShareContent(shareInfo, platform);
		return shareInfo;
	}

	
	/**
	 * 生成分享渠道Url
	 */
	private String getUrl(String url, String platform) {
		// Appends "?channel=" unconditionally, so the url must not already have a query. fromu is
		// the last five characters of the md5 of the decimal id; for platform string p the result
		// is url?channel=p&fromu=xxxxx&deviceu=android.
		String md5Str = CommonUtil.md5(mFeedItem.id + "");
		String ret = url + "?channel=" + platform + "&fromu="
				+ md5Str.subSequence(md5Str.length() - 5, md5Str.length())
				+ "&deviceu=android";
		return ret;
	}
	
	/**
	 * 生成分享内容
	 */
	private String getShareContent(ShareInfo info, SHARE_MEDIA platform) {
		// Stays "" for any platform that no branch below handles, for example image shares to
		// platforms outside the two lists.
		String ret = "";
		
		if(isFromBitMap)
		{
			if (platform == SHARE_MEDIA.TENCENT
					|| platform == SHARE_MEDIA.WEIXIN
					|| platform == SHARE_MEDIA.WEIXIN_CIRCLE
					|| platform == SHARE_MEDIA.QQ
					|| platform == SHARE_MEDIA.QZONE) {
				
				ret = "猛戳这里你将看到一张趣图社里发现的神图";
			} 
			else if (platform ==SHARE_MEDIA.SINA || platform ==SHARE_MEDIA.SMS) {
				
				// nextInt(2) gives 0 or 1, choosing one of two texts with equal chance.
				int i = new Random().nextInt(2);
				
				if(i==0)
				{
				ret = "天啦噜，二次元社区 @趣图社 不愧为业界良心，看到这张图我瞬间就一本满足~( \u2022 \u0300\u03c9 \u2043\u1dc4)\u2727 前方高能，手残党猛戳谨慎 →_→ " + info.url;
				}
				else
				{
					ret = "我去什么鬼，二次元社区 @趣图社 竟然乳此鬼畜，看到这张图我瞬间就颜艺崩坏噜~o((>ω< ))o 前方高能，请猛戳屏幕 →_→  " + info.url;
				}
			} 
		}
		else if (isArticleRelay)
		{
			if (platform == SHARE_MEDIA.TENCENT
					|| platform == SHARE_MEDIA.WEIXIN
					|| platform == SHARE_MEDIA.WEIXIN_CIRCLE
					|| platform == SHARE_MEDIA.QQ
					|| platform == SHARE_MEDIA.QZONE) {
				// The part from the last '.' onward decides whether the animated-image notice is
				// added: a tagged url such as ".../a.gif?channel=..." gives ".gif?channel=...",
				// which contains "gif". With no '.', ret stays "".
				String src = info.url;
				int index = src.lastIndexOf(".");
				
				if (index >= 0){
					String subSrc = src.substring(index);
					if (!TextUtils.isEmpty(subSrc)){
						
						if (!TextUtils.isEmpty(info.mediaUrl)){
							if (subSrc.contains("gif")){
								ret = "【" + info.title + "】  【动图请戳链接】" + info.url + info.mediaUrl + " (分享@趣图社)";
							} else {
								ret = "【" + info.title + "】  " + info.url + info.mediaUrl + " (分享@趣图社)";
							}
						} else {
							if (subSrc.contains("gif")){
								ret = "【" + info.title + "】  【动图请戳链接】" + info.url+ " (分享@趣图社)";
							} else {
								ret = "【" + info.title + "】  " + info.url + " (分享@趣图社)";
							}
						}
						
					}
				}
			} else if (platform == SHARE_MEDIA.SINA) {
				// The result may change mRelayComment itself, so a later call starts from the
				// already shortened comment.
				ret = "我评论了《" + info.title + "》：" + mRelayComment + info.url;
				int commentLenth = ret.length();
				// When the Weibo text reaches 133 characters, the comment is cut by what runs over,
				// so that with "..." and a space before the url the text stays under 133.
				if (commentLenth >= 133){
					// Example: a length of 140 with a 30-character comment keeps 30 - 12 = 18
					// characters and adds "...", which with the added space gives 140 - 30 + 21 +
					// 1 = 132.
					mRelayComment = mRelayComment.substring(0, Math.max(0, mRelayComment.length() - (commentLenth - 128))) + "...";
					ret = "我评论了《" + info.title + "》：" + mRelayComment + " " + info.url;
				}
			}
		}
		else if (mFrom == GnfConstants.FROM_PAGE_MY_DNA) {
			// DNA shares go out untagged; Sina and SMS get the content followed by the url, and
			// other platforms get only the url.
			if (platform  == SHARE_MEDIA.SINA || platform == SHARE_MEDIA.SMS){
				ret = shareMeta.share_content + shareMeta.share_url;
			}else{
				ret = shareMeta.share_url;
			}
		}
		else  if (platform  == SHARE_MEDIA.SINA
				|| platform  == SHARE_MEDIA.TENCENT || platform == SHARE_MEDIA.SMS) {
			
			// Same extension test as the relay branch, but here it applies to Sina, Tencent and
			// SMS on ordinary feed shares.
			String src = info.url;
			int index = src.lastIndexOf(".");
			
			if (index >= 0){
				String subSrc = src.substring(index);
				if (!TextUtils.isEmpty(subSrc)){
					
					if (!TextUtils.isEmpty(info.mediaUrl)){
						if (subSrc.contains("gif")){
							ret = "【" + info.title + "】  【动图请戳链接】" + info.url + info.mediaUrl + " (分享@趣图社)";
						} else {
							ret = "【" + info.title + "】  " + info.url + info.mediaUrl + " (分享@趣图社)";
						}
					} else {
						if (subSrc.contains("gif")){
							ret = "【" + info.title + "】  【动图请戳链接】" + info.url+ " (分享@趣图社)";
						} else {
							ret = "【" + info.title + "】  " + info.url + " (分享@趣图社)";
						}
					}
					
				}
			}
			
		} else {
			// Every remaining platform gets only the url with an attribution suffix.
			ret =  " " + info.url + "（ 分享自@趣图社）";
		}
		return ret;
	}
	

	@Override
	public void onShareClick(View v) {
		
		// Handles only the non-platform rows; any other id does nothing here.
		switch (v.getId()) {
		case R.id.rl_share_copy_link:
			copy2Clipboard();
			break;
		case R.id.rl_share_fav:
			onCollectBtnClick();
			break;
		case R.id.rl_share_dislike:
			onDisLikeClick();
			break;
		case R.id.rl_share_report:
			reportArticle();
			break;
		case R.id.rl_share_openwebpage:
			// Checks only the url; mShareInfo itself is assumed to have been built in initData.
			if(mShareInfo.url != null){
				openwebpage(mShareInfo.url);
			}
			break;

		default:
			break;
		}
	}
	
	
	@Override
	protected boolean isArticleDetailShareEvent() {
		
		return isArticleDetailShareEvent;
	}
	
	/**
	 * Percent-decodes the url before parsing it. Any exception, including a decoding or launch
	 * failure, is printed and swallowed, so the sheet stays open.
	 */
	private void openwebpage(String url){
		try{
			Intent intent = new Intent();
			
			intent.setAction("android.intent.action.VIEW");
			
	        Uri content_url = Uri.parse(URLDecoder.decode(url,"UTF-8"));    
	        
			intent.setData(content_url);
			
			startActivity(intent); 
			
		}catch (Exception e) {
			e.printStackTrace();
		}
	}


	
	/**
	 * 举报文章
	 */
	private void reportArticle() {
		new ReportDialog(ShareActivity.this).showDialog(ShareActivity.this);
	}


	/**
	 * 点击收藏
	 */
	private void onCollectBtnClick() {
		Intent mIt = new Intent();
		// A visible add row means the item is not yet a favourite, so the result is type 12 (add);
		// otherwise it is 10. Dislike returns 11, and all of them use ACTIVITY_RESULTCODE_SHARE.
		if (rl_share_add_title.isShown()) {
			mIt.putExtra("type", 12);
			MobileAnalytics.onEvent(this, "ClickRefresh_fromDetail");
		} else {
			mIt.putExtra("type", 10);
		}
		setResult(GnfConstants.ACTIVITY_RESULTCODE_SHARE, mIt);
		onExitAnimation();
	}
	
	/**
	 * 点击不喜欢
	 */
	private void onDisLikeClick() {
		Intent mIt = new Intent();
		mIt.putExtra("type", 11);
		setResult(GnfConstants.ACTIVITY_RESULTCODE_SHARE, mIt);
		onExitAnimation();

	}

	@SuppressLint("NewApi")
	private void copy2Clipboard() {
		// Used when there is no share info or its url is empty.
		String share = "http://www.share-app.example";
		if (mShareInfo != null && !TextUtils.isEmpty(mShareInfo.url)) {
			share = mShareInfo.url;
		}

		// Below API 11 only the text clipboard exists; later versions set a plain-text ClipData.
		if (Build.VERSION.SDK_INT < 11) {
			ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			clipboardManager.setText(share);
		} else {
			android.content.ClipboardManager clipboardManager = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

			ClipData clip = ClipData.newPlainText(null, share);
			clipboardManager.setPrimaryClip(clip);
		}

		// The copy-link event is only logged for a positive article id.
		if (mFeedItem.id > 0) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("share", "copyLink");
			MobileAnalytics.onEvent(this, "ClickShare_fromDetail", map);
		}

		ToastUtils.toastShort(this, R.string.share_copy);
		onExitAnimation();

	}

	@Override
	public void onResume() {
		super.onResume();
		MobileAnalytics.onPageStart("ShareActivity"); // 手动统计页面
		MobileAnalytics.onResume(this); // 统计时长
	}

	@Override
	public void onPause() {
		super.onPause();
		MobileAnalytics.onPageEnd("ShareActivity");
		MobileAnalytics.onPause(this);
	}

	@Override
	protected void onSuccessAndExit() {
	}

	/**
	 * Switches on the request code given when the call was made: 0 (share count) is ignored, and
	 * 10 (report) shows a toast and closes the sheet.
	 */
	@Override
	public void onSucess(ResponseInfo<String> responseInfo, int ResultCode) {
		switch (ResultCode) {
		case 0:
			break;
		case 10: // 举报
			ToastUtils.toastShort(this, R.string.share_jubao);
			onExitAnimation();
			break;
		default:
			break;
		}

	}

	@Override
	public void onFailure(HttpException error, String msg, int resultCode) {
	}

	/**
	 * Posts the report type index and the article id; request code 10 routes the success response
	 * to the report case in onSucess.
	 */
	public void report(int index) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("type", index + "");
		params.addBodyParameter("article_id", mFeedItem.id + "");
		XHttpUtils.postData2Server(HttpRequest.HttpMethod.POST, UrlContants.getReportUrl(), this, params,
				10);
	}

	
}
