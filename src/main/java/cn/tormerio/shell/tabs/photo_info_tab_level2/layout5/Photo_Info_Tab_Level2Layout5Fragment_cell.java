/*
 * Detail-list fragment whose only custom part is the adapter. Rows come from
 * PhotoInfoTabLevel2Layout5CellAdapter, and loading and navigation come from the base class.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout5;

import cn.tormerio.base.AppsArrayAdapter;
import cn.tormerio.shell.beiJingWenHuaJiJinHui.R;
import cn.tormerio.shell.tabs.photo_info_tab_level2.base.Photo_Info_Tab_Level2LayoutDetailBaseFragment;

import java.util.List;

public class Photo_Info_Tab_Level2Layout5Fragment_cell extends Photo_Info_Tab_Level2LayoutDetailBaseFragment {

	@Override
	protected final AppsArrayAdapter createAdapter(List list) {
		return new PhotoInfoTabLevel2Layout5CellAdapter(getActivity(),
				R.layout.adapter_tabs_photo_info_tab_level2_layout5_cell, list);
	}
}
