/*
 * Shows a list of AppsFragmentInfo entries as rows of title text. The items list and context it
 * uses come from AppsArrayAdapter, and each row is inflated from adapter_more_layout2.
 */
package cn.tormerio.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.beiJingWenHuaJiJinHui.R;

import java.util.List;

/**
 * One row per AppsFragmentInfo, showing its title. Taps go to the ListView's item click listener.
 */
public final class MoreCellAdapter extends AppsArrayAdapter {

	public MoreCellAdapter(Context context, List items, View listView) {
		super(context, items, listView);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is kept as it is and only its title text is set again, so a layout is
		// inflated only when the list has no old row to hand over.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_more_layout2, null);
		}
		((TextView) convertView.findViewById(R.id.tv_layout2)).setText(((AppsFragmentInfo) items.get(position)).getTitle());
		return convertView;
	}
}
