/*
 * Downloads one image with a GET on ApiClient's shared HttpClient, copies the body into memory
 * while updating a ProgressBar, and decodes it with BitmapFactory. The result goes to a
 * ResultCallback on the main thread: status 1 with the bitmap, or status 0 with a reason.
 */
package com.a.imageloader;

import android.graphics.BitmapFactory;
import android.widget.ProgressBar;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;

final class ImageDownloadTask extends ProgressTask {

	final ApiClient client;
	private ResultCallback listener;
	private final ProgressBar progressBar;

	// 下载进程
	ImageDownloadTask(ApiClient client, ProgressBar progressBar) {
		super();
		this.client = client;
		this.progressBar = progressBar;
	}

	// 下载并解码图片
	private FetchResult download(Object[] args) {
		// 参数
		listener = (ResultCallback) args[0];
		// Arguments follow ApiClient.downloadImage: callback, URL, progress bar. Progress updates
		// go to the bar passed to the constructor.
		String imageUrl = (String) args[1];
		FetchResult result = new FetchResult();
		if (imageUrl != null && imageUrl.trim().length() > 0) {
			try {
				// 发送请求
				HttpGet httpget = new HttpGet(imageUrl);
				HttpResponse response = client.httpClient.execute(httpget);
				// 实体
				HttpEntity entity = response.getEntity();
				// 返回值
				if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
					result.status = 0;
					result.reason = "无法获得图像";
					// A failed answer is consumed too, so the shared client's connection is released.
					if (entity != null) {
						entity.consumeContent();
					}
					// The thrown exception lands in the outer catch, which sets the same status
					// and reason.
					throw new Exception();
				}
				if (entity != null) {
					InputStream is = null;
					OutputStream os = null;
					try {
						is = entity.getContent(); // 返回内容
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						os = new BufferedOutputStream(baos, 4096);
						
						// 图像复制
						client.copyStream(is, os, entity.getContentLength(),
								this);
						// Flush before taking the byte array; otherwise up to 4096 bytes still in
						// the buffer would be missing.
						os.flush();
						byte[] imageData = baos.toByteArray();
						// 得到数据解码成图片
						result.bitmap = BitmapFactory.decodeByteArray(imageData,
								0, imageData.length);
						result.status = 1;
						result.reason = null;
					} catch (Exception ex) {
						ex.printStackTrace();
						result.status = 0;
						result.reason = "无法获得图像";
					} finally {
						if (is != null) {
							is.close();
						}
						if (os != null) {
							os.close();
						}
						// Consuming the entity in finally releases the shared client's connection
						// after both success and failure.
						entity.consumeContent();
					}
				}
			} catch (Exception ex) {
				result.status = 0;
				result.reason = "无法获得图像";
			}
		} else {
			result.status = 0;
			result.reason = "无效的连结";
		}
		return result;
	}

	@Override
	protected Object doInBackground(Object[] args) {
		return download(args);
	}

	// 方法结束回调用户函数
	@Override
	protected void onPostExecute(Object result) {
		if (listener != null) {
			listener.onResult((FetchResult) result);
		}
	}

	@Override
	protected void onProgressUpdate(Object[] values) {
		Integer value = (Integer) values[0];
		// Runs on the main thread with the percentage published by copyStream.
		progressBar.setProgress(value);
	}

}
