/*
 * Click handler for one show-page. It forwards the view and the index fixed at creation to the
 * adapter's listener, skipping the call while that listener is null.
 */
package cn.tormerio.base;

import android.view.View;

final class ShowPageClickListener implements View.OnClickListener {
	final AppsShowPageAdapter adapter;
    private final int index;

    ShowPageClickListener(AppsShowPageAdapter adapter, int index) {
    	this.adapter = adapter;
        this.index = index;
    }

    public final void onClick(View view) {
        if (adapter.listener != null) {
        	adapter.listener.didClick(view, index);
        }
    }

}
