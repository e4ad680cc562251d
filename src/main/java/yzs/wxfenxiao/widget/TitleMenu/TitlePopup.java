/*
 * A dropdown popup whose content is a vertical LinearLayout; each addAction appends a white
 * TextView row with the item's icon on the left. Clicking a row closes the popup, then tells the
 * listener, if one is set, which item and index were picked. show places the popup under an anchor
 * view.
 */
package yzs.wxfenxiao.widget.TitleMenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * @program: 标题栏弹出菜单
 */
public class TitlePopup extends PopupWindow {
	private LinearLayout list;
	private OnItemOnClickListener itemOnClickListener;

	public TitlePopup(Context context, int width, int height) {
		super(new LinearLayout(context), width, height, true);
		list = (LinearLayout) getContentView();
		list.setOrientation(LinearLayout.VERTICAL);
		setBackgroundDrawable(new ColorDrawable(Color.DKGRAY));
	}

	public void setItemOnClickListener(OnItemOnClickListener listener) {
		itemOnClickListener = listener;
	}

	public void addAction(final ActionItem action) {
		// The index is taken before the row is added, so the first action is 0 and the second is
		// 1.
		final int position = list.getChildCount();
		TextView item = new TextView(list.getContext());
		item.setText(action.mTitle);
		item.setTextColor(Color.WHITE);
		item.setPadding(24, 16, 48, 16);
		item.setCompoundDrawablePadding(16);
		item.setCompoundDrawablesWithIntrinsicBounds(action.mDrawable, null, null, null);
		item.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The popup is dismissed before the listener runs, so a listener that shows it
				// again is not undone.
				dismiss();
				if (itemOnClickListener != null) {
					itemOnClickListener.onItemClick(action, position);
				}
			}
		});
		list.addView(item);
	}

	public void show(View anchor) {
		showAsDropDown(anchor);
	}

	public interface OnItemOnClickListener {
		void onItemClick(ActionItem item, int position);
	}
}
