/*
 * Builds the rows of the second More list layout. Each row shows an AppsFragmentInfo title, an
 * optional left icon chosen by row index from the app's More icon list, and a right arrow. Both
 * images are loaded from the app's assets. Each row gets a MoreItemClickListener built with its
 * index, and the adapter keeps the OnMoreItemClickListener that MoreLayout2Fragment registers as
 * itself.
 */
package cn.tormerio.shell.more.layout2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.AppsArrayAdapter;
import cn.tormerio.base.utilities.AssetImageLoader;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.beiJingWenHuaJiJinHui.R;

import java.util.List;

public final class MoreItemAdapter extends AppsArrayAdapter {
	@SuppressWarnings({ "rawtypes" })
	public MoreItemAdapter(Context context, List items, View listView) {
		super(context, items, listView);
	}

	private boolean initialFlag = true;
	private View currentView;
	/**
	 * MoreLayout2Fragment sets this to itself, and its didClick selects the entry at the given
	 * position.
	 */
	OnMoreItemClickListener clickListener;

	public final void setClickListener(OnMoreItemClickListener listener) {
		clickListener = listener;
	}

	@SuppressWarnings({ "unchecked" })
	@Override
	public final View getView(int index, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null)
			view = LayoutInflater.from(this.context).inflate(R.layout.adapter_more_layout2, null);
		// Overwritten on every getView call, so it holds only the last row bound.
		this.currentView = view;
		AppsFragmentInfo appsFragmentInfo = (AppsFragmentInfo) this.items.get(index);
		TextView tv = (TextView) view.findViewById(R.id.tv_layout2);
		tv.setText(appsFragmentInfo.getTitle());
		ImageView iv_left = (ImageView) view.findViewById(R.id.more_img_left_layout2);
		// The icon is set only when this index is within the icon list and its entry holds two items or more.
		if (index < AppsDataInfo.getInstance(context).getAllMoreIconsList().size()
				&& AppsDataInfo.getInstance(context).getAllMoreIconsList().get(index) != null
				&& AppsDataInfo.getInstance(context).getAllMoreIconsList().get(index).size() > 1) {
			// The icon is looked up by the same index as the row's item, so row n takes the icon
			// name from entry n of the icon list.
			String iconName = AppsDataInfo.getInstance(context).getAllMoreIconsList().get(index).get(1);
			AssetImageLoader loadImageFromAsset = AssetImageLoader.getInstance();
			Bitmap bitmap = loadImageFromAsset.loadBitmap(context, "assets/projectinfo/www/images/icon/" + iconName);
			iv_left.setBackgroundDrawable(new BitmapDrawable(bitmap));
            Log.i("gg","iconName===********:" + iconName);
		}

		// A new listener is created on every bind, so a recycled row carries its current index.
		view.setOnClickListener(new MoreItemClickListener(this,index));
		ImageView iv_right = (ImageView) view.findViewById(R.id.more_img_right_layout2);
		AssetImageLoader loadImageFromAsset = AssetImageLoader.getInstance();
		Bitmap bitmap = loadImageFromAsset.loadBitmap(context, "assets/projectinfo/www/css/more_base_arrow_img.png");
		iv_right.setBackgroundDrawable(new BitmapDrawable(bitmap));
		return view;
	}

}
