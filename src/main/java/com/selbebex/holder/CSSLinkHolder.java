package com.selbebex.holder;

/**
 * 给服务器返回的页面加上本地样式表 (assets/css/more.css).
 */
public class CSSLinkHolder {

	private static final String CSS_LINK = "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/more.css\"/>";

	/**
	 * The link goes right after the page's &lt;head&gt;; a page without one gets a head in front.
	 */
	public static String addCSSLink(String html) {
		int index = html.indexOf("<head>");
		if (index >= 0) {
			index += "<head>".length();
			return html.substring(0, index) + CSS_LINK + html.substring(index);
		}
		return "<head>" + CSS_LINK + "</head>" + html;
	}
}
