/*
 * Adds nothing of its own and hands the root fragment to the level-2 layout-5 detail page.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.layout3;

import android.annotation.SuppressLint;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.shell.tabs.photo_info_tab_level2.layout5.Photo_Info_Tab_Level2Layout5DetailFragment;

/**
 * Silences the lint check that asks for a no-argument fragment constructor.
 */
@SuppressLint("ValidFragment")
public class Photo_Info_Tab_Level1Layout3DetailFragment extends Photo_Info_Tab_Level2Layout5DetailFragment {

	public Photo_Info_Tab_Level1Layout3DetailFragment(AppsRootFragment rootFragment) {
		super(rootFragment);
	}
}
