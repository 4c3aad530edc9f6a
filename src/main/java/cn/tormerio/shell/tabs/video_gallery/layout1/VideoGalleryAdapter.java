/*
 * Supplies the item views for a video gallery grid. Each position gets its own inflated view, kept
 * in a map, which is then bound to the video's picture URL and title and aligned left or right by
 * position parity. The hosting fragment feeds it items through setItems and must call release when
 * done; after that the adapter holds no list, context or loader.
 */
package cn.tormerio.shell.tabs.video_gallery.layout1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.tabs.adapter.BaseGridAdapter;
import cn.tormerio.base.utilities.DensityUtil;
import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.base.vo.nh.VideoInfors;
import cn.tormerio.shell.beiJingWenHuaJiJinHui.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class VideoGalleryAdapter extends BaseGridAdapter {

	private Context context;
	//  图标
	private ImageLoader imageLoader;
	/**
	 * Keyed by boxed position. Each position inflates once and then reuses its own view, so
	 * convertView is ignored and the map grows by one view per distinct position shown.
	 */
	HashMap viewCache = new HashMap();

	public VideoGalleryAdapter(ArrayList objects, Context context,GridView gridView) {
		super(objects, context, gridView);
		this.context = context;
		imageLoader = new ImageLoader();
	}

	@Override
	public final void release() {
		if (dataList != null) {
			dataList.clear();
			notifyDataSetChanged();
			dataList = null;
		}
		context = null;
		if (imageLoader != null) {
			imageLoader.release();
			imageLoader = null;
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v;
		ViewHolder holder;
		// 按位置缓存视图
		if (viewCache.get(position) == null) {
			holder = new ViewHolder();
			LayoutInflater inflater = LayoutInflater.from(context);
			v = inflater.inflate(R.layout.adapter_tabs_video_gallery_layout1_item,null);
			holder.image = (ImageView) v.findViewById(R.id.video_gallerylayout1_image_view);
			holder.title = (TextView) v.findViewById(R.id.video_gallerylayout1_show_text);
			holder.imageLayout = (RelativeLayout) v.findViewById(R.id.video_gallerylayout1_image_layout);
			holder.playIcon = (ImageView) v.findViewById(R.id.video_galleryopen);
			viewCache.put(position, v);
			v.setTag(holder);
		} else {
			v = (View) viewCache.get(position);
			holder = (ViewHolder) v.getTag();
		}

		String url = null;
		// The bounds check lets a cached view outlive a shrunken list: its title keeps the old
		// text and the image is requested with a null URL.
		if (dataList != null && position < dataList.size()) {
			url = ((VideoInfors) dataList.get(position)).getPicture1();
			holder.image.setTag(url);
			holder.title.setText(((VideoInfors) dataList.get(position)).getTitle());
		}
		ImageLoader.displayImage(holder.image, url, 232, 232);
		//设置图片和标题位置
		if(position % 2 == 0){
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.imageLayout.getLayoutParams();
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			params.rightMargin = DensityUtil.dipToPx(context, 10.0F);
			
			RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) holder.title.getLayoutParams();
			params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			params2.rightMargin = DensityUtil.dipToPx(context, 10.0F);
		}else{
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.imageLayout.getLayoutParams();
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			params.leftMargin = DensityUtil.dipToPx(context, 10.0F);
			
			RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) holder.title.getLayoutParams();
			params2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			params2.leftMargin = DensityUtil.dipToPx(context, 10.0F);
		}
		
		return v;
	}
}
