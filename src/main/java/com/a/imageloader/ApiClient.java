/*
 * Talks to the server and image hosts through one Apache HttpClient held by a lazily built
 * singleton. submitDeviceInfo builds a GET URL, strips the JSONP prefix from the reply and reads
 * status and reason into a FetchResult. The async methods hand work to AsyncTask subclasses that
 * report through ResultCallback on the main thread. ImageDownloadTask uses copyStream to copy a
 * response body while publishing a percentage.
 */
package com.a.imageloader;

import android.content.Context;
import android.widget.ProgressBar;

import com.lib.config.ConfigStore;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public final class ApiClient {

	//单例
	public static ApiClient instance = null;
	private Context context;

	public static ApiClient getDefault() {
		return getInstance(null);
	}

	// 读取实例
	public static ApiClient getInstance(Context context) {
		// A cached instance is replaced whenever its context is null. getDefault passes null, so
		// it builds a fresh client on every call until getInstance is given a context.
		if (instance == null || instance.context == null) {
			instance = new ApiClient(context);
		}
		return instance;
	}

	private ApiClient(Context context) {
		this.context = context;
	}

	/**
	 * Shared with ImageDownloadTask, which executes its image requests on it directly.
	 */
	HttpClient httpClient = new DefaultHttpClient();

	// 同步获取JSON
	private synchronized JSONObject requestJson(HttpClient httpclient,
			String apiUrl) {
		JSONObject json = null;
		// Returns null for a blank URL, an I/O error, a status of 300 or above
		// (BasicResponseHandler throws on it) or an unparsable reply; the error is only printed.
		if (httpclient != null && apiUrl != null && apiUrl.trim().length() > 0) {
			try {
				// 发送GET请求
				HttpGet httpget = new HttpGet(apiUrl);
				BasicResponseHandler responseHandler = new BasicResponseHandler();
				// 获取返回字符
				String response = httpClient.execute(httpget, responseHandler);
				if (response != null) {
					// 移除JSONP标识符
					response = response.replace("apps123callback(", "");
					json = new JSONObject(response);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return json;
	}

	// 提交设备信息
	public final FetchResult submitDeviceInfo(String token, String uuid,
			String merchantId, String projectId, String platform,
			String latitude, String longitude, Context context) {
		FetchResult fetchResult = new FetchResult();
		StringBuffer buf = new StringBuffer();
		buf.append(ConfigStore.getInstance().getString("t_host", "http://t1.example"));
		buf.append("/Apps123/tabs_firstInstall?");
		buf.append("jsoncallback=apps123callback&");
		buf.append("token=").append(URLEncoder.encode(token)).append("&");
		buf.append("uuid=").append(URLEncoder.encode(uuid)).append("&");
		buf.append("merchantId=").append(URLEncoder.encode(merchantId))
				.append("&");
		buf.append("projectId=").append(URLEncoder.encode(projectId))
				.append("&");
		buf.append("platform=").append(URLEncoder.encode(platform)).append("&");
		buf.append("latitude=").append(URLEncoder.encode(latitude)).append("&");
		buf.append("longitude=").append(URLEncoder.encode(longitude));

		try {
			JSONObject json = requestJson(httpClient, buf.toString());
			if (json != null) {
				// 得到状态码
				fetchResult.status = json.getInt("status");
				fetchResult.reason = json.getString("reason");
			} else {
				// A null reply is turned into an exception so it takes the failure path: status 0,
				// with a reason only when a context was passed.
				throw new Exception();
			}
		} catch (Exception e) {
			fetchResult.status = 0;
			if (context != null) {
				fetchResult.reason = "error to submit device info";
			}
		}
		return fetchResult;
	}

	// 异步提交设备信息
	public final void submitDeviceInfoAsync(String token, String uuid,
			String merchantId, String projectId, String platform,
			String latitude, String longitude, String server, Context context) {
		new DeviceInfoTask(this).execute(null, token, uuid, merchantId,
				projectId, platform, latitude, longitude, server, context);
	}

	// 复制流，并按百分比报告进度
	public final synchronized void copyStream(InputStream in, OutputStream out,
			long totalSize, ProgressTask progressTask) throws IOException {
		byte[] buffer = new byte[4096];
		int n = 0;
		long total = 0L;

		while (-1 != (n = in.read(buffer))) {
			out.write(buffer, 0, n);
			if (progressTask != null) {
				total += n;
				// Reports the percentage of totalSize copied so far, truncated: with totalSize
				// 10000, the first 4096-byte read reports 40 and the second reports 81.
				progressTask.publish(new Integer[] { (int) (100.0 * total / totalSize) });
			}
		}

	}

	// 下载图片
	public final void downloadImage(String imageUrl, ProgressBar progressBar,
			ResultCallback callback) {
		new ImageDownloadTask(this, progressBar).execute(callback, imageUrl,
				progressBar);
	}

}
