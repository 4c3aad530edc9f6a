// Stand-in for the Baidu Frontia share SDK (no such service here): reaches no service.
package com.baidu.frontia.api;

import android.text.TextUtils;

public class FrontiaSocialShare {

	/** A share with a title or text succeeds, one without fails; the listener hears it on the caller's thread. */
	public void share(FrontiaSocialShareContent content, FrontiaSocialShareListener listener) {
		if (content != null && !(TextUtils.isEmpty(content.title) && TextUtils.isEmpty(content.content))) {
			listener.onSuccess();
		} else {
			listener.onFailure(-1, "nothing to share");
		}
	}
}
