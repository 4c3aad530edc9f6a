package cn.tormerio.base;

import android.content.Context;

import cn.tormerio.base.views.ActionSheetDialog;
import cn.tormerio.base.vo.PageInfo;

import com.baidu.frontia.api.FrontiaSocialShare;
import com.baidu.frontia.api.FrontiaSocialShareContent;

/**
 * Share sheet actions for one page: the Weibo text is the page title, a space, then text.
 */
final class NormalShareHandler extends RootFragmentShareHandler {

	NormalShareHandler(AppsFragment fragment, ActionSheetDialog dialog, Context context, PageInfo pageInfo,
			FrontiaSocialShare shareTool, FrontiaSocialShareContent content, String text) {
		super(fragment, dialog, context, pageInfo.getTitle() + " " + text, shareTool, content);
	}
}
