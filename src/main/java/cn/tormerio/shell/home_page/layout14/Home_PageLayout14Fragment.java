/*
 * Shows a home screen that first plays a start animation, then a scrolling page with a picture
 * banner and a short list of photo entries. Two requests feed it. The about-merchant request fills
 * the banner through mCompanyInfors and RefreshViewShow, and the photo-list request fills the list
 * through mPhotoInfoTabVO and processPhotoInfoTabList; both replies arrive in
 * httpRequestDidFinish. onCreate must run before onCreateView, because initView builds both URLs
 * from the serverUrl that onCreate reads. On each resume, Isshow and isForceShow decide whether
 * ShowStartView shows the animation or the content.
 */
package cn.tormerio.shell.home_page.layout14;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.AppsShowPageAdapter;
import cn.tormerio.base.ShowPageListener;
import cn.tormerio.base.utilities.AppUtils;
import cn.tormerio.base.utilities.AssetImageLoader;
import cn.tormerio.base.utilities.DensityUtil;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestCallback;
import cn.tormerio.base.utilities.JsonParser;
import cn.tormerio.base.views.AppsGallery;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.views.AppsPageControl;
import cn.tormerio.base.views.AppsViewPagerScrollView;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.base.vo.PhotoInfoTabVO;
import cn.tormerio.base.vo.nh.CompanyInfors;
import cn.tormerio.shell.beiJingWenHuaJiJinHui.R;
import cn.tormerio.shell.tabs.photo_info_tab_level1.layout2.Photo_Info_Tab_Level1Layout2Fragment;
import cn.tormerio.shell.tabs.photo_info_tab_level1.layout4.Photo_Info_Tab_Level1Layout4Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance is the listener for paging, HTTP replies, loading-dialog cancel and clicks, so
 * every callback below reads and writes the same fields.
 */
@SuppressLint("ValidFragment")
public class Home_PageLayout14Fragment extends AppsRootFragment implements
		ShowPageListener, OnPageChangeListener, HttpRequestCallback,
		LoadingCancelListener, OnClickListener {
	/**
	 * Parsed about-merchant reply; its picture list is the banner source.
	 */
	private CompanyInfors mCompanyInfors;
	/**
	 * Parsed photo-list reply; while it is null, ShowStartView sends a new list request instead of
	 * rebuilding rows.
	 */
	private PhotoInfoTabVO mPhotoInfoTabVO;

	private AppsViewPagerScrollView mAppsViewPagerScrollView;
	private ListView mListView;

	private AppsShowPageAdapter mAppsShowPageAdapter;
	private HomePageLayout14Adapter mHome_PageLayout14FragmentViewAdapter;

	ViewPager viewPager;
	private AppsGallery gallery;
	private String serverUrl;

	private AppsPageControl pageIndicator;
	private ImageView mShowNav;
	/**
	 * Banner pages handed to mAppsShowPageAdapter; when this list is not empty, ShowStartView
	 * rebuilds from cached data instead of fetching again.
	 */
	private ArrayList AppsImageViewList;
	/**
	 * Rows backing the list adapter created in onCreate.
	 */
	private ArrayList PageInfoList;
	private Context mContext;
	private List dataSource = new ArrayList();
	protected LoadingDialog loadingDialog;
	private int selectPosition = 0;
	/**
	 * Last banner page the user selected, restored by RefreshViewShow.
	 */
	private int selectPostion = 0;
	private HomepageStartAnimationView mHomepageStartAnimationView;
	private BroadcastReceiver showStartBroadcastReceiver;
	/**
	 * True while the start animation is due on the next resume; ShowStartView(true) clears it.
	 */
	public boolean Isshow = true;
	/**
	 * When set, the next onResume shows the start animation again and clears this flag, so it acts
	 * only once.
	 */
	boolean isForceShow = false;
	private LinearLayout mFoundationFacts;
	private LinearLayout mSpecialFund;

	private LinearLayout topNavLayout;
	private ImageView logoImageView;

	/**
	 * Passed to each banner image's loadImage; onDestroy recycles every Bitmap value in it that is
	 * not already recycled.
	 */
	private HashMap imageMap = new HashMap();
	RelativeLayout navigationBarLayout;
	protected String mUrl;
	String url;
	HttpRequest request;
	HttpRequest photoListRequest;
	/**
	 * Set on the first list retry and never reset, so a bad list reply triggers at most one more
	 * request per instance.
	 */
	boolean listRetried;
	ArrayList list;
	private Resources resources;

	public Home_PageLayout14Fragment() {
		super();
	}

	public Home_PageLayout14Fragment(AppsFragmentActivity activity, int position) {
		super(activity, position);
	}

	@Override
	public void didClick(View v, int position) {

	}

	/**
	 * A failed request only closes the dialog; nothing is retried, and the views keep what they
	 * showed before.
	 */
	@Override
	public void httpRequestDidFail(HttpRequest httpRequest, String domain) {
		onCancelLoadingDialog();
	}

	@Override
	public void httpRequestDidFinish(HttpRequest httpRequest, String domain,
			String result) {
		onCancelLoadingDialog();
		// The domain is matched against the two URLs built in initView to tell which request
		// finished; a reply matching neither only closes the dialog.
		if (domain.equals(url)) {
			if (!TextUtils.isEmpty(result)) {
				JSONObject json = null;
				try {
					json = JsonParser.parse(result);
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (json != null) {
					mCompanyInfors = CompanyInfors.createFromJSON(json);
					if (mCompanyInfors == null
							|| mCompanyInfors.getPicArry() == null
							|| mCompanyInfors.getPicArry().size() <= 0) {
						// With no pictures, the banner is emptied and, if the skin's theme icon
						// loads, shows that single image instead.
						AppsImageViewList.clear();
						mAppsShowPageAdapter.notifyDataSetChanged();
						final String fileName = AppsDataInfo.getInstance(
								mContext).getSkinPath()
								+ "/images/themeIcon.png";
						AssetImageLoader.getInstance();
						Bitmap bm = AssetImageLoader
								.loadBitmap(mContext, fileName);
						if (bm != null) {
							AppsImageView mAppsImageView = new AppsImageView(
									mContext);
							mAppsImageView.setBackgroundDrawable(new BitmapDrawable(bm));
							AppsImageViewList.add(mAppsImageView);
							mAppsShowPageAdapter.setItems(AppsImageViewList);
						}
					} else if (mCompanyInfors != null
							&& mCompanyInfors.getPicArry() != null
							&& mCompanyInfors.getPicArry().size() > 0) {
						RefreshViewShow();
						pageIndicator.setVisibility(View.VISIBLE);
						viewPager.setVisibility(View.VISIBLE);
					}
				}
			}
		} else if (domain.equals(mUrl)) {
			if (!TextUtils.isEmpty(result)) {
				JSONObject json = null;
				try {
					json = JsonParser.parse(result);
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (json != null) {
					try {
						// If parsing throws, mPhotoInfoTabVO keeps its earlier value, so a
						// previously loaded list is processed again rather than retried.
						mPhotoInfoTabVO = PhotoInfoTabVO
								.createFromJSON(json);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					if (mPhotoInfoTabVO != null) {
						processPhotoInfoTabList();
					} else if (!listRetried) {
						// If the photo list cannot be built from the response, the list request is
						// sent again, once.
						listRetried = true;
						onRefresh();
					}
				}
			}
		}
	}

	/**
	 * Sends the about-merchant request with the tab id set in onCreateView, reusing one lazily
	 * created HttpRequest. The reply is recognised by url, so initView must have run first.
	 */
	public void initData() {
		if (request == null)
			request = new HttpRequest(getActivity());

		Map<String, String> params = new HashMap<String, String>();
		params.put("customizetabId", fragmentInfo.getCustomizeTabId());
		params.put("jsoncallback", "apps123callback");

		// loadingDialog is created in initView, so the null check covers calls made before the view
		// exists.
		if (loadingDialog != null)
			loadingDialog.showMessage(AppUtils.getString(
					mContext, R.string.str_loading));
		request.sendRequest(this, url, params);
	}

	public void initView(View v) {
		// The photo-list endpoint goes in mUrl and the about-merchant endpoint in url; the
		// callback tells replies apart by these two strings.
		mUrl = new StringBuffer().append(serverUrl)
				.append("/Apps123/tabs_getPhotoInfoTabList.action").toString();
		url = new StringBuffer().append(serverUrl)
				.append("/Apps123/tabs_getAboutMerchant.action").toString();
		mFoundationFacts = (LinearLayout) v
				.findViewById(R.id.foundation_facts);
		mSpecialFund = (LinearLayout) v.findViewById(R.id.special_fund);
		mFoundationFacts.setOnClickListener(this);
		mSpecialFund.setOnClickListener(this);

		mHomepageStartAnimationView = (HomepageStartAnimationView) v
				.findViewById(R.id.homepage_start_view);
		mHomepageStartAnimationView.initViews();

		mAppsViewPagerScrollView = (AppsViewPagerScrollView) v
				.findViewById(R.id.company_scrollview);

		viewPager = (ViewPager) v.findViewById(R.id.layout14_viewPager);
		viewPager.setOnPageChangeListener(this);
		// 300/640 = 0.46875
		int height = (int) (AppsFragmentContainerActivity.screenWidth * 0.46875f);
		viewPager.getLayoutParams().height = height;
		// mAppsShowPageAdapter must already exist here; onCreateView creates it just before
		// calling this method.
		viewPager.setAdapter(mAppsShowPageAdapter);

		pageIndicator = (AppsPageControl) v
				.findViewById(R.id.layout14_indicate_linearlayou);

		loadingDialog = new LoadingDialog(mContext, this);

		topNavLayout = (LinearLayout) v
				.findViewById(R.id.layout14_topNavLayout);
		logoImageView = (ImageView) v.findViewById(R.id.layout14_logoImageView);

		// The instance result is discarded; loadBitmap is reached through the class.
		AssetImageLoader.getInstance();
		String fileName = "assets/projectinfo/www/homepage/bg/"
				+ AppsDataInfo.getInstance(getActivity())
						.getHomePageBackground();
		Bitmap bitmap = AssetImageLoader.loadBitmap(
				getActivity(), fileName);
		Bitmap bitmaplogo = AppsDataInfo.getInstance(mContext).getHomepageLayoutLogo();
		if (bitmaplogo != null) {
			logoImageView.setBackgroundDrawable(new BitmapDrawable(bitmaplogo));
		}
		topNavLayout.setBackgroundDrawable(new BitmapDrawable(bitmap));
		logoImageView.setBackgroundDrawable(new BitmapDrawable(bitmaplogo));
		mListView = (ListView) v.findViewById(R.id.listView_layou1);
		// The adapter was built in onCreate over PageInfoList, so processPhotoInfoTabList changes
		// the rows by editing that list and calling setItems.
		mListView.setAdapter(mHome_PageLayout14FragmentViewAdapter);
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
		// mContext is needed by the adapter below and by registerShowReceiver.
		mContext = getActivity();
		PageInfoList = new ArrayList();
		mHome_PageLayout14FragmentViewAdapter = new HomePageLayout14Adapter(
				PageInfoList, mContext);

		mContext = getActivity();
		registerShowReceiver();
		// serverUrl must be read here, before initView builds the URLs from it. The next line
		// requires the hosting activity to be embedded in a Home_PageLayout14FragmentActivity, or
		// the cast throws ClassCastException.
		serverUrl = AppsDataInfo.getInstance(getActivity()).getServer();

		((Home_PageLayout14FragmentActivity)getActivity().getParent()).setHomeFragment(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Set before initView and initData, since initData sends this id as customizetabId.
		fragmentInfo.setCustomizeTabId("402882e541025e29014106f54461053a");
		View rootView = inflater.inflate(R.layout.fragment_home_page_layout14,
				container, false);
		// Created before initView, which attaches this adapter to the pager.
		AppsImageViewList = new ArrayList();
		mAppsShowPageAdapter = new AppsShowPageAdapter(mContext,
				AppsImageViewList);
		navigationBarLayout = (RelativeLayout)getNavigationView();
		ViewGroup.LayoutParams params1 = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		logoView = inflater
				.inflate(R.layout.fragment_home_page_layout14_logo, null);
		// The logo is added to the shared navigation bar each time the view is created, so
		// onDestroyView must remove it or recreated views would stack copies.
		navigationBarLayout.addView(logoView, params1);
		initView(rootView);
		return rootView;
	}
	View logoView;
	@Override
	public void onDestroy() {
		// Releases the banner bitmaps before the receiver registered in onCreate is unregistered.
		for (Object entry : imageMap.entrySet()) {
			Bitmap btp = (Bitmap) ((Map.Entry) entry).getValue();
			if (btp != null && !btp.isRecycled()) {
				btp.recycle();
			}
		}
		unregisterShowReceiver();
		super.onDestroy();
	}

@Override
public void onDestroyView() {
	// Besides removing the logo, this hides the parent's choose layout; onResume shows it again
	// once the animation has run.
	if (logoView != null && navigationBarLayout != null) {
		navigationBarLayout.removeView(logoView);
	}
	((Home_PageLayout14FragmentActivity)getActivity().getParent()).hideChooseLayout(getActivity());
	super.onDestroyView();
};
	/**
	 * 添加过场动画广播接收器
	 */
	public void registerShowReceiver() {
		// 过场动画广播
		if (showStartBroadcastReceiver == null)
			showStartBroadcastReceiver = new ForceShowReceiver(this);

		// The action name is "show" followed by the project's appID. The receiver object is
		// created only once, so repeated registration reuses it.
		String androidReceiverName = "";
		androidReceiverName += "show" + AppsProjectInfo.getInstance(mContext).appID;
		IntentFilter showStartIntentFilter = new IntentFilter();
		showStartIntentFilter.addAction(androidReceiverName);
		mContext.registerReceiver(showStartBroadcastReceiver,
				showStartIntentFilter);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		pageIndicator.setCurrentPage(position);
		// Stored so RefreshViewShow can return the pager to this page after rebuilding it.
		selectPostion = position;
	}

	/**
	 * Requests the first page of the photo list from mUrl with a fixed tab id; the reply is
	 * handled in httpRequestDidFinish.
	 */
	protected void onRefresh() {
		if (photoListRequest == null) {
			
			photoListRequest = new HttpRequest(getActivity());
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", "402882e541025e29014106fb826d054c");
		params.put("current", String.valueOf(1));
		params.put("jsoncallback", "apps123callback");

		if (loadingDialog != null)
			loadingDialog.showMessage(AppUtils.getString(
					mContext, R.string.str_loading));
		photoListRequest.sendRequest(this, mUrl, params);
	}

	public void processPhotoInfoTabList() {
		if (mPhotoInfoTabVO != null
				&& mPhotoInfoTabVO.getPageInfolist() != null
				&& mPhotoInfoTabVO.getPageInfolist().size() > 0) {

			PageInfoList.clear();
			mHome_PageLayout14FragmentViewAdapter.notifyDataSetChanged();
			int nums = 5;
			if (mPhotoInfoTabVO.getPageInfolist().size() < 5) {
				nums = mPhotoInfoTabVO.getPageInfolist().size();
			}
			nums = 5;
			// The list always gets five rows. With 3 entries, rows 0–2 are real and rows 3–4 are
			// blank PageInfo objects; with 7 entries, only the first five are used.
			for (int i = 0; i < nums; i++) {
				if (i < mPhotoInfoTabVO.getPageInfolist().size()) {
					PageInfoList.add(mPhotoInfoTabVO.getPageInfolist().get(i));
				} else {
					// 补充空白
					PageInfo info = new PageInfo();
					PageInfoList.add(info);
				}
			}
			if (PageInfoList.size() > 0) {
				Log.i("gg", "PageInfoList.size()" + PageInfoList.size());
				// Height is 46 dp converted to pixels per row, so five rows take 230 dp.
				mListView.getLayoutParams().height = DensityUtil
						.dipToPx(mContext, 46.0f) * PageInfoList.size();
				mHome_PageLayout14FragmentViewAdapter.setItems(PageInfoList);
			}
		}
	}

	/**
	 * Rebuilds the banner pages from mCompanyInfors, both when the reply arrives and when the
	 * content is shown again.
	 */
	public void RefreshViewShow() {
		if (mCompanyInfors != null && mCompanyInfors.getPicArry() != null
				&& mCompanyInfors.getPicArry().size() > 0) {
			dataSource.clear();
			dataSource.addAll(mCompanyInfors.getPicArry());
			AppsImageViewList.clear();
			mAppsShowPageAdapter.notifyDataSetChanged();
			// At most eight pages: 12 pictures give 8 pages, and 3 give 3.
			int nums = 8;
			if (dataSource.size() < 8) {
				nums = dataSource.size();
			}
			for (int i = 0; i < nums; i++) {
				AppsImageView mAppsImageView = new AppsImageView(mContext);
				mAppsImageView.loadImage(mCompanyInfors.getPicArry().get(i),
						imageMap);
				AppsImageViewList.add(mAppsImageView);
			}
			mAppsShowPageAdapter.setItems(AppsImageViewList);
			if (AppsImageViewList != null && AppsImageViewList.size() > 0) {
				pageIndicator.setPageCount(AppsImageViewList.size());
				// After rebuilding, the pager and indicator return to the last selected page.
				viewPager.setCurrentItem(selectPostion);
				pageIndicator.setCurrentPage(selectPostion);
			}
		}
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		// Each tile opens a photo tab fragment with a fixed id in its arguments, pushed onto
		// navigationFragment.
		switch (v.getId()) {
		case R.id.foundation_facts:
			AppsFragmentActivity activity = (AppsFragmentActivity) getActivity();
		bundle.putSerializable("id", "402882e541025e290141074ff257065a");
		Photo_Info_Tab_Level1Layout4Fragment b = new  Photo_Info_Tab_Level1Layout4Fragment(activity);
			 b.setArguments(bundle);
		navigationFragment.pushNext(b ,true);
			break;
		case R.id.special_fund:
			getActivity();
			 bundle.putSerializable("id", "402882e541025e2901410787b09b06c3");
			 Photo_Info_Tab_Level1Layout2Fragment  fragment = new  Photo_Info_Tab_Level1Layout2Fragment();
			 fragment.skipNavigation();
			 fragment.setArguments(bundle);
		navigationFragment.pushNext(fragment,true);
			break;
		}
	}

	@Override
	public void onResume() {
		Log.i("gdc","isForceShow"+isForceShow);
		super.onResume();
		setTitle("");
		// Once the start animation has run, the parent's choose layout is shown again on every
		// resume.
		if(!Isshow) 		((Home_PageLayout14FragmentActivity)getActivity().getParent()).showChooseLayout(getActivity());
		// A forced show sets Isshow back to true before ShowStartView, so the animation plays even
		// after it has already run.
		if (isForceShow) {
			Isshow = true;
			isForceShow = false;
			ShowStartView(Isshow);
		} else {
			ShowStartView(Isshow);
		}
	}

	/**
	 * With show true, it clears Isshow so the next call shows content, hides the navigation bar
	 * and content, and plays the start animation. With show false, it shows the content and reuses
	 * built banner pages or calls initData.
	 */
	public void ShowStartView(boolean show) {
		Isshow = show;
		Home_PageLayout14FragmentActivity parent = (Home_PageLayout14FragmentActivity) getActivity().getParent();
		if (show) {
			Isshow = false;
			showNavigationBar(!show);
			parent.hideChooseLayout(getActivity());
			mHomepageStartAnimationView.setVisibility(View.VISIBLE);
			mAppsViewPagerScrollView.setVisibility(View.GONE);
			mHomepageStartAnimationView.loadHomePages();
		} else {
			showNavigationBar(!show);
			mHomepageStartAnimationView.setVisibility(View.GONE);
			mAppsViewPagerScrollView.setVisibility(View.VISIBLE);
			if (AppsImageViewList != null && AppsImageViewList.size() > 0) {
				RefreshViewShow();
			} else {
				initData();
			}

			// 此处特殊UI初始化
			if (mPhotoInfoTabVO == null) {
				// No list has been parsed yet, so it is fetched. Otherwise the rows are rebuilt
				// from the cached reply.
				onRefresh();
			} else {
				processPhotoInfoTabList();
			}
		}
	}

	public void unregisterShowReceiver() {
		try {

			// Unregistering a receiver that is not registered throws IllegalArgumentException,
			// which is logged and ignored here.
			mContext.unregisterReceiver(showStartBroadcastReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
