package cn.tormerio.base;

import android.content.Context;

import java.util.List;

/**
 * AppsBaseAdapter for subclasses that read the list and context as list and context.
 */
public abstract class BaseListAdapter extends AppsBaseAdapter {

	protected List list;
	protected Context context;

	public BaseListAdapter(List list, Context context) {
		super(list, context);
		this.list = list;
		this.context = context;
	}
}
