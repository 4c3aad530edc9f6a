/*
 * Fills the level-1 base's paged list through the layout-5 cell adapter and the tab id chosen
 * here. The no-argument constructor lets the system recreate the fragment, and the other one also
 * records the hosting activity.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.layout4;

import android.annotation.SuppressLint;

import cn.tormerio.base.AppsArrayAdapter;
import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.shell.beiJingWenHuaJiJinHui.R;
import cn.tormerio.shell.tabs.photo_info_tab_level1.base.Photo_Info_Tab_Level1LayoutBaseFragment;
import cn.tormerio.shell.tabs.photo_info_tab_level2.layout5.PhotoInfoTabLevel2Layout5CellAdapter;

import java.util.List;

/**
 * Paged list of the tab in the "id" argument (else this tab's); a row opens its detail.
 */
@SuppressLint("ValidFragment")
public class Photo_Info_Tab_Level1Layout4Fragment extends Photo_Info_Tab_Level1LayoutBaseFragment {

	public Photo_Info_Tab_Level1Layout4Fragment() {
	}

	public Photo_Info_Tab_Level1Layout4Fragment(AppsFragmentActivity activity) {
		setCurrentFragmentActivity(activity);
	}

	@Override
	protected String getTabId() {
		// A bundle without "id" gives null, and only a null bundle falls back to the configured
		// tab.
		return getArguments() != null ? getArguments().getString("id") : fragmentInfo.getCustomizeTabId();
	}

	@Override
	protected AppsArrayAdapter createAdapter(List infos) {
		// Each row is built from the layout-5 list cell over the list handed in.
		return new PhotoInfoTabLevel2Layout5CellAdapter(getActivity(),
				R.layout.adapter_tabs_photo_info_tab_level2_layout5_list_cell, infos);
	}
}
