/*
 * Holds the app's server endpoints and page links as static strings, built when Config is first
 * used. The host and shop id come from string resources through BaseActivity.getInstance(), then
 * are joined in declaration order into the API base, endpoint URLs and the shop pages that
 * MainActivity loads.
 */
package yzs.wxfenxiao.config;

import com.linlebang.R;

import yzs.wxfenxiao.ui.base.BaseActivity;

/**
 * @program: 配置文件
 */

public class Config {
	/**
	 * Class initialisation fails if BaseActivity.getInstance() returns null when Config is first
	 * touched.
	 */
	public static String common = BaseActivity.getInstance().getString(R.string.app_url);
	//店铺Id
	public static String shop_id = BaseActivity.getInstance().getString(R.string.shop_id);

	public static String webURL = "http://"+common; // 正式链接  
	
	/**
	 * Later fields build on webURL and URL, so each must stay declared after the fields it uses.
	 */
	public static String URL = "http://"+common+"/Api/"; // 正式链接

    public static String LOGIN = URL + "login";   //用户登陆

    public static String SENDSMS = URL + "sendSms";   //获取验证码

    public static String VERIFY = URL + "isUserExist";   //判断手机号是否被注册
    
    public static String REG = URL + "reg";   //注册

    public static String RESETPWD = URL + "resetPwd";   //重置密码

    public static String HOMEPAGE = URL + "getIndexData";   //首页相关图片获取 

    public static String GETMAGAZINELIST = URL + "getMagazineList";   //广告列表

    public static String GETITEMLIST = URL + "getItemList";   //商品信息获取

    public static String GETITEMGROUP = URL + "getItemGroup";   //积分换购

    public static String GETMESSAGELIST = URL + "getMessageList";   //获取消息列表

    public static String SETMESSAGESTATUS = URL + "setMessageStatus";   //设置消息状态

    public static String INVITEFRIENDS = URL + "getInviteInfo";   //邀请好友

 
	/**
	 * Wraps the code in brackets inside the notice, so "1234" gives a message containing 【1234】; a
	 * null or empty code returns an empty string.
	 */
	public String getMsg(String code) {
		String msg = ""; 
		if(code != null && code.length() >0){
			msg = "您的验证码是：【" + code+ "】。请不要把验证码泄露给其他人。如非本人操作，可不用理会！";
		}return msg;
 
	}
	public static String APPNAME = "微供";	/* 应用名称*/  
	public static String UPDATA_CONTENTS = "";
	public static String app_downurl = "";
	//检测版本升级 
	public static String updata = webURL + "/Api/getAppVersion";
	
	//菜单链接
	public static String link_income = webURL + "/User/my_commission/sid/"+shop_id; 
	/**
	 * Each menu link ends with /sid/ plus the shop id, so shop id 7 gives a link_shop ending in
	 * /Shop/index/sid/7.
	 */
	public static String link_order = webURL + "/User/fenxiao_order/sid/"+shop_id; 
	public static String link_shop = webURL + "/Shop/index/sid/"+shop_id; 
	public static String link_user = webURL + "/User/index/sid/"+shop_id; 

}
