/*
 * Builds the full-screen home start view. initViews inflates a pager, a page indicator and a
 * splash image, and must run before loadHomePages, because the later methods use those views. Page
 * data is fetched once over HTTP from the configured server. httpRequestDidFinish parses the reply
 * into an AnimationInfo, and refreshPages turns each image URL into a pager page sharing one image
 * cache. When the request fails or yields no image URLs, a splash bitmap from assets is shown
 * instead, scaled to fit the screen.
 */
package cn.tormerio.shell.home_page.layout14;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.AppsShowHomePageAdapter;
import cn.tormerio.base.utilities.AppUtils;
import cn.tormerio.base.utilities.AssetImageLoader;
import cn.tormerio.base.utilities.DensityUtil;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestCallback;
import cn.tormerio.base.utilities.JsonParser;
import cn.tormerio.base.utilities.LayoutHelper;
import cn.tormerio.base.views.AppsFitnessImageView;
import cn.tormerio.base.views.AppsPageControl;
import cn.tormerio.base.AppsBaseView;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.nh.AnimationInfo;
import cn.tormerio.shell.beiJingWenHuaJiJinHui.AppsSplashActivity;
import cn.tormerio.shell.beiJingWenHuaJiJinHui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HomepageStartAnimationView extends AppsBaseView implements ViewPager.OnPageChangeListener, HttpRequestCallback, LoadingCancelListener {
	/** 首页启动动画View */
	private View startView;
	/** 分页指示器 */
	private AppsPageControl pageIndicator;
	/** App请求的服务器地址 */
	private String serverUrl;
	/** 放置页面的ViewPager */
	private ViewPager viewPager;
	private View topLayout;
	/** viewPager的适配器 */
	private AppsShowHomePageAdapter pageAdapter;
	/** 页面载体 */
	ArrayList pageViews;
	/**
	 * Last selected page, kept so a later refreshPages reopens the pager and indicator on the same
	 * page.
	 */
	private int currentPage = 0;
	/**
	 * Passed to every page image view built in refreshPages; it is kept when pageViews is cleared.
	 */
	private HashMap imageCache = new HashMap();

	private Context context;
	private Resources resources;
	HttpRequest requestTask;
	protected LoadingDialog loadingDialog;

	private AnimationInfo homePageInfo;

	private ImageView splashImage;

	private Bitmap splashBitmap;

	/**
	 * Both constructors only read the server address and create the loading dialog; no views exist
	 * until initViews.
	 */
	public HomepageStartAnimationView(Context context) {
		super(context);
		this.context = context;
		resources = this.context.getResources();

		serverUrl = AppsDataInfo.getInstance(this.context).getServer();
		loadingDialog = new LoadingDialog(this.context, this);
	}

	public HomepageStartAnimationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		serverUrl = AppsDataInfo.getInstance(this.context).getServer();
		loadingDialog = new LoadingDialog(this.context, this);
		resources = this.context.getResources();
	}

	/**
	 * 加载全屏的启动画面
	 */
	private void loadSplashImage() {
		// Loads the asset bitmap named by AppsDataInfo and sizes splashImage to keep its aspect
		// ratio. A bitmap whose width-to-height ratio exceeds AppsSplashActivity.screenRatio takes
		// the full screen width; otherwise it takes the full height. E.g. a 1000x500 bitmap has
		// ratio 2.0; if that exceeds screenRatio on a 720-wide screen, w = 720 and h = 360. A null
		// bitmap leaves the view unchanged.
		String key = AppsDataInfo.getInstance(context).getHomePageSplash();
		AssetImageLoader.initCache();
		splashBitmap = AssetImageLoader.loadImage(context, key);
		if (splashBitmap != null) {
			float c_image = splashBitmap.getWidth() * 1f / (splashBitmap.getHeight() * 1f);
			int w = 0;
			int h = 0;
			if (c_image > AppsSplashActivity.screenRatio) {
				w = AppsSplashActivity.screenWidth;
				h = (int) (w / c_image);
			} else {
				h = AppsSplashActivity.screenHeight;
				w = (int) (h * c_image);
			}
			splashImage.getLayoutParams().width = w;
			splashImage.getLayoutParams().height = h;
			splashImage.setBackgroundDrawable(new BitmapDrawable(splashBitmap));
		}
	}

	/**
	 * 刷新放置的页面
	 */
	private void refreshPages() {
		// Closes the loading dialog and hides the splash image. When homePageInfo has at least one
		// image URL, it replaces pageViews with one AppsFitnessImageView per URL and restores
		// currentPage in the indicator and pager. With no info or an empty list, it shows the
		// splash image instead.
		onCancelLoadingDialog();
		splashImage.setVisibility(View.GONE);
		if (homePageInfo != null && homePageInfo.getImageURLList() != null && homePageInfo.getImageURLList().size() > 0) {
			pageViews.clear();
			// The adapter is told about the emptied list before new views are added, so it never
			// holds views that were removed.
			pageAdapter.notifyDataSetChanged();
			for (int i = 0; i < homePageInfo.getImageURLList().size(); i++) {
				AppsFitnessImageView imageView = new AppsFitnessImageView(context);
				imageView.setImageUrl((String) homePageInfo.getImageURLList().get(i), imageCache);
				pageViews.add(imageView);
			}
			if (pageViews != null && pageViews.size() > 0) {
				pageIndicator.setPageCount(pageViews.size());
				pageIndicator.setCurrentPage(currentPage);
				pageAdapter.setItems(pageViews);
				viewPager.setCurrentItem(currentPage);
			}
		} else {
			splashImage.setVisibility(View.VISIBLE);
			loadSplashImage();
		}
	}

	public final void initViews() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		pageViews = new ArrayList();
		startView = inflater.inflate(R.layout.base_start_animation_view, null);
		LinearLayout.LayoutParams start_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		topLayout = startView.findViewById(R.id.topLayout);
		viewPager = (ViewPager) startView.findViewById(R.id.start_viewPager);

		addView(startView, start_params);
		pageIndicator = (AppsPageControl) startView.findViewById(R.id.start_indicate_linearlayou);
		pageAdapter = new AppsShowHomePageAdapter(context, pageViews);
		viewPager.setAdapter(pageAdapter);
		viewPager.setOnPageChangeListener(this);
		AppUtils.getHeightByRatio(context, 1.3913044F);
		// Pager and top layout both take the screen height minus 44dp.
		viewPager.getLayoutParams().height = AppsFragmentContainerActivity.screenHeight - DensityUtil.dipToPx(context, 44f);
		topLayout.getLayoutParams().height = AppsFragmentContainerActivity.screenHeight - DensityUtil.dipToPx(context, 44f);
		LayoutHelper.init();

		// Looked up through this view after startView has been added, so it is found inside the
		// inflated layout.
		splashImage = (ImageView) findViewById(R.id.splashImageView);
	}

	/**
	 * 加载首页各页面数据
	 */
	public final void loadHomePages() {
		// Sends the request only when there are no pages and nothing has been parsed yet;
		// otherwise it redraws from what is already held. The request carries fixed parameters and
		// shows the loading dialog. The reply arrives in httpRequestDidFinish or
		// httpRequestDidFail.
		if (pageViews != null && pageViews.size() > 0) {
			refreshPages();
		} else {
			if (homePageInfo == null) {
				requestTask = new HttpRequest(context);
				Map<String, String> params = new HashMap<String, String>();
				params.put("customizetabId", "402882e54427cc34014428d855c44458");
				params.put("jsoncallback", "apps123callback");
				String url = new StringBuffer().append(serverUrl).append("/Apps123/tabs_getHomePage.action").toString();
				if (loadingDialog != null) {
					loadingDialog.showMessage(AppUtils.getString(context, R.string.str_loading));
				}
				requestTask.sendRequest(this, url, params);
			} else {
				refreshPages();
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int index) {
		// Keeps currentPage in step with swipes and moves the indicator to the same page.
		currentPage = index;
		viewPager.setCurrentItem(index);
		pageIndicator.setCurrentPage(index);
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String errorMsg) {
		// On failure, the dialog closes and the splash bitmap is loaded; the pager's visibility is
		// not changed here.
		onCancelLoadingDialog();
		loadSplashImage();
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String responseData) {
		onCancelLoadingDialog();
		Log.i("gg", "responseData" + responseData);

		// An empty reply is ignored once the dialog closes. A reply that fails to parse leaves
		// homePageInfo as it was, with the exception only printed. In that case the splash is
		// shown in place of the pager.
		if (!TextUtils.isEmpty(responseData)) {
			try {
				// The reply goes through JsonParser.stripCallback before parsing, to match the
				// jsoncallback parameter sent with the request.
				homePageInfo = JsonParser.parseHomePage(JsonParser.stripCallback(responseData));
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (homePageInfo != null) {
				viewPager.setVisibility(View.VISIBLE);
				splashImage.setVisibility(View.GONE);
				refreshPages();
			} else {
				viewPager.setVisibility(View.GONE);
				splashImage.setVisibility(View.VISIBLE);
				loadSplashImage();
			}
		}
	}

	@Override
	public void onCancelLoadingDialog() {
		// Any exception from dismiss is caught and printed, so it never reaches callers such as
		// refreshPages.
		try {
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
