package cn.tormerio.shell.more.layout2;

import android.view.View;

final class MoreItemClickListener implements View.OnClickListener {
	final MoreItemAdapter adapter;
	private final int index;

	MoreItemClickListener(MoreItemAdapter adapter, int index) {
		this.adapter = adapter;
		this.index = index;
	}

	/**
	 * The listener is read at click time; with none, clicks are ignored.
	 */
	public final void onClick(View view) {
		if (adapter.clickListener != null) {
			adapter.clickListener.didClick(view, index);
		}
	}
}
