/*
 * Confirm-dialog callbacks on the activity's alertDialog: OK dismisses it and then finishes the
 * activity, while cancel, submit and the back key only dismiss it.
 */
package cn.tormerio.base;

import cn.tormerio.base.views.ConfirmDialogListener;

final class ActivityDialogListener implements ConfirmDialogListener {
    final AppsFragmentActivity activity;

    ActivityDialogListener(final AppsFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOkClick() {
        activity.alertDialog.dismiss();
        activity.finish();
    }

    @Override
    public final void onCancelClick() {
        activity.alertDialog.dismiss();
    }

    @Override
    public final void onSubmitClick() {
        activity.alertDialog.dismiss();
    }

    @Override
    public final void onBackKey() {
        activity.alertDialog.dismiss();
    }
}
