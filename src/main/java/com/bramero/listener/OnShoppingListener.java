/*
 * Callbacks through which the host reports alert clicks, login results and loading hide back.
 */
package com.bramero.listener;

public interface OnShoppingListener {
	public void onAlertClick(String Status);
	
	public void onLoginCallback(String Status);
	
	public void onLoadinghide(String status);
}
