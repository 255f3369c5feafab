/*
 * Flavor chosen when no DebugFlavors class loads. It supplies an analytics configuration built
 * from the context, the value of bl.p(context) and the channel from ChannelUtil.
 */
package com.selbebex.util.flavors;

import android.content.Context;
import android.support.annotation.Nullable;

import com.umeng.analytics.MobclickAgent;

import u.aly.bl;

public class GeneralFlavors extends ProductFlavors {
    @Nullable
    @Override
    public MobclickAgent.UMAnalyticsConfig getChannelSetting(Context context) {
        return new MobclickAgent.UMAnalyticsConfig(context, bl.p(context), ChannelUtil.getChannel(context));
    }
}
