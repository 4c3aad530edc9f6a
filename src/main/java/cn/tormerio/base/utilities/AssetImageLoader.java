package cn.tormerio.base.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Bitmaps from the app's assets, and the directory of downloaded images.
 */
public final class AssetImageLoader {
	private static final AssetImageLoader INSTANCE = new AssetImageLoader();
	private static Map<String, Bitmap> cache;

	public static AssetImageLoader getInstance() {
		return INSTANCE;
	}

	/** Decodes "assets/..." (or a path inside the assets); null when absent. */
	public static Bitmap loadBitmap(Context context, String path) {
		String name = path.startsWith("assets/") ? path.substring("assets/".length()) : path;
		try (InputStream in = context.getAssets().open(name)) {
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			return null;
		}
	}

	public static void initCache() {
		if (cache == null) {
			cache = new HashMap<String, Bitmap>();
		}
	}

	/** loadBitmap through the cache that initCache made. */
	public static Bitmap loadImage(Context context, String path) {
		Bitmap bitmap = cache.get(path);
		if (bitmap == null) {
			bitmap = loadBitmap(context, path);
			cache.put(path, bitmap);
		}
		return bitmap;
	}

	/** sub under external storage when mounted, else under the cache dir; made if absent. */
	public static String getCachePath(Context context, String sub) {
		File root = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				? Environment.getExternalStorageDirectory() : context.getCacheDir();
		File dir = new File(root, sub);
		dir.mkdirs();
		return dir.getPath();
	}
}
