/*
 * Integer tags that identify which request a network result belongs to, so one handler can branch
 * on the code it gets back. Values run from 1 to 41, plus 404. Several names share a value, and
 * the number alone cannot tell those pairs apart.
 */
package com.selbebex.utils;

public class HttpConResultCode {

	public static final int RESULT_CODE_REFRESH = 1;
    
    public static final int RESULT_CODE_LOADMORE = 2;
    
    public static final int RESULT_CODE_POST_HAS_NET = 3;
    
    public static final int RESULT_CODE_POST_HAS_NONET = 4;
    
    public static final int RESULT_CODE_IS_CATEGORY = 5;
    
    public static final int RESULT_CODE_IS_ACTICAL_DETAIL = 6;
    
    public static final int RESULT_CODE_COMMANT_DATA = 7;
    
	//添加所有到我的栏目
	public static final int RESULT_CODE_ADD_ALL_CATEGORY = 8;
	
	public static final int RESULT_CODE_GET_ALL_CATEGORY = 9;
	
	public static final int RESULT_CODE_ADD_ONE_CATEGORY = 10;

    public static final int RESULT_CODE_ADD_FAVRITOR = 11;
    
    /** 登录成功返回数据 */
    public static final int RESULT_CODE_LOGIN_OK = 12;
    
    /** 评论成功 **/
    public static final int RESULT_CODE_REPLYCOMMENT_OK = 13;
    
	/**404错误**/
	public static final int RESULT_CODE_404 = 404;
	
	public static final int RESULT_CODE_IS_MY_ATTR_DNA = 20;

	public static final int RESULT_CODE_SHARE_NUMBER = 19;
	
	
	/**搜索用户页面 下拉刷新**/
	public static final int RESULT_CODE_SEARCH_USER_PULL_TO_REFRESH = 19;
	
	public static final int RESULT_CODE_SEARCH_USER = 18;
	
	
	/**获取用户信息**/
	public static final int RESULT_CODE_OTHER_HOME_INFO = 16;
	
	/**获取用户自己信息**/
	public static final int RESULT_CODE_OTHER_HOME_INFO_MYSELF = 17;
	
	
	/**
	 * Has the same value 18 as RESULT_CODE_SEARCH_USER, with the same effect on comparisons and
	 * switch cases.
	 */
	public static final int RESULT_CODE_GUAGUA = 18;
	
	public static final int RESULT_CODE_SHOPPING = 21;

	/**私信界面**/
	public static final int RESULT_CODE_GET_FETIONMSG = 21;
	
	/**发送私信**/
	public static final int RESULT_CODE_SNED_FETIONMSG = 22;
	
	/**清空消息**/
	public static final int RESULT_CODE_CLEAR_FETIONMSG = 23;
	
	/**删除消息**/
	public static final int RESULT_CODE_DELETE_FETIONMSG = 24;
	
	/**消息页面**/
	public static final int RESULT_CODE_HEART_MSG = 25;
	
	public static final int RESULT_CODE_CLEAR_HEART_MSG = 26;
	
	/**发现推荐加载**/
	public static final int RESULT_CODE_DISCOVERY_CODE = 27;
	/**发现特殊页面**/
	public static final int RESULT_CODE_DISCOVERY_SPECIAL_CODE = 28;
	
	/**图墙 初始第一页*/
	public static final int RESULT_CODE_PICTURE_WALL_CODE = 29;
	/**图墙 刷新*/
	public static final int RESULT_CODE_PICTURE_WALL_REFRESH_CODE = 30;
	/**图墙 加载更多*/
	public static final int RESULT_CODE_PICTURE_WALL_LOADMORE_CODE = 31;
	/**别人的动态详情 */
	public static final int RESULT_CODE_OTHER_ACTICAL_DETAIL = 32;
	
	public static final int RESULT_CODE_DIS_TOP_USER_LIST = 34;
	
	public static final int RESULT_CODE_MAINLIST_FIRST_LOAD = 35;
	
	public static final int RESULT_CODE_AD_GET = 36;
	
	/**删除动态**/
	public static final int RESULT_CODE_DETAIL_DELETE = 37;
	
	/**清除系统消息**/
	public static final int RESULT_CODE_CLEAR_SYSNMSG = 38;
	/**获取发现更多里面的数据**/
	public static final int RESULT_CODE_DISCOVERY_RANDOM_CODE = 39;

	public static final int RESULT_CODE_DIS_TOP_MSG_RECOMMENT_LIST = 40;
	/**搜索吧 */
	public static final int RESULT_CODE_SEARCH_LABLE = 41;

}
