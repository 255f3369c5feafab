/*
 * Status strip for a publish upload that mirrors the shared Publisher. The constructor inflates
 * upload_view into this layout and registers the view as Publisher's upload listener. start hands
 * a PublishInfo to Publisher, whose progress, success, error and network-error callbacks then
 * update the note text, progress bar, thumbnail and retry button. Close cancels the upload and
 * hides the strip, retry asks Publisher to upload again, and a success hides the strip after two
 * seconds and notifies the IUploadeListener.
 */
package com.bramero.widget;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bramero.analytics.MobileAnalytics;
import com.bramero.data.PublishInfo;
import com.bramero.datahelper.Publisher;
import com.bramero.utils.ImageManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.xk.utils.ToastUtils;

import im.naodong.gaonengfunaaa.R;

public class UploadeView extends LinearLayout implements View.OnClickListener,
        Publisher.OnUploadListener {

    private ImageView    mIvUpdate    = null;
    private ProgressBar  mProgressbar = null;
    private TextView     mTvNote      = null;
    private IUploadeListener mListener;
    private ImageView    mIvIcon      = null;

    /**
     * The image options are built once per view, with feed_list_img passed to createImageOptions;
     * every thumbnail shown here uses them.
     */
    private DisplayImageOptions mOptions = ImageManager.getInstance()
                                                 .createImageOptions(R.drawable.feed_list_img);

    public UploadeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.upload_view, this, true);

        ImageView ivClose = (ImageView) findViewById(R.id.publish_close);
        ivClose.setOnClickListener(this);
        mIvUpdate = (ImageView) findViewById(R.id.publish_update);
        mIvUpdate.setOnClickListener(this);

        mIvIcon = (ImageView) findViewById(R.id.publish_icon);

        mProgressbar = (ProgressBar) findViewById(R.id.publish_progress);
        mTvNote = (TextView) findViewById(R.id.publish_text);
        Publisher.getInstance().setUploadListener(this);
    }

    public UploadeView(Context context) {
        this(context, null);
    }

    /**
     * publish.imgs must hold at least one image, since the first thumbnail is read right away to
     * show image 1 before Publisher reports any progress.
     */
    public void start(PublishInfo publish) {
        Publisher.getInstance().upload(publish);
        updateProgress(0, publish.imgs.size(), publish.imgs.get(0).thumbnail);
    }

    /**
     * index is zero-based and max is the image count, which must not be 0. For example, index 1 of
     * max 4 shows 2 in the publish_progress text and sets the bar to 2 * 100 / 4 = 50.
     */
    private void updateProgress(int index, int max, String img) {
        String text = getResources().getString(R.string.publish_progress);
        text = String.format(text, index + 1);
        mTvNote.setText(text);
        mProgressbar.setProgress(((index + 1) * 100 / max));
        ImageManager.getInstance().display(mIvIcon, img, mOptions);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.publish_close) {
            MobileAnalytics.onEvent(getContext(), "ClickCancelUpload");
            setVisibility(View.GONE);
            Publisher.getInstance().cancel();
        } else if (v.getId() == R.id.publish_update) {
            MobileAnalytics.onEvent(getContext(), "ClickRetryUpload");
            Publisher.getInstance().reUpload();
            // The retry button stays hidden until onError or onNetError shows it again.
            mIvUpdate.setVisibility(View.GONE);
        }
    }

    @Override
    public void onProgress(int index, int max, String img) {
        updateProgress(index, max, img);
    }

    @Override
    public void onSuccess() {
        mTvNote.setText("上传成功！");
        // new Handler() binds to the calling thread's Looper, so onSuccess must run on a thread
        // that has one, normally the main thread. After 2000 ms the strip hides and mListener, if
        // set, gets onFinish.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                setVisibility(View.GONE);
                if (mListener != null) {
                    mListener.onFinish();
                }
            }
        }, 2000);
    }

    @Override
    public void onError(String errorMsg, int index, int max) {
        // The toast prefers Publisher's message, but the note always shows the fixed failure text;
        // index and max are not used.
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtils.toastShort(getContext(), errorMsg);
        } else {
            ToastUtils.toastShort(getContext(), "上传失败 _(:3 」∠)_");
        }

        mTvNote.setText("上传失败 _(:3 」∠)_");
        mIvUpdate.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNetError() {
        mTvNote.setText("网络错误！");
        mIvUpdate.setVisibility(View.VISIBLE);
    }

    public static interface IUploadeListener {
        public void onFinish();
    }

    public void setUploadeListener(IUploadeListener listener) {
        this.mListener = listener;
    }

    /**
     * Sets only the success text; unlike onSuccess, it neither hides the view nor notifies the
     * listener.
     */
    public void setTextSucess() {
        mTvNote.setText("上传成功！");
    }
}
