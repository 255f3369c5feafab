/*
 * Fetches an HTML page from the server once on creation and shows it in a WebView with JavaScript
 * off; if the request fails, an error image is shown instead. The title, back arrow and game
 * button share one click handler. Back finishes with a slide transition, the game button starts
 * GamePlayActivity with fixed launch extras, and five title taps within about three seconds toast
 * the channel name and database version. The back key closes the screen the same way as the back
 * arrow.
 */
package com.selbebex.activity.more;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramero.utils.Tools;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.xk.utils.ToastUtils;
import com.selbebex.activity.game.GamePlayActivity;
import com.selbebex.base.activity.BaseActivity;
import com.selbebex.dao.helper.DaoHelper;
import com.selbebex.holder.CSSLinkHolder;
import com.selbebex.http.XHttpUtils;

import im.naodong.gaonengfunaaa.R;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener,XHttpUtils.HttpConnURLListener{

    private WebView wv_more_about_us;
    private ImageView wrong_lost;
    /**
     * Counts title taps in the current window; the Runnable posted on the first tap resets it to
     * 0.
     */
    private int mClickCount = 0;

    @SuppressLint("SetJavaScriptEnabled")
    public void initData(){
        TextView tvTitle = (TextView) findViewById(R.id.about_title);
        tvTitle.setOnClickListener(this);

        wv_more_about_us = (WebView) findViewById(R.id.wv_more_about_us);
        View indicator = findViewById(R.id.iv_back);
        wrong_lost = (ImageView) findViewById(R.id.error);
        indicator.setOnClickListener(this);

        // 初始化Game按钮
        Button btn_game = (Button) findViewById(R.id.btn_game);
        btn_game.setOnClickListener(this);

        // setAllowUniversalAccessFromFileURLs exists from API 16, so older devices skip the call.
        if (Build.VERSION.SDK_INT >= 16){
            wv_more_about_us.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        wv_more_about_us.getSettings().setJavaScriptEnabled(false);
        wv_more_about_us.setScrollBarStyle(33554432);
        wv_more_about_us.setOverScrollMode(2);
        // The request code is 0, and neither callback checks it because this is the only request
        // the screen makes.
        XHttpUtils.postData2Server(HttpRequest.HttpMethod.GET,
                "http://v10.app.example/main/about",AboutUsActivity.this,null,0);
    }

    @Override
    public void onSucess(ResponseInfo<String> responseInfo, int resultCode) {
        //这个是请求成功的回调方法
        String htmlBody = CSSLinkHolder.addCSSLink(responseInfo.result);
        // The body has already passed through CSSLinkHolder.addCSSLink and is loaded as UTF-8 HTML
        // against an about:blank base.
        wv_more_about_us.loadDataWithBaseURL("about:blank",htmlBody, "text/html","utf-8",null);
    }

    @Override
    public void onFailure(HttpException error, String msg,int resultCode) {
        // On failure the WebView stays empty and only the error image appears.
        wrong_lost.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_about_us);
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finishThisActivity();
                break;
            case  R.id.btn_game:
                // Passes fixed values: root "1", the package URL, portrait, branch 2 and build
                // "ttt".
                startGameActivity("1", "http://static.egret-labs.org/h5game/loligoRuntime/demoSX/game_code_demoSX.zip", false, 2, "ttt");
                break;
            case R.id.about_title:
                onTitleClick();
                break;
        }
    }

    // 3秒内连续点击标题5次显示渠道和数据库版本
    private void onTitleClick() {
        // Only the first tap of a window schedules the reset. For example, taps at 0, 0.5, 1, 1.5
        // and 2 seconds reach 5 and toast, and a sixth tap before the reset toasts again. Taps
        // spread past three seconds start counting from 0.
        if(mClickCount == 0){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mClickCount = 0;
                }
            }, 3000);
        }
        mClickCount ++;
        if(mClickCount >= 5){
            String chanel = Tools.getChanelName(this);
            // TextUtils.isEmpty also covers null, so no toast appears when no channel name is
            // found.
            if(!TextUtils.isEmpty(chanel)){
                String debugmode = "  debug:false";
                ToastUtils.toastLong(this, chanel + debugmode +" DB:"+DaoHelper.DataBaseVersion);
            }
        }
    }
    private void finishThisActivity(){
        this.finish();
        // Called right after finish so the slide-right animation replaces the default exit
        // transition.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * Puts each argument under the launcher's extra key for GamePlayActivity to read.
     */
    private void startGameActivity(String gameRoot, String gameUrl, boolean isLandscape, int gameBranch, String gameBuild) {
        Intent intent = new Intent(this, GamePlayActivity.class);
        intent.putExtra("org.egret.egretruntimelauncher.GAME_ROOT", gameRoot);
        intent.putExtra("org.egret.egretruntimelauncher.GAME_URL", gameUrl);
        intent.putExtra("org.egret.egretruntimelauncher.LANDSCAPE", isLandscape);
        intent.putExtra("org.egret.egretruntimelauncher.BRANCH", gameBranch);
        intent.putExtra("org.egret.egretruntimelauncher.BUILD", gameBuild);

        startActivity(intent);
    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean result;
        // Returning true consumes the back key, so the default handling does not close the screen
        // without the custom transition.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            finishThisActivity();
            result = true;
        }else{
            result = super.onKeyUp(keyCode, event);
        }
        return result;
    }
}
