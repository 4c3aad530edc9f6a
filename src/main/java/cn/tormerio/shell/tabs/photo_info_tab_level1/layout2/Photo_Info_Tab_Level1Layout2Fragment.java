/*
 * The base class loads and shows the categories for whatever getTabId returns, and this class
 * picks the tab and the tap action. A tap pushes an info list carrying the category's code and
 * name. skipNavigation only sets a flag, which onResume reads after the base resumes, so it takes
 * effect on the next resume.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.layout2;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.tormerio.base.vo.CategoryVO;
import cn.tormerio.shell.tabs.photo_info_tab_level2.base.Photo_Info_Tab_Level2LayoutBaseFragment;

/**
 * Lists the categories of the tab in the "id" argument (else this tab's); a tap opens that
 * category's items.
 */
public class Photo_Info_Tab_Level1Layout2Fragment extends Photo_Info_Tab_Level2LayoutBaseFragment {

	private boolean navigationSkipped;

	/**
	 * Hides the navigation bar while this page shows.
	 */
	public void skipNavigation() {
		navigationSkipped = true;
	}

	@Override
	protected String getTabId() {
		// A bundle without "id" yields null here, because only a missing bundle falls back to the
		// tab's configured id.
		return getArguments() != null ? getArguments().getString("id") : fragmentInfo.getCustomizeTabId();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions at or past the category count are ignored, so the lookup never runs past the
		// list.
		if (position < categoryList.size()) {
			CategoryVO category = (CategoryVO) categoryList.get(position);
			Bundle bundle = new Bundle();
			bundle.putString("code", category.getCode());
			bundle.putString("name", category.getItemName());
			Photo_Info_Tab_Level1Layout2InfoListFragment fragment = new Photo_Info_Tab_Level1Layout2InfoListFragment();
			fragment.setArguments(bundle);
			pushNext(fragment, true);
		}
	}

	@Override
	public void onLoadMore() {
	}

	@Override
	public void onResume() {
		super.onResume();
		if (navigationSkipped) {
			showNavigationBar(false);
		}
	}
}
