/*
 * Lets the user pick up to nine images from the device's MediaStore, then either opens the publish
 * editor with them or returns them to the calling page. initData reads the intent extras, starts
 * ImageAsyncTask to query images on a worker thread and requests the publish rule behind a
 * blocking progress dialog. onPostExecute creates the grid adapter, which holds the selection
 * state. Grid clicks update that state through the adapter and refresh the title counter. The rule
 * response chooses between a level-limit dialog that can only exit, a one-time guide, or leaving
 * with the server's message.
 */
package com.bramero.activity.publish;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramero.activity.base.BaseHttpActivity;
import com.bramero.adapter.publish.GridPhotoAdapter;
import com.bramero.analytics.MobileAnalytics;
import com.bramero.data.PhotoInfo;
import com.bramero.datahelper.DataStorer;
import com.bramero.datahelper.GnfConstants;
import com.bramero.datahelper.UrlContants;
import com.bramero.utils.ImageManager;
import com.bramero.widget.CommonDialog;
import com.bramero.widget.FloatDialog;
import com.lidroid.xutils.exception.HttpException;
import com.xk.utils.FileUtils;
import com.xk.utils.StringUtils;
import com.xk.utils.ToastUtils;
import com.xk.widget.ScaledImageView;

import im.naodong.gaonengfunaaa.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

/**
 * 发布之前的本地照片预览类
 */
public class ImagePreviewActivity extends BaseHttpActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Minimum size for a listed database image, exclusive on both sides: a 36x36 image is skipped,
     * a 37x37 one is kept.
     */
    private final int WH_LIMIT = 36;

    private GridPhotoAdapter mGridPhotoAdapter;

    /**
     * Request code passed to onHttpGet and handed back as resultCode in the HTTP callbacks.
     */
    private final int RESULTCODE_RULE = 89;
    /**
     * Selection cap checked in onItemClick; once the adapter holds nine selected images, a new
     * pick is refused.
     */
    private final int IMG_MAX = 9;

    private ProgressDialog mProgressDialog = null;

    private String mTag = null;
    private String mDesc = null;

    /**
     * Relative folders tried in order by getCameraPath.
     */
    private String[] mSearchPaths = new String[]{"DCIM/Camera/"};

    private GridView mGridView = null;
    private TextView mTvSelect = null;

    /**
     * Image ids to preselect on entry; null when the "ids" extra is missing, empty or has a
     * non-numeric token.
     */
    private List<Integer> mIds = null;
    /**
     * Origin page; FROM_PAGE_PUBLISH_EDIT makes the confirm button return a result instead of
     * starting the editor.
     */
    private int mFrom = 0;

    private int mPublishType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_imagepreview;
    }

    @Override
    protected void initView() {
        mGridView = (GridView) findViewById(R.id.photo_gridview);
        mGridView.setOnItemClickListener(this);

        ImageView ivBack = (ImageView) findViewById(R.id.title_left);
        ivBack.setOnClickListener(this);

        mTvSelect = (TextView) findViewById(R.id.title_right);
        mTvSelect.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // A comma-separated extra such as "12,40,7" becomes the list [12, 40, 7].
        String ids = getIntent().getStringExtra("ids");
        mIds = string2List(ids, ",");

        mFrom = getIntent().getIntExtra("from", 0);

        mTag = getIntent().getStringExtra("tag");
        mDesc = getIntent().getStringExtra("desc");

        mPublishType = getIntent().getIntExtra("publish_type", 0);

        // The grid has no adapter until onPostExecute, so clicks before that fall through the null
        // checks in onItemClick and onClick.
        new ImageAsyncTask().execute();

        // The rule check runs alongside the image query, and its result may close the screen
        // before the user selects anything.
        loadLevelInfo();
    }

    /**
     * 获取发布需要的等级
     */
    private int getLimitLevel() {
        // Falls back to level 1 whenever the version info, the split or the parse throws; for
        // example "0-3|1-5" gives typeList[0] "0-3", then result[1] "3", so it returns 3.
        int i = 1;
        try {
            String[] typeList = DataStorer.getInstance().getVersionInfo().publish_lv_limit.split("\\|");
            if (typeList != null) {
                String[] result = typeList[0].split("-");
                if (result != null) {
                    i = Integer.valueOf(result[1]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * Returns the sd-card path of the first entry in mSearchPaths that exists as a folder, or null
     * if none does.
     */
    private String getCameraPath() {
        String sdCardFilePath;
        for (String item : mSearchPaths) {
            sdCardFilePath = FileUtils.getSdCardFilePath(item);
            if (FileUtils.isFolderExist(sdCardFilePath)) {
                return sdCardFilePath;
            }
        }

        return null;
    }

    /**
     * flag is used as a regular expression by String.split; any non-integer token, as in "3,x",
     * turns the whole result into null, and so does an empty src.
     */
    public List<Integer> string2List(String src, String flag) {
        List<Integer> list;
        try {
            list = null;
            if (!TextUtils.isEmpty(src) && !TextUtils.isEmpty(flag)) {
                list = new ArrayList<Integer>();
                String[] array = src.split(flag);
                for (int i = 0; i < array.length; i++) {
                    list.add(Integer.valueOf(array[i]));
                }
            }
        } catch (Exception e) {
            list = null;
        }

        return list;
    }

    private void setSelectText(int count) {
        // The resource string is a format template that receives the selected count.
        String ret = getString(R.string.title_selectphoto);
        ret = String.format(ret, count);

        // With nothing selected the confirm button is disabled, so the empty check in onClick is
        // only a fallback.
        if (count == 0) {
            mTvSelect.setTextColor(0xFFCBCDD7);
            mTvSelect.setEnabled(false);
        } else {
            mTvSelect.setTextColor(0xFFE22222);
            mTvSelect.setEnabled(true);
        }

        mTvSelect.setText(ret);
    }

    /**
     * Gives each non-GIF file in the folder a sequential id from 1000 in listFiles order and marks
     * those found in mIds. It then sorts the whole list newest first, including entries that were
     * already in it.
     */
    private void listImageFromCamera(String cameraPath, List<PhotoInfo> list) {
        File folder = new File(cameraPath);
        if (folder.isDirectory()) {
            File[] files = folder.listFiles();
            // GIF files consume no id, so with files a.jpg, b.gif, c.jpg the ids are 1000 and
            // 1001.
            int indexId = 1000;
            for (File file : files) {
                String path = file.getAbsolutePath();
                if (!path.endsWith(".gif")) {
                    PhotoInfo item = new PhotoInfo(indexId, "file://" + path, path);
                    item.createTime = file.lastModified();
                    if (mIds != null) {
                        for (Integer id : mIds) {
                            if (indexId == id) {
                                item.isSelected = true;
                                break;
                            }
                        }
                    }
                    list.add(item);
                    indexId++;
                }
            }
        }

        // 文件排序
        Collections.sort(list, new FileComparator());
    }

    /**
     * 按修改时间从新到旧排序
     */
    private class FileComparator implements Comparator<PhotoInfo> {
        @Override
        public int compare(PhotoInfo lhs, PhotoInfo rhs) {
            // A larger createTime sorts first, which puts the newest files at the front.
            return lhs.createTime < rhs.createTime ? 1 : -1;
        }
    }

    /**
     * inJustDecodeBounds reads only the header and allocates no pixels; if the file cannot be
     * decoded, the out sizes stay at -1 and the result is false.
     */
    private boolean isLargerResolution(String path, int compareWidth, int compareHeight) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);

        return opts.outWidth > compareWidth && opts.outHeight > compareHeight;
    }

    /**
     * 通过数据库获取所有照片
     */
    private void listImageFromDatabase(List<PhotoInfo> list) {
        ContentResolver cr = getContentResolver();
        String[] projection = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        // Sorting by DATE_MODIFIED desc in the query delivers rows newest first, so no in-memory
        // sort is needed.
        Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATE_MODIFIED + " desc");
        if (cur != null) {
            // An empty cursor skips the loop, but the cursor is still closed below.
            if (cur.moveToFirst()) {
                // 获取指定列的索引
                int image_idColumn = cur.getColumnIndex(MediaStore.Images.Media._ID);
                int dataColumn = cur.getColumnIndex(MediaStore.Images.Media.DATA);

                do {
                    int image_id = cur.getInt(image_idColumn);
                    String image_path = cur.getString(dataColumn);
                    // Each candidate row opens its file to read the header, so load time grows
                    // with the size of the library.
                    if (!TextUtils.isEmpty(image_path) && !image_path.endsWith(".gif")
                            && isLargerResolution(image_path, WH_LIMIT, WH_LIMIT)) {
                        // Uses the MediaStore _ID as the PhotoInfo id, which is the same id space
                        // that the "ids" extra is matched against.
                        PhotoInfo item = new PhotoInfo(image_id, "file://" + image_path, image_path);
                        if (mIds != null) {
                            for (Integer id : mIds) {
                                if (image_id == id) {
                                    item.isSelected = true;
                                    break;
                                }
                            }
                        }
                        list.add(item);
                    }
                }
                while (cur.moveToNext());
            }
            cur.close();
        }
    }

    /**
     * onPostExecute passes the grid adapter to setOnItemClickEvent, so GridPhotoAdapter has to
     * implement this interface.
     */
    public interface OnItemClickEvent {
        void onPictureClick(int position);
    }

    private OnItemClickEvent mOnItemClickEvent;

    public void setOnItemClickEvent(OnItemClickEvent onItemClickEvent) {
        this.mOnItemClickEvent = onItemClickEvent;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the adapter from the grid rather than from mGridPhotoAdapter; it stays null until
        // loading finishes.
        GridPhotoAdapter gridPhotoAdapter = (GridPhotoAdapter) mGridView.getAdapter();
        if (gridPhotoAdapter != null) {
            PhotoInfo info = (PhotoInfo) gridPhotoAdapter.getItem(position);
            List<PhotoInfo> selectedImage = gridPhotoAdapter.getSelectedList();
            // A click on an already selected item always goes through; an unselected one is
            // refused with a toast once IMG_MAX are selected. The contains check depends on how
            // PhotoInfo defines equality.
            if (!selectedImage.contains(info) && selectedImage.size() >= IMG_MAX) {
                ToastUtils.toastShort(this, R.string.photo_selected_limit_max);
            } else {
                gridPhotoAdapter.onItemSelectClick(position, info);
                // Redraw and recount after the adapter updates its selection, so the grid and the
                // title stay in step.
                gridPhotoAdapter.notifyDataSetChanged();

                setSelectText(gridPhotoAdapter.getSelectedCount());
            }
        }
    }

    /**
     * Builds the list on a worker thread; onPostExecute runs on the main thread and is where the
     * adapter is created.
     */
    class ImageAsyncTask extends AsyncTask<Void, Void, List<PhotoInfo>> {
        @Override
        protected List<PhotoInfo> doInBackground(Void... params) {
            List<PhotoInfo> list = new ArrayList<PhotoInfo>();
            listImageFromDatabase(list);
            return list;
        }

        @Override
        protected void onPostExecute(List<PhotoInfo> list) {
            mGridPhotoAdapter = new GridPhotoAdapter(ImagePreviewActivity.this, list);
            mGridView.setAdapter(mGridPhotoAdapter);

            setSelectText(mGridPhotoAdapter.getSelectedCount());
            setOnItemClickEvent(mGridPhotoAdapter);
        }
    }

    public void showPublishGuide() {
        // The stored flag is cleared before the dialog is built, so the guide shows once even if
        // it is dismissed at once.
        if (DataStorer.getInstance().isPublishFirst()) {
            DataStorer.getInstance().setPublishFirst(false);

            // px is used as the layout padding and as the height of the spacer view between the
            // two guide images.
            int px = getResources().getDimensionPixelOffset(R.dimen.border_in);

            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundResource(R.color.white);
            layout.setPadding(px, px, px, px);

            ScaledImageView iv1 = new ScaledImageView(this);
            iv1.setImageResource(R.drawable.publish_guide1);

            ScaledImageView iv2 = new ScaledImageView(this);
            iv2.setImageResource(R.drawable.publish_guide2);

            layout.addView(iv1);
            layout.addView(new View(this), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px));
            layout.addView(iv2);

            CommonDialog recommentDialog = new CommonDialog(this);
            recommentDialog.setContentViewX(layout)
                    .setButtonBackGroundResource(R.drawable.btn_green_selector)
                    .setLeftButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int arg1) {
                            dialog.cancel();
                        }
                    }, R.string.btn_publish_photo);
            recommentDialog.show();
        }
    }

    /**
     * Shows a dialog that cannot be cancelled and whose only button closes it and leaves the
     * activity. An empty or null url shows the bundled image; otherwise the url is loaded with
     * that image as a placeholder.
     */
    public void showLevelLimit(String url) {
        FloatDialog.Builder builder = new FloatDialog.Builder(this);
        ScaledImageView imageView = new ScaledImageView(this);
        if (!TextUtils.isEmpty(url)) {
            ImageManager.getInstance().display(imageView, url, R.drawable.publish_forbid);
        } else {
            imageView.setImageResource(R.drawable.publish_forbid);
        }

        builder.setBackgroundResource(R.drawable.color_bg_white)
                .setContentView(imageView)
                .setCancelable(false) //取消按键
                .setMainButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int arg1) {
                        dialog.cancel();
                        goBack();
                    }
                }, R.string.btn_publish_exit);

        builder.create().show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_right) {
            GridPhotoAdapter gridPhotoAdapter = (GridPhotoAdapter) mGridView.getAdapter();
            if (gridPhotoAdapter != null) {
                List<PhotoInfo> selectedImage = gridPhotoAdapter.getSelectedList();
                // Normally unreachable because the button is disabled at zero, but it guards
                // against an empty publish.
                if (selectedImage.size() == 0) {
                    ToastUtils.toastShort(this, R.string.photo_selected_limit_min);
                } else {
                    Bundle bundle = new Bundle();
                    // The selection is serialised into one string under "list"; tag and desc are
                    // forwarded only when non-empty.
                    String listStr = StringUtils.list2String(selectedImage);
                    bundle.putString("list", listStr);

                    if (!TextUtils.isEmpty(mTag)) {
                        bundle.putString("tag", mTag);
                    }
                    if (!TextUtils.isEmpty(mDesc)) {
                        bundle.putString("desc", mDesc);
                    }

                    // From the editor, the bundle is returned with result code 101; otherwise the
                    // editor is started with the publish type added. Both paths finish this
                    // screen.
                    if (mFrom == GnfConstants.FROM_PAGE_PUBLISH_EDIT) {
                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        setResult(101, intent);
                    } else {
                        bundle.putInt("publish_type", mPublishType);
                        goActivity(this, PublishEditActivity.class, bundle);
                    }

                    finish();
                }
            }
        } else if (v.getId() == R.id.title_left) {
            goBack();
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * Shared exit for the back key, the title back button, the server error path and the limit
     * dialog; it finishes with the reverse slide animation.
     */
    private void goBack() {
        finish();
        hideActivityUp2Down();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start here is paired with page end in onPause, under the same page name.
        MobileAnalytics.onPageStart("ImagePreviewActivity");
        // 移动统计
        MobileAnalytics.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobileAnalytics.onPageEnd("ImagePreviewActivity");
        // 移动统计
        MobileAnalytics.onPause(this);
    }

    //加载信息
    private void loadLevelInfo() {
        // The dialog cannot be cancelled, so the screen stays blocked until one of the HTTP
        // callbacks dismisses it.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage("正在加载...");
        mProgressDialog.show();

        String url = UrlContants.getUrl("http://api.example/publish/rule");
        onHttpGet(url, RESULTCODE_RULE);
    }

    @Override
    protected boolean onHttpSuccess(String json, int resultCode) {
        // The dismiss is skipped while the activity is finishing, so a window that is closing is
        // not touched.
        if ((mProgressDialog != null) && (!isFinishing()) && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }

        try {
            JSONObject result = new JSONObject(json);
            int code = result.getInt("code");
            // With code 0, an "allow" of 0 shows the limit dialog, and any other value shows the
            // guide. A non-zero code toasts "msg" and leaves. A JSON error is only printed, and
            // the dialog has already been dismissed by then.
            if (code == 0) {
                JSONObject body = result.getJSONObject("body");
                int limit = body.getInt("allow");
                // "subject-cover" is the image url shown in the limit dialog.
                String url = body.getString("subject-cover");

                if (limit == 0) {
                    showLevelLimit(url);
                    return false;
                }

                showPublishGuide();
            } else {
                String msg = result.getString("msg");
                ToastUtils.toastShort(this, msg);
                goBack();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    protected boolean onHttpFailure(HttpException error, String msg, int resultCode) {
        if ((mProgressDialog != null) && (!isFinishing()) && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // Any network failure is treated as not allowed: the limit dialog with the default image
        // appears, and its button exits.
        showLevelLimit(null);
        return false;
    }
}
