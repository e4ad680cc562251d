/*
 * Drives MainActivity under Robolectric through the start page, cookie save and restore, the title
 * menu, back handling, the version check against a local HTTP server, and sharing and push sign-up
 * through the page's wfx JavaScript interface. startAgainst starts that server on port 18686 and
 * launches the activity. It then waits for the background request's reply and runs the main
 * looper, so the reply is handled before the test asserts.
 */
package yzs.wxfenxiao;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;

import com.linlebang.R;
import com.sun.net.httpserver.HttpServer;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import shop.ShopServer;
import yzs.wxfenxiao.config.Config;
import yzs.wxfenxiao.util.ShowShare;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static MainActivity start() {
		return Robolectric.setupActivity(MainActivity.class);
	}

	private static WebView webView(MainActivity activity) {
		return (WebView) activity.findViewById(R.id.webview);
	}

	/** Starts MainActivity against the shop stand-in (none when shop is null) and waits for the version answer. */
	static MainActivity startAgainst(String shop, String appCode) throws Exception {
		HttpServer server = shop == null ? null : ShopServer.start(18686, shop, appCode, "http://x/app.apk");
		try {
			MainActivity activity = start();
			// Polls up to 100 times at 50 ms, about 5 s, while the main looper has nothing queued,
			// since the reply is posted from HttpConnectionUtils' own thread.
			for (int i = 0; i < 100 && shadowOf(getMainLooper()).isIdle(); i++) {
				Thread.sleep(50);
			}
			// Runs the queued reply so the handler's toast or download intent exists when the test
			// checks for it.
			shadowOf(getMainLooper()).idle();
			return activity;
		} finally {
			if (server != null) {
				// The server is stopped after each start so the next startAgainst can bind the
				// same port.
				server.stop(0);
			}
		}
	}

	@Test
	public void startLoadsShopAndRestoresCookie() {
		MainActivity first = start();
		String url = shadowOf(webView(first)).getLastLoadedUrl();
		assertEquals("http://localhost:18686/Shop/index/sid/88", url);
		// Loading the start page fired onPageStarted, which showed the progress dialog.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		CookieManager cookies = CookieManager.getInstance();
		// Robolectric keeps the "" that a start with nothing saved sets as a cookie of its own.
		cookies.removeAllCookies(null);
		cookies.setCookie(url, "sid=42");
		// Calling onPageFinished by hand dismisses the dialog and saves sid=42 through ACache.
		shadowOf(webView(first)).getWebViewClient().onPageFinished(webView(first), url);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// Cookies are wiped so the next assertion passes only if the new start restores the saved
		// value.
		cookies.removeAllCookies(null);
		start();
		assertEquals("sid=42", cookies.getCookie(url));
	}

	@Test
	public void getMsg() {
		start();
		assertEquals("您的验证码是：【123456】。请不要把验证码泄露给其他人。如非本人操作，可不用理会！", new Config().getMsg("123456"));
		// An empty code yields an empty message instead of the template.
		assertEquals("", new Config().getMsg(""));
	}

	@Test
	public void menuLoadsPages() {
		MainActivity activity = start();
		String[] links = { Config.link_income, Config.link_order, Config.link_shop, Config.link_user };
		// There are five menu rows: row 0 reloads the page and rows 1 to 4 load links[0] to
		// links[3]. The menu is reopened each round because a click dismisses it.
		for (int i = 0; i <= 4; i++) {
			activity.findViewById(R.id.img_right).performClick();
			PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			LinearLayout items = (LinearLayout) popup.getContentView();
			assertEquals(5, items.getChildCount());
			items.getChildAt(i).performClick();
			assertFalse(popup.isShowing());
			if (i == 0) {
				assertEquals(1, shadowOf(webView(activity)).getReloadInvocations());
			} else {
				assertEquals(links[i - 1], shadowOf(webView(activity)).getLastLoadedUrl());
			}
		}
	}

	@Test
	public void back() {
		MainActivity activity = start();
		shadowOf(webView(activity)).setCanGoBack(true);
		activity.findViewById(R.id.img_back).performClick();
		// One goBack from the back button and one from the back key give the count of 2.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(2, shadowOf(webView(activity)).getGoBackInvocations());
		assertFalse(activity.isFinishing());

		shadowOf(webView(activity)).setCanGoBack(false);
		// With no history the first back key only shows the exit toast, and the second one
		// finishes the activity.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(ShadowToast.showedToast("再按一次，退出应用 !"));
		assertFalse(activity.isFinishing());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());

		MainActivity other = start();
		// The title's back button finishes the activity at once when there is no history.
		other.findViewById(R.id.img_back).performClick();
		assertTrue(other.isFinishing());
	}

	@Test
	public void newerVersionOpensDownload() throws Exception {
		// Shop 88 with server app_code 2 leads to the update toast and a view intent for the
		// download URL.
		MainActivity activity = startAgainst("88", "2");
		assertTrue(ShadowToast.showedToast(activity.getString(R.string.toast_upapp)));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://x/app.apk", intent.getDataString());
	}

	@Test
	public void versionCheckOtherAnswers() throws Exception {
		MainActivity same = startAgainst("88", "1");
		assertNull(shadowOf(same).getNextStartedActivity());
		assertFalse(ShadowToast.showedToast(same.getString(R.string.toast_upapp)));

		// A different shop id makes the server reply with code 0, and its msg is shown as a toast.
		startAgainst("99", "2");
		assertTrue(ShadowToast.showedToast("店铺不存在"));

		// With no server the request fails, and HttpHandler's error toast appears.
		startAgainst(null, null);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("网络请求失败"));

		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the activity shows its offline toast and starts no download.
		shadowOf(manager).setActiveNetworkInfo(null);
		MainActivity offline = startAgainst("88", "2");
		assertEquals("网络异常！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(offline).getNextStartedActivity());
	}

	@Test
	public void shareFromPage() {
		MainActivity.MyJavaScriptInterface wfx = (MainActivity.MyJavaScriptInterface) shadowOf(webView(start()))
				.getJavascriptInterface("wfx");
		String[] shared = { "SinaWeibo: title=T text=C http://x/p imageUrl=null url=http://x/p",
				"Wechat: title=T text=C imageUrl=http://x/i.png url=http://x/p",
				"QQ: title=T text=C imageUrl=http://x/i.png url=http://x/p" };
		// Dialog indexes 0, 2 and 4 are SinaWeibo, Wechat and QQ in the share list; for SinaWeibo
		// the expected text gains the URL and loses the image.
		int[] picks = { 0, 2, 4 };
		for (int i = 0; i < picks.length; i++) {
			ShadowToast.reset();
			wfx.shareTo("T", "C", "D", "http://x/p", "http://x/i.png");
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(picks[i]);
			shadowOf(getMainLooper()).idle();
			// Logs build up across rounds, so round i reads entry i.
			assertEquals("shared to " + shared[i], ShadowLog.getLogsForTag("OnekeyShare").get(i).msg);
			assertTrue(ShadowToast.showedToast("分享成功"));
		}
		wfx.shareTo("T", "C", "D", "http://x/p", "http://x/i.png");
		// Cancelling the list reaches onCancel, which must show the 取消分享 toast.
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		shadowOf(getMainLooper()).idle();
		assertTrue(ShadowToast.showedToast("取消分享"));
		ShadowToast.reset();
		// An authorizing completion shows the 授权 toast instead of 分享成功, and shows it only once.
		new ShowShare(RuntimeEnvironment.getApplication()).onComplete(new Platform("QQ"), Platform.ACTION_AUTHORIZING, null);
		shadowOf(getMainLooper()).idle();
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals("授权", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pushAliasAtSignUp() {
		MainActivity.MyJavaScriptInterface wfx = (MainActivity.MyJavaScriptInterface) shadowOf(webView(start()))
				.getJavascriptInterface("wfx");
		wfx.setPhoneWhenSignUp("13800000000", "acme");
		// The push client records the phone as the alias and the second argument as the only tag,
		// then answers with code 0, which logs 登陆成功.
		assertEquals("13800000000", JPushInterface.alias);
		assertEquals(Collections.singleton("acme"), JPushInterface.tags);
		assertEquals("登陆成功.", ShadowLog.getLogsForTag("TagAliasCallback").get(0).msg);
	}
}
