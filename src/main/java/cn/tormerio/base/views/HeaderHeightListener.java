/*
 * A one-shot layout listener. On the first global layout it copies the header view's height into
 * the list view's headerHeight, then unregisters itself so later layouts don't change the value.
 */
package cn.tormerio.base.views;

import android.view.ViewTreeObserver;

final class HeaderHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final AppsRefreshListView listView;

	HeaderHeightListener(AppsRefreshListView refreshListView) {
		this.listView = refreshListView;
	}

	@Override
	public final void onGlobalLayout() {
		this.listView.headerHeight = this.listView.headerView.getHeight();
		this.listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
