/* Stand-in for Umeng social SDK (com.umeng.socialize): the activity WeChat calls back into, written from this app's calls. */
package com.umeng.socialize.weixin.view;

import android.app.Activity;

/**
 * A plain Activity: the stand-in never talks to WeChat, so nothing is delivered here.
 */
public class WXCallbackActivity extends Activity {
}
