/*
 * Binds each PhotoInfoTabChild in the inherited dataList to a row with a picture, a title and a
 * brief description. getView reuses a recycled row when given one, so every field it shows is set
 * again on each call, the picture included.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.layout2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.base.vo.nh.PhotoInfoTabChild;
import cn.tormerio.shell.beiJingWenHuaJiJinHui.R;

import java.util.List;

public final class PhotoInfoTabChildAdapter extends AppsBaseAdapter {

	/**
	 * Overwritten on every getView call, so it only ever holds the item of the row bound last.
	 */
	private PhotoInfoTabChild currentChild = null;

	// Constructor
	public PhotoInfoTabChildAdapter(List list, Context context) {
		super(list, context);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_tabs_photo_info_tab_level1_layout2_three, null);
		}
		// Every element of dataList must be a PhotoInfoTabChild, or this cast throws
		// ClassCastException.
		currentChild = (PhotoInfoTabChild) dataList.get(position);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.info_tab_lenve1_layout4_imageView1);
		// An empty picture skips the download and clears the image a recycled row still shows.
		if (!TextUtils.isEmpty(currentChild.getPicture1())) {
			// Passes 160 and 120, the same arguments PhotoInfoTabLayout1Adapter uses for its rows
			// after the first.
			ImageLoader.displayImage(imageView, currentChild.getPicture1(), 160, 120);
		} else {
			imageView.setImageDrawable(null);
		}
		TextView titleText = (TextView) convertView.findViewById(R.id.textview_info_tab_lenve1_layout4_title);
		titleText.setText(currentChild.getTitle());
		TextView descText = (TextView) convertView.findViewById(R.id.textview_info_tab_lenve1_layout4desc);
		// The description is shown as received, without the AppUtils.filterText step that
		// PhotoInfoTabLayout1Adapter applies.
		descText.setText(currentChild.getBriefDescription());

		return convertView;
	}
}
