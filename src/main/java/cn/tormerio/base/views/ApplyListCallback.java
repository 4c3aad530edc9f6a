/*
 * Handles the response that fills the spinner. On success and on failure it first has the view
 * dismiss its loading dialog. A body is parsed as a JSON array of strings into the view's
 * recommendItems, which are then copied into the spinner's items.
 */
package cn.tormerio.base.views;

import android.text.TextUtils;

import org.json.JSONArray;

import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestCallback;
import cn.tormerio.base.utilities.JsonParser;

final class ApplyListCallback implements HttpRequestCallback {
	final ApplyFragmentView view;

	ApplyListCallback(ApplyFragmentView applyFragmentView) {
		view = applyFragmentView;
	}

	@Override
	public final void httpRequestDidFail(HttpRequest request,
			String message) {
		view.onCancelLoadingDialog();
	}

	@Override
	public final void httpRequestDidFinish(HttpRequest request,
			String url, String body) {
		view.onCancelLoadingDialog();
		if (!TextUtils.isEmpty(body))
			try {
				JSONArray array = JsonParser.parseArray(body);
				// An empty array, or a null from the parser, leaves the earlier recommendItems
				// unchanged.
				if (array != null
						&& array.length() > 0) {
					this.view.recommendItems.clear();
					for (int i = 0; i < array.length(); i++) {
						this.view.recommendItems
								.add((String) array.get(i));
					}
				}
				// The spinner is refreshed whenever recommendItems holds anything, which includes
				// entries kept from an earlier response.
				if (this.view.recommendItems.size() > 0) {
					this.view.spinnerItems.clear();
					this.view.spinnerAdapter
							.notifyDataSetChanged();
					this.view.spinnerItems
							.addAll(this.view.recommendItems);
					this.view.spinnerAdapter
							.notifyDataSetChanged();
				}
			} catch (Exception e) {
				// Parse errors, and a non-string element failing the String cast, are only logged.
				e.printStackTrace();
			}
	}
}
