/*
 * An image-load callback that marks the view as finished. When a cache map was given, it also
 * shows the loaded bitmap and stores the result, even a null result, in the map.
 */
package cn.tormerio.base.views;

import android.graphics.Bitmap;

import cn.tormerio.base.utilities.ImageLoadCallback;

import java.util.Map;

final class FitnessImageCacheCallback implements ImageLoadCallback {
	final AppsFitnessImageView view;
	private final Map cache;
	private final int index;

	FitnessImageCacheCallback(AppsFitnessImageView appsImageView,
			Map cache) {
		this.view = appsImageView;
		this.cache = cache;
		// index is always 0, so every load writes the same key, "0".
		this.index = 0;
	}

	@Override
	public final void onImageLoaded(Object object, String url) {
		this.view.setLoadFinished(true);
		if (this.cache != null) {
			// 将获取的图片显示在ImageView中
			if (object != null) {
				try {
					// A failure here, such as a non-Bitmap result failing the cast, is swallowed,
					// and the result is still cached.
					this.view.showBitmap((Bitmap) object);
				} catch (Exception e) {

				}
			}

			// 将获取的图片缓存在Map对象中
			this.cache.put(String.valueOf(this.index), object);
		}
	}
}
