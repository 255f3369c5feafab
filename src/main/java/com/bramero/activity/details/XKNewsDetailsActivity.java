/*
 * Details screen for a main-list feed item. initDetail takes the item and the launching stack
 * value from the bundle. The like, unlike and reply callbacks change the item's counter, save it
 * through FeedDao and update the like icon. onHtmlResponse builds the item from the response when
 * none was passed in, or else refreshes its share text and counters, and then shows its title.
 * backPreActivity either restarts from the splash screen or returns the item and delete flag to
 * the caller. Sharing or syncing a comment opens ShareActivity for a result with the item
 * attached, each sync target first logging its own analytics id.
 */
package com.bramero.activity.details;

import android.content.Intent;
import android.os.Bundle;

import com.bramero.activity.XKSplashActivity;
import com.bramero.activity.umeng.ShareActivity;
import com.bramero.analytics.MobileAnalytics;
import com.bramero.datahelper.GnfConstants;
import com.bramero.datahelper.JSONParser;
import com.xk.utils.Common;
import com.selbebex.MainActivity;
import com.selbebex.dao.FeedDao;
import com.selbebex.dao.impl.FeedDaoImpl;
import com.selbebex.domain.MainListFeedBean;

import im.naodong.gaonengfunaaa.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 负责点赞、评论等的业务处理和响应
 */
public class XKNewsDetailsActivity extends ArticleDetailsActivity {
    // 当前Item Bean
    private MainListFeedBean mFeedItem = null;
    // 数据库操作类接口
    private FeedDao mDao;
    // 打开本文章界面的Activity栈信息
    private int mActivityInfo = 0;

    @Override
    protected void initDetail(Bundle bundle) {
        // When the bundle has no "feeditem" this stays null, and onHtmlResponse later builds the
        // item from the response body instead.
        mFeedItem = (MainListFeedBean) bundle.getSerializable("feeditem");
        // Defaults to 0 when the launcher did not pass "activityStackInfo".
        mActivityInfo = bundle.getInt("activityStackInfo", 0);
        // 用于更新文章数据
        mDao = new FeedDaoImpl(this);
    }

    @Override
    protected void onLikeResponse() {
        // 点赞成功后更新显示点赞数,首先显示点赞
        if (mFeedItem != null && mFeedItem.counter != null) {
            // Counters change only when both item and counter exist; for example likes 10 becomes
            // 11 and has_like 1, so isLike then returns true.
            mFeedItem.counter.likes++;
            mFeedItem.counter.has_like = 1;
            mDao.updateFeed(mFeedItem);
            mInputView.setLike(true);
        }
    }

    @Override
    protected void onCancleLikeResponse() {
        // 取消点赞成功后更新点赞数,并取消点赞显示
        if (mFeedItem != null && mFeedItem.counter != null) {
            // The reverse of a like: for example 11 becomes 10 and has_like 0, saved before the
            // icon is switched off.
            mFeedItem.counter.likes--;
            mFeedItem.counter.has_like = 0;
            mDao.updateFeed(mFeedItem);
            mInputView.setLike(false);
        }
    }

    @Override
    protected void onReplyResponse() {
        if (mFeedItem != null && mFeedItem.counter != null) {
            // A successful reply only bumps the stored comment count; the like icon is untouched.
            mFeedItem.counter.comments++;
            mDao.updateFeed(mFeedItem);
        }
    }

    @Override
    protected void onHtmlResponse(JSONObject body) throws JSONException {
        // Every exception, including JSONException, is caught and printed here, so a bad body
        // never reaches the caller. If "counter" is missing, share is already updated but the
        // counts and title are not.
        try {
            if (mFeedItem == null) {
                mFeedItem = JSONParser.parseDetailsHtml(body);
            } else {
                mFeedItem.share = body.getString("share");
                JSONObject counteCount = body.getJSONObject("counter");
                if(mFeedItem.counter != null){
                    mFeedItem.counter.comments = counteCount.getInt("comments");
                    mFeedItem.counter.has_like = counteCount.getInt("has_like");
                    mFeedItem.counter.share = counteCount.getInt("share");
                    mFeedItem.counter.likes = counteCount.getInt("likes");
                    mFeedItem.counter.views = counteCount.getInt("views");
                }
            }
            mtvTitle.setText(mFeedItem.title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean isLike() {
        // Reads the cached flag, so any positive has_like counts as liked, and a missing item or
        // counter counts as not liked.
        return mFeedItem != null && mFeedItem.counter != null && mFeedItem.counter.has_like > 0;
    }

    @Override
    protected void backPreActivity() {
        if (mActivityInfo <= 0 && mActivityInfo > 4) {// 返回到入口类
            Intent intent = new Intent(this, XKSplashActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(0, R.anim.activity_come_out);
        } else {
            Intent intent = new Intent();
            intent.putExtra("feeditem", mFeedItem);
            intent.putExtra("isDelete", isDelete);
            // The caller receives result code 980 with the possibly updated item and the inherited
            // isDelete flag, so its list can refresh or drop the entry.
            setResult(980, intent);
            finish();
            // When opened from a push (from equals CODE_REQUEST_MIPUSH) and MainActivity is not
            // running, it is started in a new task so there is a main screen after this one
            // finishes.
            if (from == GnfConstants.CODE_REQUEST_MIPUSH && !Common.isActivityRunning(this, "MainActivity")) {// MainActivity未运行时启动它
                Intent intent11 = new Intent(this, MainActivity.class);
                intent11.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent11);
            }
            overridePendingTransition(R.anim.activity_keep_now_anim, R.anim.activity_come_out);
        }
    }

    @Override
    protected void syncCommentToQzone(String childShareActionParam) {
        // 由于需要区分是评论还是分享，采用分的更细的子事件
        HashMap<String, String> hashMap = new HashMap<String, String>();
        // The id tells the three sync targets apart in the "ShareCommentsToSNS" event: 1 for
        // Qzone, 2 for Sina, 3 for both.
        hashMap.put("id", "1");
        MobileAnalytics.onEvent(this, "ShareCommentsToSNS", hashMap);
        syncComment(GnfConstants.ARTICLE_DETAIL_COMMENT_SYNC_QZONE,childShareActionParam);
    }

    @Override
    protected void syncCommentToSina(String childShareActionParam) {// 由于需要区分是评论还是分享，采用分的更细的子事件
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("id", "2");
        MobileAnalytics.onEvent(this, "ShareCommentsToSNS", hashMap);
        syncComment(GnfConstants.ARTICLE_DETAIL_COMMENT_SYNC_SINA,childShareActionParam);
    }

    @Override
    protected void syncCommentToQzoneAndSina(String childShareActionParam) {
        // 由于需要区分是评论还是分享，采用分的更细的子事件
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("id", "3");
        MobileAnalytics.onEvent(this, "ShareCommentsToSNS", hashMap);
        syncComment(GnfConstants.ARTICLE_DETAIL_COMMENT_SYNC_QZONE_SINA,childShareActionParam);
    }

    @Override
    public void onShareClick() {
        // A plain share passes no child event, so only the feed, article and from extras are sent.
        addShareData(null);
    }

    @Override
    protected void addShareData(String childShareEvent) {
        Intent intent = new Intent(this, ShareActivity.class);

        // The two comment-related extras are added only when a child event is given.
        if (childShareEvent != null) {
            // 告诉评论页面 我已经点过了评论
            intent.putExtra("childSharedEvent", childShareEvent);
            intent.putExtra("from_article_detail", true);
        }

        intent.putExtra("feed", mFeedItem);
        intent.putExtra("article", true);
        intent.putExtra("from", GnfConstants.FROM_PAGE_DETAILS);// 表示从文章详细发送出去的
        startActivityForResult(intent, GnfConstants.ACTIVITY_RESULTCODE_SHARE);
    }
    
    @Override
    protected void syncComment(String childShareEvent, String commentContent) {
        Intent intent = new Intent(this, ShareActivity.class);

        if (childShareEvent != null) {
            // 告诉评论页面 我已经点过了评论
            intent.putExtra("childSharedEvent", childShareEvent);
            intent.putExtra("from_article_detail", true);
            // The comment text goes along only when both a child event and content are present.
            if(commentContent != null){
                intent.putExtra("article_reply_comment", commentContent);
                intent.putExtra("is_article_reply", true);
            }
        }

        intent.putExtra("feed", mFeedItem);
        intent.putExtra("article", true);
        intent.putExtra("from", GnfConstants.FROM_PAGE_DETAILS);// 表示从文章详细发送出去的
        // Uses the sync-comment request code, so its result can be told apart from a plain
        // share's.
        startActivityForResult(intent, GnfConstants.ACTIVITY_RESULTCODE_SYNC_COMMENT);
    }

    @Override
    public void onLoginAuth() {
        // Opens the inherited login screen when the base class asks for authentication.
        showLoginActivity();
    }

}
