/*
 * An image-load callback that only marks the AppsImageView as finished. It ignores the loaded
 * object and the url.
 */
package cn.tormerio.base.views;

import cn.tormerio.base.utilities.ImageLoadCallback;

final class ImageViewLoadCallback implements ImageLoadCallback {
	final AppsImageView view;

	ImageViewLoadCallback(AppsImageView appsImageView) {
		this.view = appsImageView;
	}

	@Override
	public final void onImageLoaded(Object object, String url) {
		this.view.setLoadFinished(true);
	}
}
