/*
 * App-wide key-value store that keeps login, user profile, server config, subscriptions, ad
 * history, search keywords and red-dot flags in five named preference stores, with in-memory
 * caches in front of several of them. Obtain it through getInstance; the private constructor opens
 * the static preference handles once, and the static search-keyword methods also use mUserShared,
 * so getInstance must have run before they are called. Server configuration arrives as one JSON
 * string saved by setConfigResult. parseConfigResult splits that string into category, config,
 * login, version, broadcast and subscription parts, and the lazy getters reparse the saved string
 * whenever their cache is empty.
 */
package com.bramero.datahelper;

import android.text.TextUtils;

import com.bramero.data.HomePageRecommendWaterFallnfo;
import com.bramero.data.UserBean;
import com.bramero.data.UserInfo;
import com.bramero.data.category.Category;
import com.bramero.data.category.ConfigBean;
import com.bramero.data.category.LoginInfo;
import com.bramero.data.category.VersionInfo;
import com.bramero.data.feeds.Term;
import com.bramero.data.feeds.User;
import com.google.gson.Gson;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xk.utils.DataSharedPreferences;
import com.xk.utils.GsonUtils;
import com.xk.utils.StringUtils;
import com.selbebex.MyApplication;
import com.selbebex.domain.discovery.BroadCastBean;
import com.selbebex.utils.JsonPaser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * App数据存储器
 *
 */
public class DataStorer {
    /**
     * Static handles shared by the singleton: mShared holds app flags, config and id lists, while
     * mUserShared holds login, user, token, platform and message-dot state.
     */
    private static DataSharedPreferences mShared = null;
    private static DataSharedPreferences mUserShared = null;
    private static DataSharedPreferences mTopicShared = null;
    private static DataSharedPreferences mSubscribeShared = null;
    private static DataSharedPreferences mTopicWaterfallShared = null;
    /**
     * In-memory caches, each filled lazily from preferences or by parseConfigResult; each may stay
     * null when nothing valid is stored.
     */
    private UserInfo mUserInfo = null;
    private String mSubcribeIds = null;
    private String mAdHistory = null;
    private ConfigBean mServerConfig = null;
    private VersionInfo mVersionInfo = null;
    private BroadCastBean mAdBroadcastInfo = null;
    private LoginInfo mLoginInfo = null;
    private List<Term> mSubscribeList;
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile DataStorer mInstance;
    private boolean mShowDiscoverDot = false;// 是否显示发现dot，根据后台配置文件的discover_update_flag来判定
    private boolean mShowMyHOmeDot = false;// 是否显示个人主页dot，查询显示标志
    private boolean mShowMyHomeSettingDot = false;// 是否显示个人主页中的设置的小红点，查询显示标志
    private boolean mShowMessageNotificationDot = false;// 是否显示通知设置里的新消息提醒红点
    private String SP_MESSAGE_NOTIFICATION_FUNCTION = "setting_message_notification";// 标示消息提醒功能字段

    private DataStorer() {
        // mShared and mUserShared are created together, so one null check covers both; the other
        // stores are checked one by one.
        if (null == mShared) {
            mShared = new DataSharedPreferences(MyApplication.getInstance(),
                    "gnf_ds");
            mUserShared = new DataSharedPreferences(MyApplication.getInstance(),
                    "userinfo");
        }
        if(mTopicShared == null){
            mTopicShared = new DataSharedPreferences(MyApplication.getInstance(),
                    "topic");
        }

        if(mSubscribeShared == null){
            mSubscribeShared = new DataSharedPreferences(MyApplication.getInstance(),
                    "topic_subscribe");
        }

        if(mTopicWaterfallShared == null){
            mTopicWaterfallShared = new DataSharedPreferences(MyApplication.getInstance(), "topic_waterfall");
        }
        // The notification dot starts false on every launch; the value written by
        // setShowMessageNotificationDot is not read back here.
        mShowMessageNotificationDot = false; // 消息提醒弹幕开关
    }

    public void setPlatForm(SHARE_MEDIA platForm){
        // Stored with putObject; clearUserInfo passes null here to forget the platform.
        mUserShared.putObject("platForm",platForm);
    }

    public SHARE_MEDIA getPlatForm(){
        return (SHARE_MEDIA) mUserShared.getObject("platForm");
    }

    public void setPlatFormAccessToken(String access_token){
        mUserShared.putString("access_token",access_token);
    }
    public String getPlatFormAccessToken(){
        return mUserShared.getString("access_token");
    }

    /**
     * The outer check skips locking once the instance exists; the inner check stops two threads
     * that both saw null from each building one.
     */
    public static DataStorer getInstance() {
        if (mInstance == null) {
            synchronized (DataStorer.class) {
                if (mInstance == null) {
                    mInstance = new DataStorer();
                }
            }
        }
        return mInstance;
    }

    public boolean isFirstOpen() {
        // Defaults to true, so a fresh install counts as a first open until setFirstOpen(false) is
        // called.
        return mShared.getBoolean("first_open", true);
    }

    public void setFirstOpen(boolean firstEntry) {
        mShared.putBoolean("first_open", firstEntry);
    }

    public boolean isFirstFansFollow(){
        return mShared.getBoolean("first_fans_follow",true);
    }

    public void setFirstFansFollow(boolean firstEntry){
        mShared.putBoolean("first_fans_follow",firstEntry);
    }

    public void setRecommentFirst(boolean isFirstIn) {
        mShared.putBoolean("first_recomment", isFirstIn);
    }

    public boolean isRecommnetFirst() {
        return mShared.getBoolean("first_recomment", true);
    }
    public boolean isPublishFirst() {
        return mShared.getBoolean("first_publish", true);
    }

    public boolean isMessageDotIsShowing() {
        return false;
    }

    public void setMessageAddFeature(){
    }

    public boolean isTalkingMachineFirst(){
        return false;
    }

    public void setTalkingMachineFirst(boolean isFirstIn){
    }

    public void setPublishFirst(boolean isFirstIn) {
        mShared.putBoolean("first_publish", isFirstIn);
    }
    /**
     * Saves the value and returns true only when it is non-null and differs from the stored
     * AD_Result. For example, stored "x" and new "y" gives true and stores "y"; a repeat of "y"
     * gives false and writes nothing.
     */
    public boolean setADResult(String isFirstIn) {
        if( isFirstIn!=null &&  !isFirstIn.equals(mShared.getString("AD_Result","")) ) {
            mShared.putString("AD_Result",isFirstIn);
            return true;
        }else{
            return false;
        }
    }
    public String getADResult(String isFirstIn) {
        return  mShared.getString("AD_Result","");
    }
    public void setFocusFirst(boolean isFirstIn) {
        mShared.putBoolean("first_focus", isFirstIn);
    }

    public boolean isFocusFirst() {
        return mShared.getBoolean("first_focus", true);
    }

    /**
     * Lazy getter: an empty cache triggers a reparse of the saved config_result, which can still
     * leave it null if nothing valid was saved.
     */
    public ConfigBean getConfig(){
        if(mServerConfig == null){
            reparseConfigResult();
        }
        return mServerConfig;
    }

    public VersionInfo getVersionInfo(){
        if(mVersionInfo == null){
            reparseConfigResult();
        }
        return mVersionInfo;
    }

    public LoginInfo getLoginInfo(){
        if(mLoginInfo == null){
            reparseConfigResult();
        }
        return mLoginInfo;
    }

    /**
     * mSubscribeList is set by parseSubscribe during the reparse even when the user is logged out.
     */
    public List<Term> getSubscribeList() {
        if(mSubscribeList == null) {
            reparseConfigResult();
        }
        return mSubscribeList;
    }

    public void setConfigResult(String result){
        // Only saves the raw string; the caches keep their old values until parseConfigResult runs
        // on it.
        mShared.putString("config_result", result);
    }

    /**
     * Reparses only when the cached string is empty; parseSubscribe builds ids only for a
     * logged-in user, so this can still return null or an empty string.
     */
    public String getSubscribeIds(){
        if(TextUtils.isEmpty(mSubcribeIds)){
            reparseConfigResult();
        }
        return mSubcribeIds;
    }

    /**
     * 获取频道配置列表
     * @return
     */
    private List<Term> mCategoryList = null;
    public List<Term> getCategoryList(){
        if(mCategoryList == null){
            reparseConfigResult();
        }
        return mCategoryList;
    }

    /**
     * True once a successful parse has filled the config, version, login and category caches;
     * subscription and broadcast data are not checked.
     */
    public boolean checkConfigResult(){
        return mServerConfig != null && mVersionInfo != null && mLoginInfo != null && mCategoryList != null;
    }

    private void reparseConfigResult(){
        // Reads the raw JSON saved by setConfigResult.
        String data_result = mShared.getString("config_result");
        parseConfigResult(data_result);
    }

    /**
     * Returns false for empty input or JSON without a body, and leaves every cache untouched in
     * that case. Otherwise it overwrites each cached part, storing null for any part the body
     * lacks.
     */
    public boolean parseConfigResult(String data_result){
        if (!TextUtils.isEmpty(data_result)) {
            Category categoryConfig = GsonUtils.paser(data_result,
                    Category.class);
            if(categoryConfig != null && categoryConfig.body != null ){
                mCategoryList = categoryConfig.body.category;
                mServerConfig = categoryConfig.body.config;
                mLoginInfo = categoryConfig.body.login;
                mVersionInfo = categoryConfig.body.ver;
                mAdBroadcastInfo = categoryConfig.body.broadcast;
                parseSubscribe(categoryConfig.body.subscribe);
                // The discover dot turns on only when the server flag differs from the last one
                // seen, and that new flag is then saved. For example, saved "3" and server "4"
                // shows the dot and saves "4"; the next parse with "4" hides it.
                if(mVersionInfo != null) {
                    if(StringUtils.isBlank(mVersionInfo.discover_update_flag)) {
                        mShowDiscoverDot = false;
                    } else {
                        String old_discovery_flag = mShared.getString("dis_dot",
                                "");
                        if(old_discovery_flag.equals(mVersionInfo.discover_update_flag)) {
                            mShowDiscoverDot = false;
                        } else {
                            mShowDiscoverDot = true;
                            mShared.putString("dis_dot",mVersionInfo.discover_update_flag);
                        }
                    }
                }
                return true;
            }else{
                return false;
            }
        }else{
            return false;
        }
    }

    /**
     * Lazily rebuilds broadcast info from the saved config string when parseConfigResult has not
     * set it; on a parse error the exception is printed and the partly filled bean is still cached
     * and returned.
     */
    public BroadCastBean getmAdBroadcastInfo() {
        if(mAdBroadcastInfo == null){
            String data_result = mShared.getString("config_result");
            if(null != data_result){
                mAdBroadcastInfo = new BroadCastBean();
                try {
                    JSONParser.parseHomeAd(data_result,mAdBroadcastInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        }

        return mAdBroadcastInfo;
    }

    //解析推荐用户
    public List<User> parseRecommendUserResult(String data_result) {
        // Returns null for empty input or a non-zero code and a list for code 0; on a
        // JSONException it returns whatever users were added before the failure.
        List<User> users = null;
        if (!TextUtils.isEmpty(data_result)) {
            users = new ArrayList<User>();
            JSONObject json;
            try {
                json = new JSONObject(data_result);
                int code = json.getInt("code");
                switch (code) {
                    case 0:
                        JSONArray body = json.getJSONArray("body");
                        if (body != null) {
                            for (int i = 0; i < body.length(); i++) {
                                JSONObject item = body.getJSONObject(i);
                                User user = new User();
                                user.nickname = item.getString("nickname");
                                user.avatar = item.getString("avatar");
                                user.uid = item.getInt("uid");
                                // A uid that getInt reads as 0 is read again as a string and
                                // parsed with Integer.parseInt.
                                if(user.uid == 0 ){
                                    user.uid = Integer.parseInt(item.getString("uid") );
                                }

                                users.add(user);
                            }
                        }
                        break;
                    default:
                        users = null;
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return users;
    }

    /**
     * The list is always cached, but ids are joined and saved only for a logged-in user. For
     * example, term ids 5, 9 and 12 become "5,9,12" in category_ids.
     */
    private void parseSubscribe(List<Term> list){
        mSubscribeList = list;
        if (isLogin() && list != null) {
            StringBuilder sb = new StringBuilder();
            int len = list.size();
            for (int i = 0; i < len; i++) {
                Term item = list.get(i);
                sb.append(item.term_id);
                if (i < len - 1) {
                    sb.append(",");
                }
            }
            DataStorer.getInstance().setCategoryIds(sb.toString());
        }
    }

    /**
     * 判断当前渠道是否在逗号分隔的渠道列表中
     *
     * @return
     */
    public boolean parseEnergyMode(String chanelName, String curChanelName) {
        // Exact match on comma-split names with no trimming: "a,b" with "b" gives true, while "a,
        // b" with "b" gives false because the piece is " b".
        String[] chanels = chanelName.split(",");
        for (int i = 0; i < chanels.length; i++) {
            if (chanels[i].equals(curChanelName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 发现是否需要显示小红点
     *
     * @return
     */
    public boolean isShowDiscoverDot() {
        return mShowDiscoverDot;
    }

    public void setShowDiscoverDot(boolean show) {
        this.mShowDiscoverDot = show;
    }
    /**
     * 个人主页是否需要显示小红点, 根据下面“设置”的小红点来定
     *
     * @return
     */
    public boolean isShowMyHomeDot() {
        // Derived on each call from the settings dot, which in turn copies the notification dot,
        // so a value set through setShowMyHomeDot is overwritten the next time this is read.
        mShowMyHOmeDot = isShowMyHomeSettingDot();
        return mShowMyHOmeDot;
    }

    public void setShowMyHomeDot(boolean show) {
        this.mShowMyHOmeDot = show;
    }

    /**
     * 个人主页中设置的小红点是否需要显示，根据信息通知的小红点来定
     *
     * @return
     */
    public boolean isShowMyHomeSettingDot() {
        // Recomputed from mShowMessageNotificationDot on every read, which overrides any value
        // given to setShowMyHomeSettingDot.
        mShowMyHomeSettingDot = mShowMessageNotificationDot;
        return mShowMyHomeSettingDot;
    }

    public void setShowMyHomeSettingDot(boolean show) {
        this.mShowMyHomeSettingDot = show;
    }

    public boolean isShowMessageNotificationDot() {
        return mShowMessageNotificationDot;
    }

    /**
     * 设置信息通知的小红点是否第一次显示
     */
    public void setShowMessageNotificationDot(boolean show) {
        mShowMessageNotificationDot = show;
        // Of the dot flags, only this one is also written to preferences; the getters read the
        // in-memory value.
        mShared.putBoolean(SP_MESSAGE_NOTIFICATION_FUNCTION, show);

    }

    /**
     * 取得订阅的频道
     */
    public String getCategoryIds() {

        // Falls back to the saved category_ids when the cache is empty; addCategoryId changes only
        // this cache.
        if (TextUtils.isEmpty(mSubcribeIds)) {
            mSubcribeIds = mShared.getString("category_ids");
        }

        return mSubcribeIds;
    }

    /**
     * 取得广告ID
     */
    public String getAdHistoryIds() {

        // Falls back to the saved ad_history_id when the cache is empty.
        if (TextUtils.isEmpty(mAdHistory)) {
            mAdHistory = mShared.getString("ad_history_id");
        }

        return mAdHistory;
    }

    public void setCategoryIds(String ids) {
        this.mSubcribeIds = ids;
        mShared.putString("category_ids", mSubcribeIds);
    }
    /**
     * Appends the new id after a comma to the current history and saves the result, with no
     * duplicate check. For example, "3,5" plus "7" becomes "3,5,7".
     */
    public void addAdHistoryIds(String ids) {

        String oldHistory = getAdHistoryIds();
        String newHistory = oldHistory+ ","+ids;
        mAdHistory = newHistory;

        mShared.putString("ad_history_id", mAdHistory);
    }
    /**
     * Splits the history on commas, and an empty history gives an empty list; String.split drops
     * trailing empty pieces but keeps a leading one.
     */
    public List<String> getAdHistoryIdList() {
        String ids = getAdHistoryIds();
        List<String> list = new ArrayList<String>();
        if (!TextUtils.isEmpty(ids)) {
            String[] idArr = ids.split(",");
            Collections.addAll(list, idArr);
        }

        return list;
    }
    public List<String> getCategoryIdList() {
        String ids = getCategoryIds();
        List<String> list = new ArrayList<String>();
        if (!TextUtils.isEmpty(ids)) {
            String[] idArr = ids.split(",");
            Collections.addAll(list, idArr);
        }
        return list;
    }

    /**
     * Joins the ids with commas and stores them through setCategoryIds(String); an empty list
     * saves an empty string.
     */
    public void setCategoryIds(List<String> list) {
        StringBuilder sb = new StringBuilder();
        int len = list.size();
        for (int i = 0; i < len; i++) {
            sb.append(list.get(i));
            if (i < len - 1) {
                sb.append(",");
            }
        }
        setCategoryIds(sb.toString());
    }

    /**
     * Changes only the in-memory string; the id reaches preferences on the next setCategoryIds
     * call.
     */
    public void addCategoryId(String id) {
        if (TextUtils.isEmpty(mSubcribeIds)) {
            mSubcribeIds = id;
        } else {
            mSubcribeIds = mSubcribeIds + "," + id;
        }
    }

    /**
     * The raw string is always saved, but the cache is replaced only when the string parses to a
     * bean with a body, so a string that fails to parse keeps the old cached user.
     */
    public void setUserInfo(String info) {
        mUserShared.putString("userinfo", info);
        UserBean userBean = GsonUtils.paser(info, UserBean.class);
        if (userBean != null && userBean.body != null) {
            mUserInfo = userBean.body;
        }
    }

    public void setTopic(String topicList){
        mTopicShared.putString("topic" , topicList);
    }

    public String getTopic(String topicList){
        return mTopicShared.getString("topic");
    }

    /**
     * Written to the topic store under the key topic_subscribe; neither getTopic nor
     * getTopicSubscribe reads its argument.
     */
    public void setTopicSubscribe(String subscribe){
        mTopicShared.putString("topic_subscribe" , subscribe);
    }

    public String getTopicSubscribe(String subscribe){
        return mTopicShared.getString("topic_subscribe");
    }

    /**
     * Serializes the list to JSON with Gson; getTopicWaterfall returns that JSON text, not a list.
     */
    public void setTopicWaterfall(List<HomePageRecommendWaterFallnfo> waterFallnfoList){
        Gson gson = new Gson();
        mTopicWaterfallShared.putString("topic_waterfall", gson.toJson(waterFallnfoList));
    }

    public String getTopicWaterfall(String waterfall) {
        return mTopicWaterfallShared.getString("topic_waterfall");
    }

    /**
     * Loads from preferences only while the cache is null; a saved string that does not parse to a
     * body leaves the result null.
     */
    public UserInfo getUserInfo() {
        if (mUserInfo == null) {
            String info = mUserShared.getString("userinfo");
            UserBean userBean = GsonUtils.paser(info, UserBean.class);
            if (userBean != null && userBean.body != null) {
                mUserInfo = userBean.body;
            }
        }
        return mUserInfo;
    }

    public void updateUserInfo(String json, boolean updateHead) {
        if (updateHead) {
            UserBean userBean = GsonUtils.paser(json, UserBean.class);
            if (userBean != null && userBean.body != null) {
                UserInfo body = userBean.body;
                // Adds the current time as a query string so the avatar URL differs after each
                // head update, e.g. "a.jpg" becomes "a.jpg?<millis>"; the bean is then serialized
                // again and saved through setUserInfo.
                body.avatar = body.avatar + "?" + System.currentTimeMillis();
                setUserInfo(JsonPaser.bean2Json(userBean));
            }
        } else {
            setUserInfo(json);
        }
    }

    /**
     * Clears the saved profile, the cache, the access token and the platform; the is_login flag is
     * left for setLogin to change.
     */
    public void clearUserInfo() {
        mUserShared.putString("userinfo", "");
        mUserInfo = null;
        DataStorer.getInstance().setPlatFormAccessToken("");
        DataStorer.getInstance().setPlatForm(null);

    }

    public void restoreOldData() {
        // Moves the old string flag islogin to the boolean is_login and blanks the old key, so
        // later calls do nothing.
        String login = mUserShared.getString("islogin");
        if(!TextUtils.isEmpty(login)){
            if(login.equals("true")){
                setLogin(true);
                mUserShared.putString("islogin","");
            }else{
                setLogin(false);
                mUserShared.putString("islogin","");
            }
        }
    }

    public boolean isLogin() {
        return mUserShared.getBoolean("is_login", false);
    }

    public void setLogin(boolean isLogin) {
        mUserShared.putBoolean("is_login", isLogin);
    }

    public void setCookie(String cookie) {
        mUserShared.putString("cookie", cookie);
    }

    public String getCookie() {
       return mUserShared.getString("cookie");
    }


    public void putFavList(String favs) {
        mUserShared.putString("user_fav", favs);
    }

    public String getFavList() {
        return mUserShared.getString("user_fav");
    }

    /**
     * Each message type keeps its own dot flag in the user store, defaulting to false.
     */
    public void setMsgSysShow(boolean b) {
        setMessageAddFeature();
        mUserShared.putBoolean("msg_sys_dot_showing",b);
    }

    public boolean isMsgSysShowing() {

        return mUserShared.getBoolean("msg_sys_dot_showing",false);
    }

    public void setMsgFriendsShow(boolean b) {
        setMessageAddFeature();
        mUserShared.putBoolean("msg_friend_dot_showing", b);
    }

    public boolean isMsgFriendsShowing() {
        return mUserShared.getBoolean("msg_friend_dot_showing",false);
    }

    public void setTalkingMachineShow(boolean b) {
        setMessageAddFeature();
        mUserShared.putBoolean("msg_machine_dot_showing",b);
    }

    public boolean isMsgTalkingMachineShowing() {
        return mUserShared.getBoolean("msg_machine_dot_showing",false);
    }

    public long getFirstOTime(){
        // 0 means setFirstOTime has never been called.
        return mUserShared.getLong("first_open_time",0);
    }

    public void setFirstOTime() {
        // Overwrites any earlier value with the current time in milliseconds.
        mUserShared.putLong("first_open_time", System.currentTimeMillis());
    }

    /**
     *  保存3个搜索的关键字,采用先进先出队列
     */
    public static void saveSearchKeyWord(String key){
        // Keeps the last three distinct keywords, oldest first. A repeat keyword is ignored and
        // nothing is saved, and a fourth keyword evicts the oldest, e.g. [a,b,c] plus d gives
        // [b,c,d]. The zero-timeout offer and poll never block, and offer succeeds because a slot
        // is always free at that point.
        ArrayBlockingQueue<String> queue = (ArrayBlockingQueue<String>) mUserShared.getObject("three_search_keyword");
        try {
            if(queue==null){
                queue = new ArrayBlockingQueue<String>(3);
                    queue.offer(key, 0, TimeUnit.MILLISECONDS);
            }else{
                if(queue.contains(key)){
                    return;
                }
                if (queue.size() == 3) {
                    queue.poll(0, TimeUnit.MILLISECONDS);
                    queue.offer(key, 0, TimeUnit.MILLISECONDS);
                }else{
                    queue.offer(key, 0, TimeUnit.MILLISECONDS);
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        mUserShared.putObject("three_search_keyword",queue);
    }
    public static ArrayBlockingQueue getSearchKeyWord(){
        // Returns the saved queue, or null when no keyword has been stored.
        ArrayBlockingQueue<String> queue = (ArrayBlockingQueue<String>) mUserShared.getObject("three_search_keyword");
        return queue;
    }

    public void setShoppingCoverStatus(boolean status) {
        mUserShared.putBoolean("first_shopping_cover", status);
    }
    public boolean getShoppingCoverStatus(){
        // Defaults to true until setShoppingCoverStatus stores false.
        return mUserShared.getBoolean("first_shopping_cover", true);
    }
}
