/*
 * Background loop that checks the cache size counter in ImageCache's preferences every ten
 * minutes. Once the counter exceeds 20971520 bytes (20 MiB), it deletes the image cache directory
 * and resets the counter to zero.
 */
package com.a.imageloader;

import android.os.Environment;

import java.io.File;

final class CacheCleaner extends Thread {
	// 缓存
	final ImageCache cache;
	
	// 停止
	boolean stopped = false;

	CacheCleaner(ImageCache cache) {
		super();
		this.cache = cache;
	}

	@Override
	public final void run() {
		// 循环
		while (!stopped) {
			try {
				// 如果大小超过20M则启动重置
				if (cache.prefs.getLong("cacheSize", 0L) > 20971520L) {
					File dir;
					String dirpath;
					// With external storage mounted, the target is
					// <external>/<package>/cache/images; otherwise it is the app's internal cache
					// directory. deleteRecursive removes the directory itself as well as its
					// contents.
					if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
						dirpath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
								+ cache.context.getPackageName();
					} else {
						dirpath = "data" + File.separator + "data" + File.separator + cache.context.getPackageName()
								+ File.separator + cache.context.getPackageName();
					}
					if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
						dir = new File(dirpath + File.separator + "cache" + File.separator + "images");
					} else {
						dir = cache.context.getCacheDir();
					}
					if (!dir.exists()) {
						dir.mkdirs();
					}
					cache.deleteRecursive(dir);
					cache.prefs.edit().putLong("cacheSize", 0).commit();
				}
			} catch (Exception e) {
			}
			try {
				// Exceptions from the check and from sleep are swallowed, so the loop keeps
				// running until stopped is set.
				sleep(600000L);
			} catch (Exception e) {
			}
		}
	}
}
