/*
 * Bridge object registered as "android" in OtherDetailActivity's WebView, whose annotated methods
 * page script can call. The methods percent-decode addresses and forward loading, refresh and
 * close requests to the activity, which posts them to its main-thread handler. openWebPage instead
 * sends the decoded address to the system as a VIEW intent.
 */
package com.selbebex.activity.articledetail;

import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.apache.http.protocol.HTTP;

public class OtherDetailJS2Java {

	private String TAG = "OtherDetailJS2Java";
	private OtherDetailActivity curContext;

	public OtherDetailJS2Java(){
		
	}
	public OtherDetailJS2Java(OtherDetailActivity curContext) {
		super();
		this.curContext = curContext;
	}

	@JavascriptInterface 
	public void openWebView(String url){
		// The one-argument decode uses the platform default charset; a percent escape such as %2F
		// becomes a slash before the address is passed on.
		String path = URLDecoder.decode(url);
		curContext.JSResetWebView(path);
	}
	
	@JavascriptInterface 
	public void openEgretPage(String url){
		String path = URLDecoder.decode(url);
	}
	
	@JavascriptInterface 
	public void guaguRefresh(){
		curContext.JsRefreshWebView();
	}
	
	@JavascriptInterface 
	public void guaguaBackpage(){
		curContext.JsFinishCurActivtiy();
	}

	@JavascriptInterface
	public void openWebPage(String url){
		try {
			Intent intent= new Intent();        
			intent.setAction("android.intent.action.VIEW"); 
			// Decodes as UTF-8; if that charset were unsupported, the exception is only printed
			// and no activity starts.
			Uri content_url = Uri.parse(URLDecoder.decode(url, HTTP.UTF_8));   
			intent.setData(content_url);  
			// Started from the activity's context, so the viewer opens on top of this screen's
			// task.
			curContext.startActivity(intent);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
}
