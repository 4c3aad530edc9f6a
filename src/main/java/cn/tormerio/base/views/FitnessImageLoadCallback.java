/*
 * An image-load callback that marks the view as finished. For a non-null result, it casts the
 * result to Bitmap and passes it, with the sizes array given at construction, to showScaledBitmap.
 */
package cn.tormerio.base.views;

import android.graphics.Bitmap;

import cn.tormerio.base.utilities.ImageLoadCallback;

final class FitnessImageLoadCallback implements ImageLoadCallback {
	final AppsFitnessImageView view;
	private final int[] sizes;

	FitnessImageLoadCallback(AppsFitnessImageView appsImageView, int[] sizes) {
		this.view = appsImageView;
		this.sizes = sizes;
	}

	@Override
	public final void onImageLoaded(Object object, String url) {

		this.view.setLoadFinished(true);

		if (object != null) {

			// 将获取的图片显示在ImageView中
			Bitmap bitmap = (Bitmap) object;
			this.view.showScaledBitmap(bitmap, sizes);
		}
	}
}
