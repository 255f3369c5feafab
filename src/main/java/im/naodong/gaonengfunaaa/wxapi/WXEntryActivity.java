/*
 * Adds nothing; all behaviour comes from the inherited WXCallbackActivity.
 */
package im.naodong.gaonengfunaaa.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
