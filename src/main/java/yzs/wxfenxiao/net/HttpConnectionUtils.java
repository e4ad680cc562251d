/*
 * Sends a URL-encoded form POST on a new background thread for each call and reports back through
 * the Handler given at construction. The UTF-8 reply body arrives as a DID_SUCCEED message, and
 * any thrown exception arrives as DID_ERROR. Callers get no return value and must handle the
 * result in that handler.
 */
package yzs.wxfenxiao.net;

import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.NameValuePair;

/**
 * @program: 后台线程发送表单请求，结果交给 Handler
 */
public class HttpConnectionUtils {
	public static final int DID_SUCCEED = 1;
	public static final int DID_ERROR = 2;
	private Handler handler;

	public HttpConnectionUtils(Handler handler) {
		this.handler = handler;
	}

	public void post(final String url, final ArrayList<NameValuePair> params) {
		new Thread() {
			public void run() {
				try {
					StringBuilder body = new StringBuilder();
					for (NameValuePair param : params) {
						// Pairs are joined with '&' only between entries, so two params give
						// a=1&b=2 and an empty list sends an empty body.
						if (body.length() > 0) {
							body.append('&');
						}
						body.append(URLEncoder.encode(param.getName(), "UTF-8")).append('=')
								.append(URLEncoder.encode(param.getValue(), "UTF-8"));
					}
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					OutputStream out = conn.getOutputStream();
					out.write(body.toString().getBytes("UTF-8"));
					out.close();
					// For an error status HttpURLConnection throws here, so the reply goes to
					// DID_ERROR instead of being read.
					InputStream in = conn.getInputStream();
					ByteArrayOutputStream result = new ByteArrayOutputStream();
					byte[] buffer = new byte[4096];
					for (int n; (n = in.read(buffer)) != -1;) {
						result.write(buffer, 0, n);
					}
					in.close();
					handler.sendMessage(handler.obtainMessage(DID_SUCCEED, result.toString("UTF-8")));
				} catch (Exception e) {
					handler.sendMessage(handler.obtainMessage(DID_ERROR, e));
				}
			}
		}.start();
	}
}
