/*
 * Builds the level-up dialog. create inflates dialog_upgrade, writes the new level into the
 * upgrade_note text, makes a tap on the root cancel the dialog and starts the upgrade frame
 * animation sized to 720 by 525. Builder options are read inside create, so set them first.
 */
package com.bramero.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xk.widget.ScaledImageView;

import im.naodong.gaonengfunaaa.R;

public class UpgradeDialog extends Dialog {

    public UpgradeDialog(Context context, int theme) {
        super(context, theme);
    }
    
    public UpgradeDialog(Context context) {
        super(context);
    }
    
    public static class Builder {
        private Context mContext;
        private boolean mCancelable = false;
        private android.content.DialogInterface.OnClickListener mClickListener;
        
        public Builder(Context context) {
            this.mContext = context;
        }
        
        public Builder setButton(android.content.DialogInterface.OnClickListener listener) {
            mClickListener = listener;
            return this;
        }
        
        public void setCancelable(boolean bCancle) {
            mCancelable = bCancle;
        }
        
        /**
         * levelup is used only as the format argument for the title. Each call returns a new
         * dialog that the caller still has to show.
         */
        public UpgradeDialog create(int levelup) {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final UpgradeDialog dialog = new UpgradeDialog(mContext, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_upgrade, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            initView(dialog, layout, levelup);
            if (mCancelable) {
                dialog.setCanceledOnTouchOutside(true);
            }
            dialog.setContentView(layout);
            return dialog;
        }
        
        private void initView(final UpgradeDialog dialog, View layout, int levelup) {
            TextView tvTitle = (TextView) layout.findViewById(R.id.task_title);
            
            LinearLayout root = (LinearLayout) layout.findViewById(R.id.taskdone_root);
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling runs any cancel listener on the dialog and then dismisses it.
                    dialog.cancel();
                }
            });
            
            String title = mContext.getString(R.string.upgrade_note);
            // upgrade_note must hold one format specifier that accepts an int, such as %d; with a
            // levelup of 5, that spot becomes 5. A mismatched specifier makes String.format throw.
            title = String.format(title, levelup);
            tvTitle.setText("" + title);
            
            ScaledImageView ivAnimation = (ScaledImageView) layout
                    .findViewById(R.id.task_animation);
            ivAnimation.setResourceWH(720, 525);
            ivAnimation.setImageResource(R.drawable.animation_taskupgrade);
            // The cast needs animation_taskupgrade to be an animation-list, and the frames start
            // before the dialog is shown.
            AnimationDrawable animationDrawable = (AnimationDrawable) ivAnimation
                    .getDrawable();
            animationDrawable.start();
        }
    }
}
