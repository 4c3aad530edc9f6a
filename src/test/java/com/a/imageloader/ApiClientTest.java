/*
 * Tests cover ApiClient's device report, in both its blocking and asynchronous form, and its image
 * download with a progress bar and failure reasons. They also cover ImageCache's cleaner thread,
 * which empties the image cache once the stored size passes 20 MB. Results come back as
 * FetchResult objects with a status of 1 or 0, a reason and possibly a bitmap. reset() clears the
 * ApiClient singleton and the t_host property after each test. The cleaner test stops its thread
 * and clears ImageCache's statics itself.
 */
package com.a.imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.ProgressBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import cn.tormerio.testhost.AppRun;

/** The device report, the image download and the image cache cleaner. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
	private static final String BASE = "http://127.0.0.1:8123";

	@After
	public void reset() {
		// Clearing the singleton makes getInstance build a new client in the next test.
		ApiClient.instance = null;
		System.clearProperty("t_host");
	}

	@Test
	public void submitDeviceInfoReportsToTheServer() throws Exception {
		Activity home = AppRun.launch();
		ApiClient client = ApiClient.getInstance(home);
		FetchResult result = client.submitDeviceInfo("t1", "u1", "m1", "1001", "android", "39.9", "116.4", home);
		assertEquals(1, result.status);
		assertEquals("ok", result.reason);

		// The async report is checked against the server's installs list, starting from its size
		// before the call.
		int before = AppRun.server().installs.size();
		client.submitDeviceInfoAsync("t2", "u2", "m2", "1001", "android", "39.8", "116.3", BASE, home);
		assertTrue(AppRun.idleUntil(() -> AppRun.server().installs.size() > before, 5000));
		Map<String, String> sent = new HashMap<String, String>(AppRun.server().installs.get(before));
		// jsoncallback is left out, so the comparison covers only the seven fields passed in.
		sent.remove("jsoncallback");
		Map<String, String> expected = new HashMap<String, String>();
		String[] keys = { "token", "uuid", "merchantId", "projectId", "platform", "latitude", "longitude" };
		String[] values = { "t2", "u2", "m2", "1001", "android", "39.8", "116.3" };
		for (int i = 0; i < keys.length; i++) {
			expected.put(keys[i], values[i]);
		}
		assertEquals(expected, sent);

		// t_host pointed at port 1 makes the next report fail, giving status 0 and the error
		// reason.
		System.setProperty("t_host", "http://127.0.0.1:1");
		result = client.submitDeviceInfo("t1", "u1", "m1", "1001", "android", "39.9", "116.4", home);
		assertEquals(0, result.status);
		assertEquals("error to submit device info", result.reason);
		// A null context yields a result with no reason.
		assertNull(client.submitDeviceInfo("t1", "u1", "m1", "1001", "android", "39.9", "116.4", null).reason);
	}

	private static FetchResult download(ApiClient client, String url, ProgressBar bar) {
		// A one-element array holds the callback's result, because the anonymous class can only
		// write into an effectively final variable.
		FetchResult[] got = new FetchResult[1];
		client.downloadImage(url, bar, new ResultCallback() {
			@Override
			public void onResult(FetchResult result) {
				got[0] = result;
			}
		});
		assertTrue(AppRun.idleUntil(() -> got[0] != null, 5000));
		return got[0];
	}

	@Test
	public void downloadImageDecodesMovesTheProgressBarAndOutlivesAMissingPicture() {
		Activity home = AppRun.launch();
		ApiClient client = ApiClient.getInstance(home);
		ProgressBar bar = new ProgressBar(home, null, android.R.attr.progressBarStyleHorizontal);
		FetchResult result = download(client, BASE + "/images/banner-1.png", bar);
		assertEquals(1, result.status);
		assertEquals(320, ((Bitmap) result.bitmap).getWidth());
		assertEquals(100, bar.getProgress());

		result = download(client, BASE + "/images/none.png", bar);
		assertEquals(0, result.status);
		assertNull(result.bitmap);
		assertEquals("无法获得图像", result.reason);
		// A blank address fails with its own reason, different from a missing picture's.
		assertEquals("无效的连结", download(client, " ", bar).reason);

		// The missing picture's answer released the shared connection: the next picture downloads.
		bar.setProgress(0);
		result = download(client, BASE + "/images/banner-2.png", bar);
		assertEquals(1, result.status);
		assertEquals(100, bar.getProgress());
	}

	@Test
	public void cleanerEmptiesTheImageCacheOncePast20Mb() throws Exception {
		Activity home = AppRun.launch();
		SharedPreferences prefs = home.getSharedPreferences("image_cache_info", Context.MODE_MULTI_PROCESS);
		// 20L << 20 is 20,971,520 bytes, exactly 20 MB. At that size the cleaner keeps the files.
		prefs.edit().putLong("cacheSize", 20L << 20).commit();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File external = new File(Environment.getExternalStorageDirectory(), home.getPackageName() + "/cache/images/a.png");
		File internal = new File(home.getCacheDir(), "b.png");
		external.getParentFile().mkdirs();
		assertTrue(external.createNewFile() && internal.createNewFile());
		new ImageCache(home);
		CacheCleaner cleaner = (CacheCleaner) ImageCache.cleanerThread;
		try {
			// TIMED_WAITING shows the cleaner has checked once and gone to sleep without deleting.
			assertTrue(AppRun.idleUntil(() -> cleaner.getState() == Thread.State.TIMED_WAITING, 5000));
			assertTrue(external.exists());

			// One byte over 20 MB is enough. The interrupt wakes the cleaner to check again at
			// once.
			prefs.edit().putLong("cacheSize", (20L << 20) + 1).commit();
			cleaner.interrupt();
			// The cleaner resets cacheSize to 0 after emptying the cache.
			assertTrue(AppRun.idleUntil(() -> prefs.getLong("cacheSize", -1) == 0, 5000));
			assertFalse(external.exists());
			// While external storage is mounted, only the external image folder is emptied, and
			// the internal cache file stays.
			assertTrue(internal.exists());

			ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
			// With external storage removed, the cleaner empties the internal cache directory
			// instead. 21L << 20 is 22,020,096 bytes.
			prefs.edit().putLong("cacheSize", 21L << 20).commit();
			cleaner.interrupt();
			assertTrue(AppRun.idleUntil(() -> !internal.exists(), 5000));
		} finally {
			// The stopped flag and the interrupt together end the cleaner's loop. Clearing the
			// statics then lets the next ImageCache start its own thread.
			cleaner.stopped = true;
			cleaner.interrupt();
			cleaner.join(5000);
			ImageCache.cleanerThread = null;
			ImageCache.prefs = null;
		}
	}
}
