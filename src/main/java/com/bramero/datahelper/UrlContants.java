/*
 * Builds the request URLs and query parameters that the app sends to its HTTP API. Endpoints are
 * held as string constants, and the public static getters pass them through getUrl, which adds the
 * shared query string: appkey, the app version name from DeviceUtils, and the channel name from
 * MyApplication. The getters then add their own parameters, each starting with '&'. The paged-list
 * builders choose between a refresh timestamp for pull-down and an offset timestamp for pull-up.
 * Some results depend on global app state read at call time, such as the energy flag and the
 * network type, so the same arguments can give different URLs.
 */
package com.bramero.datahelper;

import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.lidroid.xutils.http.RequestParams;
import com.xk.utils.Common;
import com.xk.utils.DeviceUtils;
import com.selbebex.MyApplication;

import java.net.URLEncoder;

/**
 * The constants hold only the endpoint itself. A caller that uses a public constant directly gets
 * a URL without the appkey, version and channel parameters unless it passes the constant through
 * getUrl first.
 */
public class UrlContants {

	public static final String TALKING_MACHINE_URL = "http://www.app.example/chat";

	private static final String CONVER_DETAIL = "http://v10.app.example/pm/detail";
	private static final String MSG_HEART = "http://v10.app.example/pm/heart";

	public static final String URL_NEWS_LIST = "http://v10.app.example/tag/show";

	public static final String URL_FRIENDS = "http://v10.app.example/user/friends";

	public  static final String URL_DISCOVER_HOT = "http://v10.app.example/category/realtimeHot";

	// 标签进入用户管理
	public static final String URL_TOPIC_USER_MANAGE = "http://v10.app.example/tag/op";


	// 标签进入长大标签
	public static final String URL_TOPIC_USER_UPPERSON = "http://v10.app.example/tag/heightUp";

	// 标签进入活跃用户
	public static final String URL_TOPIC_USER_ACTIVEPERSON = "http://v10.app.example/tag/activeUser";

	// 标签进入新人介绍页
	public static final String URL_TOPIC_USER_ROOKIEPERSON = "http://v10.app.example/tag/newUser";

	public static final String LIST = "http://v10.app.example/article/list";

	public static final String URL_NEWS_LIST_RECOMMEND = "http://v10.app.example/tag/recommend";

	public static final String URL_SEARCH_LABLE = "http://v10.app.example/category/searchLabel";

	public static final String HOST_URL_V10 = "http://v10.app.example";

	private static final String SEND_MSG_URL = "http://v10.app.example/pm/send";
	private static final String PM_URL = "http://v9.pm.app.example";
	private static final String PM_URL_V10 = "http://v10.app.example";

	private static final String TASK_LIST = "http://v10.app.example/task/list";
	private static final String TASK_DO = "http://v10.app.example/task/do";
	private static final String TASK_SIGN = "http://v10.app.example/task/book_in";
	private static final String TASK_BALLOT = "http://v10.app.example/task/ballot";

	// 个人主页
	public static final String HOME_PAGE_MY_DNA = "http://v10.app.example/page/dna";

	// 商城
	public static final String HOME_PAGE_SHOPPING = "http://v10.app.example/page/shop";

	private static final String COMMENT_URL = "http://v9.comment.app.example";

	private static final String COMMENT_URL_V10 = "http://v10.app.example";

	private static final String DETAIL = "http://v10.app.example/article/detail";

	private static final String KEY_SEARCH = "http://v10.app.example/article/search";
	private static final String RANDOM_SCAN = "http://v10.app.example/article/randomList";
	private static final String SHIWLD = "http://v10.app.example/pm/blockList";

	private static final String SHIWLD_STATE = "http://v10.app.example/pm/blockList";

	private static final String DETAIL_URL = "http://v9.detail.app.example";
	private static final String DETAIL_URL_V10 = "http://v10.app.example";

	private static final String COMMENT = "http://v10.app.example/comment/create";


	private static final String SHARENUMBER = "/article/share";

	private static final String HOST_URL = "http://v9.app.example";

	private static final String HOME_PAGE = "http://v10.app.example/user/homePageInfo";

	private static final String LIKE_ARTICLE_LIST = "http://v10.app.example/user/like2articleList";

	private static final String COMMENT_ARTICLE_LIST = "http://v10.app.example/user/comment2articleList";

	private static final String REPLY_COMMENT = "http://v10.app.example/comment/reply";

	private static final String CANCEL_SUBSCRIBE_CATEGROY_ONE = "http://v10.app.example/category/unSubscribeOne";

	public static final String URL_HOME_FOLLOWING = "http://v10.app.example/article/list";

	private static final String URL_DISCOVERY_SPECIAL = "http://v10.app.example/article/special";

	public static final String URL_SEARCH_USER = "http://v10.app.example/user/search";

	// 官方规则
	public static final String URL_MAIN_AOBOUT = "http://v10.app.example/main/about";

	// 联系我们
	public static final String URL_MAIN_CONTACT_US = "http://v10.app.example/main/contact";

	// 隐私保护
	public static final String URL_MAIN_PRIVACY = "http://v10.app.example/main/privacy";

	// 查询设置推送等开关状态
	public static final String URL_QUERY_SETTING_SWITCH = "http://v10.app.example/user/switch";

	// 最新更新数据
	public static final String URL_LAST_UPDATE_ARTICLE = "http://v10.app.example/article/newsList";

	// 分页获得业余短信
	private static final String URL_MSG = "http://v10.app.example/pm/list";

	// 系统消息（赞 回复 系统消息）
	public static final String URL_SYSMESSAGE_NOTICEREPLYLIST = "http://v10.app.example/user/notice";

	// 系统消息清空按钮
	public static final String URL_SYSMESSAGE_NOTICE_CLEAR = "http://v10.app.example/user/noticeClear";

	// 发送短信
	private static final String URL_SEND_MSG = "http://v10.app.example/pm/send";

	// 标记所有消息已读
	private static final String URL_CLEAR_MSG = "http://v10.app.example/pm/unreadClear";

	// 隐藏某条消息
	private static final String URL_DELETE_MSG = "http://v10.app.example/pm/invisible";

	private static final String URL_GUAGUA = "http://v10.app.example/guagua/list";

	private static final String URL_DISCOVERY = "http://v10.app.example/category/discover";

	private static final String URL_DISCOVER_USERRANK = "http://v10.app.example/category/userRank";

	public static final String URL_HOME_RECOMMEND = "http://v10.app.example/article/recommend";

	private static final String URL_USERINFO = "http://v10.app.example/user/openAccountInfo";

	private static final String URL_UPDATE_USERINFO = "http://v10.app.example/user/openAccountInfo";

	private static final String URL_LOGOUT = "http://v10.app.example/user/logout";

	private static final String URL_POSTUSERINFO = "http://v10.app.example/user/open_callback";

	private static final String URL_CATEGROY_LIST = "http://v10.app.example/category/channel";

	private static final String URL_LIKE_GREAT = "http://v10.app.example/article/like";

	private static final String URL_CANCEL_LIKE_GREAT = "http://v10.app.example/article/like";

	private static final String URL_FAVLIST = "http://v10.app.example/user/favList";

	private static final String URL_SUBSCRIBE_CATEGROY = "http://v10.app.example/category/subscribe";

	private static final String URL_SUBSCRIBE_CATEGROY_ONE = "http://v10.app.example/category/subscribeOne";

	private static final String URL_ADDFAV = "http://v10.app.example/article/favorite";

	private static final String URL_DELETEFAV = "http://v10.app.example/article/favorite";

	private static final String URL_FEED_BACK = "http://v10.app.example/main/feedback";


	private static final String URL_SHARE_ARTICAL = "http://v10.app.example/article/share";

	private static final String URL_PUBLISH_UPLOAD_IMAGE = "http://v10.app.example/publish/uploadImage";

	private static final String URL_PUBLISH_UPLOAD_INFO = "http://v10.app.example/publish/subject2image";

	// 版务
	private static final String URL_RECOMMENDUSER_LIST = "http://v10.app.example/category/recommendUser";

	private static final String URL_REPORT_ILLEGAL = "http://v10.app.example/article/report";

	// 发布文章列表
	public static final String URL_PUBLISH_LIST = "http://v10.app.example/user/publishList";

	// 删除已发布的文章
	public static final String URL_PUBLISH_DELETE = "http://v10.app.example/publish/article";

	// 发布文章标准
	public static final String URL_PUBLISH_RULE = "http://v10.app.example/publish/rule";

	// 好友推荐
	public static final String URL_MSG_FRIEND_RECOMMENT = "http://v10.app.example/user/recommend";


	/**
	 * This constant already contains a '?', so getUrl takes its '&' branch. getUrlAD therefore
	 * returns a URL with appkey, v and ch each appearing twice: once from this literal and once
	 * more with the current version and channel.
	 */
	private static final String URL_AD = "http://v10.app.example/publish/rule?appkey=1&v=2.3.0&ch=offcial";

	// 徽章
	public static final String URL_BADGE = "http://v10.app.example/user/badge";

	// 瀑布流
	public static final String URL_WATER_FALL = "http://v10.app.example/article/waterfall";

	public static String getRecommendUserUrl() {
		return getUrl(URL_RECOMMENDUSER_LIST);
	}

	/**
	 * Only one paging timestamp is sent, and pull-down wins. With pullUpDate=100 and
	 * pullDownDate=200 the URL ends in "&waterfall_page=N&refresh=200". With pullDownDate=0 and
	 * pullUpDate=100 it ends in "&offset=100". When both are zero or below, neither is added. The
	 * page argument is not used in the URL.
	 */
	public static String getRecommentsUrl(int page, long pullUpDate, long pullDownDate, int waterfall_page) {
		StringBuilder sb = new StringBuilder();

		sb.append(getUrl(URL_HOME_RECOMMEND));
		sb.append("&waterfall_page=");
		sb.append(waterfall_page);

		if (pullDownDate > 0) {
			sb.append("&refresh=");
			sb.append(pullDownDate);
		} else if (pullUpDate > 0) {
			sb.append("&offset=");
			sb.append(pullUpDate);
		}
		return sb.toString();
	}

	/**
	 * The id argument is written out as the limit parameter. The paging timestamp follows the same
	 * rule as getRecommentsUrl, where pull-down takes precedence over pull-up.
	 */
	public static String getPublishUrl(int id, long pullUpDate, long pullDownDate) {
		StringBuilder sb = new StringBuilder();
		sb.append(getUrl(URL_NEWS_LIST));
		sb.append("&limit=");
		sb.append(id);
		if (pullDownDate > 0) {
			sb.append("&refresh=");
			sb.append(pullDownDate);
		} else if (pullUpDate > 0) {
			sb.append("&offset=");
			sb.append(pullUpDate);
		}
		return sb.toString();
	}

	public static String getSendMsgUrl() {
		return getUrl(SEND_MSG_URL);
	}

	public static String getMsgHeart() {
		return getUrl(MSG_HEART);
	}

	public static String getUrlAD() {
		return getUrl(URL_AD);
	}

	/**
	 * A null receiver_uid returns null instead of a URL, so callers must handle that case. A null
	 * offset leaves out the offset parameter, and a limit of 0 falls back to 15. For example,
	 * ("42", null, 0) gives "...&pool=42&limit=15".
	 */
	public static String getConverDetail(String receiver_uid, String offset, int limit) {
		if (receiver_uid == null) {
			return null;
		}
		String url = getUrl(CONVER_DETAIL) + "&pool=" + receiver_uid + (offset == null ? "" : ("&offset=" + offset))
				+ (limit == 0 ? "&limit=15" : "&limit=" + limit);
		return url;
	}

	public static String getTaskList() {
		return getUrl(TASK_LIST);
	}

	/**
	 * The event value is concatenated as it is, without URL encoding, so it must already be safe
	 * to use in a query string.
	 */
	public static String getTaskDo(String event) {
		return getUrl(TASK_DO) + "&event=" + event;
	}

	public static String getTaskSignIn() {
		return getUrl(TASK_SIGN);
	}

	public static String getBallot() {
		return getUrl(TASK_BALLOT);
	}

	/**
	 * The keyword is UTF-8 URL-encoded before it is appended. Any exception inside the try block,
	 * including one from encoding a null keyword, is swallowed and the method returns null. A null
	 * or empty page leaves out the page parameter.
	 */
	public static String getKeySearch(String keyword, String page) {
		String url = null;
		try {
			StringBuilder sb = new StringBuilder();
			sb.append(getUrl(KEY_SEARCH));
			sb.append("&keyword=");
			sb.append(URLEncoder.encode(keyword, "utf-8"));
			if (!TextUtils.isEmpty(page)) {
				sb.append("&page=");
				sb.append(page);
			}
			url = sb.toString();
		} catch (Exception e) {

		}
		return url;
	}

	/**
	 * The energy flag is read from the application singleton on every call. The "&energy=1"
	 * parameter is added only while that flag is true.
	 */
	public static String getRandomScan() {
		return getUrl(RANDOM_SCAN) + (MyApplication.getInstance().getIsInEnergy() ? "&energy=1" : "");
	}

	public static String getShiwld() {
		return getUrl(SHIWLD);
	}

	/**
	 * The target_uid is appended after the common parameters without encoding.
	 */
	public static String getShiwldState(String target_uid) {
		return getUrl(SHIWLD) + "&target_uid=" + target_uid;
	}

	public static String getBaseHost() {
		return getUrl(COMMENT_URL_V10);
	}

	public static String getComment() {

		return getUrl(COMMENT);
	}

	/**
	 * Unlike most getters, this overload does not call getUrl. It expects str to already be a
	 * complete URL with a query string, such as the result of getComment(), and only adds
	 * comment_id to it.
	 */
	public static String getComment(String str, int id) {

		return str + "&comment_id=" + id;
	}

	public static String getComment(String str, String id) {

		return str + "&comment_id=" + id;
	}

	public static String getHomePage(int uid) {

		return getUrl(HOME_PAGE) + "&uid=" + uid;
	}

	/**
	 * The Integer arguments are unboxed by the == 0 checks, so passing null throws a
	 * NullPointerException. A value of 0 leaves out that parameter, so (0, 2, 0) adds only
	 * "&page=2".
	 */
	public static String getLikeArticleList(Integer id, Integer page, Integer limit) {

		return getUrl(LIKE_ARTICLE_LIST) + (id == 0 ? "" : "&uid=" + id) + (page == 0 ? "" : "&page=" + page)
				+ (limit == 0 ? "" : "&limit=" + limit);
	}

	/**
	 * Uses the same zero-means-omit rule and the same null unboxing behaviour as
	 * getLikeArticleList.
	 */
	public static String getCommentArticleList(Integer id, Integer page, Integer limit) {

		return getUrl(COMMENT_ARTICLE_LIST) + (id == 0 ? "" : "&uid=" + id) + (page == 0 ? "" : "&page=" + page)
				+ (limit == 0 ? "" : "&limit=" + limit);
	}

	public static String getReplyComment() {

		return getUrl(REPLY_COMMENT);
	}

	public static String getCancelSubscribeCategroyOne() {

		return getUrl(CANCEL_SUBSCRIBE_CATEGROY_ONE);
	}

	/**
	 * String.replace matches the literal characters "\%26/g" and not a regular expression. Only
	 * that exact text in the built URL would be turned into '&'.
	 */
	public static String getFollowingUrl() {
		String temp = getUrl(URL_HOME_FOLLOWING);
		return temp.replace("\\%26/g", "&");
	}

	/**
	 * Unlike the string builders, pull-up takes precedence here and the names are pullupTime and
	 * pulldownTime. The limit is added only when it is positive. waterfall_page and tag_id are
	 * always added. The returned params carry no base URL, so the caller has to pair them with an
	 * endpoint.
	 */
	public static RequestParams getArticleListParams(String item_ids, int limit, long pullUpDate, long pullDownDate, int waterfall_page) {
		RequestParams rp = new RequestParams();

		if (pullUpDate > 0) {
			rp.addQueryStringParameter("pullupTime", pullUpDate + "");
		} else if (pullDownDate > 0) {
			rp.addQueryStringParameter("pulldownTime", pullDownDate + "");
		}

		if (limit > 0) {
			rp.addQueryStringParameter("limit", limit + "");
		}

		rp.addQueryStringParameter("waterfall_page", waterfall_page + "");

		rp.addQueryStringParameter("tag_id", item_ids);

		return rp;
	}


	public static String getLastUpdateUrl() {
		return getUrl(URL_LAST_UPDATE_ARTICLE) + "";
	}

	/**
	 * The parameters are added in this order: a refresh or offset timestamp (refresh wins), then
	 * waterfall_page, then tag_id. The limit argument does not reach the URL. The final replace is
	 * a literal match, just as in getFollowingUrl.
	 */
	public static String getRealTimeHotUrl(String item_ids, int limit, long pullUpDate, long pullDownDate,int waterfall) {
		StringBuilder sb = new StringBuilder();
		sb.append(getUrl(URL_DISCOVER_HOT));
		
		if (pullDownDate > 0) {
			sb.append("&refresh=");
			sb.append(pullDownDate);
		} else if (pullUpDate > 0) {
			sb.append("&offset=");
			sb.append(pullUpDate);
		}
		
		sb.append("&waterfall_page=").append(waterfall);
		sb.append("&tag_id=").append(item_ids);
		
		String temp = sb.toString();
		temp = temp.replace("\\%26/g", "&");
		return temp;
	}

	/**
	 * Here offset takes precedence over refresh, the reverse of getRecommentsUrl. The outer check
	 * skips paging when both values are zero. Negative values pass the outer check but match
	 * neither inner branch, so nothing is added for them. The limit and page arguments are not
	 * used.
	 */
	public static String getTermListUrl(String item_ids, int limit, int page, long pullUpDate, long pullDownDate) {
		StringBuilder sb = new StringBuilder();

		sb.append(getUrl(LIST));
		if (pullUpDate != 0 || pullDownDate != 0) {

			if (pullUpDate > 0) {
				sb.append("&offset=");
				sb.append(pullUpDate);
			} else if (pullDownDate > 0) {
				sb.append("&refresh=");
				sb.append(pullDownDate);
			}
		}
		sb.append("&tag_id=");
		sb.append(item_ids);

		return sb.toString();
	}

	/**
	 * When both timestamps are zero this still sends "&refresh=0". Otherwise a positive pullUpDate
	 * gives an offset, and then a positive pullDownDate gives a refresh. baseUrl must be non-null,
	 * because getUrl calls contains on it.
	 */
	public static String getListUrl(String baseUrl, String item_ids, int limit, int page, long pullUpDate, long pullDownDate) {
		StringBuilder sb = new StringBuilder();
		sb.append(getUrl(baseUrl));

		if (pullUpDate == 0 && pullDownDate == 0) {
			sb.append("&refresh=");
			sb.append(pullDownDate);
		} else if (pullUpDate > 0) {
			sb.append("&offset=");
			sb.append(pullUpDate);
		} else if (pullDownDate > 0) {
			sb.append("&refresh=");
			sb.append(pullDownDate);
		}

		sb.append("&tag_id=");
		sb.append(item_ids);

		return sb.toString();
	}

	/**
	 * The returned RequestParams hold only the optional offset or refresh value and tag_id. The
	 * StringBuilder filled with the list URL is not part of the result.
	 */
	public static RequestParams getTermPostListUrl(String item_ids, int limit, int page, long pullUpDate, long pullDownDate) {
		RequestParams rp = new RequestParams();

		StringBuilder sb = new StringBuilder();

		sb.append(getUrl(LIST));
		if (pullUpDate != 0 || pullDownDate != 0) {

			if (pullUpDate > 0) {
				rp.addQueryStringParameter("offset", pullUpDate + "");
			} else if (pullDownDate > 0) {
				rp.addQueryStringParameter("refresh", pullDownDate + "");
			}
		}
		rp.addQueryStringParameter("tag_id", item_ids);

		return rp;
	}

	/**
	 * media_type is always "cover". The page is sent as given, including 0.
	 */
	public static String getPictureWallURL(String item_ids, int page) {

		return getUrl(URL_NEWS_LIST) + "&tag_id=" + item_ids + "&page=" + page + "&media_type=" + "cover";
	}
	
	/**
	 * Sends updateTime in place of page. The tag_id and the fixed media_type match
	 * getPictureWallURL.
	 */
	public static String getUpdatePictureWallURL(String item_ids,long updateTime) {
		return getUrl(URL_NEWS_LIST) + "&tag_id=" + item_ids+"&updateTime="+updateTime+ "&media_type=" + "cover";
	}

	/**
	 * The network type is read each time the method is called. Only ConnectivityManager.TYPE_WIFI
	 * produces netType=wifi, and every other result, including no connection, produces the other
	 * value.
	 */
	public static String getDetail(int id) {
		String url;
		if (Common.getNetworkType(MyApplication.getInstance()) == ConnectivityManager.TYPE_WIFI) {

			url = getUrl(DETAIL) + "&id=" + id + "&netType=" + "wifi";
		} else {

			url = getUrl(DETAIL) + "&id=" + id + "&netType=" + "10g";
		}

		return url;
	}

	/**
	 * The same as the int overload, except that a null id is appended as the text "null".
	 */
	public static String getDetail(String id) {
		String url;
		if (Common.getNetworkType(MyApplication.getInstance()) == ConnectivityManager.TYPE_WIFI) {

			url = getUrl(DETAIL) + "&id=" + id + "&netType=" + "wifi";
		} else {

			url = getUrl(DETAIL) + "&id=" + id + "&netType=" + "10g";
		}

		return url;
	}

	/**
	 * top_banner is appended after netType, so this URL always carries the network-dependent value
	 * from getDetail(int).
	 */
	public static String getDetailActical(int id, int top_banner) {

		return getDetail(id) + "&top_banner=" + top_banner;
	}

	public static String getFavList() {
		return getUrl(URL_FAVLIST);
	}

	/**
	 * The overloads add page, and optionally limit, with no range checks. A page of 0 is still
	 * sent.
	 */
	public static String getUpadateFavList(int curpage) {
		return getUrl(URL_FAVLIST) + "&page=" + curpage;
	}

	public static String getUpadateFavList(int curpage, int limit) {
		return getUrl(URL_FAVLIST) + "&page=" + curpage + "&limit=" + limit;
	}

	/**
	 * Unlike getUserFavList's siblings, this one also sends uid, so it can request a list other
	 * than the current user's.
	 */
	public static String getUserFavList(int uid, int page, int limit) {
		return getUrl(URL_FAVLIST) + "&uid=" + uid + "&page=" + page + "&limit=" + limit;
	}

	public static String getUpdateUserInfo() {
		return getUrl(URL_UPDATE_USERINFO);
	}

	public static String getLogout() {
		return getUrl(URL_LOGOUT);
	}

	/**
	 * This appends "&energy=0" only while the energy flag is true. When the flag is false, no
	 * energy parameter is sent at all.
	 */
	public static String getCategroyList() {

		return getUrl(URL_CATEGROY_LIST)
				+ (MyApplication.getInstance().getIsInEnergy() ? "&energy=0" : "");
	}

	public static String getPostUserInfoUrl() {
		return getUrl(URL_POSTUSERINFO);
	}

	public static String getLikeGreat(int id) {
		return getUrl(URL_LIKE_GREAT) + "&article_id=" + id;
	}

	/**
	 * This builds exactly the same URL as getLikeGreat for the same id. Any difference between
	 * liking and cancelling has to be expressed by the caller, for example through the HTTP
	 * method.
	 */
	public static String getCancelLikeGreat(int id) {
		return getUrl(URL_CANCEL_LIKE_GREAT) + "&article_id=" + id;
	}

	public static String getSubCategroy() {

		return getUrl(URL_SUBSCRIBE_CATEGROY);
	}

	public static String getSubCategroyOne() {

		return getUrl(URL_SUBSCRIBE_CATEGROY_ONE);
	}

	public static String getAddFav(int id) {

		return getUrl(URL_ADDFAV) + "&article_id=" + id;
	}

	/**
	 * Produces the same URL as getAddFav for the same id, because both constants hold the same
	 * endpoint.
	 */
	public static String getDeleteFav(int id) {

		return getUrl(URL_DELETEFAV) + "&article_id=" + id;
	}

	public static String getFeedBack() {

		return getUrl(URL_FEED_BACK);
	}

	public static String getGuaguaurl() {

		return getUrl(URL_GUAGUA);
	}

	public static String getShareNumberUrl(int id) {
		return getUrl(URL_SHARE_ARTICAL) + "&article_id=" + id;
	}

	/**
	 * The page and limit are always sent, with no defaults applied for zero.
	 */
	public static String getFetionMsg(int page, int limit) {
		return getUrl(URL_MSG) + "&page=" + page + "&limit=" + limit;
	}

	public static String getSysMsg() {
		return getUrl(URL_SYSMESSAGE_NOTICEREPLYLIST);
	}

	public static String getFetionSendMsg() {
		return getUrl(URL_SEND_MSG);
	}

	public static String getFetionClearMsg() {
		return getUrl(URL_CLEAR_MSG);
	}

	public static String getFetionDeleteMsgItem() {
		return getUrl(URL_DELETE_MSG);
	}

	public static String getDiscoveryUrl() {
		return getUrl(URL_DISCOVERY);
	}

	/**
	 * A null topic_id leaves out the parameter and returns the plain discovery-special URL.
	 * Non-null values are appended without encoding.
	 */
	public static String getDiscoverySpecialUrl(String topic_id) {
		return getUrl(URL_DISCOVERY_SPECIAL) + (topic_id == null ? "" : ("&topic_id=" + topic_id));
	}

	/**
	 * The same null-omits rule applies to type, and getMsgFriendRecommentUrl follows it too.
	 */
	public static String getDiscoverTopUserUrl(String type) {
		return getUrl(URL_DISCOVER_USERRANK) + (type == null ? "" : ("&type=" + type));
	}

	public static String getMsgFriendRecommentUrl(String type) {
		return getUrl(URL_MSG_FRIEND_RECOMMENT) + (type == null ? "" : ("&type=" + type));
	}

	public static String getCurrentUserinfo() {

		return getUrl(URL_USERINFO);
	}

	public static String getUploadImageUrl() {
		return getUrl(URL_PUBLISH_UPLOAD_IMAGE);
	}

	public static String getUploadInfoUrl() {
		return getUrl(URL_PUBLISH_UPLOAD_INFO);
	}

	public static String getReportUrl() {
		return getUrl(URL_REPORT_ILLEGAL);
	}

	/**
	 * The sub string is appended after the channel value without any separator, so it should start
	 * with '&'. For example, sub "&page=2" gives "...&ch=<channel>&page=2".
	 */
	public static String getUrl(String url, String sub) {
		StringBuilder sb = new StringBuilder();
		sb.append(url);
		if (url.contains("?")) {
			sb.append("&appkey=1&v=");
		} else {
			sb.append("?appkey=1&v=");
		}
		sb.append(DeviceUtils.getAppVersionName());
		sb.append("&ch=");
		sb.append(MyApplication.getInstance().getChanelName());
		url = sb.toString() + sub;
		return url;
	}

	public static String getUrl(String url) {
		StringBuilder sb = new StringBuilder();
		sb.append(url);
		if (url.contains("?")) {
			sb.append("&appkey=1&v=");
		} else {
			sb.append("?appkey=1&v=");
		}
		sb.append(DeviceUtils.getAppVersionName());
		sb.append("&ch=");
		sb.append(MyApplication.getInstance().getChanelName());
		url = sb.toString();
		return url;
	}

}
