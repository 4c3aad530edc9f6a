/*
 * An item-click callback with the same parameters as AdapterView.OnItemClickListener.
 */
package cn.tormerio.base.views;

import android.view.View;
import android.widget.AdapterView;

public interface ItemClickListener {
	public abstract void onItemClick(AdapterView<?> parent,
			View view, int position, long id);
}
