/*
 * Reads the installed package's versionCode through the package manager, and gives 0 when the
 * app's own package cannot be looked up.
 */
package yzs.wxfenxiao;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager.NameNotFoundException;

public class MyApplication extends Application {

	/** 当前安装的版本号 */
	public static int getCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
			return 0;
		}
	}
}
