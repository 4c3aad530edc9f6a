package cn.tormerio.base.views;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item click callback with the same arguments as AdapterView.OnItemClickListener.
 */
public interface ItemClickListener {
	public abstract void onItemClick(AdapterView<?> paramAdapterView,
			View paramView, int paramInt, long paramLong);
}
