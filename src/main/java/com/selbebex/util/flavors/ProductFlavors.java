/*
 * Picks one flavor object per process when the class loads. By reflection it tries DebugFlavors,
 * then GeneralFlavors, and otherwise falls back to this base class, whose hooks do nothing or
 * return null. get() always returns that same instance.
 */
package com.selbebex.util.flavors;

import android.app.Application;
import android.content.Context;
import android.support.annotation.Nullable;

import com.umeng.analytics.MobclickAgent;

public class ProductFlavors {

    private static final ProductFlavors PLATFORM = find();

    public static ProductFlavors get() {
        return PLATFORM;
    }

    /**
     * 获取 ProductFlavors
     *
     */
    private static ProductFlavors find() {
        ProductFlavors platform = null;
        // Any exception moves on to the next choice: the class being absent, failing to
        // instantiate, or not being a ProductFlavors.
        try {
            Class<?> aClass = Class.forName("com.selbebex.util.flavors.DebugFlavors");
            platform = (ProductFlavors) aClass.newInstance();
        } catch (Exception e) {
            try {
                platform = (ProductFlavors) Class.forName("com.selbebex.util.flavors.GeneralFlavors").newInstance();
            } catch (Exception e1) {
            }
        }
        if (platform == null) {
            platform = new ProductFlavors();
        }
        return platform;
    }

    public void installApplication(Application esApplication) {

    }

    @Nullable
    public MobclickAgent.UMAnalyticsConfig getChannelSetting(Context context) {
        return null;
    }
}
