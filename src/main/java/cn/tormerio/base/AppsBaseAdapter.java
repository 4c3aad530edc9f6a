/*
 * Backs an Android list with a plain List. Count and items are read straight from dataList, and
 * setData replaces the list and then asks the view to redraw.
 */
package cn.tormerio.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseAdapter over dataList; subclasses build the rows.
 */
public abstract class AppsBaseAdapter extends BaseAdapter {

	protected Context mContext;
	protected List dataList;

	public AppsBaseAdapter(List list, Context context) {
		this.dataList = list;
		this.mContext = context;
	}

	public void setData(ArrayList list) {
		this.dataList = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the row's position, so a row's id changes whenever setData brings in a
		// different list.
		return position;
	}
}
