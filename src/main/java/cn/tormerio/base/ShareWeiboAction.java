/*
 * Share task whose Weibo action opens AppsWeiboActivity, passing the stored text under
 * "shareContent" and the fixed value 3 under "shareType".
 */
package cn.tormerio.base;

import android.content.Context;
import android.content.Intent;

import cn.tormerio.shell.base.share.AppsWeiboActivity;
import cn.tormerio.shell.base.share.ShareTask;

final class ShareWeiboAction extends ShareTask {
    private final String shareContent;
    private final Context context;
    final RootFragmentShareHandler owner;

    ShareWeiboAction(final RootFragmentShareHandler owner, final Context context, final String shareContent) {
        super();
        this.owner = owner;
        this.context = context;
        this.shareContent = shareContent;
    }

    @Override
    public final void shareToWeibo() {
        Intent intent = new Intent(this.context, AppsWeiboActivity.class);
        intent.putExtra("shareType", 3);
        intent.putExtra("shareContent", this.shareContent);
        // Starts from the given context, which should be an Activity; any other context requires
        // FLAG_ACTIVITY_NEW_TASK for startActivity.
        this.context.startActivity(intent);
    }
}
