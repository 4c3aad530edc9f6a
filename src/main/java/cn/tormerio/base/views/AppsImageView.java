package cn.tormerio.base.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.tormerio.base.utilities.AdapterHelper;
import cn.tormerio.base.utilities.ImageLoadCallback;

import java.util.HashMap;

/**
 * ImageView that shows an image from a URL; the callbacks beside it record the loaded size and
 * bitmap.
 */
public class AppsImageView extends ImageView {
	int imageWidth;
	int imageHeight;
	boolean loadFinished;
	private String url;

	public AppsImageView(Context context) {
		super(context);
	}

	public AppsImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void setLoadFinished(boolean finished) {
		loadFinished = finished;
	}

	/**
	 * The bitmap goes into cache under "0", its size is recorded, and it is not held in memory by
	 * the loader, as the cache's owner may recycle it.
	 */
	public final void loadImage(String url, HashMap cache) {
		load(url, new ImageViewSizeCallback(this, cache), false);
	}

	public final void loadImage(String url, int position) {
		load(url, new ImageViewLoadCallback(this), true);
	}

	/**
	 * A reused view shows only the image it asked for last.
	 */
	private void load(final String imageUrl, final ImageLoadCallback recorder, boolean keep) {
		url = imageUrl;
		loadFinished = false;
		new AdapterHelper().loadImage(getContext(), imageUrl, new ImageLoadCallback() {
			@Override
			public void onImageLoaded(Object image, String loadedUrl) {
				if (image != null && imageUrl.equals(url)) {
					setImageBitmap((Bitmap) image);
				}
				recorder.onImageLoaded(image, loadedUrl);
			}
		}, keep);
	}
}
