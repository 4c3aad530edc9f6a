/*
 * Opens the detail screen for one PageInfo: the page id goes into the arguments bundle under "id",
 * and a new detail fragment is pushed onto the active fragment's navigation stack.
 */
package cn.tormerio.shell.home_page.layout14;

import android.os.Bundle;
import android.view.View;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.tabs.photo_info_tab_level1.layout3.Photo_Info_Tab_Level1Layout3DetailFragment;

final class PageItemClickListener implements View.OnClickListener {

	PageItemClickListener(HomePageLayout14Adapter adapter, PageInfo pageinfo) {
		this.adapter = adapter;
		pageInfo = pageinfo;
	}

	@Override
	public final void onClick(View view) {
		// The adapter's context must be an AppsFragmentActivity, or this cast throws.
		AppsFragmentActivity appsFragmentActivity = (AppsFragmentActivity) adapter.context;
		Bundle bundle = new Bundle();
		bundle.putSerializable("id", pageInfo.getId());
		// The detail fragment is given the same navigation fragment that it is then pushed onto.
		Photo_Info_Tab_Level1Layout3DetailFragment detailFragment = new Photo_Info_Tab_Level1Layout3DetailFragment(
				appsFragmentActivity.getActiveFragment().navigationFragment);
		detailFragment.setArguments(bundle);
		appsFragmentActivity.getActiveFragment().navigationFragment.pushNext(detailFragment, true);
	}

	final HomePageLayout14Adapter adapter;
	private final PageInfo pageInfo;
}
