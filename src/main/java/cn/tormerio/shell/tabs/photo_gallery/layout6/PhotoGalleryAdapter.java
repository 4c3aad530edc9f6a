/*
 * Binds photo album entries to grid cells, each showing the album title, its picture total and a
 * thumbnail. getView inflates a cell only when no recycled view is given and keeps its views in a
 * GalleryCellHolder tag for reuse. Thumbnails are loaded by the cell's image view using the
 * adapter's shared image cache. release empties the list and drops the context and loader.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout6;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import cn.tormerio.base.tabs.adapter.BaseGridAdapter;
import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.base.utilities.ImageUrlUtils;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.vo.nh.AppsPhotoInfors;
import cn.tormerio.shell.beiJingWenHuaJiJinHui.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class PhotoGalleryAdapter extends BaseGridAdapter {


	HashMap imageCache = new HashMap();
	private ImageLoader loader = new ImageLoader();

	public PhotoGalleryAdapter(ArrayList arraylist, Context context, GridView gridview) {
		super(arraylist, context, gridview);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		
		GalleryCellHolder holder;
		
		if (convertView == null) {

			holder = new GalleryCellHolder(this);
			
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_photo_gallery_layout6_cell, null);
			holder.image = (AppsImageView) convertView.findViewById(R.id.photo_gallery_layout6_img);
			holder.title=(TextView)convertView.findViewById(R.id.photo_gallery_layout6_title1);
			holder.count=(Button)convertView.findViewById(R.id.photo_gallery_layout6_iconnum);
			convertView.setTag(holder);
		}else{
			holder = (GalleryCellHolder) convertView.getTag();
		}
		// Title and count text are set only when the position lies within the list.
		if (dataList != null && dataList.size() > position) {
			holder.title.setText(((AppsPhotoInfors) dataList.get(position))
					.getTitle());
			holder.count.setText(((AppsPhotoInfors) dataList.get(position))
					.getPictureTotal());
		}
		
		if (dataList.get(position) != null
				&& !TextUtils.isEmpty(((AppsPhotoInfors) dataList.get(position))
						.getPicture2())) {
			// The thumbnail URL gets the _r232x232 size suffix; an entry without a picture clears
			// the image, so a recycled cell does not keep the previous album's thumbnail.
			holder.image.loadImage(ImageUrlUtils.appendSizeSuffix(((AppsPhotoInfors) dataList.get(position))
					.getPicture2(), "_r232x232"), imageCache);
		}else{
			holder.image.setImageDrawable(null);
		}
		return convertView;

	}

	@Override
	public final void release() {
		// notifyDataSetChanged runs after clearing but before the list reference is set to null,
		// so the grid redraws empty first.
		if (dataList != null) {
			dataList.clear();
			notifyDataSetChanged();
			dataList = null;
		}
		context = null;
		if (loader != null) {
			loader.release();
			loader = null;
		}
	}
}
