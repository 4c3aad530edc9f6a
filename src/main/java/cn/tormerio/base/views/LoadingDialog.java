/*
 * A loading dialog whose message can be set before or after it is created. showMessage stores the
 * text, and onCreate applies the stored value, so the message shows in either order. When a Back
 * key goes down, onKeyDown reports to the BackListener, and onBackPressed then reports to the
 * LoadingCancelListener.
 */
package cn.tormerio.base.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import cn.tormerio.shell.beiJingWenHuaJiJinHui.R;

public final class LoadingDialog extends Dialog {
	private LoadingCancelListener cancelListener;
	private TextView messageView;
	private String message;
	BackListener listener;

	public LoadingDialog(Context context, LoadingCancelListener cancelListener) {
		super(context, R.style.LoadingDialog);
		this.cancelListener = cancelListener;
	}

	public final void setBackListener(BackListener backListener) {
		this.listener = backListener;
	}

	public final void showMessage(String message) {
		this.message = message;
		if (messageView != null) {
			messageView.setText(message);
		}
		super.show();
	}

	@Override
	public final void dismiss() {
		// dismiss acts only while the dialog is showing, so extra calls do nothing.
		if (isShowing()) {
			super.dismiss();
		}
	}

	@Override
	public final void onBackPressed() {
		// The superclass handles Back first, and only then is the cancel listener told.
		super.onBackPressed();
		if (cancelListener != null) {
			this.cancelListener.onCancelLoadingDialog();
		}
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_loading_dialog);
		this.messageView = ((TextView) findViewById(R.id.loadingTextView));
		this.messageView.setText(message);
		// A touch outside the window doesn't cancel this dialog.
		setCanceledOnTouchOutside(false);
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && this.listener != null) {
			this.listener.onBack();
		}
		return super.onKeyDown(keyCode, event);
	}
}
