/*
 * Resolves a menu entry's title text and icon from resource ids once, at construction, into public
 * final fields.
 */
package yzs.wxfenxiao.widget.TitleMenu;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * @program: 标题栏菜单的一项
 */
public class ActionItem {
	public final CharSequence mTitle;
	public final Drawable mDrawable;

	public ActionItem(Context context, int titleId, int drawableId) {
		mTitle = context.getText(titleId);
		mDrawable = context.getResources().getDrawable(drawableId);
	}
}
