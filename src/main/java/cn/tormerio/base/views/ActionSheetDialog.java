/*
 * A full-screen dialog with two items. onCreate inflates the layout and makes this dialog the
 * click listener of both item views, and onClick maps each item id to the matching
 * ActionSheetListener method. The listener is optional, and every callback is skipped while it is
 * null.
 */
package cn.tormerio.base.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.tormerio.shell.beiJingWenHuaJiJinHui.R;

public final class ActionSheetDialog extends Dialog implements View.OnClickListener {
	TextView firstItemView;
	TextView secondItemView;

	ActionSheetListener listener;
	Context context;

	public ActionSheetDialog(Context context) {
		super(context, R.style.dialog_fullscreen);
		this.context = context;
	}

	public final void setListener(ActionSheetListener listener) {
		this.listener = listener;
	}

	/**
	 * Both item text setters use views that are assigned only in onCreate, so calling either of
	 * them before the dialog is created throws NullPointerException.
	 */
	public final void setFirstItemText(String text) {
		this.firstItemView.setText(text);
	}

	public final void setSecondItemText(String text) {
		this.secondItemView.setText(text);
	}

	@Override
	public final void onClick(View v) {
		// The dialog dispatches by view id, and any id other than the two items is ignored.
		switch (v.getId()) {
		case R.id.items1:
			if (this.listener != null) {
				this.listener.onFirstItem();
			}
			break;
		case R.id.items2:
			if (this.listener != null) {
				this.listener.onSecondItem();
			}
			break;
		}
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_items_dialog);
		this.firstItemView = ((TextView) findViewById(R.id.items1));
		this.secondItemView = ((TextView) findViewById(R.id.items2));
		this.firstItemView.setOnClickListener(this);
		this.secondItemView.setOnClickListener(this);
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// On Back it reports onCancel first, then the superclass still handles the
		// key.
		if (keyCode == KeyEvent.KEYCODE_BACK && this.listener != null) {
			this.listener.onCancel();
		}
		return super.onKeyDown(keyCode, event);
	}
}
