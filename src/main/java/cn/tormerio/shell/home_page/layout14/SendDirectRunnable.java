/*
 * Sends the user straight to a tab. The tab activity's root fragment is first popped to its root.
 * Then, only when type is 5 or more, the root is cast to AppsMoreFragment and asked to open the
 * tab through sendDirect with true.
 */
package cn.tormerio.shell.home_page.layout14;

import android.app.Activity;

import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.AppsMoreFragment;
import cn.tormerio.shell.tabs.about_merchant.layout5.About_MerchantLayout5Fragment;
import cn.tormerio.shell.tabs.photo_info_tab_level1.layout1.Photo_Info_Tab_Level1Layout1Fragment;

final class SendDirectRunnable implements Runnable {

	SendDirectRunnable(Home_PageLayout14FragmentActivity activity, Activity tabActivity, int tempType, String tabId) {
		homeActivity = activity;
		this.tabActivity = tabActivity;
		type = tempType;
		tab_id = tabId;
	}

	@Override
	public final void run() {
		((AppsFragmentContainerActivity) tabActivity).rootFragment.popToRoot();
		if (type >= 5) {
			AppsMoreFragment morefragment = (AppsMoreFragment) ((AppsFragmentContainerActivity) tabActivity).rootFragment;
			// Three tab ids are not passed on as given. Each first sets static flags on the target
			// fragment class and is then replaced by another id. The last two map to the same id
			// and differ only in mReplySelect, 2 or 1.
			if (tab_id.equals("402882e54601955001460492490245ae")) {
				About_MerchantLayout5Fragment.isFromPushMessage = true;
				morefragment.sendDirect("402882e541025e290141071a7fb205b6", true);
			} else if (tab_id.equals("402882e546019550014604926cc445af")) {
				Photo_Info_Tab_Level1Layout1Fragment.mFromReply = true;
				Photo_Info_Tab_Level1Layout1Fragment.mReplySelect = 2;
				morefragment.sendDirect("402882e541025e29014106fce4bd0552", true);
			} else if (tab_id.equals("402882e54601955001460492930745b0")) {
				Photo_Info_Tab_Level1Layout1Fragment.mFromReply = true;
				Photo_Info_Tab_Level1Layout1Fragment.mReplySelect = 1;
				morefragment.sendDirect("402882e541025e29014106fce4bd0552", true);
			} else {
				morefragment.sendDirect(tab_id, true);
			}
		}
	}

	private final Activity tabActivity;
	final Home_PageLayout14FragmentActivity homeActivity;
	private final int type;
	private final String tab_id;
}
