/*
 * Builds the daily sign-in dialog. A Builder collects a click listener and a
 * cancel-on-outside-touch flag, and create inflates dialog_signin into a new SigninDialog, fills
 * it through initView and returns it for the caller to show. initView always shows today's date,
 * the weekday and the good and bad calendar lines from Tools, and it starts the header animation.
 * The streak count, rewards and progress bar are filled only when the task result carries an
 * object.
 */
package com.bramero.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bramero.datahelper.TaskResult;
import com.bramero.utils.Tools;
import com.selbebex.domain.task.TaskItemBean;

import im.naodong.gaonengfunaaa.R;

public class SigninDialog extends Dialog{

    public SigninDialog(Context context, int theme) {
        super(context, theme);
    }

    public SigninDialog(Context context) {
        super(context);
    }

    public SigninDialog(Context context, boolean cancelable,
            OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    
    /**
     * Options are read once inside create, so setButton and setCancelable must be called before
     * it; setCancelable returns void and cannot be chained.
     */
    public static class Builder {
        private Context mContext;
        /**
         * The names run from Sunday to Saturday, so the index from Tools.getWeekdayIndex must be 0
         * to 6 in that order.
         */
        private String[] mWeekday = { "日曜日", "月曜日", "火曜日", "水曜日", "木曜日", "金曜日",
                "土曜日" };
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
         * result may be null; the dialog then shows only the date, the calendar lines, the button
         * and the animation. Each call builds a new dialog.
         */
        public SigninDialog create(TaskResult<TaskItemBean> result) {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final SigninDialog dialog = new SigninDialog(mContext, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_signin, null, false);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            initView(dialog, layout, result);
            // Only true changes anything; false leaves outside-touch handling at the dialog
            // style's default.
            if (mCancelable) {
                dialog.setCanceledOnTouchOutside(true);
            }
            dialog.setContentView(layout);
            return dialog;
        }

        private void initView(final SigninDialog dialog, View layout, TaskResult<TaskItemBean> result) {
            TextView tvDate = (TextView) layout.findViewById(R.id.signin_date);

            TextView tvGood = (TextView) layout.findViewById(R.id.signin_good);
            TextView tvBad = (TextView) layout.findViewById(R.id.signin_bad);

            // info must hold at least two entries, read as the good text and then the bad text; an
            // empty entry leaves that view's layout text in place.
            String[] info = Tools.getTodayCalendarInfo(mContext, "、");

            if (!TextUtils.isEmpty(info[0])) {
                tvGood.setText(info[0]);
            }

            if (!TextUtils.isEmpty(info[1])) {
                tvBad.setText(info[1]);
            }

            int dayIndex = Tools.getWeekdayIndex();

            // The date pattern ends in three spaces before the weekday name, so a dayIndex of 3
            // appends 水曜日 after the spaced date.
            String date = Tools.getFormatDate("yyyy年MM月dd日   ") + mWeekday[dayIndex];

            tvDate.setText(date);
            
            Button btnSign = (Button) layout.findViewById(R.id.signin_btn);
            btnSign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button does not dismiss the dialog itself; the listener receives the
                    // dialog with BUTTON_POSITIVE and decides. With no listener set, a tap does
                    // nothing.
                    if (mClickListener != null) {
                        mClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
            
            ImageView ivAnimation = (ImageView) layout.findViewById(R.id.signin_animation);
            ivAnimation.setImageResource(R.drawable.animation_signin_top);
            // The cast needs animation_signin_top to be an animation-list drawable; the animation
            // starts as soon as the dialog is built, before it is shown.
            AnimationDrawable animationDrawable = (AnimationDrawable) ivAnimation.getDrawable();
            animationDrawable.start();
            
            if (result != null && result.object != null) {

                TextView tvDays = (TextView) layout.findViewById(R.id.signin_days);
                // c_sigin comes from the result itself, not from its object, and is followed by
                // the literal hits.
                tvDays.setText(result.c_sigin + "hits");
                
                TextView tvExp = (TextView) layout.findViewById(R.id.task_exp);
                tvExp.setText("经验值+" + result.object.exp);

                TextView tvGold = (TextView) layout.findViewById(R.id.task_gold);
                tvGold.setText("金币+" + result.object.gold);
                
                TextView tvWeekGold = (TextView) layout.findViewById(R.id.signin_weekgold);
                tvWeekGold.setText("+" + result.object.week_gold);
                
                TextView tvMonthGold = (TextView) layout.findViewById(R.id.signin_monthgold);
                tvMonthGold.setText("+" + result.object.month_gold);
                
                TextView tvProgress = (TextView) layout.findViewById(R.id.signin_progress_text);
                tvProgress.setText(result.object.current + "/" + result.object.total);
                
                ProgressBar progressbar = (ProgressBar) layout.findViewById(R.id.signin_progress);
                
                // The percent uses integer division: current 3 of total 7 gives 300 / 7 = 42. A
                // total of 0 is checked first, so the division cannot throw and the bar stays at
                // 0.
                if (result.object.total != 0) {
                    progressbar.setProgress(result.object.current * 100 / result.object.total);
                } else {
                    progressbar.setProgress(0);
                }
            }
        }
    }
}
