/*
 * Routes HTTP replies from XHttpUtils to subclass hooks. onHttpGet and onHttpPost start requests
 * with this fragment as the listener, and the callbacks drop replies once the activity is gone or
 * finishing. Non-empty bodies go to onHttpSuccess. Failures go to onHttpFailure, whose return
 * value decides whether a generic toast follows.
 */
package com.bramero.fragment;

import android.text.TextUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.xk.utils.ToastUtils;
import com.selbebex.http.XHttpUtils;

import im.naodong.gaonengfunaaa.R;

public abstract class BaseHttpFragment extends BaseFragment implements XHttpUtils.HttpConnURLListener {
	public void onHttpGet(String url, int resultcode) {
		XHttpUtils.connUrl2GetData(HttpRequest.HttpMethod.GET, url, this, resultcode);
	}
	public void onHttpPost(String url, RequestParams params, int resultcode) {
		XHttpUtils.postData2Server(HttpRequest.HttpMethod.POST, url, this, params, resultcode);
	}

	@Override
	public void onSucess(ResponseInfo<String> responseInfo, int resultcode) {
		// Replies that arrive after the screen is detached or closing are dropped, so views are
		// not touched.
		if (getActivity() != null && !getActivity().isFinishing()) {
			// A null response or an empty body skips the subclass and shows a server-empty toast
			// instead.
			if (responseInfo != null && !TextUtils.isEmpty(responseInfo.result)) {
				if (!onHttpSuccess(responseInfo.result, resultcode)) {//handle by subclass
				}
			} else {
				ToastUtils.toastShort(mContext, R.string.server_data_empty);
			}
		}
	}
	@Override
	public void onFailure(HttpException error, String exception, int resultcode) {
		if (getActivity() != null && !getActivity().isFinishing()) {
			// A true return means the subclass handled the failure and suppresses the generic
			// network-error toast.
			if (!onHttpFailure(error, exception)) {//handle by subclass
				ToastUtils.toastShort(mContext, R.string.network_error);
			}
		}
	}

	abstract protected boolean onHttpSuccess(final String result, int resultCode);
	abstract protected boolean onHttpFailure(HttpException error, String exception);
}
