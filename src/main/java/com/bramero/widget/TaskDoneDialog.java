/*
 * Builds the dialog shown when a task is finished. create inflates dialog_taskdone, shows the
 * given title and the experience and gold that the task result grants, makes a tap anywhere on the
 * root cancel the dialog, and starts a frame animation sized to 720 by 503. Builder options are
 * read inside create, so they must be set before it.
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

import com.bramero.datahelper.TaskResult;
import com.xk.widget.ScaledImageView;
import com.selbebex.domain.task.TaskItemBean;

import im.naodong.gaonengfunaaa.R;

public class TaskDoneDialog extends Dialog {

    public TaskDoneDialog(Context context, int theme) {
        super(context, theme);
    }

    public TaskDoneDialog(Context context) {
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
         * result must not be null, since initView reads its object field without a check; a null
         * object only leaves the reward texts as laid out.
         */
        public TaskDoneDialog create(TaskResult<TaskItemBean> result, String title) {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final TaskDoneDialog dialog = new TaskDoneDialog(mContext, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_taskdone, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            initView(dialog, layout, result, title);
            if (mCancelable) {
                dialog.setCanceledOnTouchOutside(true);
            }
            dialog.setContentView(layout);
            return dialog;
        }

        private void initView(final TaskDoneDialog dialog, View layout, TaskResult<TaskItemBean> result, String title) {
            TextView tvTitle = (TextView) layout.findViewById(R.id.task_title);
            TextView tvExp = (TextView) layout.findViewById(R.id.task_exp);
            TextView tvGold = (TextView) layout.findViewById(R.id.task_gold);
            
            LinearLayout root = (LinearLayout) layout.findViewById(R.id.taskdone_root);
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dialog.cancel runs any cancel listener registered on the dialog and then
                    // dismisses it.
                    dialog.cancel();
                }
            });

            // Concatenating onto an empty string turns any title, null included, into text.
            tvTitle.setText("" + title);

            if (result.object != null) {
                
                // These null checks let the method run with a layout that lacks the exp or gold
                // view.
                if (tvExp != null) {
                    tvExp.setText("+" + result.object.exp);
                }
                
                if (tvGold != null) {
                    tvGold.setText("+" + result.object.gold);
                }
            }
            
            ScaledImageView ivAnimation = (ScaledImageView) layout.findViewById(R.id.task_animation);
            ivAnimation.setResourceWH(720, 503);
            ivAnimation.setImageResource(R.drawable.animation_taskdone);
            // The cast needs animation_taskdone to be an animation-list; the frames start playing
            // when the dialog is created, not when it is shown.
            AnimationDrawable animationDrawable = (AnimationDrawable) ivAnimation.getDrawable();
            animationDrawable.start();
        }
    }
}
