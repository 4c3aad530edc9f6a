package cn.tormerio.base;

import android.view.View;

final class MatchShowClickListener implements View.OnClickListener {
	final AppsMatchShowViewPageAdapter adapter;
	private final int position;

	MatchShowClickListener(AppsMatchShowViewPageAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	/**
	 * The listener is read at click time; with none, clicks are ignored.
	 */
	public final void onClick(View view) {
		if (adapter.listener != null) {
			adapter.listener.onPositionSelected(position);
		}
	}
}
