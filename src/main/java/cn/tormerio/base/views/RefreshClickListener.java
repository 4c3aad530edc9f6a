/*
 * A click listener that starts loading on the refresh list only while its loadingState is not
 * busy, so a click during a load is ignored.
 */
package cn.tormerio.base.views;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
	final AppsRefreshListView listView;

	RefreshClickListener(AppsRefreshListView refreshListView) {
		this.listView = refreshListView;
	}

	@Override
	public final void onClick(View v) {
		if (!this.listView.loadingState.isBusy())
			this.listView.startLoading();
	}
}
