/*
 * Uploads a post and its images to the server as one sequential job. Each image is decoded and
 * re-saved to a temporary file on a background thread, then posted, and the next image starts only
 * after the server accepts the current one. The returned server paths are joined with commas and
 * sent with the title, body and tags in a final info request. Its reply may trigger one subscribe
 * request for each returned tag not yet stored locally. All replies come back through onSucess and
 * onFailure of the single shared instance, told apart by request code, while progress, errors and
 * completion go to the registered OnUploadListener.
 */
package com.bramero.datahelper;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.bramero.data.PublishInfo;
import com.bramero.utils.LogUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.xk.utils.FileUtils;
import com.xk.utils.ImageUtils;
import com.xk.utils.StringUtils;
import com.selbebex.http.XHttpUtils;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Publisher implements XHttpUtils.HttpConnURLListener {
    /**
     * Request codes 123 and 124 tell image and info replies apart in onSucess. Subscription
     * requests use 0, which the error paths only log instead of reporting to the listener.
     */
    private final int RESULTCODE_UPLOAD_IMAGE = 123;
    private final int RESULTCODE_UPLOAD_INFO = 124;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object; with
     * one instance, the fields below hold a single upload job at a time.
     */
    private static volatile Publisher mInstance = null;
    private PublishInfo mUploadInfo = null;
    /**
     * Index of the image currently being uploaded, which also equals the number of images the
     * server has already accepted.
     */
    private int mImgIndex = 0;
    /**
     * Only reset(), which upload() calls, clears this flag; reUpload() leaves it as it is.
     */
    private boolean mCancel = false;
    private OnUploadListener mListener = null;

    /**
     * Comma-separated server paths. For three images it grows "a", "a,", "a,b", "a,b,", "a,b,c",
     * because the comma is added only before starting another image, so there is no trailing
     * comma.
     */
    private String mRetImgs = "";

    private Publisher() {
    }

    public static Publisher getInstance() {
        if (mInstance == null) {
            synchronized (Publisher.class) {
                if (mInstance == null) {
                    mInstance = new Publisher();
                }
            }
        }
        return mInstance;
    }

    public void setUploadListener(OnUploadListener l) {
        mListener = l;
    }

    public void cancel() {
        // Sending stops because onSucess ignores every reply while this is set, and only onSucess
        // starts the next step; requests already sent still complete.
        mCancel = true;
    }

    public void reset() {
        mImgIndex = 0;
        mCancel = false;
        mRetImgs = "";
        mUploadInfo = null;
    }

    /**
     * With a null info or an empty image list nothing is posted, not even the info, and the
     * listener is not called.
     */
    public void upload(PublishInfo info) {
        reset();
        mUploadInfo = info;
        if (mUploadInfo != null && mUploadInfo.imgs != null && mUploadInfo.imgs.size() != 0)
            uploadImage(mUploadInfo.imgs.get(mImgIndex).srcPath);
    }

    /**
     * Resumes at the image that was in flight when the error occurred, or resends only the info
     * once all images were accepted. Already uploaded paths in mRetImgs are kept.
     */
    public void reUpload() {
        if (mUploadInfo != null && mUploadInfo.imgs != null && mUploadInfo.imgs.size() != 0)
            if (mImgIndex < mUploadInfo.imgs.size())
                uploadImage(mUploadInfo.imgs.get(mImgIndex).srcPath);
            else
                uploadInfo();
    }

    /**
     * Requires a prior upload() with non-null info and images; after reset() mUploadInfo is null.
     */
    public int getImageSize() {
        return mUploadInfo.imgs.size();
    }

    private void uploadInfo() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("title", mUploadInfo.title);// 作品标题

        // 作品内容
        if (!TextUtils.isEmpty(mUploadInfo.content))
            params.addBodyParameter("body", mUploadInfo.content);

        // 图片地址
        params.addBodyParameter("img", mRetImgs);

        // 作品标签
        String tag = StringUtils.list2String(mUploadInfo.labels, ",");
        params.addBodyParameter("tag", tag);

        // 发布
        String url = UrlContants.getUploadInfoUrl();

        XHttpUtils.postData2Server(HttpRequest.HttpMethod.POST, url, this, params, RESULTCODE_UPLOAD_INFO);
    }

    /**
     * The name is the MD5 of the source path, so the same source always maps to the same file,
     * which lets onSucess recompute this path to delete it. If building the path throws, the file
     * goes next to the source with .jpg appended.
     */
    private String makeTempPath(String path) {
        String s = null;
        try {
            s = FileUtils.getSdCardFilePath("gaonengfun/") + StringUtils.md5(path) + ".jpg";
        } catch (Exception e) {
            e.printStackTrace();
            s = path + ".jpg";
        }
        return s;
    }

    private void uploadImage(String path) {
        new AsyncTask<String, Void, String>() {
            @Override
            protected String doInBackground(String... params) {
                // Decoding and saving run off the main thread, and the temporary file, not the
                // original, is what gets posted.
                Bitmap bitmap = ImageUtils.decode(params[0], 480, 800);
                String newPath = makeTempPath(params[0]);
                ImageUtils.saveImage(bitmap, newPath, 80);
                return newPath;
            }

            @Override
            protected void onPostExecute(String uploadFilePath) {
                RequestParams params = new RequestParams();
                params.addBodyParameter("img", new File(uploadFilePath));

                // 上传图片
                String url = UrlContants.getUploadImageUrl();

                XHttpUtils.postData2Server(HttpRequest.HttpMethod.POST, url, Publisher.this, params, RESULTCODE_UPLOAD_IMAGE);

                // Progress is reported after the request is sent, with the zero-based index of
                // this image, e.g. 0 of 3 for the first.
                if (mListener != null)
                    mListener.onProgress(mImgIndex, mUploadInfo.imgs.size(), mUploadInfo.imgs.get(mImgIndex).thumbnail);
            }
        }.execute(path);
    }

    @Override
    public void onSucess(ResponseInfo<String> responseInfo, int resultCode) {
        // Replies with an empty result, and any reply after cancel(), are dropped with no listener
        // call.
        if (!mCancel && !TextUtils.isEmpty(responseInfo.result))
            try {

                JSONObject json = new JSONObject(responseInfo.result);

                // A reply without "code" counts as an error; if it also lacks "msg", getString
                // throws and the catch block reports a null message.
                int code = -1;
                if (json.has("code"))
                    code = json.getInt("code");

                if (code != 0) {
                    String msg = json.getString("msg");

                    // Subscription replies (code 0) are only logged, while image and info errors
                    // pass the current index and the image count.
                    if (mListener != null && resultCode != 0)
                        mListener.onError(msg, mImgIndex,mUploadInfo.imgs.size());

                    else {
                        LogUtils.e(msg);
                    }

                } else if (RESULTCODE_UPLOAD_IMAGE == resultCode) {

                    // 删除临时文件
                    String newPath = makeTempPath(mUploadInfo.imgs.get(mImgIndex).srcPath);
                    FileUtils.deleteFile(newPath);

                    JSONObject body = json.getJSONObject("body");

                    // 服务器图片路径
                    mRetImgs += body.getString("path");

                    ++mImgIndex;
                    if (mImgIndex >= mUploadInfo.imgs.size()) {
                        // onSuccess is called right after the info request is sent, before its
                        // reply arrives, so an onError for the info can still follow it.
                        uploadInfo();

                        if (mListener != null)
                            mListener.onSuccess();

                    } else {
                        mRetImgs += ",";
                        uploadImage(mUploadInfo.imgs.get(mImgIndex).srcPath);
                    }
                } else if (json.has("body")) {
                    JSONObject body = json.getJSONObject("body");
                    if (body != null && body.has("tags")) {
                        JSONArray termList = body.getJSONArray("tags");
                        int len = termList.length();
                        for (int m = 0; m < len; m++) {
                            JSONObject termItem = termList.getJSONObject(m);
                            String tag = termItem.getString("term_id");

                            List<String> listOld = DataStorer.getInstance().getCategoryIdList();

                            if (isExistTag(listOld, tag)) {
                                //已经存在
                            } else {
                                //新增订阅
                                subscribe(tag);
                            }
                        }
                    }
                }

            } catch (Exception e) {
                // A parse or missing-field error is reported as onError with a null message,
                // except for a subscription reply, which is only logged.
                e.printStackTrace();

                if (mListener != null && resultCode != 0) {
                    LogUtils.e(e.toString());
                    mListener.onError(null, mImgIndex, mUploadInfo.imgs.size());
                } else {
                    LogUtils.e(e.toString());
                }
            }
    }

    private void subscribe(String tag_id) {
        RequestParams params = new RequestParams();
        // The id goes in the query string although the method is POST, and request code 0 marks
        // the reply as a subscription for onSucess.
        params.addQueryStringParameter("term_id", tag_id);
        XHttpUtils.postData2Server(HttpRequest.HttpMethod.POST, UrlContants.getSubCategroyOne(), this, params, 0);
    }

    /**
     * Linear search with equals; listOld and its items must be non-null.
     */
    private boolean isExistTag(List<String> listOld, String tagId) {
        boolean ret = false;

        for (String item : listOld) {
            if (item.equals(tagId)) {
                ret = true;
                break;
            }
        }

        return ret;
    }

    @Override
    public void onFailure(HttpException error, String msg, int resultCode) {
        if (mListener != null)
            mListener.onNetError();
    }

    /**
     * In onError, fails is the index of the image that failed, or the image count when the info
     * step failed, and totals is the image count.
     */
    public interface OnUploadListener {

        public void onError(String error, int fails, int totals);

        public void onNetError();

        public void onSuccess();

        public void onProgress(int index, int totals, String thumbPath);

    }

}
