package cn.tormerio.base.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.LruCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads images into the cachedImages directory, one file per URL named by its last path
 * segment, and decodes them off the main thread.
 */
public class AdapterHelper {
	private static final ExecutorService POOL = Executors.newFixedThreadPool(3);
	private final Handler main = new Handler(Looper.getMainLooper());
	/** Bitmaps of loads asked to be kept, up to an eighth of the heap. */
	static final LruCache<String, Bitmap> KEPT = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String url, Bitmap bitmap) {
			return bitmap.getRowBytes() * bitmap.getHeight();
		}
	};

	/** Hands the Bitmap, or null, to the callback on the main thread; keep holds it in memory too. */
	public void loadImage(final Context context, final String url, final ImageLoadCallback callback,
			final boolean keep) {
		POOL.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap kept = KEPT.get(url);
				final Bitmap bitmap = kept != null ? kept : load(context, url);
				if (keep && bitmap != null) {
					KEPT.put(url, bitmap);
				}
				main.post(new Runnable() {
					@Override
					public void run() {
						callback.onImageLoaded(bitmap, url);
					}
				});
			}
		});
	}

	private static Bitmap load(Context context, String url) {
		File file = new File(AssetImageLoader.getCachePath(context, context.getPackageName() + "/cachedImages"),
				url.substring(url.lastIndexOf('/') + 1));
		if (!file.exists()) {
			File part = new File(file.getPath() + ".part");
			try (OutputStream out = new FileOutputStream(part)) {
				HttpRequest.fetch(url).writeTo(out);
			} catch (Exception e) {
				part.delete();
				return null;
			}
			part.renameTo(file);
		}
		return BitmapFactory.decodeFile(file.getPath());
	}
}
