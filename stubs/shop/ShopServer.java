package shop;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import yzs.wxfenxiao.util.MD5Utils;

/**
 * Stand-in for the shop's backend, on this machine: POST /Api/getAppVersion answers code "0" with
 * a msg for another shop or for a tk that is not MD5Utils' signature of the shop_id and t (salted
 * with t's last five digits, as the app does), else code "1" with the newest app_code and
 * android_url it was started with.
 */
public class ShopServer {
	public static HttpServer start(int port, final String shopId, final String appCode, final String androidUrl)
			throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/Api/getAppVersion", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				Map<String, String> form = new HashMap<String, String>();
				for (String pair : new String(exchange.getRequestBody().readAllBytes(), "UTF-8").split("&")) {
					String[] field = pair.split("=", 2);
					form.put(URLDecoder.decode(field[0], "UTF-8"), field.length > 1 ? URLDecoder.decode(field[1], "UTF-8") : "");
				}
				String t = form.get("t");
				HashMap<String, String> signed = new HashMap<String, String>();
				signed.put("shop_id", shopId);
				Map<String, Object> answer = new LinkedHashMap<String, Object>();
				if (!shopId.equals(form.get("shop_id"))) {
					answer.put("code", "0");
					answer.put("msg", "店铺不存在");
				} else if (t == null || t.length() < 5
						|| !MD5Utils.getSignature(signed, t, t.substring(t.length() - 5)).equals(form.get("tk"))) {
					answer.put("code", "0");
					answer.put("msg", "签名错误");
				} else {
					Map<String, String> data = new LinkedHashMap<String, String>();
					data.put("app_code", appCode);
					data.put("android_url", androidUrl);
					answer.put("code", "1");
					answer.put("data", data);
				}
				byte[] body = new Gson().toJson(answer).getBytes("UTF-8");
				exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		server.start();
		return server;
	}
}
