/*
 * Turns each CategoryVO in the inherited dataList into a list row that shows its item name beside
 * an arrow image read from the app's assets. getView reuses a recycled row when one is passed in
 * and inflates a new one otherwise, then sets the text and the arrow on every call.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.layout2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.utilities.AssetImageLoader;
import cn.tormerio.base.vo.CategoryVO;
import cn.tormerio.shell.beiJingWenHuaJiJinHui.R;

import java.util.List;

public final class CategoryListAdapter extends AppsBaseAdapter {

	public CategoryListAdapter(List list, Context context) {
		super(list, context);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup viewGroup) {
		// Initialize the view
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_tabs_photo_info_tab_level1_layout2_list, null);
		}
		// Every element of dataList must be a CategoryVO, or this cast throws ClassCastException.
		CategoryVO categoryVO = (CategoryVO) dataList.get(position);
		TextView categoryTV = (TextView) convertView.findViewById(R.id.tv_photo_info_tab_level1_layout2);
		categoryTV.setText(categoryVO.getItemName());
		// Set the arrow
		ImageView arrowIV = (ImageView) convertView.findViewById(R.id.lv_photo_info_tab_more_level1_layout2);
		AssetImageLoader.getInstance();
		// The arrow bitmap is read again on each getView call, recycled rows included.
		Bitmap bitmap = AssetImageLoader.loadBitmap(mContext, "assets/projectinfo/www/css/more_base_arrow_img.png");
		arrowIV.setBackgroundDrawable(new BitmapDrawable(bitmap));

		return convertView;
	}

}
