/*
 * Detail screen for one gallery. It fetches the gallery's pictures by tab and content id, builds
 * one image page per picture in a ViewPager, and shows a position counter with the gallery title
 * and description. Page changes update currentPage, which the share action in onComplete reads to
 * attach the cached file of the picture in view. A position selected in the page adapter opens a
 * zoom fragment for that picture. SlideshowHandler reads this fragment's pager and data, and
 * onDestroy removes its pending messages.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout6;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.tormerio.base.AppsMatchShowViewPageAdapter;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.Callback;
import cn.tormerio.base.PositionSelectListener;
import cn.tormerio.base.utilities.AppUtils;
import cn.tormerio.base.utilities.AssetImageLoader;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestCallback;
import cn.tormerio.base.utilities.JsonParser;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.views.AppsMatchImageView;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.nh.PhotoDetailShowInfor;
import cn.tormerio.base.vo.nh.PhotoGalleryDetailVO;
import cn.tormerio.shell.beiJingWenHuaJiJinHui.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Photo_GalleryLayout6_Detail_Fragment extends AppsRootFragment implements
		OnPageChangeListener, Callback, PositionSelectListener,HttpRequestCallback,LoadingCancelListener {
	
	/** 图片域控件 */
	ViewPager viewPager;
	
	/**
	 * Adapter over viewList. This fragment is its position-select listener, so a chosen page
	 * arrives in onPositionSelected.
	 */
	AppsMatchShowViewPageAdapter pageAdapter;

	/** 信息对象 */
	PhotoDetailShowInfor detailInfo;
	
	/** 标题TextView */
	private TextView titleView;
	
	/** 详细信息TextView */
	private TextView briefDescriptionView;
	
	/** 图片视图集合 */
	private ArrayList viewList;
	
	/** 当前图片位置 */
	private int currentPage = 0;
	
	private LoadingDialog loadingDialog;

	private Resources resources;
	
	/**请求地址*/
	private String url;
	
	private Context context;
	
	private String tabContentId;
	
	private String serverUrl;
	
	/**
	 * Shows the current page over the total, e.g. "3/10" on the third of ten pictures.
	 */
	private Button numButton;
	
	private String customizeTabId;
	
	private HttpRequest request;
	
	private AppsEmptyView emptyView;
	
	/**
	 * Holds the last zoom screen pushed; each page selection replaces it.
	 */
	private Photo_GalleryLayout6_Detail_Zoom_Fragment zoomFragment;
	
	/**
	 * One cache shared by every page's loadImage call in populatePages.
	 */
	HashMap imageCache = new HashMap();
	
	@Override
	public void httpRequestDidFail(HttpRequest request, String error) {
		onCancelLoadingDialog();
		emptyView.setVisibility(View.VISIBLE);
		emptyView.showError();
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url,
			String data) {
		onCancelLoadingDialog();
		// An empty body only dismisses the dialog.
		if(!TextUtils.isEmpty(data)){
			try {
				detailInfo = PhotoDetailShowInfor.createFromJSON(JsonParser.parse(data));
			} catch (Exception e) {
				// A parse failure shows the error view, as a failed request does.
				e.printStackTrace();
				httpRequestDidFail(request, e.toString());
				return;
			}
			// A picture entry that fails to parse leaves the list null.
			if(detailInfo!=null && detailInfo.getPhotoGalleryDetailVOList()!=null && detailInfo.getPhotoGalleryDetailVOList().size()>0){
				populatePages();
			}else{
				emptyView.setVisibility(View.VISIBLE);
				emptyView.showEmpty();
			}
		}
	}
	
	/**
	 * Bound to this fragment. Each message it handles moves the pager forward and schedules the
	 * next step.
	 */
	final SlideshowHandler slideHandler = new SlideshowHandler(this);
	
	/**
	 * Message code SlideshowHandler reacts to; onDestroy removes pending messages by this code.
	 */
	private final int slideMessageWhat = 1;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_photo_gallery_layout6_detail, container,false);
		context = getActivity();
		// Both ids come from the arguments that Photo_GalleryLayout6Fragment.onItemClick sets.
		tabContentId =((String) this.getArguments().get("tabContentId"));
		showShareButton();
		setShareButtonListener(this);
		customizeTabId = ((String) this.getArguments().get("customizeTabId"));
		viewList = new ArrayList();
		pageAdapter = new AppsMatchShowViewPageAdapter(context, viewList);
		pageAdapter.setListener(this);
		emptyView = (AppsEmptyView) view.findViewById(R.id.show_photo_gallery_layout6_detail_emtyView);
		resources = context.getResources();
		loadingDialog = new LoadingDialog(context, this);
		serverUrl = AppsDataInfo.getInstance(context).getServer();
		viewPager = (ViewPager) view.findViewById(R.id.show_photo_gallery_layout6_detail_image_viewPager);
		viewPager.setAdapter(pageAdapter);
		viewPager.setOnPageChangeListener(this);
		titleView = (TextView) view.findViewById(R.id.photo_gallery_layout6_title);
		briefDescriptionView = (TextView) view.findViewById(R.id.photo_gallery_layout6_briefDescription);
		numButton = (Button) view.findViewById(R.id.photo_gallery_layout6_num);
		// detailInfo outlives the view, so a rebuilt view gets its pages from the stored data
		// without a new request.
		if(detailInfo!=null && detailInfo.getPhotoGalleryDetailVOList().size()>0){
			populatePages();
		}else{
			if (request == null) {
				request = new HttpRequest(getActivity());
			}
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("customizeTabId", customizeTabId);
			params.put("tabContentId", tabContentId);
			params.put("jsoncallback", "apps123callback");
			url = new StringBuffer().append(serverUrl)
					.append("/Apps123/tabs_getPhotoGallery.action").toString();
			if(loadingDialog!=null){
				loadingDialog.showMessage(AppUtils.getString(context,R.string.str_loading));
			}
			request.sendRequest(this, url, params);
		}
		return view;
	}

	/**
	 * Appends one AppsMatchImageView per picture to viewList, then gives the list to the adapter
	 * and fills the counter, title and description. viewList must start empty, and onCreateView
	 * makes a fresh one each time. An exception is printed, and the pages built up to that point
	 * are not handed to the adapter.
	 */
	private void populatePages() {
		if(detailInfo!=null && detailInfo.getPhotoGalleryDetailVOList().size() >0){
			try{
				for (int i = 0; i < detailInfo.getPhotoGalleryDetailVOList().size(); i++) {
					// 创建视图 pages
					AppsMatchImageView view = new AppsMatchImageView(context);
					AppsImageView matchImageView = (AppsImageView) view.findViewById(R.id.apps_match_image_view);
					// A null entry or an empty URL still adds a blank page, so page indexes stay
					// aligned with the picture list.
					if(detailInfo.getPhotoGalleryDetailVOList().get(i)!=null && !TextUtils.isEmpty(((PhotoGalleryDetailVO)detailInfo.getPhotoGalleryDetailVOList().get(i)).getPictureURL())){
					   matchImageView.loadImage(((PhotoGalleryDetailVO)detailInfo.getPhotoGalleryDetailVOList().get(i)).getPictureURL(),imageCache);
					}
					viewList.add(view);
				}
				if (viewList.size() > 0) {
					pageAdapter.setItems(viewList);
					// The counter is 1-based: the first of five pictures shows "1/5".
					numButton.setText(String.format("%d/%d", 1, detailInfo.getPhotoGalleryDetailVOList().size()));
					Log.i("gg", "textView_num========"+detailInfo.getPhotoGalleryDetailVOList().size());
					viewPager.setCurrentItem(currentPage);
					titleView.setText(detailInfo.getTitle());
					briefDescriptionView.setText(detailInfo.getBriefDescription());
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		Log.i("gg", "onPageSelected--====");
		// Kept so onComplete shares the picture in view.
		currentPage = position;
		// position is 0-based, so position 2 of 8 pictures shows "3/8".
		numButton.setText(String.format("%d/%d", position+1, detailInfo.getPhotoGalleryDetailVOList().size()));
		Log.i("gg", "textView_num----------"+detailInfo.getPhotoGalleryDetailVOList().size());
		titleView.setText(detailInfo.getTitle());
		briefDescriptionView.setText(detailInfo.getBriefDescription());
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onComplete() {
		if (detailInfo != null) {
			Intent share = new Intent(Intent.ACTION_SEND);
	        share.setType("image/*");
	        share.putExtra(Intent.EXTRA_SUBJECT, detailInfo.getTitle());
	        share.putExtra(Intent.EXTRA_TITLE, detailInfo.getTitle());
	        File imageFile = null;
	        if (detailInfo.getPhotoGalleryDetailVOList()!=null && 
	        		detailInfo.getPhotoGalleryDetailVOList().size()>0 && 
	        		currentPage<detailInfo.getPhotoGalleryDetailVOList().size() && 
	        		!TextUtils.isEmpty(((PhotoGalleryDetailVO) detailInfo.getPhotoGalleryDetailVOList().get(currentPage)).getPictureURL())) {
	        	// Expected cache location of the picture: the cache directory plus the URL's last
	        	// path segment, so a URL ending in "/a/b.jpg" maps to "<cache>/b.jpg".
	        	String path = AssetImageLoader.getInstance().getCachePath(context, context.getPackageName() + "/cachedImages");
	        	String img = ((PhotoGalleryDetailVO) detailInfo.getPhotoGalleryDetailVOList().get(currentPage)).getPictureURL();
	        	imageFile = new File(path + "/" + img.substring(img.lastIndexOf("/") + 1));
	        	// The file is attached only if it is already on disk.
	        	if (imageFile.exists()) {
	        		share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFile));
	        	}
	        }
	        String briefDescription = detailInfo.getBriefDescription();
	        // The text budget is 140 units as measured by AppUtils.getTextLength, 30 less when an
	        // image is attached, minus the length of the title plus the app-name suffix. With an
	        // image and a title plus suffix of 20, the budget is 140 - 30 - 20 = 90, and a longer
	        // description is truncated with 90 * 2 - 16 = 164.
	        if (!TextUtils.isEmpty(briefDescription)) {
	        	briefDescription = AppUtils.filterText(briefDescription);
	        	String title = detailInfo.getTitle();
	        	String extra = context.getResources().getString(R.string.photo_gallery_title_extra_before) + AppsProjectInfo.getInstance(getActivity()).getAppName() + context.getResources().getString(R.string.photo_gallery_title_extra_end);
	        	int maxLength = 140;
	        	if (imageFile != null && imageFile.exists()) {
	        		maxLength -= 30;
				}
	        	maxLength = maxLength - AppUtils.getTextLength(title + extra);
	        	if (AppUtils.getTextLength(briefDescription) > maxLength) {
      				briefDescription = AppUtils.truncate(briefDescription, maxLength * 2 - 16);
      			}
	        	// Final text: title, a space, the description, an ellipsis and the app-name
	        	// suffix.
	        	briefDescription = title + " " + briefDescription + "......" + extra;
	        }
	        // An empty or null description is passed on unchanged, without title or suffix.
	        share.putExtra(Intent.EXTRA_TEXT, briefDescription);
	        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        context.startActivity(Intent.createChooser(share, detailInfo.getTitle()));
		}
	}

	@Override
	public void onPositionSelected(int position) {
		// position comes from the page adapter and indexes the same list that populatePages
		// walked.
		PhotoGalleryDetailVO detail = (PhotoGalleryDetailVO) detailInfo.getPhotoGalleryDetailVOList().get(position);
		if (detail != null) {
			// The zoom screen receives only the picture URL and the gallery title.
			zoomFragment = new Photo_GalleryLayout6_Detail_Zoom_Fragment(this);
			Bundle bundle = new Bundle();
			bundle.putString("url", detail.getPictureURL());
			bundle.putString("showTitle", detailInfo.getTitle());
			zoomFragment.setArguments(bundle);
			pushNext(zoomFragment, true);
		}
	}
	
	@Override
	public void onDestroyView() {
		// Counterpart of showShareButton in onCreateView.
		hideShareButton();
		super.onDestroyView();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle("");
		if (detailInfo != null && detailInfo.getPhotoGalleryDetailVOList().size() > 1) {
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops any pending slide step so the handler does not move the pager after the fragment
		// is destroyed.
		slideHandler.removeMessages(slideMessageWhat);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
}
