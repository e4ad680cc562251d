package cn.sharesdk.framework;

import android.content.Context;

/** Stand-in for the social-share service client: nothing to set up without the service. */
public class ShareSDK {
	public static void initSDK(Context context) {
	}
}
