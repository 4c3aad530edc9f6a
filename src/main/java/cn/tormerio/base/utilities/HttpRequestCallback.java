package cn.tormerio.base.utilities;

/**
 * Receives the outcome of HttpRequest.sendRequest on the main thread.
 */
public interface HttpRequestCallback {
	void httpRequestDidFinish(HttpRequest request, String url, String body);

	void httpRequestDidFail(HttpRequest request, String message);
}
