/*
 * Opens a ShareSDK one-key share menu filled with a title, text, link and image, and reports the
 * outcome as short toasts. setShowShare sets up the SDK, sets shared defaults, adjusts them for
 * each chosen platform, and registers this object as the result listener. The listener methods
 * turn share results into integer codes posted through UIHandler back to handleMessage, which
 * shows a toast for each code.
 */
package yzs.wxfenxiao.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.linlebang.R;

import java.util.HashMap;

public class ShowShare  extends Activity implements Handler.Callback, PlatformActionListener{

	/**
	 * Set only by the constructor and used only by handleMessage for toasts; the context passed to
	 * setShowShare drives the SDK and menu instead.
	 */
	private Context context;

	public ShowShare(Context context){
		this.context =context;
	}

	public void setShowShare(final Context context,final String title,final String content,final String description, final String url ,final String imageURL)
	{
		Log.e("showShare", "title:"+title+"content:"+content+"description:"+description+"url:"+url+"imageURL:"+imageURL+"");
		ShareSDK.initSDK(context);

		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		//通知栏图标
		oks.setNotification(R.drawable.icon, description);
		//分享链接标题
		oks.setTitle(title);
		// 分享标题链接
		oks.setTitleUrl(url);
		oks.setText(content);
		oks.setUrl(url);

		oks.setImageUrl(imageURL);
		// 网址
		oks.setSiteUrl(url);


		//设置为true不显示快速一键分享的弹窗
		oks.setSilent(false);

		// Routes each platform's result to onComplete, onCancel or onError below.
		oks.setCallback(this);

		// Runs for the platform the user picks and overrides the defaults above. For example, on
		// "TencentWeibo" with content "Hi" and url "u", the text becomes "Hi u". Names are matched
		// exactly, except that any name containing "Wechat" matches. Other platforms keep the
		// defaults.
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback(){

			@Override
			public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
				Log.i("", "onshare"+platform.getName());
				// 按平台调整分享内容
				if(platform.getName().equals("TencentWeibo"))
				{
					paramsToShare.setText(content+" "+url);
				}
				else if(platform.getName().equals("SinaWeibo"))
				{
					// Sina Weibo gets no image, only the text with the url appended.
					paramsToShare.setImageUrl(null);
					paramsToShare.setText(content+" "+url);
				}else if(platform.getName().contains("Wechat")) {
					// 微信微信朋友圈
					paramsToShare.setText(content);
					paramsToShare.setTitle(title);
				}
			}
		});

		// 启动分享菜单
		oks.show(context);

	}

	@Override
	public void onCancel(Platform platform, int action) {
		Log.i("", "onCancel");
		// 操作取消
		if (action==Platform.ACTION_SHARE) {
			// Cancelling any other action posts nothing, so no toast appears.
			UIHandler.sendEmptyMessage(SHARE_CANCEL, this);
		}
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
		// 操作成功
		Log.i("", "onComplete");

		if (action==Platform.ACTION_SHARE) {
			UIHandler.sendEmptyMessage(SHARE_SUCCESS, this);
			Log.i("", "响应分享事件");

		}
		// An authorizing completion shares nothing: it posts only SHARE_AUTHORIZE.
		if(action==Platform.ACTION_AUTHORIZING ){
			Log.i("", "响应分享文本事件");
			Log.i("", "..");
			UIHandler.sendEmptyMessage(SHARE_AUTHORIZE, this);
			Log.i("", "..");
		}
	}



	@Override
	public void onError(Platform platform, int action, Throwable error) {
		// Errors on actions other than sharing are dropped without a message.
		if (action==Platform.ACTION_SHARE) {
			UIHandler.sendEmptyMessage(SHARE_ERROR, this);
			System.out.println("arg2++");
		}
	}

	/**
	 * These codes link the listener methods to the switch in handleMessage; each posted code has
	 * one case.
	 */
	private static final int SHARE_CANCEL = 2;
	private static final int SHARE_SUCCESS = 1;
	private static final int SHARE_ERROR = 3;
	private static final int SHARE_AUTHORIZE = 4;
	@Override
	public boolean handleMessage(Message msg) {
		Log.i("", "what = "+msg.what);
		switch (msg.what) {
		case SHARE_SUCCESS:
			// 分享成功
			Log.i("", "arg1 = 分享成功");
			Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
			break;
		case SHARE_CANCEL:
			// 取消
			Log.i("", "arg1 = 取消分享");
			Toast.makeText(context, "取消分享", Toast.LENGTH_SHORT).show();
			break;
		case SHARE_AUTHORIZE:
			Toast.makeText(context, "授权", Toast.LENGTH_SHORT).show();
			break;
		case SHARE_ERROR:
			// 错误
			Log.i("", "arg1 = 分享错误");
			Toast.makeText(context, "分享错误", Toast.LENGTH_SHORT).show();
			break;
		}

		// Returning false reports the message as not consumed.
		return false;
	}


}
