/*
 * Parses the reply string afresh on each call and pulls out one top-level field.
 */
package yzs.wxfenxiao.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @program: 接口返回的 code、data、msg
 */
public class Json {
	public String resultJsonCode(String result) throws JSONException {
		// code must be present or a JSONException is thrown, while data and msg fall back to an
		// empty string.
		return new JSONObject(result).getString("code");
	}

	public String resultJsonData(String result) throws JSONException {
		return new JSONObject(result).optString("data");
	}

	public String resultJsonMsg(String result) throws JSONException {
		return new JSONObject(result).optString("msg");
	}
}
