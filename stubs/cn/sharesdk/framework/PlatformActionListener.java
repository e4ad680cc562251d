package cn.sharesdk.framework;

import java.util.HashMap;

/** Stand-in for the social-share service client: how a platform's action ends. */
public interface PlatformActionListener {
	void onComplete(Platform platform, int action, HashMap<String, Object> result);

	void onError(Platform platform, int action, Throwable error);

	void onCancel(Platform platform, int action);
}
