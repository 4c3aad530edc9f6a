/*
 * Image-load callback that the detail fragment passes along with its share picture URL. It keeps a
 * reference to that fragment but does nothing when an image arrives.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout5;

import cn.tormerio.base.utilities.ImageLoadCallback;

final class DetailImageCallback implements ImageLoadCallback {
	final Photo_Info_Tab_Level2Layout5DetailFragment detailFragment;

	DetailImageCallback(Photo_Info_Tab_Level2Layout5DetailFragment fragment) {
		detailFragment = fragment;
	}

	@Override
	public final void onImageLoaded(Object bitmap, String imageUrl) {
	}
}
