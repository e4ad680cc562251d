package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * Stand-in for the social-share service client: a dialog lists the platforms; the one picked gets
 * the common fields, then the customize callback's changes, and the share is logged as completed
 * (no share service here). Backing out of the list cancels.
 */
public class OnekeyShare {
	private static final String[] PLATFORMS = { "SinaWeibo", "TencentWeibo", "Wechat", "WechatMoments", "QQ" };
	private Platform.ShareParams common = new Platform.ShareParams();
	private PlatformActionListener callback;
	private ShareContentCustomizeCallback customizeCallback;

	public void setTitle(String title) {
		common.title = title;
	}

	public void setText(String text) {
		common.text = text;
	}

	public void setUrl(String url) {
		common.url = url;
	}

	public void setImageUrl(String imageUrl) {
		common.imageUrl = imageUrl;
	}

	// No sign-in, notification or site page here: these settings change nothing.
	public void disableSSOWhenAuthorize() {
	}

	public void setNotification(int icon, String title) {
	}

	public void setTitleUrl(String titleUrl) {
	}

	public void setSiteUrl(String siteUrl) {
	}

	public void setSilent(boolean silent) {
	}

	public void setCallback(PlatformActionListener callback) {
		this.callback = callback;
	}

	public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
		customizeCallback = callback;
	}

	public void show(Context context) {
		new AlertDialog.Builder(context).setItems(PLATFORMS, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Platform platform = new Platform(PLATFORMS[which]);
				Platform.ShareParams params = new Platform.ShareParams();
				params.title = common.title;
				params.text = common.text;
				params.imageUrl = common.imageUrl;
				params.url = common.url;
				if (customizeCallback != null) {
					customizeCallback.onShare(platform, params);
				}
				Log.i("OnekeyShare", "shared to " + platform.getName() + ": " + params);
				callback.onComplete(platform, Platform.ACTION_SHARE, new HashMap<String, Object>());
			}
		}).setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				callback.onCancel(null, Platform.ACTION_SHARE);
			}
		}).show();
	}
}
