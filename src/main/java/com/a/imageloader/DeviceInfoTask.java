/*
 * Runs ApiClient.submitDeviceInfo off the main thread, reading its inputs from an Object array by
 * index. When it finishes, it passes the FetchResult to the callback found at index 0.
 */
package com.a.imageloader;

import android.content.Context;
import android.os.AsyncTask;

// 设备信息
final class DeviceInfoTask extends AsyncTask {
	
	// 客户端
	final ApiClient client;
	// 回调
	private ResultCallback listener;
	
	DeviceInfoTask(ApiClient client) {
		super();
		this.client = client;
	}

	/**
	 * The argument order must match submitDeviceInfoAsync: callback, token, uuid, merchantId,
	 * projectId, platform, latitude, longitude, server, context.
	 */
	protected final Object doInBackground(Object args[]) {
		// 获取参数
		listener = (ResultCallback) args[0];
		String token = (String) args[1];
		String uuid = (String) args[2];
		String merchantId = (String) args[3];
		String projectId = (String) args[4];
		String platform = (String) args[5];
		String latitude = (String) args[6];
		String longitude = (String) args[7];
		Context context = (Context) args[9];

		return this.client.submitDeviceInfo(token, uuid, merchantId, projectId,
				platform, latitude, longitude, context);
	}

	// 回调
	protected final void onPostExecute(Object result) {
		if (listener != null) {
			listener.onResult((FetchResult) result);
		}
	}

}
