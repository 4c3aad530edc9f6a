package cn.tormerio.base;

import android.view.View;

final class PageShowClickListener implements View.OnClickListener {
	final AppsPageShowAdapter adapter;
	private final int index;

	PageShowClickListener(AppsPageShowAdapter adapter, int index) {
		this.adapter = adapter;
		this.index = index;
	}

	/**
	 * The listener is read at click time; with none, clicks are ignored.
	 */
	public final void onClick(View view) {
		if (adapter.listener != null) {
			adapter.listener.didClick(view, index);
		}
	}
}
