/*
 * A plain ProgressDialog that can only be built through the static createDialog factory.
 */
package yzs.wxfenxiao.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * @program: 页面加载进度框
 */
public class CustomProgressDialog extends ProgressDialog {

	private CustomProgressDialog(Context context) {
		super(context);
	}

	public static CustomProgressDialog createDialog(Context context) {
		return new CustomProgressDialog(context);
	}
}
