/*
 * Lets the user enter or change a QQ or Weibo account id, picked by the "bind" intent extra, and
 * saves it to the server. Saving posts the value to the update-user-info URL. A successful
 * response replaces the stored user info and then triggers a GET to the task URL for the "event"
 * extra. That task response goes to TaskManager together with the typed value. The two request
 * codes chain the calls, so the task GET is only sent after a bind succeeds and the stored user is
 * non-null.
 */
package com.bramero.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramero.activity.base.BaseHttpActivity;
import com.bramero.analytics.MobileAnalytics;
import com.bramero.data.UserInfo;
import com.bramero.datahelper.DataStorer;
import com.bramero.datahelper.TaskManager;
import com.bramero.datahelper.UrlContants;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;

import im.naodong.gaonengfunaaa.R;

/**
 * Description: 绑定第三方社交信息Activity ,现在主要是绑定QQ空间和微博号
 */
public class BindAccountActivity extends BaseHttpActivity implements View.OnClickListener {
    /**
     * Request codes sent with each HTTP call and handed back to onHttpSuccess, which uses them to
     * tell the bind POST from the follow-up task GET.
     */
    private final int RESULTCODE_BIND_ACCOUNT = 0x70;
    private final int RESULTCODE_DOTASK_BIND = 0x71;

    /**
     * "qq" or "weibo" chooses the labels, the stored field used to prefill the box and the POST
     * parameter name; any other value leaves the layout defaults and posts under that name.
     */
    private String mBindType = null;// 绑定类型
    private EditText mEdInput = null;
    private String mEvent = null;
    private String mTitle = null;

    @Override
    protected void initView() {
        mBindType = getIntent().getStringExtra("bind");
        mEvent = getIntent().getStringExtra("event");
        mTitle = getIntent().getStringExtra("title");

        ImageView btn_back = (ImageView) findViewById(R.id.btn_back);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        TextView tv_navigation_save = (TextView) findViewById(R.id.tv_navigation_save);

        mEdInput = (EditText) findViewById(R.id.et_input_content);
        TextView tv_bound_direction = (TextView) findViewById(R.id.tv_bound_direction);
        UserInfo user = DataStorer.getInstance().getUserInfo();
        // Only a non-empty stored account is prefilled, so a new user sees the hint instead.
        if ("qq".equals(mBindType)) {
            tv_title.setText(R.string.edit_bound_qq);
            mEdInput.setHint(R.string.edit_qq_num);
            tv_bound_direction.setText(R.string.edit_qq_explain);
            if (user != null && !TextUtils.isEmpty(user.qq)) {
                mEdInput.setText(user.qq);
            }
            MobileAnalytics.onEvent(this, "EditMyQZone");
        } else if ("weibo".equals(mBindType)) {
            tv_title.setText(R.string.edit_bound_sina);
            mEdInput.setHint(R.string.edit_sina_num);
            tv_bound_direction.setText(R.string.edit_sina_explain);
            if (user != null && !TextUtils.isEmpty(user.weibo)) {
                mEdInput.setText(user.weibo);
            }
            MobileAnalytics.onEvent(this, "EditMyWeibo");
        }

        btn_back.setOnClickListener(this);
        tv_navigation_save.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean onHttpSuccess(String response, int resultCode) {
        if (RESULTCODE_BIND_ACCOUNT == resultCode) {
            DataStorer.getInstance().setUserInfo(response);
            UserInfo user = DataStorer.getInstance().getUserInfo();
            if (user != null) {
                // Appending the current time as a query string makes the avatar URL differ from
                // the one loaded before.
                user.avatar += "?" + System.currentTimeMillis();
                onHttpGet(UrlContants.getTaskDo(mEvent), RESULTCODE_DOTASK_BIND);
            }
        } else if (RESULTCODE_DOTASK_BIND == resultCode) {
            onTaskResponse(response, resultCode);
        }
        return false;
    }

    private void onTaskResponse(String response, int resultCode) {
        // Task id is 7 for QQ or any other type and 6 for Weibo.
        int task_id = 7;
        if ("weibo".equals(mBindType)) {
            task_id = 6;
        }
        Intent intent = new Intent();
        // The extra is keyed by the bind type, e.g. "qq" mapped to the typed text.
        intent.putExtra(mBindType, mEdInput.getText().toString());
        TaskManager.getInstance().onQQWeiboTaskResponse(this, mTitle, response, task_id, intent);
    }

    @Override
    protected boolean onHttpFailure(HttpException error, String msg, int resultCode) {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bound_socail;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finishCurrentActivity();
                break;
            case R.id.tv_navigation_save:
                bindSocailId();
                break;
        }
    }

    private void bindSocailId() {
        String socailId = mEdInput.getEditableText().toString();
        String currentAccount = getAccount(mBindType);
        // Closes without a request only when both the box and the stored account are empty.
        // Clearing an existing account still posts, e.g. stored qq "12345" with an empty box sends
        // qq="".
        if (TextUtils.isEmpty(socailId) && TextUtils.isEmpty(currentAccount)) {
            finishCurrentActivity();
        } else {
            RequestParams params = new RequestParams();
            params.addBodyParameter(mBindType, socailId);
            onHttpPost(UrlContants.getUpdateUserInfo(), params, RESULTCODE_BIND_ACCOUNT);
        }
    }

    /**
     * Returns null when no user is stored or the type is neither "qq" nor "weibo".
     */
    private String getAccount(String bound) {
        String account = null;
        UserInfo user = DataStorer.getInstance().getUserInfo();
        if (user != null) {
            if ("qq".equals(bound)) {
                account = user.qq;
            } else if ("weibo".equals(bound)) {
                account = user.weibo;
            }
        }
        return account;
    }

    private void finishCurrentActivity() {
        this.finish();
        // Pairs finishing with the slide-out animation and no enter animation for the screen
        // underneath.
        this.overridePendingTransition(0, R.anim.activity_come_out);
    }

}
