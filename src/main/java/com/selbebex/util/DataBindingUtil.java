/*
 * Data-binding adapters that load an image URL into an ImageView, optionally rewriting the URL to
 * request a sized variant. When the URL is null they fall back to a placeholder drawable.
 */
package com.selbebex.util;

import android.databinding.BindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bramero.utils.ImageManager;

public class DataBindingUtil {
    /**
     * 绑定图片，url为空时显示占位图
     */
    public static void bindImage(ImageView img, String url, @DrawableRes int placeHolder) {
        Drawable holderDrawable = null;
        // A resource id of 0 means no placeholder, so the drawable stays null.
        if (placeHolder != 0) {
            holderDrawable = ContextCompat.getDrawable(img.getContext(), placeHolder);
        }
        bindImage(img, url, null, holderDrawable);
    }

    /**
     * requireAll = false lets a layout set any subset of the three attributes; unset ones arrive
     * as null.
     */
    @BindingAdapter(value = {"android:src", "imgSize", "placeHolder"}, requireAll = false)
    public static void bindImage(ImageView img, String url, String imgSize, Drawable placeHolder) {

        // Only null shows the placeholder; an empty string still goes to ImageManager.
        if (url != null) {
            ImageManager.getInstance().display(img, sizedImageUrl(url, imgSize));
        } else {
            img.setImageDrawable(placeHolder);
        }
    }


    private static String sizedImageUrl(String imgUrl, String imgSize) {
        // An empty or null size returns the URL untouched. For the second host,
        // '/attach/img/a.jpg' with size 'w300' becomes '/attach/w300/a.jpg', and '/attach/u/a.jpg'
        // becomes '/attach/u/w300/a.jpg'. The first host just gets '/w300' appended, and any other
        // host is left unchanged.
        if (!TextUtils.isEmpty(imgSize)) {
            if (imgUrl.contains("tu.imagehost.example")) {
                imgUrl = imgUrl + "/" + imgSize;
            } else {
                if (imgUrl.contains("cdn.imagehost.example")) {
                    if (imgUrl.contains("/attach/img/")) {
                        imgUrl = imgUrl.replace("/attach/img/", "/attach/" + imgSize + "/");
                    } else {
                        imgUrl = imgUrl.replace("/attach/u/", "/attach/u/" + imgSize + "/");

                    }
                }
            }

        }
        return imgUrl;
    }

}
