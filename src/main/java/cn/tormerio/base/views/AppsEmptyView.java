package cn.tormerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import cn.tormerio.shell.beiJingWenHuaJiJinHui.R;

/**
 * Stands in for an empty or failed list: shows the loading text until told otherwise.
 */
public class AppsEmptyView extends TextView {

	public AppsEmptyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		setText(R.string.str_loading);
	}

	public final void showEmpty() {
		setText(R.string.base_empty);
	}

	public final void showError() {
		setText(R.string.base_error);
	}
}
