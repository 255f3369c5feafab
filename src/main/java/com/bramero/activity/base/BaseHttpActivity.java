/*
 * Base for activities that make HTTP calls through XHttpUtils. Each request method passes this
 * activity as the listener along with a caller-chosen code, and XHttpUtils hands that code back in
 * onSucess or onFailure so a subclass can tell its requests apart. A non-empty response body goes
 * to onHttpSuccess. A null or empty body shows a network-error toast and never reaches the
 * subclass. A failure shows the same toast unless onHttpFailure returns true.
 */
package com.bramero.activity.base;

import android.content.Intent;
import android.text.TextUtils;

import com.bramero.activity.umeng.AuthActivity;
import com.bramero.datahelper.GnfConstants;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.xk.utils.ToastUtils;
import com.selbebex.http.XHttpUtils;

import im.naodong.gaonengfunaaa.R;

public abstract class BaseHttpActivity extends BaseActivity implements XHttpUtils.HttpConnURLListener {

    public void onHttpGet(String url, int resultCode) {
        // GET, DELETE and the parameterless POST all go through connUrl2GetData and differ only in
        // the method; the POST with RequestParams uses postData2Server.
        XHttpUtils.connUrl2GetData(HttpRequest.HttpMethod.GET, url, this, resultCode);
    }

    public void onHttpDelete(String url, int resultCode) {
        XHttpUtils.connUrl2GetData(HttpRequest.HttpMethod.DELETE,url,this,resultCode);
    }

    public void onHttpPost(String url, RequestParams requestParams, int resultCode) {
        XHttpUtils.postData2Server(HttpRequest.HttpMethod.POST, url, this,requestParams,resultCode);
    }

    public void onHttpPost(String url, int resultCode) {
        XHttpUtils.connUrl2GetData(HttpRequest.HttpMethod.POST, url, this, resultCode);
    }
    @Override
    public void onSucess(ResponseInfo<String> responseInfo, int isCategory) {
        // Both a null response and an empty result string count as a failed load, so onHttpSuccess
        // only ever receives non-empty text.
        if (responseInfo != null && !TextUtils.isEmpty(responseInfo.result)) {
            //提示 成功
            if (!onHttpSuccess(responseInfo.result, isCategory)) {
            }
        } else {
            ToastUtils.toastShort(this, R.string.network_error);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg, int isCategory) {
        //提示 失败
        if (!onHttpFailure(error, msg, isCategory)) {
            // 提示失败
            ToastUtils.toastShort(this, R.string.network_error);
        }
    }

    /**
     * 如果要提示名称可以继承本类实现该接口
     * <p/>
     * 请求失败回调
     *
     * @param error
     * @param msg
     * @param resultCode 设置每个请求的唯一标示 0,1,2,3等
     * @return
     */
    protected abstract boolean onHttpFailure(HttpException error, String msg, int resultCode);

    /**
     * 成功后返回的值
     *
     * @param data_result
     * @return
     */
    protected abstract boolean onHttpSuccess(String data_result, int resultCode);
    /**
     * 启动登录界面
     */
    protected void showLoginActivity() {
        Intent intent = new Intent(this, AuthActivity.class);
        // The request code lets onActivityResult in a subclass recognise the result coming back
        // from the login screen.
        startActivityForResult(intent, GnfConstants.CODE_REQUEST_LOGIN);
        overridePendingTransition(R.anim.activity_pop_up,
                R.anim.activity_keep_now_anim);
    }

}
