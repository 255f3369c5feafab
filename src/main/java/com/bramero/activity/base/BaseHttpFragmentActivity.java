/*
 * Same request-and-callback pattern as BaseHttpActivity, for activities built on
 * BaseFragmentActivity, with a PUT variant added. Each callback is ignored once the activity is
 * finishing, so results that arrive during teardown neither reach subclass code nor show a toast.
 * An empty body shows a "server data empty" message instead of the network-error one.
 * onHttpFailure here does not receive the request code.
 */
package com.bramero.activity.base;

import android.text.TextUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.xk.utils.ToastUtils;
import com.selbebex.http.XHttpUtils;

import im.naodong.gaonengfunaaa.R;

public abstract class BaseHttpFragmentActivity extends BaseFragmentActivity
        implements XHttpUtils.HttpConnURLListener {
    /**
     * get请求
     */
    public void onHttpGet(String url, int resultCode) {
        XHttpUtils.connUrl2GetData(HttpRequest.HttpMethod.GET, url, this,
                resultCode);
    }

    /**
     * post请求
     * @param url
     * @param requestParams
     * @param resultCode
     */
    public void onHttpPost(String url, RequestParams requestParams, int resultCode) {
        XHttpUtils.postData2Server(HttpRequest.HttpMethod.POST, url, this,requestParams,resultCode);
    }

    public void onHttpPut(String url, RequestParams requestParams, int resultCode) {
        // PUT goes through the same postData2Server path as POST, so it carries its RequestParams
        // as a body.
        XHttpUtils.postData2Server(HttpRequest.HttpMethod.PUT, url, this,requestParams,resultCode);
    }

    @Override
    public void onSucess(ResponseInfo<String> responseInfo, int tag) {
        // Skipping callbacks while finishing keeps late responses from touching a screen that is
        // closing.
        if(!isFinishing()) {
            if (responseInfo != null && !TextUtils.isEmpty(responseInfo.result)) {
                if (!onHttpSuccess(responseInfo.result, tag)) {
                }
            } else {
                // Unlike BaseHttpActivity, a null or empty body is reported as empty server data
                // rather than as a network error.
                ToastUtils.toastShort(this, R.string.server_data_empty);
            }
        }
    }

    @Override
    public void onFailure(HttpException error, String msg, int isCategory) {
        //提示 失败
        if(!isFinishing()) {
            // The request code is not passed on, so a failure handler here cannot tell which
            // request failed.
            if (!onHttpFailure(error, msg)) {
                // 提示失败
                ToastUtils.toastShort(this, R.string.network_error);
            }
        }
    }

    /**
     * 如果要提示名称可以继承本类实现该接口
     * <p/>
     * 请求失败回调
     *
     * @param error
     * @param msg
     * @return
     */
    protected abstract boolean onHttpFailure(HttpException error, String msg);

    /**
     * 成功后返回的值
     *
     * @param data_result
     * @return
     */
    protected abstract boolean onHttpSuccess(String data_result, int isCategory);
}
