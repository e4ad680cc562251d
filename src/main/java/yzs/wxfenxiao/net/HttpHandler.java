/*
 * Turns the messages posted by HttpConnectionUtils into calls on the main thread. Success text
 * goes to the subclass's succeed, and a failure becomes a long toast showing the exception text.
 */
package yzs.wxfenxiao.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * @program: 在主线程处理 HttpConnectionUtils 的结果
 */
public abstract class HttpHandler extends Handler {
	private Context context;

	public HttpHandler(Context context) {
		// Bound to the main looper, so succeed may touch views no matter which thread builds the
		// handler.
		super(Looper.getMainLooper());
		this.context = context;
	}

	protected abstract void succeed(String result);

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case HttpConnectionUtils.DID_SUCCEED:
			succeed((String) msg.obj);
			break;
		case HttpConnectionUtils.DID_ERROR:
			Toast.makeText(context, "网络请求失败：" + msg.obj, Toast.LENGTH_LONG).show();
			break;
		}
	}
}
