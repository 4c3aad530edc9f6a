/*
 * Shows a grid of videos for one tab. When it resumes with no items, it requests the tab's video
 * list, parses the reply into VideoInfors and hands the list to VideoGalleryAdapter, switching
 * between the grid and an empty or error view. Tapping an item opens its video URL in an app that
 * handles video. The list, adapter and loading dialog are built in onCreate and the views in
 * onCreateView, so the request callbacks rely on both having run. onDestroy releases and nulls the
 * adapter, which the finish callback checks.
 */
package cn.tormerio.shell.tabs.video_gallery.layout1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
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
import cn.tormerio.base.vo.nh.VideoInfors;
import cn.tormerio.shell.beiJingWenHuaJiJinHui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Video_GalleryLayout1Fragment extends AppsRootFragment implements
		View.OnClickListener, AdapterView.OnItemClickListener,HttpRequestCallback,LoadingCancelListener {
	
	private GridView mGridView;
	protected String mUrl;
	private Context mContext;
	protected HttpRequest request;
	protected String serverUrl;
	protected LoadingDialog loadingDialog;
	public ArrayList mVideoInforsList;
	private Resources resources;
	private AppsEmptyView mAppsEmptyView;
	
	public VideoGalleryAdapter mImageAndTextListAdapter;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		mContext = getActivity();
		loadingDialog = new LoadingDialog(mContext, this);
		serverUrl = AppsDataInfo.getInstance(mContext).getServer();
		resources = mContext.getResources();
		mVideoInforsList = new ArrayList();
		// mGridView is not inflated until onCreateView, so the adapter receives null for it here;
		// the grid is attached to the adapter in onCreateView instead.
		mImageAndTextListAdapter = new VideoGalleryAdapter(mVideoInforsList, mContext,mGridView);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_tabs_video_gallery_layout1, container, false);
		mGridView = (GridView) view.findViewById(R.id.video_mbase_gridView_view_show);
		mAppsEmptyView = (AppsEmptyView) view.findViewById(R.id.video_mbase_gridView_emptyview_base);
		
		mGridView.setOnItemClickListener(this);
		mGridView.setAdapter(mImageAndTextListAdapter);
		return view;
	}
	@Override
	public void onClick(View v) {
		
	}
	
	
	
	@Override
	public void onResume() {
		// A non-empty list from an earlier load is re-bound without a network call, for example
		// when coming back from the video player. An empty list triggers a fresh request on each
		// resume.
		if (mVideoInforsList != null && mVideoInforsList.size() > 0) {
			mImageAndTextListAdapter.setItems(mVideoInforsList);
		} else {
			startRequestData();
		}
		super.onResume();
	}
	
	protected void startRequestData() {
		// One HttpRequest is created lazily and reused for later requests; replies come back to
		// this fragment's httpRequestDidFinish or httpRequestDidFail.
		if (request == null) {
			request = new HttpRequest(getActivity());
		}
		Map keyValuePairs = new HashMap();
		keyValuePairs.put("customizeTabId", fragmentInfo.getCustomizeTabId());
		keyValuePairs.put("jsoncallback", "apps123callback");
		StringBuffer buf = new StringBuffer();
		// The endpoint is the server from AppsDataInfo plus a fixed path; the tab id and the
		// callback name are sent as request parameters.
		buf.append(serverUrl).append("/Apps123/tabs_getVideoGalleryList.action");
		mUrl = buf.toString();
		if (null != loadingDialog) {
			loadingDialog.showMessage(AppUtils.getString(mContext, R.string.str_loading));
		}
        request.sendRequest(this, mUrl,keyValuePairs);//发送请求
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String errString) {
		onCancelLoadingDialog();
		mAppsEmptyView.setVisibility(View.VISIBLE);
		mGridView.setVisibility(View.GONE);
		mAppsEmptyView.showError();
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String data) {
		onCancelLoadingDialog();
		// A null or empty reply, or one that lands after onDestroy, leaves the list and views as
		// they are; the dialog is still dismissed above.
		if (!TextUtils.isEmpty(data) && null != mImageAndTextListAdapter) {
			try {
				// A parse failure is routed to httpRequestDidFail, so the error view replaces the
				// grid. The previous list stays in place because the assignment never completes.
				mVideoInforsList = VideoInfors.createFromJSON(JsonParser.parse(data));
			} catch (Exception e) {
				e.printStackTrace();
				httpRequestDidFail(request, e.toString());
				return;
			}
			
			// Zero parsed items is not treated as an error: it shows the empty state, whereas
			// failures call showError.
			if(mVideoInforsList.size()>0){
				mGridView.setVisibility(View.VISIBLE);
				mAppsEmptyView.setVisibility(View.GONE);
				mImageAndTextListAdapter.setItems(mVideoInforsList);
			}else{
				mGridView.setVisibility(View.GONE);
				mAppsEmptyView.setVisibility(View.VISIBLE);
				mAppsEmptyView.showEmpty();
			}
		} 
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only the gallery grid is handled. The index check covers a click that arrives after the
		// list was replaced by a shorter one or nulled in onDestroy.
		if (parent.getId() == R.id.video_mbase_gridView_view_show) {
			if(mVideoInforsList!=null && mVideoInforsList.size()>0&&position<mVideoInforsList.size()){
				Intent intent = new Intent(Intent.ACTION_VIEW);
				Uri uri = Uri.parse(((VideoInfors)mVideoInforsList.get(position)).getVideo());
				// The generic video MIME type lets the system offer any app that plays video for
				// this URL.
				intent.setDataAndType(uri, "video/*");
				startActivity(intent);
			}
		}
	}
	
	@Override
	public void onDestroy() {
		// Drops the list and releases the adapter before calling super; httpRequestDidFinish then
		// skips a late reply because the adapter is null.
		if (mVideoInforsList != null) {
			mVideoInforsList = null;
		}
		if (mImageAndTextListAdapter != null) {
			mImageAndTextListAdapter.release();
			mImageAndTextListAdapter = null;
		}
		super.onDestroy();
	}

	/**
	 * Dismisses the loading dialog.
	 */
	@Override
	public void onCancelLoadingDialog() {
		// 取消加载层
		if (null != loadingDialog) {
			loadingDialog.dismiss();
		}
	
	}
}
