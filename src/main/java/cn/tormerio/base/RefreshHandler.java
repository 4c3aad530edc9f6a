/*
 * Handler that ignores each message's contents and asks the activity to show its test-version
 * dialog, running on the looper of the thread that created it.
 */
package cn.tormerio.base;

import android.os.Handler;
import android.os.Message;

final class RefreshHandler extends Handler {
    final AppsFragmentActivity activity;

    RefreshHandler(final AppsFragmentActivity activity) {
        super();
        this.activity = activity;
    }

    public final void handleMessage(final Message message) {
        activity.showTestVersionDialog();
    }
}
