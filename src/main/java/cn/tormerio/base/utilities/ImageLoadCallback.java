package cn.tormerio.base.utilities;

/**
 * Receives the loaded Bitmap, or null, with its URL.
 */
public interface ImageLoadCallback {
	void onImageLoaded(Object bitmap, String url);
}
