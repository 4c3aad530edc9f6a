/*
 * Share result callback that reports the outcome with a short toast. A failure shows a
 * share-failed message and ignores the error code and text, a success shows a share-succeeded
 * message, and a cancel shows nothing.
 */
package cn.tormerio.base;

import android.content.Context;
import android.widget.Toast;

import com.baidu.frontia.api.FrontiaSocialShareListener;

final class ShareToastListener implements FrontiaSocialShareListener {
    private final Context context;
    final RootFragmentShareHandler owner;

    ShareToastListener(final RootFragmentShareHandler owner, final Context context) {
        this.owner = owner;
        this.context = context;
    }

    public final void onCancel() {
    }

    public final void onFailure(final int errorCode, final String errorMessage) {
        Toast.makeText(this.context, "分享失败！", Toast.LENGTH_SHORT).show();
    }

    public final void onSuccess() {
        Toast.makeText(this.context, "分享成功！", Toast.LENGTH_SHORT).show();
    }
}
