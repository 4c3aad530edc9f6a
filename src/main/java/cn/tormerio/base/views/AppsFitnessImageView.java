package cn.tormerio.base.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.tormerio.base.utilities.AdapterHelper;

import java.util.HashMap;

/**
 * Image stretched over the whole view, loaded from a URL.
 */
public class AppsFitnessImageView extends ImageView {
	boolean loadFinished;

	public AppsFitnessImageView(Context context) {
		super(context);
		setScaleType(ScaleType.FIT_XY);
	}

	public final void setLoadFinished(boolean finished) {
		loadFinished = finished;
	}

	/**
	 * The loaded bitmap is shown and kept in cache under "0".
	 */
	public final void setImageUrl(String url, HashMap cache) {
		loadFinished = false;
		new AdapterHelper().loadImage(getContext(), url, new FitnessImageCacheCallback(this, cache), true);
	}

	public final void showBitmap(Bitmap bitmap) {
		setImageBitmap(bitmap);
	}

	/**
	 * sizes holds the width and the height to scale to.
	 */
	public final void showScaledBitmap(Bitmap bitmap, int[] sizes) {
		setImageBitmap(Bitmap.createScaledBitmap(bitmap, sizes[0], sizes[1], true));
	}
}
