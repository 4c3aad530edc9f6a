/*
 * Supplies grid cells from dataList, and subclasses build each cell. setItems replaces the list
 * and asks the grid to redraw, and a null list counts as zero cells rather than failing.
 */
package cn.tormerio.base.tabs.adapter;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.util.ArrayList;

/**
 * Grid adapter over dataList. release drops the list and context; the grid then shows no cells.
 */
public abstract class BaseGridAdapter extends BaseAdapter {

	protected ArrayList dataList;
	protected Context context;

	public BaseGridAdapter(ArrayList list, Context context, GridView gridView) {
		this.dataList = list;
		this.context = context;
	}

	public abstract void release();

	public void setItems(ArrayList list) {
		this.dataList = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so an item's id can change after setItems.
		return position;
	}
}
