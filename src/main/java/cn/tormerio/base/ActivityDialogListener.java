package cn.tormerio.base;

import cn.tormerio.base.views.ConfirmDialogListener;

/**
 * OK closes the activity. Every other choice only dismisses the dialog.
 */
final class ActivityDialogListener implements ConfirmDialogListener {
    final AppsFragmentActivity activity;

    ActivityDialogListener(final AppsFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOkClick() {
        ((AppsFragmentActivity) activity).alertDialog.dismiss();
        // The dialog is dismissed before finishing so it is not left on a closing activity.
        activity.finish();
    }

    @Override
    public final void onCancelClick() {
        ((AppsFragmentActivity) activity).alertDialog.dismiss();
    }

    @Override
    public final void onSubmitClick() {
        ((AppsFragmentActivity) activity).alertDialog.dismiss();
    }

    @Override
    public final void onBackKey() {
        ((AppsFragmentActivity) activity).alertDialog.dismiss();
    }
}
