package cn.tormerio.shell.tabs.photo_info_tab_level2.base;

import android.os.Bundle;

import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.shell.tabs.photo_info_tab_level1.base.Photo_Info_Tab_Level1LayoutBaseFragment;

/**
 * The level-1 paged list, with the request and server fields that subclasses overriding loadPage use.
 */
public abstract class Photo_Info_Tab_Level2LayoutDetailBaseFragment extends Photo_Info_Tab_Level1LayoutBaseFragment {

	protected HttpRequest request;
	protected String listServerUrl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listServerUrl = serverUrl;
	}
}
