/*
 * Hosts the shop site in a WebView and adds native pieces around it: a title-bar popup menu that
 * loads fixed Config pages, back-key handling, a JavaScript bridge named wfx, and an update check.
 * onCreate stores the instance and calls init. init builds the views, shows the progress dialog,
 * loads Config.link_shop through initView, wires the menu, then posts a signed version request.
 * The reply lands in handler, which may open the download link. The bridge passes page calls for
 * sharing and for push alias and tag setup to the UI thread.
 */
package yzs.wxfenxiao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.linlebang.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;

import yzs.wxfenxiao.bean.AppVersionInfo;
import yzs.wxfenxiao.config.Config;
import yzs.wxfenxiao.net.HttpConnectionUtils;
import yzs.wxfenxiao.net.HttpHandler;
import yzs.wxfenxiao.net.Json;
import yzs.wxfenxiao.ui.base.BaseActivity;
import yzs.wxfenxiao.util.ACache;
import yzs.wxfenxiao.util.MD5Utils;
import yzs.wxfenxiao.util.NetWorkUtils;
import yzs.wxfenxiao.util.ShowShare;
import yzs.wxfenxiao.web.MyWebViewClient;
import yzs.wxfenxiao.widget.CustomProgressDialog;
import yzs.wxfenxiao.widget.TitleMenu.ActionItem;
import yzs.wxfenxiao.widget.TitleMenu.TitlePopup;

/**
 * @program: 主窗口
 */
public class MainActivity extends BaseActivity implements
		View.OnClickListener {
	private static final String DEPRECATION = "deprecation";
	private static final String LOG_TAG = "MainActivity";
	public static TextView txt_left;
	public static ImageView bt_back;
	/**
	 * Points to the most recently created instance, set in onCreate; it and the two static views
	 * above stay null until then.
	 */
	public static MainActivity activity; 
	private ImageView img_right;
	private RelativeLayout myProgressBar;
	private ImageView pro_iv;
	private Animation myAnimationRotate;
	private InputMethodManager inputManager;
	private TitlePopup titlePopup;
	private WebView mWebView;
	private String url = "";
	private CustomProgressDialog progressDialog; 

	private Context context;

	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.main);
		context = this;
		activity = this;
		init();
	}

	private void init() {
		pro_iv = (ImageView) findViewById(R.id.pro_iv);
		// Spins the loading icon one full turn about its own centre every 1.8 s, repeating
		// forever; the enclosing myprogressbar starts hidden.
		myAnimationRotate = new RotateAnimation(0, 360,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		myAnimationRotate.setInterpolator(new LinearInterpolator());
		myAnimationRotate.setDuration(1800);
		myAnimationRotate.setRepeatCount(Animation.INFINITE);
		pro_iv.startAnimation(myAnimationRotate);
		myProgressBar = (RelativeLayout) findViewById(R.id.myprogressbar);
		myProgressBar.setVisibility(View.GONE);

		txt_left = (TextView) findViewById(R.id.txt_left);
		bt_back = (ImageView) findViewById(R.id.img_back);
		img_right = (ImageView) findViewById(R.id.img_right);
		mWebView = (WebView) findViewById(R.id.webview);
		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		/*********************ProgressDialog*******************************/
        if (progressDialog == null) { 
        	// The dialog is shown before the first page load, and this same object is handed to
        	// MyWebViewClient in initView.
        	progressDialog = CustomProgressDialog.createDialog(this); 
        } 
		//显示进度
		progressDialog.show(); 
 
		url =Config.link_shop;
		initView(url);
		img_right.setOnClickListener(this);
		bt_back.setOnClickListener(this);

		// 弹出menu初始化
		initPopWindow();
		initApp_version();
	}

	/****************************************************************
	 * 检测软件版本
	 ****************************************************************/
	private void initApp_version() {
		// Without a network only a toast appears and no version request is sent.
		if( ! NetWorkUtils.checkNetWork(this)){
			Toast.makeText(context,"网络异常！", Toast.LENGTH_SHORT).show();
		}else{
			String time = String.valueOf(new Date().getTime()); 
			// The salt is the last five digits of the millisecond timestamp, so a time ending in
			// 12345 gives salt "12345"; the same time string is also sent as parameter t.
			String salt=time.substring(time.length()-5, time.length());
			String tk="";
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("shop_id", getString(R.string.shop_id));
			try {
				// If signing throws, tk stays empty and the request is still posted.
				tk=MD5Utils.getSignature( map, time, salt );
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("shop_id", getString(R.string.shop_id)));
			params.add(new BasicNameValuePair("tk", tk));
			params.add(new BasicNameValuePair("t", time)); 
			
			// The reply is delivered to handler below.
			new HttpConnectionUtils(handler).post(Config.updata, params);
		}
	} 
	
	@SuppressLint("SetJavaScriptEnabled")
	private void initView(String url) {
		WebSettings webSettings = mWebView.getSettings(); 
		webSettings.setDefaultTextEncodingName("utf-8");
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
		webSettings.setJavaScriptEnabled(true);// 设置支持javascript 脚本
		
		webSettings.setSupportZoom(true);//是否可以缩放，默认true
		webSettings.setSupportMultipleWindows(true);
		// Appends wxfenxiao_android to the default agent string with no separator, so every
		// request from this WebView carries that marker at the end.
		webSettings.setUserAgentString(webSettings.getUserAgentString()+"wxfenxiao_android");

		// 页面加载处理
		mWebView.setWebViewClient(new MyWebViewClient(context,mWebView, progressDialog));
		
		//与js交互，让消息推送到指定人群
	    mWebView.addJavascriptInterface(new MyJavaScriptInterface(), "wfx");
		
		// A null or empty url loads nothing; otherwise the cookie cached under key "cookie" is set
		// for that url before it loads.
		if(url!=null&&!"".equals(url)){ 
			/*********Cookie设置*	************/
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setCookie(url, ACache.get(context).getAsString("cookie"));
			/*********Cookie设置end*	************/
			mWebView.loadUrl(url);
		}
	}

	// 自定义menu事件
	private TitlePopup.OnItemOnClickListener onitemClick = new TitlePopup.OnItemOnClickListener() {
		public void onItemClick(ActionItem item, int position) {
			// Positions follow the addAction order in initPopWindow: 0 refresh, 1 income, 2 order,
			// 3 shop, 4 member centre. Reordering the actions changes which page each item opens.
			switch (position) {
			case 0:
				MainActivity.this.mWebView.reload();
				break;
			case 1:
				initView(Config.link_income); 
				System.out.println("1111==="+Config.link_income);
				break;
			case 2:
				initView(Config.link_order);
				break;
			case 3:
				initView(Config.link_shop);
				break;
			case 4:
				//重新刷新到个人中心
				initView(Config.link_user);
				break;
			default:
				break;
			}
		}
	};
	// 初始化menu
	private void initPopWindow() {
		titlePopup = new TitlePopup(this, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		titlePopup.setItemOnClickListener(onitemClick);
		titlePopup.addAction(new ActionItem(this, R.string.menu_refresh,
				R.drawable.icon_refresh));
		titlePopup.addAction(new ActionItem(this, R.string.menu_my_income,
				R.drawable.icon_inmy));
		titlePopup.addAction(new ActionItem(this, R.string.menu_distribution_order,
				R.drawable.icon_order));
		titlePopup.addAction(new ActionItem(this, R.string.menu_my_shop,
				R.drawable.icon_shop));
		titlePopup.addAction(new ActionItem(this, R.string.menu_member_center,
				R.drawable.icon_center));
	}


	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			// Steps back in page history first and closes the activity only when there is no
			// history left.
			if (mWebView.canGoBack()){
				mWebView.goBack();
			}else{
				finish();
			}
			break;
		case R.id.img_right:
			// The popup is anchored to the title bar layout.
			titlePopup.show(findViewById(R.id.layout_bar));
			break;
		}
	}

	/**
	 * Remaining exit warnings. At the root of history, the first back press shows the toast and
	 * drops this from 1 to 0; once it is 0, any later back press there finishes.
	 */
	private int number = 1;

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (mWebView.canGoBack()) {
					mWebView.goBack();
				} else {
					if (number < 1) {
						finish();
					} else {
						number--;
						Toast.makeText(this, "再按一次，退出应用 !",
								Toast.LENGTH_LONG).show();
					}
				}
				// Back is consumed in both branches, so the default handler never closes the
				// activity on its own.
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	//消息推送
	private final TagAliasCallback mPushCallback = new TagAliasCallback() {
		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			String logs;
			// Code 0 is success and 6002 is a timeout; any other code is logged as an error.
			switch (code) {
			case 0:
				logs = "登陆成功.";
				Log.i("TagAliasCallback", logs);
				break; 
			case 6002:
				logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
				Log.i("TagAliasCallback", logs);
				break;
			default:
				logs = "Failed with errorCode = " + code;
				Log.e("TagAliasCallback", logs);
			} 
		}
	};
	/** WFX网络请求返回参数处理 **/
	private Handler handler = new HttpHandler(MainActivity.this) {
		protected void succeed(String result) {
			System.out.println("MainActivity=result=" + result);
			Json json = new Json();
			String code;
			try {
				code = json.resultJsonCode(result);
				// Code "1" with non-empty data leads to the version comparison, and "0" shows the
				// server message; any other code is ignored.
				if ("1".equals(code)) {
					String data = json.resultJsonData(result);
					if (data != null && data.length() > 0) {
						Gson gson=new Gson();
						AppVersionInfo avs=gson.fromJson(result, AppVersionInfo.class);
						// app_code arrives as a string. For example, "12" against a local code of
						// 11 gives 12 > 11, so the toast shows and android_url opens through
						// ACTION_VIEW; equal or lower codes do nothing.
						int sercode=Integer.valueOf(avs.getData().getApp_code());
						int locacode=MyApplication.getCode(MainActivity.this);
						if(sercode>locacode){
							// 提示更新软件
							Toast.makeText(context, R.string.toast_upapp, Toast.LENGTH_LONG).show();
							Intent intent = new Intent();        
					        intent.setAction(Intent.ACTION_VIEW);    
					        Uri content_url = Uri.parse(avs.getData().getAndroid_url());   
					        intent.setData(content_url);  
					        startActivity(intent);
						}
					}
				} else if ("0".equals(code)) {
					String msg = json.resultJsonMsg(result);
					System.out.println("msg==" + msg);
					Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
				}
			} catch (JSONException e) {
				// A malformed reply is only printed, and no toast or update prompt follows.
				e.printStackTrace();
			}
		}
	};
	
	/**
	 * Exposed to page scripts as the global object wfx by initView.
	 */
	final class MyJavaScriptInterface {
		@JavascriptInterface
		public void shareTo(final String title, final String content, final String description,
				final String url, final String imageURL) {
			Log.e(LOG_TAG+".wfx.shareTo", " title:"+title+" content:"+content+" description:"+description+" url:"+url+" image:"+imageURL);
			// Bridge methods are called off the UI thread, so the share UI is started through
			// runOnUiThread.
			runOnUiThread(new Runnable() {
				public void run() {
					new ShowShare(context).setShowShare(context, title, content, description, url, imageURL);
				}
			});
		}
		
		@JavascriptInterface
		public void setPhoneWhenSignUp(final String phone, final String company) {
			Log.e(LOG_TAG+".wfx.setPhoneWhenSignUp", " phone:"+phone+" company:"+company);
			runOnUiThread(new Runnable() {
				public void run() {
					//消息推送设置
					Set<String> tagSet = new LinkedHashSet<String>();
					// company作为标签
					tagSet.add( company );
					// The phone becomes the push alias and company becomes the only tag; the
					// outcome is reported to mPushCallback.
					JPushInterface.setAliasAndTags(getApplicationContext(), phone, tagSet, mPushCallback);
				}
			});
		}
	}
}
