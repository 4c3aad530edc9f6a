/*
 * Inherits RetryListener's final handlers unchanged, so any press only dismisses the dialog.
 */
package cn.tormerio.base.views;

final class SuccessListener extends RetryListener {

	SuccessListener(ApplyFragmentView view, ConfirmDialog dialog) {
		super(view, dialog);
	}
}
