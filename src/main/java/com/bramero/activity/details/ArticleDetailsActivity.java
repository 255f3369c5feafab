/*
 * Shows one article. initData reads the url and id, lets the subclass read its list item, then
 * fetches the detail. The detail's HTML is loaded into the WebView, and a JavaScript bridge named
 * "android" lets the page ask for sharing and for reply boxes. Each request is sent with a
 * RESULTCODE_ value, and onHttpSuccess dispatches on it; codes of 100 and above are task reports.
 * Like, favorite, comment, reply and delete results end in a subclass hook or a local update. A
 * broadcast receiver, registered in initData and unregistered in onDestroy, handles upload
 * progress and finished shares.
 */
package com.bramero.activity.details;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bramero.data.PublishInfo;
import com.bramero.data.UserInfo;
import com.bramero.datahelper.DataStorer;
import com.bramero.datahelper.GnfConstants;
import com.bramero.datahelper.TaskManager;
import com.bramero.datahelper.UrlContants;
import com.bramero.widget.CustomDialog;
import com.bramero.widget.InputView;
import com.bramero.widget.UploadeView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.xk.utils.ToastUtils;
import com.selbebex.activity.articledetail.WebViewJS2Java;
import com.selbebex.http.XHttpUtils;
import com.xk.utils.Common;

import im.naodong.gaonengfunaaa.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文章详情: 载入文章页面(article/detail的body.content), 点赞、收藏、评论和回复、删除自己的文章、分享。
 * 子类保存列表项并在各请求成功后更新它。
 */
public abstract class ArticleDetailsActivity extends BaseDetailsActivity implements InputView.OnInputListener,
        InputView.OnAuthSyncListener, WebViewJS2Java.OnDetailArticleShare, WebViewJS2Java.showCommentBoxCallBack {
    /**
     * Request codes sent with each HTTP call and handed back to onHttpSuccess and onHttpFailure to
     * tell responses apart. All of them stay below RESULTCODE_TASK, so the task branch never
     * catches them.
     */
    private static final int RESULTCODE_DETAIL = 1;
    private static final int RESULTCODE_LIKE = 2;
    private static final int RESULTCODE_CANCEL_LIKE = 3;
    private static final int RESULTCODE_COMMENT = 4;
    private static final int RESULTCODE_REPLY = 5;
    private static final int RESULTCODE_ADD_FAV = 6;
    private static final int RESULTCODE_DELETE_FAV = 7;
    private static final int RESULTCODE_DELETE = 8;
    // 任务的请求码为 100 + TaskManager.CODE_xxx
    private static final int RESULTCODE_TASK = 100;
    // 按TaskManager.CODE_COMMENT ... CODE_LIKE_ARTI排列的任务名
    private static final int[] TASK_NAMES = {R.string.do_task_comment, R.string.do_task_reply_comment,
            R.string.do_task_share_actical, R.string.do_task_view_actical, R.string.do_task_like_actical};

    /**
     * The bottom input bar. Its like state is reset from isLike after the subclass reads its
     * bundle, and again after every detail load.
     */
    protected InputView mInputView = null;
    // 文章已删除(或不喜欢), 返回时告诉列表移除它
    protected boolean isDelete = false;
    // 打开本页面的来源, 2006 为推送
    protected int from = 0;

    private UploadeView mUploadView = null;
    private WebViewJS2Java mJs = null;
    private String mUrl = null;
    /**
     * Starts from the intent extra and is replaced by the id in the detail response. All like,
     * favorite, comment and delete requests use the current value.
     */
    private int mId = 0;
    // 被回复人的uid, 0 表示评论文章
    private int mReplyUid = 0;
    /**
     * Both flags are set on send and read when the comment response arrives, so they always
     * describe the most recently sent comment.
     */
    private boolean mShareQzone = false;
    private boolean mShareSina = false;

    /**
     * 读取打开页面的参数(列表项等)
     */
    protected abstract void initDetail(Bundle bundle);

    protected abstract void onLikeResponse();

    protected abstract void onCancleLikeResponse();

    /**
     * 评论或回复成功
     */
    protected abstract void onReplyResponse();

    /**
     * 文章页面载入后, body为article/detail返回的body
     */
    protected abstract void onHtmlResponse(JSONObject body) throws JSONException;

    protected abstract boolean isLike();

    protected abstract void backPreActivity();

    protected abstract void syncCommentToQzone(String childShareActionParam);

    protected abstract void syncCommentToSina(String childShareActionParam);

    protected abstract void syncCommentToQzoneAndSina(String childShareActionParam);

    /**
     * 打开分享界面; childShareEvent为直接分享到的平台(qq, qzone, weibo, wechat, wechat_timeline, sms), null为分享菜单
     */
    protected abstract void addShareData(String childShareEvent);

    /**
     * 把评论内容分享到微博/QQ空间
     */
    protected abstract void syncComment(String childShareEvent, String commentContent);

    @Override
    protected void initView() {
        super.initView();
        // initData calls methods on mInputView and relies on it being set here first.
        mInputView = (InputView) findViewById(R.id.details_input);
        mInputView.setInputListener(this);
        mInputView.setOnAuthSyncListener(this);
        mUploadView = (UploadeView) findViewById(R.id.details_uploader);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        mUrl = bundle.getString("url");
        // id 可能是int, 也可能是String(系统消息, 相关文章)
        Object id = bundle.get("id");
        if (id != null) {
            // toString followed by parseInt accepts both an Integer extra and a numeric String;
            // for example, 42 and "42" both give mId 42. If the extra is missing, mId stays 0.
            mId = Integer.parseInt(id.toString());
        }
        from = bundle.getInt("from", 0);
        // initDetail runs before setLike and updateFavorite, so isLike can answer from the item
        // the subclass has just read.
        initDetail(bundle);
        mInputView.setLike(isLike());
        updateFavorite();

        mJs = new WebViewJS2Java(this);
        mJs.setOnDetailArticleShare(this);
        mJs.setMShowCommentBoxCallBack(this);
        // The interface is added before the first load, because a WebView exposes an added object
        // only to pages loaded after the call.
        mWebView.addJavascriptInterface(mJs, "android");

        IntentFilter shareFilter = new IntentFilter(GnfConstants.ACTION_DETAILS_ACTIVITY);
        Common.registerAppReceiver(this, mReceiver, shareFilter);
        loadDetail();
    }

    private void loadDetail() {
        // The error image is hidden on every load. Clicking it calls loadDetail again, so this is
        // also the retry path.
        mImgError.setVisibility(View.GONE);
        onHttpGet(mUrl, RESULTCODE_DETAIL);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        backPreActivity();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.iv_back:
            backPreActivity();
            break;
        case R.id.iv_article_detail_favorite:
            onFavoriteClick(v);
            break;
        case R.id.iv_delete:
            showDeleteDialog();
            break;
        case R.id.details_error:
            loadDetail();
            break;
        default:
            break;
        }
    }

    @Override
    protected boolean onHttpSuccess(String data_result, int resultCode) {
        // Task replies skip the code check below. For example, code 104 gives index 4, so
        // TaskManager receives TASK_NAMES[4] and the raw response.
        if (resultCode >= RESULTCODE_TASK) {
            int index = resultCode - RESULTCODE_TASK;
            TaskManager.getInstance().onTaskResponse(this, getString(TASK_NAMES[index]), data_result, index, false);
            return true;
        }
        try {
            JSONObject json = new JSONObject(data_result);
            // A nonzero code counts as a failure. Every request type shows the server msg, but
            // only the detail request also shows the retry image.
            if (json.getInt("code") != 0) {
                if (resultCode == RESULTCODE_DETAIL) {
                    mImgError.setVisibility(View.VISIBLE);
                }
                ToastUtils.toastShort(this, json.optString("msg"));
                return true;
            }
            switch (resultCode) {
            case RESULTCODE_DETAIL:
                onDetailResponse(json.getJSONObject("body"));
                break;
            case RESULTCODE_LIKE:
                onLikeResponse();
                // The like task is reported only after the server has confirmed the like.
                doTask(TaskManager.LIKE_ARTICLE, TaskManager.CODE_LIKE_ARTI);
                break;
            case RESULTCODE_CANCEL_LIKE:
                onCancleLikeResponse();
                break;
            case RESULTCODE_COMMENT:
            case RESULTCODE_REPLY:
                onCommentResponse(json.getJSONObject("body"), resultCode == RESULTCODE_REPLY);
                break;
            case RESULTCODE_ADD_FAV:
            case RESULTCODE_DELETE_FAV:
                // The local favorite list changes only after the server succeeds, so the icon
                // follows the server state.
                updateFavList(resultCode == RESULTCODE_ADD_FAV);
                ToastUtils.toastShort(this, R.string.toast_operation_success);
                break;
            case RESULTCODE_DELETE:
                // The flag is set before backPreActivity, so the subclass can tell the list to
                // drop this article.
                isDelete = true;
                ToastUtils.toastShort(this, R.string.toast_operation_success);
                backPreActivity();
                break;
            default:
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    protected boolean onHttpFailure(HttpException error, String msg, int resultCode) {
        // Only a failed detail load shows the retry image. Other failures leave the page
        // unchanged.
        if (resultCode == RESULTCODE_DETAIL) {
            mImgError.setVisibility(View.VISIBLE);
        }
        return false;
    }

    /**
     * 文章页面: 图片列表交给页面的android接口, 页面载入WebView, 自己的文章可以删除
     */
    private void onDetailResponse(JSONObject body) throws JSONException {
        // The server's id replaces the intent id, so every later request uses it.
        mId = body.getInt("id");
        ArrayList<String> imgs = new ArrayList<String>();
        JSONArray list = body.getJSONObject("meta").optJSONArray("list");
        // meta.list may be absent. The null check in the loop condition then leaves the image list
        // empty.
        for (int i = 0; list != null && i < list.length(); i++) {
            imgs.add(list.getJSONObject(i).getString("url"));
        }
        mJs.setImageList(imgs);
        // mUrl is the base URL, so relative links and images in the content resolve against the
        // article's address.
        mWebView.loadDataWithBaseURL(mUrl, body.getString("content"), "text/html", "utf-8", null);

        // The subclass refreshes its state first. setLike and updateFavorite then show the
        // refreshed values.
        onHtmlResponse(body);
        mInputView.setLike(isLike());
        updateFavorite();
        UserInfo user = DataStorer.getInstance().getUserInfo();
        // The delete button appears only for a logged-in user whose stored uid equals the
        // article's uid. A missing uid reads as 0 through optInt.
        if (DataStorer.getInstance().isLogin() && user != null && user.uid == body.optInt("uid")) {
            mivDelete.setVisibility(View.VISIBLE);
        }
        // The view task is reported after every successful detail load, including the reload that
        // follows a login.
        doTask(TaskManager.VIEW_ARTICLE, TaskManager.CODE_VIEW_ARTI);
    }

    /**
     * 评论/回复成功: 加到页面的评论里, 按选择同步到QQ空间/微博
     */
    private void onCommentResponse(JSONObject body, boolean isReply) throws JSONException {
        onReplyResponse();
        // The page's addComment function receives the response body as a JavaScript object
        // literal.
        mWebView.evaluateJavascript("addComment(" + body.toString() + ")", null);
        mInputView.clear();
        // Resetting the reply target makes the next send a plain comment unless the page opens a
        // reply box again.
        mReplyUid = 0;

        String content = body.getString("content");
        // When both flags are set, one combined sync call is made rather than two separate ones.
        if (mShareQzone && mShareSina) {
            syncCommentToQzoneAndSina(content);
        } else if (mShareQzone) {
            syncCommentToQzone(content);
        } else if (mShareSina) {
            syncCommentToSina(content);
        }
        if (isReply) {
            doTask(TaskManager.REPLY_COMMENT, TaskManager.CODE_REPLY_COMMENT);
        } else {
            doTask(TaskManager.POST_COMMENT, TaskManager.CODE_COMMENT);
        }
    }

    private void doTask(String type, int index) {
        // The request code is RESULTCODE_TASK plus the index, so onHttpSuccess gets the index back
        // by subtracting 100.
        TaskManager.getInstance().doTask(this, type, index, RESULTCODE_TASK + index, this);
    }

    private boolean hasFav() {
        // The list is a comma-separated string of ids, and each entry is trimmed before
        // comparison, so "12, 34" matches id 34. A null or empty list means the article is not a
        // favorite.
        String favs = DataStorer.getInstance().getFavList();
        if (!TextUtils.isEmpty(favs)) {
            for (String fav : favs.split(",")) {
                if (fav.trim().equals("" + mId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 本地收藏列表(逗号分隔的文章id)加上或去掉本文
     */
    private void updateFavList(boolean add) {
        StringBuilder sb = new StringBuilder();
        String favs = DataStorer.getInstance().getFavList();
        if (!TextUtils.isEmpty(favs)) {
            for (String fav : favs.split(",")) {
                // The list is rebuilt, dropping blank entries and every existing copy of mId, and
                // then appending mId once when adding. For example, "5, ,7,5" with mId 5 becomes
                // "7,5" when adding and "7" when removing.
                if (fav.trim().length() > 0 && !fav.trim().equals("" + mId)) {
                    sb.append(sb.length() == 0 ? "" : ",").append(fav.trim());
                }
            }
        }
        if (add) {
            sb.append(sb.length() == 0 ? "" : ",").append(mId);
        }
        DataStorer.getInstance().putFavList(sb.toString());
        updateFavorite();
    }

    private void updateFavorite() {
        // The icon reflects only the local list, not a fresh server query.
        mivFavorite.setImageResource(hasFav() ? R.drawable.tab_favorite_on : R.drawable.tab_favorite);
    }

    private void setFavorite(boolean add) {
        if (!DataStorer.getInstance().isLogin()) {
            // A logged-out user is sent to the login flow instead of getting a request. The
            // favorite change is not retried after login here.
            onLoginAuth();
        } else if (add) {
            onHttpGet(UrlContants.getAddFav(mId), RESULTCODE_ADD_FAV);
        } else {
            onHttpDelete(UrlContants.getDeleteFav(mId), RESULTCODE_DELETE_FAV);
        }
    }

    private void showDeleteDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle(R.string.note_title).setMessage(R.string.note_cancel_detail)
                .setPositiveButton(R.string.btn_cancel_detaile_delete, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The article id goes into the URL query. Success sets isDelete and leaves
                        // the page.
                        onHttpDelete(UrlContants.getUrl(UrlContants.URL_PUBLISH_DELETE) + "&article_id=" + mId,
                                RESULTCODE_DELETE);
                    }
                }).setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    @Override
    public void onLikeClick(View view) {
        if (!DataStorer.getInstance().isLogin()) {
            onLoginAuth();
        } else if (isLike()) {
            onHttpDelete(UrlContants.getCancelLikeGreat(mId), RESULTCODE_CANCEL_LIKE);
        } else {
            onHttpGet(UrlContants.getLikeGreat(mId), RESULTCODE_LIKE);
        }
    }

    @Override
    public void onFavoriteClick(View view) {
        // Favoriting toggles on the local list, through the same login check and server round trip
        // as the share screen uses.
        setFavorite(!hasFav());
    }

    @Override
    public void onInputClick(View view, boolean showEmotion) {
        // 点输入栏是评论文章; 回复评论由页面的replyTo打开输入框
        if (!showEmotion) {
            // Opening the emoji panel (showEmotion true) keeps the current reply target, so
            // switching panels does not turn a reply into a plain comment.
            mReplyUid = 0;
            mInputView.resetInputHint();
        }
    }

    @Override
    public void onSendClick(boolean shareQzone, boolean shareSina) {
        if (!DataStorer.getInstance().isLogin()) {
            onLoginAuth();
            return;
        }
        // The text is trimmed, so input that is only whitespace counts as empty, and the trimmed
        // text is what gets sent.
        String content = mInputView.getText().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.toastShort(this, R.string.toast_input_empty);
            return;
        }
        // The flags are stored before sending because onCommentResponse reads them once the server
        // answers.
        mShareQzone = shareQzone;
        mShareSina = shareSina;
        RequestParams params = new RequestParams();
        params.addBodyParameter("article_id", "" + mId);
        params.addBodyParameter("content", content);
        // A nonzero reply uid selects the reply endpoint with reply_uid. Zero posts a plain
        // comment on the article.
        if (mReplyUid != 0) {
            params.addBodyParameter("reply_uid", "" + mReplyUid);
            onHttpPost(UrlContants.getReplyComment(), params, RESULTCODE_REPLY);
        } else {
            onHttpPost(UrlContants.getComment(), params, RESULTCODE_COMMENT);
        }
    }

    /**
     * 页面上点评论人: 打开回复输入框(由页面的线程调用)
     */
    @Override
    public void showCommentBox(final int uid, final String nickname) {
        // The bridge calls in from the WebView's thread, so the views and mReplyUid are changed on
        // the UI thread, where onSendClick also reads the reply uid.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mReplyUid = uid;
                mInputView.setHint(getString(R.string.reply_moudle, nickname));
                mInputView.showInput(false);
            }
        });
    }

    @Override
    public void onSinaAuth() {
        doOauthVerify(SHARE_MEDIA.SINA);
    }

    @Override
    public void onQQZoneAuth() {
        doOauthVerify(SHARE_MEDIA.QZONE);
    }

    /**
     * 同步评论前授权, 成功后打开同步并重新打开输入框
     */
    private void doOauthVerify(SHARE_MEDIA platform) {
        UMSocialService controller = UMServiceFactory.getUMSocialService("com.umeng.comment");
        if (platform == SHARE_MEDIA.QZONE) {
            // The SSO handler is set on every call to match the platform. Any platform other than
            // QZONE gets the Sina handler.
            controller.getConfig().setSsoHandler(new QZoneSsoHandler(this, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY"));
        } else {
            controller.getConfig().setSsoHandler(new SinaSsoHandler());
        }
        controller.doOauthVerify(this, platform, new SocializeListeners.UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onError(SocializeException e, SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(Bundle value, SHARE_MEDIA platform) {
                // Only a completed authorisation marks the platform as authorised in the input
                // view. Start, error and cancel do nothing.
                if (platform == SHARE_MEDIA.QZONE) {
                    mInputView.setQzoneSucess(true);
                } else {
                    mInputView.setSinaSucess(true);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }
        });
    }

    @Override
    public void onDetailQQClick() {
        // Each share button on the page maps to one fixed platform constant passed to
        // addShareData.
        addShareData(GnfConstants.ARTICLE_DETAIL_SHARE_QQ);
    }

    @Override
    public void onDetailQZONEClick() {
        addShareData(GnfConstants.ARTICLE_DETAIL_SHARE_QZONE);
    }

    @Override
    public void onDetailSINAClick() {
        addShareData(GnfConstants.ARTICLE_DETAIL_SHARE_SINA);
    }

    @Override
    public void onDetailWeiChatTimeLineClick() {
        addShareData(GnfConstants.ARTICLE_DETAIL_SHARE_WECHAT_TIMELINE);
    }

    @Override
    public void onDetailWEIXINClick() {
        addShareData(GnfConstants.ARTICLE_DETAIL_SHARE_WECHAT);
    }

    @Override
    public void onDetailSMSClick() {
        addShareData(GnfConstants.ARTICLE_DETAIL_SHARE_SMS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == GnfConstants.ACTIVITY_RESULTCODE_SHARE && data != null) {
            // 分享界面: 12 收藏, 10 取消收藏, 11 不喜欢
            int type = data.getIntExtra("type", 0);
            // Favorite and unfavorite go through setFavorite, so they still need a login and the
            // server's confirmation. Any other type is ignored.
            if (type == 12 || type == 10) {
                setFavorite(type == 12);
            } else if (type == 11) {
                isDelete = true;
                backPreActivity();
            }
        } else if (requestCode == GnfConstants.CODE_REQUEST_LOGIN && resultCode == 1) {
            // 登录成功后带上新的cookie重新载入
            XHttpUtils.setCookiesToWebView(this, UrlContants.getBaseHost());
            // The reload also repeats the delete-button check and the view task for the user who
            // is now logged in.
            loadDetail();
        }
    }

    /**
     * 从本页面发布(openPublish)时带publishinfo: 显示上传进度并上传; 分享成功时不带: 完成分享任务
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            PublishInfo info = (PublishInfo) intent.getSerializableExtra("publishinfo");
            if (info != null) {
                mUploadView.setVisibility(View.VISIBLE);
                mUploadView.start(info);
            } else {
                // A finished share is reported as a task only through this broadcast.
                doTask(TaskManager.SHARE_ARTICLE, TaskManager.CODE_SHARE_ARTI);
            }
        }
    };
}
