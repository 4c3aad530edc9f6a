package cn.tormerio.base.views;

import android.text.TextUtils;

import org.json.JSONArray;

import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestCallback;
import cn.tormerio.base.utilities.JsonParser;

/**
 * Fills the spinner of an ApplyFragmentView with strings from a JSON array response.
 */
final class ApplyListCallback implements HttpRequestCallback {
	final ApplyFragmentView view;

	ApplyListCallback(ApplyFragmentView applyFragmentView) {
		view = applyFragmentView;
	}

	@Override
	public final void httpRequestDidFail(HttpRequest paramHttpRequest,
			String paramString) {
		// On failure only the loading dialog is hidden; the lists stay unchanged.
		view.onCancelLoadingDialog();
	}

	@Override
	public final void httpRequestDidFinish(HttpRequest paramHttpRequest,
			String paramString1, String paramString2) {
		view.onCancelLoadingDialog();
		if (!TextUtils.isEmpty(paramString2))
					try {
						JSONArray localJSONArray = JsonParser.parseArray(paramString2);
						// A null or empty array keeps the previous recommendItems. Any non-String
						// element makes the cast throw, which is caught below.
						if (localJSONArray != null
								&& localJSONArray.length() > 0) {
							this.view.recommendItems.clear();
							for (int i = 0; i < localJSONArray.length(); i++) {
								this.view.recommendItems
										.add((String) localJSONArray.get(i));
							}
						}
						// spinnerItems is cleared and refilled in place rather than replaced.
						if (this.view.recommendItems.size() > 0) {
							this.view.spinnerItems.clear();
							this.view.spinnerAdapter
									.notifyDataSetChanged();
							this.view.spinnerItems
									.addAll(this.view.recommendItems);
							this.view.spinnerAdapter
									.notifyDataSetChanged();
						}
					} catch (Exception localException) {
						localException.printStackTrace();
					}
	}
}
