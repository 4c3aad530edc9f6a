/*
 * Owns the shared preferences that hold the cache size counter, starts a single CacheCleaner
 * thread, and offers recursive deletion of a file or directory tree.
 */
package com.a.imageloader;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class ImageCache {

	static Thread cleanerThread;
	static SharedPreferences prefs;
	Context context;
	Map cacheMap;
	
	public ImageCache(Context context) {
		this.context = context;
		cacheMap = new HashMap<String, Object>();
		// prefs and cleanerThread are static, so each new instance reopens the shared preferences.
		// Only the first instance starts the cleaner, and the cleaner keeps a reference to that
		// first instance.
		prefs = this.context.getSharedPreferences("image_cache_info", Context.MODE_MULTI_PROCESS);
		if (cleanerThread == null) {
			cleanerThread = new CacheCleaner(this);
			cleanerThread.start();
		}
	}
	//删除
	public final void deleteRecursive(File fileOrDirectory) {
		//判断是否为空
		if (fileOrDirectory != null) {
			//判断是否是文件夹
			if (fileOrDirectory.isDirectory()) {
				File[] childFileOrDirectories = fileOrDirectory.listFiles();
				for (File childFileOrDirectory : childFileOrDirectories) {
					//递归删除
					deleteRecursive(childFileOrDirectory);
				}
			}
			try {
				fileOrDirectory.delete();
			} catch (Exception e) {
			}
		}
	}

}
