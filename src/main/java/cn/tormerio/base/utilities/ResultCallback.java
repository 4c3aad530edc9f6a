/*
 * Receives a result object together with a message string.
 */
package cn.tormerio.base.utilities;

public interface ResultCallback {
	void onResult(Object result, String message);
}
