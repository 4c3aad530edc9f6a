package cn.tormerio.base.utilities;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * GET requests run on a background thread; the callback hears the outcome on the main thread.
 */
public class HttpRequest {
	private final Handler main = new Handler(Looper.getMainLooper());

	public HttpRequest(Context context) {
	}

	/** GETs url with the encoded params and hands the raw body, JSONP wrapper kept, to the callback. */
	public void sendRequest(final HttpRequestCallback callback, final String url, Map<String, ?> params) {
		final String address = url + "?" + encode(params);
		new Thread() {
			@Override
			public void run() {
				String body = null;
				String error = null;
				try {
					body = EntityUtils.toString(fetch(address), "UTF-8");
				} catch (Exception e) {
					error = e.toString();
				}
				final String result = body;
				final String message = error;
				main.post(new Runnable() {
					@Override
					public void run() {
						if (result != null) {
							callback.httpRequestDidFinish(HttpRequest.this, url, result);
						} else {
							callback.httpRequestDidFail(HttpRequest.this, message);
						}
					}
				});
			}
		}.start();
	}

	private static String encode(Map<String, ?> params) {
		StringBuilder query = new StringBuilder();
		for (Map.Entry<String, ?> entry : params.entrySet()) {
			if (query.length() > 0) {
				query.append('&');
			}
			query.append(URLEncoder.encode(entry.getKey())).append('=')
					.append(URLEncoder.encode(String.valueOf(entry.getValue())));
		}
		return query.toString();
	}

	/** The body of a GET answered with 200; any other answer throws. */
	static HttpEntity fetch(String address) throws IOException {
		HttpResponse response = new DefaultHttpClient().execute(new HttpGet(address));
		if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
			throw new IOException(response.getStatusLine().toString());
		}
		return response.getEntity();
	}
}
