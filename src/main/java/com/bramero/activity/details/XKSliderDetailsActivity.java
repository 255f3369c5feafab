/*
 * Details screen for a slider item, parallel to the feed-item screen. It reads the item from the
 * bundle, keeps its counter in step with like, unlike and reply results, and saves each change
 * with FeedDao.updateSliderGreat. For sharing and comment sync it converts the slider item to a
 * feed bean on each call and opens ShareActivity for a result. A missing item turns these into a
 * short toast. Going back only finishes the screen, and the login callback does nothing.
 */
package com.bramero.activity.details;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.bramero.activity.umeng.ShareActivity;
import com.bramero.datahelper.GnfConstants;
import com.selbebex.dao.FeedDao;
import com.selbebex.dao.impl.FeedDaoImpl;
import com.selbebex.domain.MainListBean;
import com.selbebex.domain.MainListFeedBean;
import com.selbebex.utils.CommonUtil;

import im.naodong.gaonengfunaaa.R;

import org.json.JSONException;
import org.json.JSONObject;

public class XKSliderDetailsActivity extends ArticleDetailsActivity {
    /**
     * Persists slider counters through updateSliderGreat rather than the feed update used for
     * articles.
     */
    private FeedDao mDao;
    // 当前Item Bean
    private MainListBean.MainListBodyBean.MainListSliderBean mSliderItem;
    /**
     * Holds the feed bean from the latest conversion in addShareData or syncComment.
     */
    MainListFeedBean feedItem;

    @Override
    protected void initDetail(Bundle bundle) {
        // If "sideritem" is absent this stays null, so the counter callbacks and onHtmlResponse do
        // nothing and both share paths show the toast.
        mSliderItem = (MainListBean.MainListBodyBean.MainListSliderBean) bundle.getSerializable("sideritem");
        // 用于更新文章数据
        mDao = new FeedDaoImpl(this);
    }

    @Override
    protected void onLikeResponse() {
        if (mSliderItem != null && mSliderItem.counter != null) {
            // For example likes 5 becomes 6 and has_like 1, then it is saved and the icon lit.
            mSliderItem.counter.likes++;
            mSliderItem.counter.has_like = 1;
            mDao.updateSliderGreat(mSliderItem);
            mInputView.setLike(true);
        }
    }

    @Override
    protected void onCancleLikeResponse() {
        // 取消点赞成功后更新点赞数,并取消点赞显示
        if (mSliderItem != null && mSliderItem.counter != null) {
            mSliderItem.counter.likes--;
            mSliderItem.counter.has_like = 0;
            mDao.updateSliderGreat(mSliderItem);
            mInputView.setLike(false);
        }
    }

    @Override
    protected void onReplyResponse() {
        if (mSliderItem != null && mSliderItem.counter != null) {
            mSliderItem.counter.comments++;
            mDao.updateSliderGreat(mSliderItem);
        }
    }

    @Override
    protected void onHtmlResponse(JSONObject html) throws JSONException {
        // This does nothing unless mSliderItem is non-null, and sets the counts only where it has a
        // counter. A missing key throws JSONException to the caller.
        if (mSliderItem == null) {
            return;
        }
        // share is assigned before the counter is read, so a missing "counter" key still leaves
        // the new share value in place but skips the counts and title.
        mSliderItem.share = html.getString("share");
        if (mSliderItem.counter != null) {
            JSONObject counteCount = html.getJSONObject("counter");
            mSliderItem.counter.comments = counteCount.getInt("comments");
            mSliderItem.counter.has_like = counteCount.getInt("has_like");
            mSliderItem.counter.share = counteCount.getInt("share");
            mSliderItem.counter.likes = counteCount.getInt("likes");
            mSliderItem.counter.views = counteCount.getInt("views");
        }
        mtvTitle.setText(mSliderItem.title);
    }

    @Override
    protected boolean isLike() {
        return mSliderItem != null && mSliderItem.counter != null && mSliderItem.counter.has_like > 0;
    }

    @Override
    protected void backPreActivity() {
        // Only closes the screen; no result is sent back to the caller.
        finish();
        overridePendingTransition(R.anim.activity_keep_now_anim, R.anim.activity_come_out);
    }

    @Override
    protected void syncCommentToQzone(String shareActionParam) {
        // The Qzone and Weibo targets pass literal strings, while the combined target passes the
        // shared constant.
        syncComment("qzone",shareActionParam);
    }

    @Override
    protected void syncCommentToSina(String shareActionParam) {
        syncComment("weibo",shareActionParam);
    }

    @Override
    protected void syncCommentToQzoneAndSina(String shareActionParam) {
        syncComment(GnfConstants.ARTICLE_DETAIL_COMMENT_SYNC_QZONE_SINA,shareActionParam);
    }

    @Override
    public void onShareClick() {
        addShareData(null);
    }

    @Override
    protected void addShareData(String childShareEvent) {
        Intent intent = new Intent(this, ShareActivity.class);
        if (mSliderItem != null) {
            // Conversion runs on every share, so the bean always reflects the slider's current
            // counters.
            feedItem = CommonUtil.sliderBean2FeedBean(mSliderItem);

            if (childShareEvent != null) {
                // 告诉评论页面 我已经点过了评论
                intent.putExtra("childSharedEvent", childShareEvent);
                intent.putExtra("from_article_detail", true);
            }

            intent.putExtra("feed", feedItem);
            intent.putExtra("article", true);
            intent.putExtra("from", GnfConstants.FROM_PAGE_DETAILS);// 表示从文章详细发送出去的
            startActivityForResult(intent, GnfConstants.ACTIVITY_RESULTCODE_SHARE);
        } else {
            Toast.makeText(this, "抱歉该文章暂时无法分享", Toast.LENGTH_SHORT).show();
        }
    }
    
    @Override
    protected void syncComment(String childShareEvent,String commentContent) {
        Intent intent = new Intent(this, ShareActivity.class);
        if (mSliderItem != null) {
            feedItem = CommonUtil.sliderBean2FeedBean(mSliderItem);

            if (childShareEvent != null) {
                // 告诉评论页面 我已经点过了评论
                intent.putExtra("childSharedEvent", childShareEvent);
                intent.putExtra("from_article_detail", true);
                if(commentContent != null){
                    intent.putExtra("article_reply_comment", commentContent);
                    intent.putExtra("is_article_reply", true);
                }
            }

            intent.putExtra("feed", feedItem);
            intent.putExtra("article", true);
            intent.putExtra("from", GnfConstants.FROM_PAGE_DETAILS);// 表示从文章详细发送出去的
            // Comment syncs come back under the same request code as a plain share.
            startActivityForResult(intent, GnfConstants.ACTIVITY_RESULTCODE_SHARE);
        } else {
            Toast.makeText(this, "抱歉该文章暂时无法分享", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onLoginAuth() {
    }

}
