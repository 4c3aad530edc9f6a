/*
 * Confirm-dialog callbacks that close the owning activity: submit dismisses the activity's
 * alertDialog and then finishes, the back key finishes without dismissing, and OK and cancel do
 * nothing.
 */
package cn.tormerio.base;

import cn.tormerio.base.views.ConfirmDialogListener;

final class ActivityCloseListener implements ConfirmDialogListener {
    final AppsFragmentActivity activity;

    ActivityCloseListener(final AppsFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOkClick() {
    }

    @Override
    public final void onCancelClick() {
    }

    @Override
    public final void onSubmitClick() {
        ((AppsFragmentActivity) activity).alertDialog.dismiss();
        // Dismissing first keeps the dialog window from outliving the finished activity.
        activity.finish();
    }

    @Override
    public final void onBackKey() {
        activity.finish();
    }
}
