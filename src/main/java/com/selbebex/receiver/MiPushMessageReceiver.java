/*
 * Receives callbacks from the Xiaomi push SDK and turns them into app navigation. onReceiveMessage
 * parses the message content as JSON and maps its "open" key to an action name and value held in
 * instance fields. doAction then builds the matching Intent with a Bundle of extras and starts it
 * as a new task. The publish and fans cases instead start their list screens directly from the
 * stored user info. onCommandResult acts only on a successful accept-time command, forwarding a
 * Message to the application's handler.
 */
package com.selbebex.receiver;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.bramero.activity.SysMsgListActivity;
import com.bramero.activity.XKSplashActivity;
import com.bramero.activity.details.XKNewsDetailsActivity;
import com.bramero.activity.list.NewsListActivity;
import com.bramero.activity.list.UserListActivity;
import com.bramero.analytics.MobileAnalytics;
import com.bramero.data.UserInfo;
import com.bramero.datahelper.DataStorer;
import com.bramero.datahelper.GnfConstants;
import com.bramero.datahelper.UrlContants;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.xk.utils.LogUtils;
import com.selbebex.MyApplication;
import com.selbebex.activity.UrlScanActivity;
import com.selbebex.activity.message.ConversationActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MiPushMessageReceiver extends PushMessageReceiver {
    private final String TAG = "MiPushMessageReceiver";
    /**
     * Action name, value and comment id are written by onReceiveMessage and read by doAction; a
     * message whose "open" value matches no branch leaves them as they already are.
     */
    private String intentActionName = "";
    private String intentActionValue = "";
    private String intentActionValueC_id;
    public final int MAINACITIVITYTOP = 1;//MainActivity在最顶部
    public final int ARTICLEACITIVITYTOP = 2;//ArticleActivity在最顶部
    public final int SPALISHACTIVITYTOP = 3;//SpalishActivity在最顶部
    public final int ISRUNNINGFOREGROUND = 4;//程序在前台运行
    public final int NONETOP = 0;//都不是最顶部
    /**
     * Holds one of the codes above; getActivityStackInfo recomputes it each time doAction launches
     * an intent, and it is passed on as the "activityStackInfo" extra.
     */
    private int activityStackInfo = NONETOP;//判断push消息来过时，Activity站的显示情况

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        LogUtils.d("MiPushCommandMessage"+message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();

        // A missing or short argument list leaves the matching argument null instead of throwing.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
            }

        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0L) {
                Message msg = Message.obtain();
                msg.what = 1;
                // what 1 marks the accept-time result; arg1 is 0 when both arguments are equal and
                // 1 otherwise, so arguments "00:00" and "00:00" give 0.
                msg.arg1 = cmdArg1.equals(cmdArg2) ? 0 : 1;
                MyApplication.getMiHandler().sendMessage(msg);
            }
        } else {
            message.getReason();
        }
    }

    @Override
    public void onReceiveMessage(Context context, MiPushMessage message) {
        LogUtils.d("--------onReceiveMessage"+message.toString());
        JSONObject map = null;
        try {
            String content = message.getContent();
            // Content that is not valid JSON leaves map null, and the check below drops the
            // message.
            map = new JSONObject(content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(null==map){
            return ;
        }
        try {
            // get throws JSONException when "open" is absent; the catch below logs it, and
            // doAction still runs with the fields' current values.
            if (map.get("open").equals("detail")) {          //打开详情页
                intentActionName = "detail";
                intentActionValue = map.get("a_id") + "";
                // Appending to "" accepts a number or a string, and get throws if the key is absent.
                intentActionValueC_id = map.get("c_id") + "";

            } else if (map.get("open").equals("main")) {     //打开首页
                intentActionName = "OpenApp";
            } else if (map.get("open").equals("url")) {      //打开外链
                intentActionName = "url";
                intentActionValue = map.get("url") + "";
            } else if (map.getString("open").equals("notice")) {//系统通知，带a_id时打开详情页
                if (map.has("a_id")) {
                    intentActionValue = map.get("a_id") + "";
                    intentActionValueC_id =  map.get("c_id") + "";
                    intentActionName = "detail";
                } else {
                    intentActionName = "notice";
                }
            } else if (map.getString("open").equals("pm")) {  //打开会话
                intentActionName = "chat";
                intentActionValue = map.getString("pool") + "";
            }else if(map.getString("open").equals("publish")){//打开文章列表
                // Returns at once because the list screen is started here and doAction has nothing
                // to launch.
                goActivityPublishList(context);
                return;
            }else if(map.getString("open").equals("fans")){//打开粉丝列表
                // No return follows this call, so doAction below still runs with the fields'
                // current values.
                goActivityFans(context,"fans");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        doAction(context, intentActionName, intentActionValue,intentActionValueC_id);

    }

    /**
     *
     * @param context
     * @param actionName
     *            intent动作名称
     * @param actionValue
     *            intent动作的值
     */
    private void doAction(Context context, String actionName, String actionValue,String actionValueC_id) {
        Intent intent = null;
        Bundle b = new Bundle();
        b.putInt("from",GnfConstants.CODE_REQUEST_MIPUSH);
        // The detail branch parses actionValue as an int, so a non-numeric a_id throws
        // NumberFormatException; the id is sent both as "id" and inside the detail URL.
        if (actionName.equals("detail")) {
            // go detail page
            int id = Integer.parseInt(actionValue);
            b.putInt("id", id);
            String url = UrlContants.getDetail(id);
            b.putString("url", url);
            // When a comment id is present, the "url" entry is overwritten by getComment built on
            // the detail URL; for example, a_id 42 and c_id 7 give getComment(getDetail(42), 7).
            if(actionValueC_id!=null){
                int c_id = Integer.parseInt(actionValueC_id);
                b.putString("url", UrlContants.getComment(url, c_id));
            }
            MobileAnalytics.onEvent(context, "EnterDetail_fromPush");
            intent = new Intent(context, XKNewsDetailsActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required because the receiver's context is not an
            // Activity, and starting an activity from a non-Activity context needs it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (actionName.equals("url")) {// go web page
            b.putString("url", actionValue);
            intent = new Intent(context, UrlScanActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (actionName.equals("OpenApp")) {// go main page
            intent = new Intent(context, XKSplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (actionName.equals("chat")) {// go chat page
            intent = new Intent(context, ConversationActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            b.putString("pool", actionValue);
        } else if (actionName.equals("notice")) {
            intent = new Intent(context,SysMsgListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Any other name, including the initial empty string, builds no intent, so nothing is
        // launched.
        if (intent == null) {
            return;
        }
        // These extras are added only to launched intents, so the target screen learns that it
        // came from a push and what was on top at that moment.
        b.putBoolean("isFromNoti",true);
        activityStackInfo = getActivityStackInfo(context);
        b.putInt("activityStackInfo",activityStackInfo);
        intent.putExtras(b);
        context.startActivity(intent);
    }

    /**
     * Does nothing when no user info is stored. The title is set only when counter exists; for
     * example, nickname "abc" with publish 3 gives "abc的上传（3）". The URL carries "&uid=" plus the
     * user's uid.
     */
    private void goActivityPublishList(Context context){
        UserInfo userinfo = DataStorer.getInstance().getUserInfo();
        if(userinfo!=null) {
            Intent intent = new Intent(context, NewsListActivity.class);
            Bundle bundle = new Bundle();
            if(userinfo.counter!=null) {
                String bTitle = userinfo.nickname + "的上传（" + userinfo.counter.publish + "）";
                bundle.putString("title", bTitle);
            }
            bundle.putInt("from", GnfConstants.FROM_PAGE_UPLOAD_LIST);
            bundle.putString("url", UrlContants.getUrl("http://v10.app.example/user/publishList", "&uid=" + userinfo.uid));
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // The page entry is logged only after the activity has been started.
            MobileAnalytics.onEntryPage(context,GnfConstants.FROM_PAGE_UPLOAD_LIST);
        }
    }

    /**
     * Works like goActivityPublishList but opens the user list. type is appended to the query, so
     * "fans" yields "&target_uid=<uid>&type=fans", and the title needs only a non-null nickname.
     */
    private void goActivityFans(Context context,String type){
        UserInfo userinfo = DataStorer.getInstance().getUserInfo();
        if(userinfo!=null) {
            Intent intent = new Intent(context, UserListActivity.class);
            Bundle bundle = new Bundle();
            if(userinfo.nickname!=null) {
                String bTitle = userinfo.nickname + "的粉丝";
                bundle.putString("title", bTitle);
            }
            bundle.putInt("from",GnfConstants.CODE_REQUEST_MIPUSH);
            bundle.putString("url", UrlContants.getUrl("http://v10.app.example/user/friends","&target_uid="+userinfo.uid + "&type=" + type));
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Formats the current time with hh, a 12-hour field with no AM/PM marker, so 14:05:09 prints
     * as 02:05:09 after the month and day.
     */
    public static String getSimpleDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd hh:mm:ss");
        return sdf.format(new Date());
    }

    /**
     * 判断显示的是哪个Activity
     * @param context
     * @return
     */
    private int getActivityStackInfo(Context context){
        // Looks only at the top activity of the top task. The checks run in order, so a name
        // containing "MainActivity" wins over the package test. For example,
        // "com.selbebex.activity.FooActivity" matches none of the three names and yields
        // ISRUNNINGFOREGROUND, while an activity from another package yields NONETOP.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager.getRunningTasks(1).isEmpty()) return NONETOP;//本应用没有任务时(进程在,界面都已关闭)
        ComponentName cn = manager.getRunningTasks(1).get(0).topActivity;
        return cn.getClassName().contains("MainActivity")?
                MAINACITIVITYTOP:cn.getClassName().contains("ArticleDetailActivity")?
                ARTICLEACITIVITYTOP:cn.getClassName().contains("XKSplashActivity")?
                SPALISHACTIVITYTOP:cn.getClassName().startsWith("com.selbebex")?
                ISRUNNINGFOREGROUND:NONETOP;
    }

    /**
     * Shows message.obj as a long Toast using the context given at construction. obj must be a
     * String, and a null or empty one shows nothing.
     */
    public static class MiPushHandler extends Handler {
        private Context context;

        public MiPushHandler(Context context) {
            this.context = context;
        }

        @Override
        public void handleMessage(Message message) {
            String message1 = (String) message.obj;
            if (!TextUtils.isEmpty(message1)) {
                Toast.makeText(context, message1, Toast.LENGTH_LONG).show();
            }
        }
    }
}
