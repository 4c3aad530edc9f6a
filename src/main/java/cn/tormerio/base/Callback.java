/*
 * Callback with one no-argument method and no result.
 */
package cn.tormerio.base;

public interface Callback {
	
	void onComplete();
}
