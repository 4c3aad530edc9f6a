package cn.tormerio.base;

import android.content.Context;

import cn.tormerio.base.views.ActionSheetDialog;
import cn.tormerio.base.views.ActionSheetListener;

import com.baidu.frontia.api.FrontiaSocialShare;
import com.baidu.frontia.api.FrontiaSocialShareContent;

/**
 * Share sheet actions: the first item opens the Weibo editor with text, the second shares content
 * through the share tool. Every choice closes the sheet.
 */
class RootFragmentShareHandler implements ActionSheetListener {
	private final ActionSheetDialog dialog;
	private final Context context;
	private final String text;
	private final FrontiaSocialShare shareTool;
	private final FrontiaSocialShareContent content;

	RootFragmentShareHandler(AppsFragment fragment, ActionSheetDialog dialog, Context context, String text,
			FrontiaSocialShare shareTool, FrontiaSocialShareContent content) {
		this.dialog = dialog;
		this.context = context;
		this.text = text;
		this.shareTool = shareTool;
		this.content = content;
	}

	public final void onFirstItem() {
		dialog.dismiss();
		new ShareWeiboAction(this, context, text).shareToWeibo();
	}

	public final void onSecondItem() {
		dialog.dismiss();
		shareTool.share(content, new ShareToastListener(this, context));
	}

	public final void onCancel() {
		dialog.dismiss();
	}
}
