/*
 * Zoomable view of one picture. onCreateView reads the picture URL and gallery title from its
 * arguments, attaches an ImageZoomTouchListener to the image view and starts a PhotoBitmapLoader
 * that fills that view from the URL. onResume shows the gallery title, and the constructor passes
 * the calling fragment to the base class.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout6;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.views.ImageZoomTouchListener;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.shell.beiJingWenHuaJiJinHui.R;

@SuppressLint("ValidFragment") public class Photo_GalleryLayout6_Detail_Zoom_Fragment extends AppsNormalFragment implements LoadingCancelListener{
	
	/**
	 * Path under external storage, fixed once when the class loads.
	 */
	public static final String PHOTOS_DIR = Environment.getExternalStorageDirectory()+"/photosShow";

	public Photo_GalleryLayout6_Detail_Zoom_Fragment(AppsRootFragment fragment) {
		super(fragment);
	}

	protected LoadingDialog loadingDialog;

	/** 图片域控件 */
	private ImageView zoomView;

	/** 标题栏显示 */
	private String title;

	int screenWidth;
	Context context;
	Bitmap bitmap;
	
	/**请求地址*/
	private String url;

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_photo_gallery_layout6_detail_zoom,
				container, false);
		context = getActivity();
		// Screen width in pixels, read from the default display.
		screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		zoomView = (ImageView) view.findViewById(R.id.photo_gallery_tab_level1_layout6_zoom_touch_view);
		url = getArguments().getString("url");
		title = getArguments().getString("showTitle");
		// Created before the loader starts; onCancelLoadingDialog dismisses it if it exists.
		loadingDialog = new LoadingDialog(context, this);
		zoomView.setOnTouchListener(new ImageZoomTouchListener());
		// The view is returned straight away, and the loader is left to fill the image view from
		// the URL.
		new PhotoBitmapLoader(this,zoomView ).execute(url);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(title);
	}

}
