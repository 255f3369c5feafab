/*
 * Builds a themed dialog from the dialog_float layout: the Builder collects an optional content
 * view, background drawables, a cancel flag and up to two buttons, and create() inflates the
 * layout, applies those settings in initView and returns the dialog. Each button is shown only
 * when a text resource was given for it. Its click is forwarded to the caller's DialogInterface
 * listener with the positive or negative button code. Builder setters may be called in any order,
 * but only values set before create() reach that dialog.
 */
package com.bramero.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import im.naodong.gaonengfunaaa.R;

/**
 * 自定义Dialog View
 */
public class FloatDialog extends Dialog {
    public FloatDialog(Context context) {
        super(context);
    }

    public FloatDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private DialogInterface.OnClickListener mMainClickListener;
        private DialogInterface.OnClickListener mSubClickListener;
        /**
         * Passed straight to Dialog.setCancelable in create(); stays false unless setCancelable is
         * called.
         */
        private boolean mCancelable = false;
        private View mContentView = null;
        /**
         * String resource ids where 0 means unset, which makes initView hide the matching button.
         */
        private int mBtnTextRes = 0;
        private int mSubRes = 0;
        /**
         * Root background, applied every time; it defaults to the transparent drawable.
         */
        private int mBgRes = R.drawable.transparent;
        /**
         * Button backgrounds where 0 leaves the background from the layout unchanged.
         */
        private int mLeftBgRes = 0;
        private int mRightBgRes = 0;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(View v) {
            mContentView = v;
            return this;
        }

        public Builder setLeftBackgroundResource(int res) {
            mLeftBgRes = res;
            return this;
        }

        public Builder setRightBackgroundResource(int res) {
            mRightBgRes = res;
            return this;
        }

        public Builder setBackgroundResource(int res) {
            mBgRes = res;
            return this;
        }

        /** 主按钮 */
        public Builder setMainButton(DialogInterface.OnClickListener listener,
                int res) {
            // The listener is attached only when res is nonzero, so a listener given with res 0 is
            // never called.
            mMainClickListener = listener;
            mBtnTextRes = res;
            return this;
        }

        /** 次按钮，拒绝 */
        public Builder setSubButton(DialogInterface.OnClickListener listener,
                int res) {
            mSubClickListener = listener;
            mSubRes = res;
            return this;
        }

        /**
         * 点击DialogWindow以外的空白处，是否关闭该Dialog；<br/>
         * 默认：false;
         */
        public Builder setCancelable(boolean bCancle) {
            mCancelable = bCancle;
            return this;
        }

        public FloatDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // instantiate the dialog with the custom Theme
            final FloatDialog dialog = new FloatDialog(context,
                    R.style.Dialog);

            // Inflated without a parent, so the root's size comes from the LayoutParams passed to
            // addContentView below.
            View layout = inflater.inflate(R.layout.dialog_float, null);

            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // Looks views up by id inside layout, so dialog_float must contain float_root,
            // float_content, float_btn and float_btn_later.
            initView(dialog, layout);

            dialog.setCancelable(mCancelable);
            dialog.setContentView(layout);
            return dialog;
        }

        private void initView(final FloatDialog dialog, View layout) {
            LinearLayout root = (LinearLayout) layout
                    .findViewById(R.id.float_root);
            // Applied unconditionally, so setting 0 through setBackgroundResource removes the root
            // background.
            root.setBackgroundResource(mBgRes);
            if (mContentView != null) {
                RelativeLayout container = (RelativeLayout) layout
                        .findViewById(R.id.float_content);
                // The caller's view is added wrap-content inside float_content; a view that
                // already has a parent cannot be added again, so one content view serves a single
                // create().
                container.addView(mContentView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            Button btnMain = (Button) layout.findViewById(R.id.float_btn);
            if (mLeftBgRes > 0) {
                btnMain.setBackgroundResource(mLeftBgRes);
            }
            // For example setMainButton(l, R.string.ok) shows the button with that text and calls
            // l.onClick(dialog, BUTTON_POSITIVE) on click, while res 0 makes it GONE.
            if (mBtnTextRes > 0) {
                btnMain.setText(mBtnTextRes);
                if (mMainClickListener != null) {
                    btnMain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is not dismissed here; the listener has to dismiss it if
                            // that is wanted.
                            mMainClickListener.onClick(dialog,
                                    DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                btnMain.setVisibility(View.GONE);
            }
            // The secondary control only needs to be a TextView, and it follows the same rule as
            // the main button, reporting BUTTON_NEGATIVE.
            TextView btnSub = (TextView) layout
                    .findViewById(R.id.float_btn_later);
            if (mRightBgRes > 0) {
                btnSub.setBackgroundResource(mRightBgRes);
            }
            if (mSubRes > 0) {
                btnSub.setText(mSubRes);
                if (mSubClickListener != null) {
                    btnSub.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mSubClickListener.onClick(dialog,
                                    DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                btnSub.setVisibility(View.GONE);
            }
        }
    }
}
