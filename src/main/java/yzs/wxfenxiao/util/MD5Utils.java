/*
 * Builds a request signature from the params sorted by key, then the timestamp and the salt, and
 * hashes that text with MD5.
 */
package yzs.wxfenxiao.util;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * @program: 接口签名：按 key 排序的参数、时间戳与盐的 MD5
 */
public class MD5Utils {
	public static String getSignature(HashMap<String, String> params, String t, String salt) throws IOException {
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, String> param : new TreeMap<String, String>(params).entrySet()) {
			text.append(param.getKey()).append('=').append(param.getValue()).append('&');
		}
		// Example: {shop_id=88}, t=1234567890 and salt 67890 give the text
		// shop_id=88&123456789067890.
		text.append(t).append(salt);
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes("UTF-8"))) {
				// Two lowercase hex digits per byte give a 32-character string.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IOException(e);
		}
	}
}
