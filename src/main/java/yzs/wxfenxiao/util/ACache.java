/*
 * Wraps one SharedPreferences file named ACache, so every instance from get reads and writes the
 * same string values.
 */
package yzs.wxfenxiao.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @program: 保存在本机的键值缓存（如 cookie）
 */
public class ACache {
	private SharedPreferences preferences;

	private ACache(SharedPreferences preferences) {
		this.preferences = preferences;
	}

	public static ACache get(Context context) {
		return new ACache(context.getSharedPreferences("ACache", Context.MODE_PRIVATE));
	}

	public void put(String key, String value) {
		// commit writes synchronously; a null value removes the key, after which getAsString gives
		// the empty default.
		preferences.edit().putString(key, value).commit();
	}

	/** 没有保存过的 key 返回 "" */
	public String getAsString(String key) {
		return preferences.getString(key, "");
	}
}
