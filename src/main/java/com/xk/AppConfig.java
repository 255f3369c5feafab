/*
 * Holds two fixed URL prefixes as constants; callers append a user's bound account id to each.
 */
package com.xk;

/**
 * 应用配置: 个人主页里QQ空间和新浪微博链接的前缀, 后面接用户绑定的qq号或微博id
 */
public class AppConfig {

	public static final String QQ_BASE_URL = "http://user.qzone.qq.com/";

	public static final String SINA_BASE_URL = "http://weibo.com/u/";
}
