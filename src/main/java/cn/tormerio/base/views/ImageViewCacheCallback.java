/*
 * An image-load callback that marks the view as finished. When a cache map was given, it stores
 * the loaded object, even a null one, under key "0", because index is always 0.
 */
package cn.tormerio.base.views;

import cn.tormerio.base.utilities.ImageLoadCallback;

import java.util.Map;

final class ImageViewCacheCallback implements ImageLoadCallback {
	final AppsImageView view;
	private final Map cache;
	private final int index;

	ImageViewCacheCallback(AppsImageView appsImageView, Map cache) {
		this.view = appsImageView;
		this.cache = cache;
		this.index = 0;
	}

	@Override
	public final void onImageLoaded(Object object, String url) {

		this.view.setLoadFinished(true);
		if (this.cache != null) {

			// 将图片缓存到Map对象中
			this.cache.put(String.valueOf(this.index), object);
		}
	}
}
