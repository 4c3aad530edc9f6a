/*
 * Mutable outcome of one request, filled in by whichever task ran it.
 */
package com.a.imageloader;

public final class FetchResult {
	
	public Object bitmap;
	public int offset;
	public int status;
	public int attempts;
	public String reason;

	public FetchResult() {
		attempts = 0;
		offset = 0;
	}
}
