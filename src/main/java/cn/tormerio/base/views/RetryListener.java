package cn.tormerio.base.views;

/**
 * Closes ApplyFragmentView's failure dialog whatever the user presses; the form stays for
 * another try.
 */
class RetryListener implements ConfirmDialogListener {
	private final ConfirmDialog dialog;

	RetryListener(ApplyFragmentView view, ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onOkClick() {
		dialog.dismiss();
	}

	@Override
	public final void onCancelClick() {
		dialog.dismiss();
	}

	@Override
	public final void onSubmitClick() {
		dialog.dismiss();
	}

	@Override
	public final void onBackKey() {
		dialog.dismiss();
	}
}
