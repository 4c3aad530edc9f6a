/*
 * Click handler bound to one home-page slide. It holds the adapter and the slide index fixed at
 * instantiation, and reads the adapter's current listener on each click.
 */
package cn.tormerio.base;

import android.view.View;

final class HomePageClickListener implements View.OnClickListener {
	final AppsShowHomePageAdapter adapter;
    private final int index;

    HomePageClickListener(AppsShowHomePageAdapter adapter, int index) {
    	this.adapter = adapter;
        this.index = index;
    }

    public final void onClick(View view) {
        if (adapter.listener != null) {
        	HomePageListener listener = adapter.listener;
        	int position = this.index;
        }
    }

}
