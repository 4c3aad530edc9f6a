/*
 * Stores the detail fragment passed to its constructor, and drops every result it gets, because
 * onResult has an empty body.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.layout2;

import cn.tormerio.base.utilities.ResultCallback;

final class DetailFragmentCallbackTwo implements ResultCallback {

	final Photo_Info_Tab_Level1Layout2DetailFragment fragment;

	DetailFragmentCallbackTwo(Photo_Info_Tab_Level1Layout2DetailFragment detailFragment) {
		fragment = detailFragment;
	}

	@Override
	public final void onResult(Object result, String message) {
	}
}
