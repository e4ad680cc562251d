/*
 * Records the most recently created activity in a static field, so other code can reach a live
 * Context through getInstance.
 */
package yzs.wxfenxiao.ui.base;

import android.os.Bundle;

import cn.jpush.android.api.InstrumentedActivity;

/**
 * @program: 窗口基类，保存当前窗口供 Config 读取资源
 */
public class BaseActivity extends InstrumentedActivity {
	private static BaseActivity instance;

	public static BaseActivity getInstance() {
		return instance;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
	}
}
