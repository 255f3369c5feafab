/*
 * Actions the web bridge forwards to the hosting screen: opening a URL, loading layer, navigation,
 * alerts and login. Some of them reply through OnShoppingListener.
 */
package com.bramero.listener;

public interface OnShoppingJSListener {
	
	public void onbuyBadgeUrl(String url);
	
	public void loadingShow();
	
	public void loadingHide(OnShoppingListener shoppingListener);
	
	public void pageBack();
	
	public void pageReload();

	public void showAlert(String msg, String btn,OnShoppingListener shoppingListener);
	
	public void login(OnShoppingListener shoppingListener);

}
