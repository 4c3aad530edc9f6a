/*
 * Adds nothing to RetryListener, whose final handlers only dismiss the dialog.
 */
package cn.tormerio.base.views;

final class FailureListener extends RetryListener {

	FailureListener(ApplyFragmentView view, ConfirmDialog dialog) {
		super(view, dialog);
	}
}
