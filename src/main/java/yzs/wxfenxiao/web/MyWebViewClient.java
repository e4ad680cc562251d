/*
 * Shows the shared progress dialog whenever the WebView starts a page and hides it when the page
 * finishes. At that point it also stores the page's cookie string in ACache under "cookie".
 */
package yzs.wxfenxiao.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import yzs.wxfenxiao.util.ACache;
import yzs.wxfenxiao.widget.CustomProgressDialog;

/**
 * @program: 页面加载时显示进度，加载完成后保存 cookie
 */
public class MyWebViewClient extends WebViewClient {
	private Context context;
	private CustomProgressDialog progressDialog;

	public MyWebViewClient(Context context, WebView webView, CustomProgressDialog progressDialog) {
		this.context = context;
		this.progressDialog = progressDialog;
	}

	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		progressDialog.show();
	}

	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		progressDialog.dismiss();
		// CookieManager returns null when there is no cookie for the URL, and storing null removes
		// the saved entry.
		ACache.get(context).put("cookie", CookieManager.getInstance().getCookie(url));
	}
}
