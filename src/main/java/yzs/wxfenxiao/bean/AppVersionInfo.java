/*
 * Holds the parsed version-check reply: a data object whose app_code and android_url arrive as
 * strings and are read through getters.
 */
package yzs.wxfenxiao.bean;

/**
 * @program: 版本检测接口的返回数据
 */
public class AppVersionInfo {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		private String app_code;
		private String android_url;

		public String getApp_code() {
			return app_code;
		}

		public String getAndroid_url() {
			return android_url;
		}
	}
}
