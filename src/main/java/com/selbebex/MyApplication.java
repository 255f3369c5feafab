/*
 * Sets up the app process: it keeps the single Application instance, a set of static flags and
 * strings that other screens read and write, and one pooled HTTP client. onCreate stores the
 * instance first, then runs a version check that can wipe stored preferences, starts image
 * loading, builds the HTTP client, registers push in the main process only, and last hands itself
 * to XHttpUtils and the flavor installer. The HTTP client is shut down on low memory or
 * termination, and getHttpClient builds a new one on the next call.
 */
package com.selbebex;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDexApplication;

import com.bramero.datahelper.DataStorer;
import com.bramero.utils.ImageManager;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xk.utils.DataSharedPreferences;
import com.xk.utils.DeviceUtils;
import com.selbebex.http.XHttpUtils;
import com.selbebex.receiver.MiPushMessageReceiver;
import com.selbebex.util.flavors.ProductFlavors;

import java.util.List;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

public class MyApplication extends MultiDexApplication {

    /**
     * Set at the start of onCreate, so getInstance returns null before the Application's onCreate
     * has run.
     */
    private static MyApplication mApp;
    /**
     * Created in onCreate, set to null by shutdownHttpClient, and rebuilt on demand by
     * getHttpClient.
     */
    private HttpClient httpClient;

    public static int currentPhoneVersionCode;
    public static String cookies;
    public static String method = "";
    public static String share_info = "";// 分享的内容
    public static String ShareDownloadAppUrl = "";// 分享的url
    public static boolean guagua_start_setApp_confg = true;// 设置游戏刮刮刮的开关

    public static String banner_img;

    public static boolean user_login_out = false;//充值界面登录的用户是否点击过登录
    public static boolean user_login_out_msg = false;//状态通知栏是否刷新
    public static boolean user_login_in_msg = false;//状态通知栏是否刷新
    public static int unReadMsgCount = 0;

    public static String guagua_url = "";// 刮刮刮url
    public static boolean set_url_flag = true;

    public static String guagua_title = "活动详情";
    public static String begin_date = "2015-03-01 00:00:00";
    public static String end_date = "2015-03-11 23:59:59";
    public static boolean startOppoReward = false;//激励视频

    /**
     * 小米推送的功能
     */
    private final String MiPush_appId = "YOUR_MIPUSH_APP_ID";// 小米推送的APPID
    private final String MiPush_appKey = "YOUR_MIPUSH_APP_KEY"; // 小米推送的Key
    // 小米推送的handler
    private static MiPushMessageReceiver.MiPushHandler MiHandler = null;

    // 判断是否在能量兑换界面的标识符
    public boolean isInEnergy = false;

    public boolean getIsInEnergy() {
        return isInEnergy;
    }

    public void setIsInEnergy(boolean isInenergy) {
        this.isInEnergy = isInenergy;
    }

    public static MyApplication getInstance() {
        return mApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before init and the other setup steps so any code they reach through
        // getInstance sees this instance.
        mApp = this;

        // checkVersionData runs here, before the push, HTTP and flavor setup below, so any
        // preference wipe after an upgrade happens before those steps read stored values.
        init();
        httpClient = createHttpClient();

        // 注册小米推送
        initMiPush();


        XHttpUtils.setContext(this);

        ProductFlavors.get().installApplication(this);
    }

    // 初始化配置
    private void init() {
        checkVersionData();
        // 初始化图片加载
        ImageManager.init(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // After shutdown the field is null, so the next getHttpClient call builds a fresh client;
        // a low-memory event drops only the pooled connections.
        shutdownHttpClient();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        shutdownHttpClient();
    }

    /**
     * 小米推送的初始化
     */
    private void initMiPush() {
        // 注册push服务
        if (shouldInit()) {
            // shouldInit is true only in the process whose name equals the package name, so
            // secondary processes of the app skip registration.
            MiPushClient.registerPush(this, MiPush_appId, MiPush_appKey);
        }

        // 设置不输出任何日志的Logger
        LoggerInterface newLogger = new LoggerInterface() {

            @Override
            public void setTag(String tag) {
                // ignore
            }

            @Override
            public void log(String content, Throwable t) {
            }

            @Override
            public void log(String content) {
            }
        };

        // Every method of this logger is empty, so all log output from the push library is
        // discarded.
        Logger.setLogger(this, newLogger);

        // 实例化小米推送的Handler
        if (null == MiHandler) {
            MiHandler = new MiPushMessageReceiver.MiPushHandler(this);
        }
    }

    public static MiPushMessageReceiver.MiPushHandler getMiHandler() {
        return MiHandler;
    }

    private boolean shouldInit() {
        // Walks the running processes and returns true only for an entry that matches both this
        // pid and the package name; no match gives false.
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    private HttpClient createHttpClient() {
        HttpParams params = new BasicHttpParams();

        // 设置一些基本参数
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setUserAgent(params, "NaoDong android " + DeviceUtils.getAppVersionName());
        HttpProtocolParams.setContentCharset(params, HTTP.DEFAULT_CONTENT_CHARSET);
        // Requests send the Expect: 100-continue header and wait for the server's go-ahead before
        // sending a body.
        HttpProtocolParams.setUseExpectContinue(params, true);

        // Connect and read timeouts are each 2000 ms, so a stalled connect or a silent socket
        // fails after about two seconds per phase.
        HttpConnectionParams.setConnectionTimeout(params, 2000);// 设置连接超时和 Socket 超时
        HttpConnectionParams.setSoTimeout(params, 2000);// 设置连接超时和 Socket 超时
        HttpConnectionParams.setSocketBufferSize(params, 8192);

        // 设置我们的HttpClient支持HTTP和HTTPS两种模式
        SchemeRegistry schReg = new SchemeRegistry();
        // Default ports: 80 for plain HTTP and 443 for HTTPS through the platform's default SSL
        // factory.
        schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        schReg.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

        // 使用线程安全的连接管理来创建HttpClient
        ClientConnectionManager connMgr = new ThreadSafeClientConnManager(params, schReg);
        return new DefaultHttpClient(connMgr, params);
    }

    private void shutdownHttpClient() {
        // Checks both the client and its manager for null, and clears the field in every case, so
        // repeated calls are harmless.
        if (httpClient != null && httpClient.getConnectionManager() != null) {
            httpClient.getConnectionManager().shutdown();
        }
        httpClient = null;
    }

    //获取httpClient
    public HttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = createHttpClient();
        }
        return httpClient;
    }

    /**
     * 检查数据信息
     */
    private void checkVersionData() {
        // Old data is restored before the version comparison, so the first-open flag read below
        // reflects it.
        DataStorer.getInstance().restoreOldData();

        DataSharedPreferences sp = new DataSharedPreferences(this);
        // 存储的版本号
        int oldVerCode = sp.getInt("gnf_version", 0);
        int curVerCode = DeviceUtils.getAppVersionCode();

        // Example: stored 12 and current 13 clears everything and stores 13; stored 13 and current
        // 13 does nothing; stored 14 and current 13 (a downgrade) leaves the data alone.
        if (oldVerCode == 0 || oldVerCode < curVerCode) {
            // Captured before sp.clear() and written back afterwards, so the first-open state from
            // before the wipe is what stays recorded.
            boolean isFirstOpen = DataStorer.getInstance().isFirstOpen();
            sp.clear();
            sp.putInt("gnf_version", curVerCode);
            DataStorer.getInstance().setFirstOpen(isFirstOpen);
        }
    }


    public String getChanelName() {

        Object value = null;
        try {
            ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // Reads the manifest meta-data entry named UMENG_CHANNEL; if the package is not found,
            // the stack trace is printed and value stays null.
            value = appInfo.metaData.get("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
        }

        return value.toString();
    }
}
