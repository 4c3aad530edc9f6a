/*
 * Handles an HTTP reply for ApplyFragmentView. It first closes the view's loading dialog, then
 * replaces the view's cooperation list and spinner entries with the strings of a JSON array body.
 * A failed request or an empty body only closes the dialog.
 */
package cn.tormerio.base.views;

import android.text.TextUtils;

import org.json.JSONArray;

import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestCallback;
import cn.tormerio.base.utilities.JsonParser;

/**
 * Fills the first tab's spinner entries of an ApplyFragmentView from a JSON array response.
 */
final class TabTitleCallback implements HttpRequestCallback {
	final ApplyFragmentView view;

	TabTitleCallback(ApplyFragmentView applyFragmentView) {
		view = applyFragmentView;
	}

	@Override
	public final void httpRequestDidFail(HttpRequest request, String message) {
		view.onCancelLoadingDialog();
	}

	@Override
	public final void httpRequestDidFinish(HttpRequest request, String url, String body) {
		view.onCancelLoadingDialog();
		if (TextUtils.isEmpty(body)) {
			return;
		}
		try {
			JSONArray array = JsonParser.parseArray(body);
			if (array != null && array.length() > 0) {
				view.cooperationItems.clear();
				for (int i = 0; i < array.length(); i++) {
					view.cooperationItems.add(array.getString(i));
				}
			}
			// A null or empty array leaves cooperationItems as it was, so the spinner is still
			// refilled from the earlier list whenever that list is non-empty.
			if (view.cooperationItems.size() > 0) {
				view.spinnerItems.clear();
				view.spinnerItems.addAll(view.cooperationItems);
				view.spinnerAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
