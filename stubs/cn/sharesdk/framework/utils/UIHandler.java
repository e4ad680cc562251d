package cn.sharesdk.framework.utils;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the social-share service client: hands a message code to a callback on the UI thread. */
public class UIHandler {
	public static boolean sendEmptyMessage(int what, Handler.Callback callback) {
		return new Handler(Looper.getMainLooper(), callback).sendEmptyMessage(what);
	}
}
