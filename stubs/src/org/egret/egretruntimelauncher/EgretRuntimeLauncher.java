/* Stand-in for the Egret HTML5 game runtime launcher (org.egret.egretruntimelauncher): the real one
 * downloads the Egret runtime and starts the game in it. The runtime is not available here, so run()
 * only reports that, and the game screen shows its error state. Written from this app's calls. */
package org.egret.egretruntimelauncher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class EgretRuntimeLauncher {

	/**
	 * Reports on the main thread.
	 */
	public interface EgretRuntimeLoadListener {
		void onProgress(String fileName, int loadSize, int total);

		void onProgressSum(int loadSize, int total);

		/** The runtime is ready; gameView shows the game. */
		void onLoaded(View gameView);

		void onError(String message);
	}

	private EgretRuntimeLoadListener listener;

	/**
	 * runtimeVersionUrl: where the runtime's version list would be read; null for the default one.
	 * Neither is needed here, as there is no runtime to fetch.
	 */
	public EgretRuntimeLauncher(Context context, String runtimeVersionUrl) {
	}

	public void run(String gameRoot, String gameUrl, EgretRuntimeLoadListener l) {
		listener = l;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onError("Egret runtime is not available");
				}
			}
		});
	}

	/** No more reports after this. */
	public void stop() {
		listener = null;
	}
}
