/*
 * Grid screen listing the first picture of each gallery in this tab. onCreateView builds the grid,
 * adapter, loading dialog and server address. onResume then either re-shows an already loaded list
 * or requests it from the server. A response is parsed into photoFirstList and handed to the
 * adapter, while failures and empty results swap the grid for the empty view. Tapping a cell opens
 * the detail fragment for that gallery with its content id and this tab's id.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout6;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.AppUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestCallback;
import cn.tormerio.base.utilities.JsonParser;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.nh.AppsPhotoInfors;
import cn.tormerio.shell.beiJingWenHuaJiJinHui.R;
import cn.tormerio.shell.home_page.layout14.Home_PageLayout14FragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Photo_GalleryLayout6Fragment extends AppsRootFragment implements AdapterView.OnItemClickListener,HttpRequestCallback,LoadingCancelListener{
	
	private Context mContext;
	
	private Resources resources;
	
	private LoadingDialog loadingDialog;
	
	private String mUrl;

	private GridView mGridView;
	
	private AppsEmptyView mAppsEmptyView;
	
	/**
	 * Parsed first pictures. The list is created in onCreate and replaced by each successful
	 * parse, and it outlives view re-creation, so returning to this screen reuses it instead of
	 * sending a new request.
	 */
	public ArrayList photoFirstList;
	
	PhotoGalleryAdapter mPhoto_Gallery_layout6Adapter;

	private HttpRequest request;
	
	private String serverUrl;

	@Override
	public void httpRequestDidFail(HttpRequest request, String error) {
		onCancelLoadingDialog();
		mAppsEmptyView.setVisibility(View.VISIBLE);
		mGridView.setVisibility(View.GONE);
		mAppsEmptyView.showError();
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url,
			String data) {
		onCancelLoadingDialog();
		// An empty body only dismisses the dialog and leaves the views as they were.
		if(!TextUtils.isEmpty(data)){
			try {
				// A parse failure shows the error view, as a failed request does.
				photoFirstList =AppsPhotoInfors.createListFromJSONArray(JsonParser.parseArray(data));
			} catch (Exception e) {
				httpRequestDidFail(request, e.toString());
				return;
			}
			// A null adapter, as after onDestroy, or a null or empty list falls through to the
			// empty view.
			if(mPhoto_Gallery_layout6Adapter!=null && photoFirstList!=null && photoFirstList.size()>0){
				mGridView.setVisibility(View.VISIBLE);
				mAppsEmptyView.setVisibility(View.GONE);
				mPhoto_Gallery_layout6Adapter.setItems(photoFirstList);
			}else{
				mGridView.setVisibility(View.GONE);
				mAppsEmptyView.setVisibility(View.VISIBLE);
				mAppsEmptyView.showEmpty();
			}
		}
	}
	
	/***
	 * 请求图集首图列表
	 */
	public void initDataView(){
		// Created once and reused by later loads.
		if (request == null) {
			request = new HttpRequest(getActivity());
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("customizeTabId", fragmentInfo.getCustomizeTabId());
		params.put("jsoncallback", "apps123callback");
		// serverUrl is read in onCreateView, so this must run after it. onResume guarantees that
		// order.
		mUrl = new StringBuffer().append(serverUrl).
				append("/Apps123/tabs_getTheFirstPicture.action").
				toString();
		if(loadingDialog!=null){
			loadingDialog.showMessage(AppUtils.getString(mContext,R.string.str_loading));
		}
		request.sendRequest(this, mUrl, params);
	}
	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created here, before any view exists, so onCreateView can hand this same list to the
		// adapter.
		photoFirstList = new ArrayList();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_photo_gallery_layout6_view, container, false);
		mContext = getActivity();
		mAppsEmptyView = (AppsEmptyView) view.findViewById(R.id.photo_gallery_base_emtyView);
		mGridView = (GridView)view.findViewById(R.id.photo_gallery_mbase_gridView_view_show);
		mGridView.setVerticalFadingEdgeEnabled(false);
		mGridView.setHorizontalFadingEdgeEnabled(false);
		mGridView.setOnItemClickListener(this);
		resources = mContext.getResources();
		loadingDialog = new LoadingDialog(mContext, this);
		serverUrl = AppsDataInfo.getInstance(mContext).getServer();
		// The adapter is given photoFirstList, and setItems later replaces its contents with the
		// parsed list.
		mPhoto_Gallery_layout6Adapter = new PhotoGalleryAdapter(photoFirstList,mContext,mGridView);
		mGridView.setAdapter(mPhoto_Gallery_layout6Adapter);
		return view;
	}

	@Override
	public void onDestroy() {
		if (mPhoto_Gallery_layout6Adapter != null) {
			// Released only when the fragment itself is destroyed, not when its view is.
			mPhoto_Gallery_layout6Adapter.release();
			mPhoto_Gallery_layout6Adapter = null;
		}
		super.onDestroy();
	}
	
	@Override
	public void onDestroyView() {
		((Home_PageLayout14FragmentActivity) getActivity().getParent()).hideChooseLayout(getActivity());
		super.onDestroyView();
	}
	

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		Photo_GalleryLayout6_Detail_Fragment fragment = new Photo_GalleryLayout6_Detail_Fragment();
		Bundle args = new Bundle();
		// Position indexes photoFirstList directly, so the adapter must show that list in the same
		// order.
		args.putString("tabContentId", ((AppsPhotoInfors) photoFirstList.get(position)).getTabContentId());
		args.putString("customizeTabId", fragmentInfo.getCustomizeTabId());
		fragment.setArguments(args);
		pushNext(fragment, true);
	}
	
	@Override
	public void onResume() {
		// Data kept from an earlier visit is applied again with no request; only a null or empty
		// list triggers initDataView.
		if(photoFirstList!=null && photoFirstList.size()>0){
			mPhoto_Gallery_layout6Adapter.setItems(photoFirstList);
		}else{
			initDataView();
		}
		super.onResume();
		((Home_PageLayout14FragmentActivity) getActivity().getParent()).showChooseLayout(getActivity());
	}

}
