/*
 * Builds the rows of a list of PhotoInfoTabChild items. Row 0 uses a featured layout: its height
 * is set from a 640:480 ratio, and it shows a large image and the title. Every other row shows a
 * thumbnail, the title and the brief description. convertView is never used, so each call inflates
 * a new view from the layout that matches its position.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout1;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.AppsListAdapter;
import cn.tormerio.base.utilities.AppUtils;
import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.vo.nh.PhotoInfoTabChild;
import cn.tormerio.shell.beiJingWenHuaJiJinHui.R;

import java.util.List;

public final class PhotoInfoTabLevel2Layout1Adapter extends AppsListAdapter {

	public PhotoInfoTabLevel2Layout1Adapter(List list, Context context) {
		super(list, context);
	}

	@Override
	public final View getView(int position, View convertView, final ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(this.context);
		PhotoInfoTabChild photoInfoTabChild = (PhotoInfoTabChild) this.items.get(position);
		View rootView = null;
		// Only the item at position 0 gets the featured cell. Every later position, including 1,
		// gets the second cell.
		if (position == 0) {
			rootView = inflater.inflate(
					R.layout.adapter_tabs_photo_info_tab_level2_layout1_first_cell, null);
			// The width fills the list. The height given here is replaced two lines down, so
			// WRAP_CONTENT only holds until then.
			AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
			
			View parentLayout = rootView.findViewById(R.id.parentLayout);
	        // The ratio passed is 640 / 480f, about 1.333. AppUtils.getHeightByRatio turns it into
	        // a pixel height for this context.
	        layoutParams.height = AppUtils.getHeightByRatio(context, 640 / 480f);
	        parentLayout.setLayoutParams(layoutParams);
			
			AppsImageView imageView = (AppsImageView) rootView
					.findViewById(R.id.mbase_frist_imageview);
			// An empty or null picture skips loading, and the image view stays as inflated. The
			// title is still set.
			if (!TextUtils.isEmpty(photoInfoTabChild.getPicture1())) {
				imageView.loadImage(photoInfoTabChild.getPicture1(), position);
			}

			TextView textView = (TextView) rootView.findViewById(R.id.mbase_frist_textiew);
			textView.setText(photoInfoTabChild.getTitle());

			return rootView;
		} else {
			rootView = inflater.inflate(
					R.layout.adapter_tabs_photo_info_tab_level2_layout1_second_cell, null);

			ImageView imageView = (ImageView) rootView.findViewById(R.id.info_tab_lenve1_layout4_imageView1);
			if (!TextUtils.isEmpty(photoInfoTabChild.getPicture1())) {
				// This uses the same ImageLoader.displayImage call and 160, 120 arguments as the
				// layout5 cell adapter.
				ImageLoader.displayImage(imageView, photoInfoTabChild.getPicture1(), 160, 120);
			}

			TextView title = (TextView) rootView
					.findViewById(R.id.textview_info_tab_lenve1_layout4_title);
			title.setText(photoInfoTabChild.getTitle());

			TextView description = (TextView) rootView
					.findViewById(R.id.textview_info_tab_lenve1_layout4desc);
			description.setText(photoInfoTabChild.getBriefDescription());

			return rootView;
		}
	}
}
