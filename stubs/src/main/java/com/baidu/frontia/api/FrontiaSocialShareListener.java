// Stand-in for the Baidu Frontia share SDK (no such service here): the outcome of one share.
package com.baidu.frontia.api;

public interface FrontiaSocialShareListener {

	void onSuccess();

	void onFailure(int errorCode, String errorMessage);

	void onCancel();
}
