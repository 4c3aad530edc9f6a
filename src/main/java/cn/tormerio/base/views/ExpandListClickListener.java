/*
 * A click listener that forwards every click to the expandable list view's actionCallback, and
 * does nothing while that callback is null.
 */
package cn.tormerio.base.views;

import android.view.View;

final class ExpandListClickListener implements View.OnClickListener {
	final AppsExpansListView view;

	ExpandListClickListener(AppsExpansListView expansListView) {
		this.view = expansListView;
	}

	@Override
	public final void onClick(View v) {
		if (this.view.actionCallback != null)
			this.view.actionCallback.onAction();
	}
}
