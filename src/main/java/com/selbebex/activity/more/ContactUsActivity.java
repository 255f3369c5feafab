/*
 * Fetches an HTML page from the server when the activity is created and shows it in a WebView with
 * JavaScript off and universal file-URL access turned off where the API allows. If the request
 * fails, an error image appears instead. The back arrow and the back key both finish with a
 * slide-out transition.
 */
package com.selbebex.activity.more;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.selbebex.base.activity.BaseActivity;
import com.selbebex.holder.CSSLinkHolder;
import com.selbebex.http.XHttpUtils;

import im.naodong.gaonengfunaaa.R;

public class ContactUsActivity extends BaseActivity implements View.OnClickListener,XHttpUtils.HttpConnURLListener{

    private WebView wv_more_contact_us;
    private ImageView wrong_lost;
    @SuppressLint("SetJavaScriptEnabled")
    private void initData(){
        wv_more_contact_us = (WebView) findViewById(R.id.wv_more_contact_us);
        View indicator = findViewById(R.id.iv_back);
        wrong_lost = (ImageView) findViewById(R.id.error);
        indicator.setOnClickListener(this);
        // setAllowUniversalAccessFromFileURLs exists from API 16, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 16){
            wv_more_contact_us.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        wv_more_contact_us.getSettings().setJavaScriptEnabled(false);
        wv_more_contact_us.setScrollBarStyle(33554432);
        wv_more_contact_us.setOverScrollMode(2);
        // Request code 0 is not checked by either callback, since this is the screen's only
        // request.
        XHttpUtils.postData2Server(HttpRequest.HttpMethod.GET,
                "http://v10.app.example/main/contact",ContactUsActivity.this,null,0);
    }

    @Override
    public void onSucess(ResponseInfo<String> responseInfo, int resultCode) {
        //这个是请求成功的回调方法

        String htmlBody = CSSLinkHolder.addCSSLink(responseInfo.result);
        // The body has already passed through CSSLinkHolder.addCSSLink and loads as UTF-8 HTML
        // against an about:blank base.
        wv_more_contact_us.loadDataWithBaseURL("about:blank",htmlBody, "text/html","utf-8",null);
    }

    @Override
    public void onFailure(HttpException error, String msg,int resultCode) {
        // The WebView stays blank and the error image takes its place.
        wrong_lost.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_contact_us);
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finishThisActivity();
                break;
        }
    }
    private void finishThisActivity(){
        this.finish();
        // Called right after finish so the slide-right animation replaces the default exit.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean result;
        // Returning true consumes the back key so that closing always plays the custom transition.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            finishThisActivity();
            result = true;
        }else{
            result = super.onKeyUp(keyCode, event);
        }
        return result;
    }

}
