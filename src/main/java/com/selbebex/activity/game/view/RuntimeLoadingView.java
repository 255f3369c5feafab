/*
 * Wraps a horizontal progress bar in a frame layout and sets the bar to the loaded share of the
 * total as a percentage; both update methods compute the same value, and the first ignores its
 * key.
 */
package com.selbebex.activity.game.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class RuntimeLoadingView extends FrameLayout {

    private ProgressBar bar;

    public RuntimeLoadingView(Context context) {
        super(context);

        bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(bar);

    }

    public void updateProgress(String key, int loadSize, int total) {
        // Multiplying before dividing keeps integer precision: 30 of 120 gives 3000 / 120 = 25; a
        // total of 0 throws ArithmeticException.
        int percent = loadSize * 100 / total;
        bar.setProgress(percent);
    }

    public void updateProgressSum(int loadSize, int total) {
        int percent = loadSize * 100 / total;
        bar.setProgress(percent);
    }
}
