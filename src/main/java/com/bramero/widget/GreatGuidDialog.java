/*
 * Builds a themed guide dialog from layout_dialog_great_guide. The Builder keeps a context, a
 * cancel flag and image display options; create(type) inflates the layout, runs initView on it,
 * applies the cancel flag and then attaches the layout to the dialog. The display options come
 * from ImageManager with the slider_feed_list_img drawable when the Builder is constructed.
 */
package com.bramero.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramero.utils.ImageManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import im.naodong.gaonengfunaaa.R;

/**
 * 自定义Dialog View
 */
public class GreatGuidDialog extends Dialog {

    public GreatGuidDialog(Context context, int theme) {
        super(context, theme);
    }

    public GreatGuidDialog(Context context) {
        super(context);
    }

    public static class Builder {
        protected WebView mWebView;
        private Context context;
        private DialogInterface.OnClickListener mClickListener;
        private boolean mCancelable = false;
        protected DisplayImageOptions mOptions = null;

        public Builder(Context context) {
            this.context = context;
            // Built once in the constructor, so every dialog created from this Builder uses the
            // same options object.
            mOptions = ImageManager.getInstance().createImageDisOptions(context,
                    R.drawable.slider_feed_list_img, 0, 10);
        }

        public Builder setButton(DialogInterface.OnClickListener listener) {
            mClickListener = listener;
            return this;
        }

        /**
         * Returns void, unlike setButton, so it cannot be chained.
         */
        public void setCancelable(boolean bCancle) {
            mCancelable = bCancle;
        }

        public GreatGuidDialog create(final String type) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // instantiate the dialog with the custom Theme
            final GreatGuidDialog dialog = new GreatGuidDialog(context,
                    R.style.Dialog);

            View layout = inflater.inflate(R.layout.layout_dialog_great_guide,
                    null);

            initView(dialog, layout, type);

            // Only true changes anything: with false the dialog keeps whatever touch-outside
            // behavior Dialog already has.
            if (mCancelable) {
                dialog.setCanceledOnTouchOutside(true);
            }

            // Attached after initView, so the views are looked up before the layout joins the
            // dialog; it is sized wrap-content in both directions.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            return dialog;
        }

        private void initView(final GreatGuidDialog dialog, View layout,
                              final String type) {
            // Looks up the content text and guide image inside the freshly inflated layout by id.
            TextView contentText = (TextView) layout
                    .findViewById(R.id.dialog_guide_content);
            ImageView guideImage = (ImageView) layout
                    .findViewById(R.id.dialog_guide_img);
        }
    }

}
