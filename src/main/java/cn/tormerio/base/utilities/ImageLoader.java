package cn.tormerio.base.utilities;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Shows downloaded images in image views, on top of AdapterHelper.
 */
public class ImageLoader {
	/** The URL each view was last asked to show, so a recycled view keeps only its latest image. */
	private static final Map<ImageView, String> WANTED = new WeakHashMap<ImageView, String>();

	/** Shows the image at url in view, cut to width x height. */
	public static void displayImage(final ImageView view, String url, final int width, final int height) {
		WANTED.put(view, url);
		new AdapterHelper().loadImage(view.getContext(), url, new ImageLoadCallback() {
			@Override
			public void onImageLoaded(Object bitmap, String url) {
				if (bitmap != null && url.equals(WANTED.get(view))) {
					view.setImageBitmap(ThumbnailUtils.extractThumbnail((Bitmap) bitmap, width, height));
				}
			}
		}, true);
	}

	/** Drops the bitmaps held in memory; the files stay. */
	public void release() {
		AdapterHelper.KEPT.evictAll();
	}
}
