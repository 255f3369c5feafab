/*
 * Process-wide mutable flags and strings kept as public statics, which other classes read and
 * write directly without locking. The values here are only the startup defaults.
 */
package com.selbebex.utils;

public class Contexts {


    public static boolean myPrivateHomeActorFrush = false;
    public static boolean myHomePageActoerFrush = false;
    public static boolean canFrushPrivateHome =false;
    /**
     * Not final, so any class can reassign these channel and version strings at runtime.
     */
    public static String GUAGUA_CHANNEL = "wandoujia";
    public static String GUAGUA_VERSION = "1.0.4";
    /**
     * if oppo user can come in app.
     */
    public static boolean oppoCanComeIn = false;
    public static boolean canGetFavWhenLoginOut = false;
    public static boolean hasInternetInfo = false;

    public static boolean hasNewCollection = false;

    public static boolean firstComeInCollection = true;

    public static boolean showToastCollection = true;

    public static boolean startLoadMoreData = true;//是否可以加载更多数据

    public static boolean userHasLogin = false; //用户是否登录

    public static boolean addCollectionActival = true;

    public static boolean hasDelCollectionActical = false;

    public static boolean addFavPageBottomText = true;

    public static boolean canShowInfoToast = true;

    public static boolean comeFromPreLookImage = false;

    public static boolean addNewFollow = false;

    public static boolean onlyShowOnceTime = true; //只显示一次

    public static boolean isFirstComeInBigImage = true;

}
