package cn.tormerio.base;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * AppsArrayAdapter whose rows come from list (items is the same list); setItems swaps it. context
 * is public so row click listeners can reach the activity.
 */
public class AppsListAdapter extends AppsArrayAdapter {

	public Context context;
	protected List list;

	public AppsListAdapter(List list, Context context) {
		super(context, list, null);
		this.context = context;
		this.list = list;
	}

	public void setItems(ArrayList list) {
		this.list = list;
		this.items = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}
}
