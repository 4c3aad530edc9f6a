/*
 * Binds each PageInfo in the inherited dataList to a list row, with position 0 drawn as a large
 * cell and every later position as a smaller row with picture, title and description. getView
 * inflates a new row on every call and ignores the convertView passed in, so no row is reused. The
 * first cell loads its picture through AppsImageView, later rows through ImageLoader.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.layout2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.utilities.AppUtils;
import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.beiJingWenHuaJiJinHui.R;

import java.util.List;

/**
 * The adapter for the column display list
 */
public final class PhotoInfoTabLayout1Adapter extends AppsBaseAdapter {

	// Call the constructor
	public PhotoInfoTabLayout1Adapter(List list, Context context) {
		super(list, context);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// The LayoutInflater
		LayoutInflater inflater = LayoutInflater.from(mContext);
		PageInfo pageInfo = (PageInfo) dataList.get(position);
		// The first cell's layout differs from the rest, and convertView is replaced in both
		// branches, so a row recycled from one kind never serves the other.
		if (position == 0) {
			// The linear parent class
			convertView = inflater.inflate(R.layout.adapter_tabs_photo_info_tab_level2_layout1_first_cell, null);
			// The parameters of the ListView
			AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT);
			
			View parentLayout = convertView.findViewById(R.id.parentLayout);
			// The first cell's height comes from AppUtils.getHeightByRatio with 1.3333334, that is
			// 4/3.
			layoutParams.height = AppUtils.getHeightByRatio(mContext, 1.3333334f);
			// AbsListView.LayoutParams is set on an inner view found by id, not on the row itself,
			// with the width matching the parent and the height fixed by the ratio.
			parentLayout.setLayoutParams(layoutParams);
			
			
			// The bottom picture
			AppsImageView image = (AppsImageView) convertView.findViewById(R.id.mbase_frist_imageview);
			// No else branch is needed here, since the image view comes from a fresh inflate and
			// holds no earlier picture.
			if (!TextUtils.isEmpty(pageInfo.getPicture1())) {
				image.loadImage(pageInfo.getPicture1(), position);
			}
			TextView titleText = (TextView) convertView.findViewById(R.id.mbase_frist_textiew);
			titleText.setText(pageInfo.getTitle());
		} else {
			// The multiple picture layout
			convertView = inflater.inflate(R.layout.adapter_tabs_photo_info_tab_level2_layout1_second_cell, null);
			ImageView imageView = (ImageView) convertView.findViewById(R.id.info_tab_lenve1_layout4_imageView1);
			imageView.setTag(new Integer(position));
			if (!TextUtils.isEmpty(pageInfo.getPicture1())) {
				ImageLoader.displayImage(imageView, pageInfo.getPicture1(), 160, 120);
			}
			TextView titleText = (TextView) convertView.findViewById(R.id.textview_info_tab_lenve1_layout4_title);
			titleText.setText(pageInfo.getTitle());

			TextView descText = (TextView) convertView.findViewById(R.id.textview_info_tab_lenve1_layout4desc);
			// Only the description goes through AppUtils.filterText, and the title is shown as
			// received.
			descText.setText(AppUtils.filterText(pageInfo.getBriefDescription()));

		}
		return convertView;
	}
}
