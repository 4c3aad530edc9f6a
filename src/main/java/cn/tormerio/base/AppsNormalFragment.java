/*
 * Fragment that hangs under an AppsRootFragment and can share a page. shareInfo builds a link from
 * the page and tab ids and fills the share content with the page title, a cleaned and shortened
 * description and an optional picture. It then shows an action sheet whose choices go to
 * NormalShareHandler.
 */
package cn.tormerio.base;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import cn.tormerio.base.utilities.AppUtils;
import cn.tormerio.base.views.ActionSheetDialog;
import cn.tormerio.base.vo.PageInfo;

import com.baidu.frontia.api.FrontiaSocialShare;
import com.baidu.frontia.api.FrontiaSocialShareContent;

public class AppsNormalFragment extends AppsFragment {

	public AppsNormalFragment() {
	}
	
	/**
	 * Uses the root's activity and container 0 and makes the root its navigator; the fragment
	 * manager is taken only when that activity is non-null.
	 */
	public AppsNormalFragment(AppsRootFragment rootFragment) {
		super(rootFragment.currentFragmentActivity, 0);
		this.navigationFragment = rootFragment;
		this.currentFragmentActivity = navigationFragment.currentFragmentActivity ;
		if (currentFragmentActivity != null) {
			this.manager = currentFragmentActivity.getSupportFragmentManager();
		}
	}
	
	/**
	 * Host appended as the value of the link's last query parameter.
	 */
	private String tomcatUrl = "http://share.example";
	/**
	 * Host that every built share link starts with.
	 */
	private String webHost  = "http://share.example"; 
	/**
	 * Overwritten by each shareInfo call that gets non-null page info.
	 */
	private String shareUrl = "http://192.168.1.105/webApp/content/33.html?projectId=YOUR_PROJECT_ID&id=402881e8463c66b401463d2e68b30120&customizeTabId=402881e53537f04f013551b36bf47711&tomcatUrl=http://192.168.1.118";		
	public final void shareInfo(Context mContext, final FrontiaSocialShare mShareTool,
			final FrontiaSocialShareContent mImageContent,
			final PageInfo pageInfors, String id, String customizeTabId) {
		// Null page info does nothing. With an empty description the link and title are still set,
		// but no dialog appears.
		if (pageInfors != null) {
			StringBuffer stringBuffer = new StringBuffer();
			stringBuffer
					.append(webHost)
					.append("/map/33.html?projectId=YOUR_PROJECT_ID&id=")
					.append(id).append("&customizeTabId=")
					.append(customizeTabId)
					.append("&tomcatUrl=")
					.append(tomcatUrl);
			shareUrl = stringBuffer.toString();
			mImageContent.setTitle(pageInfors.getTitle());
			if (!TextUtils.isEmpty(pageInfors.getDetailDescription())) {
                // HTML is stripped before filterText runs, so an 80-character result keeps only
                // its first 50 characters.
                String detailDescription = AppUtils.filterText(AppUtils.filterHtml(pageInfors.getDetailDescription()));
                // the shared text is limited to 50 characters
                if (detailDescription.length() > 50) {
                    detailDescription = detailDescription.substring(0, 50);
                }			
                mImageContent.setContent(detailDescription);
                mImageContent.setLinkUrl(shareUrl);
				if (!TextUtils.isEmpty(pageInfors.getSharePic())) {
					mImageContent.setImageUri(Uri.parse(pageInfors.getSharePic()));
				}
				final ActionSheetDialog shareDialog = new ActionSheetDialog(
						mContext);
				shareDialog.show();
				shareDialog
						.setListener(new NormalShareHandler(
								this, shareDialog,
								mContext, pageInfors, mShareTool,
								mImageContent, detailDescription));
			}
		}
	}

	
}
