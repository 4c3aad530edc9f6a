/*
 * A confirm dialog whose constructor type picks one of three button rows. onCreate inflates a
 * layout that holds all three rows and removes the two that don't match. Every button routes to
 * onClick, which maps its id to a ConfirmDialogListener method, and the Back key calls onBackKey.
 */
package cn.tormerio.base.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.shell.beiJingWenHuaJiJinHui.R;

public final class ConfirmDialog extends Dialog implements View.OnClickListener {
	TextView titleView;
	TextView messageView;

	Button okButton;
	Button cancelButton;
	Button submitButton;
	Button oneButton;
	Button twoButton;
	Button threeButton;

	LinearLayout oneButtonLayout;
	LinearLayout twoButtonLayout;
	LinearLayout threeButtonLayout;

	/**
	 * The listener is optional, and every callback is skipped while it is null.
	 */
	ConfirmDialogListener listener;
	Context context;
	/**
	 * A value of 1 keeps the one-button row and 2 keeps the two-button row. Any other value keeps
	 * the three-button row.
	 */
	int type;

	/**
	 * 构造方法
	 * 
	 * @param context
	 * @param type
	 *            1-一个按钮 2-两个按钮 3-三个按钮
	 */
	public ConfirmDialog(Context context, int type) {
		super(context, R.style.dialog_fullscreen);
		this.context = context;
		this.type = type;
	}

	/**
	 * All text setters use views that are assigned in onCreate, so calling them before the dialog
	 * is created throws NullPointerException.
	 */
	public final void setSubmitTextFixed() {
		this.submitButton.setText(R.string.str_fixed);
	}

	public final void setMessage(int resId) {
		this.messageView.setText(resId);
	}

	public final void setListener(ConfirmDialogListener listener) {
		this.listener = listener;
	}

	public final void setMessage(String message) {
		this.messageView.setText(message);
	}

	/**
	 * Dialog.cancel also notifies any OnCancelListener set on the Dialog, which a plain dismiss
	 * would not do.
	 */
	public final void cancelDialog() {
		super.cancel();
	}

	public final void setOkText(int resId) {
		this.okButton.setText(resId);
	}

	public final void setSubmitText(String text) {
		this.submitButton.setText(text);
	}

	public final void setCancelText(int resId) {
		this.cancelButton.setText(resId);
	}

	public final void setOneButtonText(String text) {
		this.oneButton.setText(text);
	}

	public final void setTwoButtonText(String text) {
		this.twoButton.setText(text);
	}

	public final void setThreeButtonText(String text) {
		this.threeButton.setText(text);
	}

	@Override
	public final void onClick(View v) {
		// The ok, cancel and submit buttons call their same-named callbacks. The row buttons reuse
		// them: one calls onOkClick, two calls onSubmitClick, and three calls onCancelClick.
		switch (v.getId()) {
		case R.id.dialog_butSumit:
			if (this.listener != null) {
				this.listener.onSubmitClick();
			}
			break;
		case R.id.dialog_butOk:
			if (this.listener != null) {
				this.listener.onOkClick();
			}
			break;
		case R.id.dialog_butCancel:
			if (this.listener != null) {
				this.listener.onCancelClick();
			}
			break;
		case R.id.dialog_one_but:
			if (this.listener != null) {
				this.listener.onOkClick();
			}
			break;
		case R.id.dialog_two_but:
			if (this.listener != null) {
				this.listener.onSubmitClick();
			}
			break;
		case R.id.dialog_three_but:
			if (this.listener != null) {
				this.listener.onCancelClick();
			}
			break;
		}
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_dialog);
		LinearLayout backgroundLayout = (LinearLayout) findViewById(R.id.dialog_bg);
		// Drawable alpha runs from 0 to 255, so a value of 1 leaves the background almost fully
		// transparent.
		backgroundLayout.getBackground().setAlpha(1);
		this.titleView = ((TextView) findViewById(R.id.txt_dialog_title));
		// The title is always set to the str_tips resource here.
		this.titleView.setText(R.string.str_tips);
		this.messageView = ((TextView) findViewById(R.id.txt_dialog_message));
		this.okButton = ((Button) findViewById(R.id.dialog_butOk));
		this.okButton.setOnClickListener(this);
		this.cancelButton = ((Button) findViewById(R.id.dialog_butCancel));
		this.cancelButton.setOnClickListener(this);
		this.submitButton = ((Button) findViewById(R.id.dialog_butSumit));
		this.submitButton.setOnClickListener(this);
		this.oneButton = ((Button) findViewById(R.id.dialog_one_but));
		this.twoButton = ((Button) findViewById(R.id.dialog_two_but));
		this.threeButton = ((Button) findViewById(R.id.dialog_three_but));
		this.oneButton.setOnClickListener(this);
		this.twoButton.setOnClickListener(this);
		this.threeButton.setOnClickListener(this);
		this.oneButtonLayout = ((LinearLayout) findViewById(R.id.linear_dialog_oneBut));
		this.twoButtonLayout = ((LinearLayout) findViewById(R.id.linear_dialog_twoBut));
		this.threeButtonLayout = ((LinearLayout) findViewById(R.id.linear_dialog_threeBut));
		// Exactly one row is kept. For example, type 2 removes rows one and three and leaves the
		// two-button row, while type 0 or 5 falls to the else branch and keeps the three-button
		// row.
		if (this.type == 1) {
			backgroundLayout.removeView(this.twoButtonLayout);
			backgroundLayout.removeView(this.threeButtonLayout);
		} else if (this.type == 2) {
			backgroundLayout.removeView(this.oneButtonLayout);
			backgroundLayout.removeView(this.threeButtonLayout);
		} else {
			backgroundLayout.removeView(this.oneButtonLayout);
			backgroundLayout.removeView(this.twoButtonLayout);
		}
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// On Back the listener is told first, and the superclass still handles the key
		// afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK && this.listener != null) {
			this.listener.onBackKey();
		}
		return super.onKeyDown(keyCode, event);
	}
}
