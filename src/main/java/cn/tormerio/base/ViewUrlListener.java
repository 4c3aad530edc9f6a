/*
 * Confirm-dialog callbacks. OK only dismisses the activity's alertDialog, while cancel dismisses
 * it and opens the activity's upgradeUrl with an ACTION_VIEW intent; submit and the back key do
 * nothing.
 */
package cn.tormerio.base;

import android.content.Intent;
import android.net.Uri;

import cn.tormerio.base.views.ConfirmDialogListener;

final class ViewUrlListener implements ConfirmDialogListener {
    final AppsFragmentActivity activity;

    ViewUrlListener(final AppsFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOkClick() {
        ((AppsFragmentActivity) activity).alertDialog.dismiss();
    }

    @Override
    public final void onCancelClick() {
        ((AppsFragmentActivity) activity).alertDialog.dismiss();
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // upgradeUrl must be non-null, and some app must handle the link, or startActivity throws
        // ActivityNotFoundException.
        intent.setData(Uri.parse(((AppsFragmentActivity) activity).upgradeUrl));
        this.activity.startActivity(intent);
    }

    @Override
    public final void onSubmitClick() {
    }

    @Override
    public final void onBackKey() {
    }
}
