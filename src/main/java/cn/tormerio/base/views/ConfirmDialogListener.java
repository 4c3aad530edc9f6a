/*
 * Receives ConfirmDialog button presses and the Back key. Each row button reuses one of the first
 * three methods.
 */
package cn.tormerio.base.views;

public interface ConfirmDialogListener {
	public abstract void onOkClick();

	public abstract void onCancelClick();

	public abstract void onSubmitClick();

	public abstract void onBackKey();
}
