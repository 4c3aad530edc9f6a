/*
 * An image-load callback that marks the view as finished. When a cache map was given, it records a
 * non-null bitmap's height and width on the view, then caches the object under key "0".
 */
package cn.tormerio.base.views;

import android.graphics.Bitmap;

import cn.tormerio.base.utilities.ImageLoadCallback;

import java.util.Map;

final class ImageViewSizeCallback implements ImageLoadCallback {
	final AppsImageView view;
	private final Map cache;
	private final int index;

	ImageViewSizeCallback(AppsImageView appsImageView, Map cache) {
		this.view = appsImageView;
		this.cache = cache;
		this.index = 0;
	}

	@Override
	public final void onImageLoaded(Object object, String url) {

		this.view.setLoadFinished(true);

		if (this.cache != null) {
			if (object != null) {
				try {

					// 记录图片的宽高
					this.view.imageHeight = ((Bitmap) object).getHeight();
					this.view.imageWidth = ((Bitmap) object).getWidth();
				} catch (Exception e) {
				}

			}
			// 将图片缓存到Map对象中
			this.cache.put(String.valueOf(this.index), object);
		}
	}
}
