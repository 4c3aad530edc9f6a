/*
 * Shows each PageInfo item as a row with a thumbnail from ImageLoader and its title. The row
 * layout is always the list-cell layout named in getView, whatever layoutId the constructor was
 * given. Recycled rows are reused, and their image and title are overwritten on each call.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout5;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.AppsArrayAdapter;
import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.beiJingWenHuaJiJinHui.R;

import java.util.List;

public final class PhotoInfoTabLevel2Layout5CellAdapter extends AppsArrayAdapter {

	public PhotoInfoTabLevel2Layout5CellAdapter(Context context, int layoutId,
			List items) {
		super(context, layoutId, items);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated only when the list offers no recycled view. A reused row keeps its
		// old children until the two set calls below overwrite them.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.adapter_tabs_photo_info_tab_level2_layout5_list_cell, null);
		}
		// The cast requires that every item in the list is a PageInfo.
		PageInfo vo = (PageInfo) this.items.get(position);

		ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView1);
		ImageLoader.displayImage(imageView, vo.getPicture1(), 160, 120);
		
		TextView title = (TextView) convertView.findViewById(R.id.info_tab2_stextview_title);
		title.setText(vo.getTitle());
		
		return convertView;
	}
}
