/*
 * List adapter that lays out photos three to a row. Each thumbnail it fills is loaded at 200x200,
 * carries its photo as the view tag and has this adapter as its click listener. onClick reads the
 * tag back and forwards the photo to the registered OnPhotoClickListener.
 */
package cn.tormerio.shell.tabs.photo_gallery.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.base.vo.nh.PhotoGalleryDetailVO;
import cn.tormerio.shell.beiJingWenHuaJiJinHui.R;

import java.util.List;

public final class PhotoGalleryCellAdapter extends cn.tormerio.base.AppsArrayAdapter implements View.OnClickListener{
	
	/**
	 * Receiver of photo taps; while it is null, taps are ignored.
	 */
	private OnPhotoClickListener listener;
	
	public PhotoGalleryCellAdapter(Context context, List<?> items) {
		super(context, R.layout.adapter_tabs_photo_gallery_base_cell, items);
	}
	
	public final void setListener(OnPhotoClickListener listener) {
		this.listener = listener;
	}

	/**
	 * 每一行显示三张图片
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
    		LayoutInflater inflater = LayoutInflater.from(context);
    		v = inflater.inflate(R.layout.adapter_tabs_photo_gallery_base_cell, null);
    	}
		System.out.println("data size ="+items.size());
		// Index of this row's first photo: position 2 covers items 6, 7 and 8.
		int p = position*3;
		// A slot is filled only while its item index is below getCount(). On a short last row, the
		// later slots are emptied, so a recycled row keeps no earlier photo.
		if(p<getCount()){
			PhotoGalleryDetailVO info = (PhotoGalleryDetailVO) items.get(p);
			ImageView imageview1 = (ImageView)v.findViewById(R.id.imageview1);
			ImageLoader.displayImage(imageview1, info.getPictureURL(), 200, 200);
			// onClick reads this tag back, so every filled slot must set it.
			imageview1.setTag(info);
			imageview1.setOnClickListener(this);
			if((p+1)<getCount()){
				PhotoGalleryDetailVO info2 = (PhotoGalleryDetailVO) items.get(p+1);
				ImageView imageview2 = (ImageView)v.findViewById(R.id.imageview2);
				ImageLoader.displayImage(imageview2, info2.getPictureURL(), 200, 200);
				imageview2.setTag(info2);
				imageview2.setOnClickListener(this);
				if((p+2)<getCount()){
					PhotoGalleryDetailVO info3 = (PhotoGalleryDetailVO) items.get(p+2);
					ImageView imageview3 = (ImageView)v.findViewById(R.id.imageview3);
					ImageLoader.displayImage(imageview3, info3.getPictureURL(), 200, 200);
					imageview3.setTag(info3);
					imageview3.setOnClickListener(this);
				}else{
					((ImageView)v.findViewById(R.id.imageview3)).setImageDrawable(null);
					v.findViewById(R.id.imageview3).setTag(null);
				}
			}else{
				((ImageView)v.findViewById(R.id.imageview2)).setImageDrawable(null);
				v.findViewById(R.id.imageview2).setTag(null);
				((ImageView)v.findViewById(R.id.imageview3)).setImageDrawable(null);
				v.findViewById(R.id.imageview3).setTag(null);
			}
		}
		return v;
	}

	@Override
	public final void onClick(View v) {
		// Emptied slots have a null tag, so taps on them are dropped here.
		PhotoGalleryDetailVO info = (PhotoGalleryDetailVO) v.getTag();
		if (listener != null && info!=null) {
			listener.onPhotoClick(info);
	    }
	}
}
