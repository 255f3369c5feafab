package com.selbebex.activity.game;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.xk.utils.ToastUtils;
import com.selbebex.activity.game.view.EgretRuntimeVersionUrl;
import com.selbebex.activity.game.view.RuntimeLoadingView;

import org.egret.egretruntimelauncher.EgretRuntimeLauncher;

/**
 * Egret HTML5 游戏：先显示加载进度，Egret runtime 加载完后显示游戏
 * Extras from AboutUsActivity: org.egret.egretruntimelauncher.GAME_ROOT, GAME_URL, LANDSCAPE,
 * BRANCH (runtime version branch, see EgretRuntimeVersionUrl), BUILD.
 */
public class GamePlayActivity extends Activity implements EgretRuntimeLauncher.EgretRuntimeLoadListener {

	private RuntimeLoadingView mLoadingView;
	private EgretRuntimeLauncher mLauncher;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		Intent intent = getIntent();
		String gameRoot = intent.getStringExtra("org.egret.egretruntimelauncher.GAME_ROOT");
		String gameUrl = intent.getStringExtra("org.egret.egretruntimelauncher.GAME_URL");
		boolean landscape = intent.getBooleanExtra("org.egret.egretruntimelauncher.LANDSCAPE", false);
		int branch = intent.getIntExtra("org.egret.egretruntimelauncher.BRANCH", -1);
		String build = intent.getStringExtra("org.egret.egretruntimelauncher.BUILD");

		setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
				: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		mLoadingView = new RuntimeLoadingView(this);
		setContentView(mLoadingView);

		// 测试分支用测试的runtime版本地址，否则用默认的
		EgretRuntimeVersionUrl versionUrl = new EgretRuntimeVersionUrl(branch, build);
		String runtimeVersionUrl = versionUrl.isTest() ? versionUrl.getUrl() : null;

		mLauncher = new EgretRuntimeLauncher(this, runtimeVersionUrl);
		mLauncher.run(gameRoot, gameUrl, this);
	}

	@Override
	public void onProgress(String fileName, int loadSize, int total) {
		mLoadingView.updateProgress(fileName, loadSize, total);
	}

	@Override
	public void onProgressSum(int loadSize, int total) {
		mLoadingView.updateProgressSum(loadSize, total);
	}

	@Override
	public void onLoaded(View gameView) {
		setContentView(gameView);
	}

	@Override
	public void onError(String message) {
		ToastUtils.toastLong(this, message);
		finish();
	}

	@Override
	protected void onDestroy() {
		mLauncher.stop();
		super.onDestroy();
	}
}
