/*
 * Base activity that hosts fragments under a shared navigation bar with a title, back button,
 * share button and progress bar. It is also the ToolbarHost that AppsFragment calls into.
 * Subclasses set up through initActivity, which inflates the container layout, finds the bar views
 * and wires their clicks. handleBackClick and updateNavigationBarState then read rootFragment to
 * choose between popping and the exit dialog, and to decide which bar parts to show. The activity
 * is also the HttpRequestCallback for checkAppVersion, turning the server's version reply into an
 * upgrade dialog. It routes activity results to fragments found in FragmentTagRegistry.
 */
package cn.tormerio.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.config.RuntimeConfig;
import cn.tormerio.base.utilities.AppUtils;
import cn.tormerio.base.utilities.AssetImageLoader;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestCallback;
import cn.tormerio.base.utilities.JsonParser;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.nh.AndroidVersion;
import cn.tormerio.shell.beiJingWenHuaJiJinHui.R;

import java.lang.ref.SoftReference;
import java.util.HashMap;

import org.json.JSONException;

/**
 * Fragment容器的Activity基础类
 * 
 * 
 */
public class AppsFragmentActivity extends FragmentActivity 
								  implements View.OnClickListener, ToolbarHost, AppsPlaceholder, HttpRequestCallback,
								  			 LoadingCancelListener {

	/**
	 * 将Fragment设置为首页
	 */
	public AppsRootFragment rootFragment = null;

	/**
	 * 当前Fragment在容器中的位置
	 */
	protected int index;
	/**
	 * 页面主标题
	 */
	protected TextView titleTextView;
	/**
	 * 分享按钮(老版)
	 */
	protected Button shareButton;
	/**
	 * 返回按钮
	 */
	protected Button backButton;
	/**
	 * 分享按钮监听(老版)
	 */
	protected Callback shareClickListener;
	/**
	 * Flexiform按钮监听(老版)
	 */
	protected FormListener shareFlexiClickListener;

	/**
	 * 主容器
	 */
	protected RelativeLayout containerLayout;
	/**
	 * 返回按钮布局
	 */
	protected LinearLayout backButtonLayout;
	/**
	 * 导航栏布局
	 */
	protected RelativeLayout navigationBarLayout;
	/**
	 * 当前Fragment
	 */
	protected AppsFragment currentFragment;

	/**
	 * 导航事件
	 */
	protected AppsPlaceholder navigationListener;

	protected LoadingDialog loadingDialog;
	protected AppsFragmentInfo fragmentInfo;
	protected ProgressBar progressBar;
	private String server;
	public String homePage;
	HttpRequest httpRequest;
	String upgradeUrl;
	private String checkVersionUrl;
	ConfirmDialog alertDialog;
	AndroidVersion versionInfo;
	/**
	 * Handler for delayed what=0 messages posted by scheduleVersionCheck; onDestroy removes any
	 * still pending.
	 */
	final Handler handler = new RefreshHandler(this);

	/**
	 * 应用语言
	 */
	private void applyLanguage() {

		// Language codes map to two indexes: exactly "zh_cn" gives 0, anything else gives 1.
		int result = AppsDataInfo.getInstance(this).getLanguage()
				.equals("zh_cn") ? 0 : 1;
		JsonParser.setLanguage(this, result);

	}

	/**
	 * 重置工具栏除主容器之外的接口
	 */
	@Override
	public void reset() {
		updateNavigationBarState();
	}

	public void initActivity(Bundle savedInstanceState) {
		// Calls FragmentActivity.onCreate directly, so this class's own onCreate body does not
		// run; the steps below repeat it and add the layout and views.
		super.onCreate(savedInstanceState);
		RuntimeConfig.activeMode = RuntimeConfig.defaultMode;
		// Android requires window features to be requested before setContentView, so this must
		// stay above the next call.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		server = AppsDataInfo.getInstance(this).getServer();
		// The layout must be set before findViews, which looks up the bar views by ID inside it.
		setContentView(R.layout.activity_base_container);

		// 获取homePage
		if (this.getIntent().getExtras() != null
				&& this.getIntent().getExtras().getString("homePage") != null) {
			homePage = this.getIntent().getExtras().getString("homePage");
		}

		// Listeners are attached after findViews because they need backButtonLayout and
		// shareButton to exist.
		applyLanguage();

		findViews();

		setListeners();
	}

	/**
	 * 设置视图背景
	 * 
	 * @param view
	 *            视图
	 * @param bitmap
	 *            背景图像
	 */
	public void setViewBackgroundBitmap(View view, Bitmap bitmap) {
		// The BitmapDrawable keeps its own reference to the bitmap, so clearing the soft reference
		// afterwards does not drop the background.
		SoftReference<Bitmap> softBitmap = new SoftReference<Bitmap>(bitmap);
		view.setBackgroundDrawable(new BitmapDrawable(softBitmap.get()));
		softBitmap.clear();
	}

	/**
	 * 设置导航栏
	 * 
	 * @param navigationBarLayout
	 *            导航栏
	 */
	public void setupNavigationBar(RelativeLayout navigationBarLayout) {
		// 支持自定义界面：使用默认样式的导航栏
		navigationBarLayout.setBackgroundResource(R.drawable.nav_bar_bg);

		// The back icon is looked up under the skin path, e.g. icon name "back.png" and skin path
		// S give S + "/images/back.png".
		String bg_name = "/images/"
				+ AppsDataInfo.getInstance(this).getBackIcon();

		String backPath = AppsDataInfo.getInstance(this).getSkinPath() + bg_name;

		Bitmap backBitmap = AssetImageLoader.getInstance().loadBitmap(this,
				backPath);

		// If an image cannot be loaded, the button keeps its layout background.
		if (backBitmap != null) {
			backButton.setBackgroundDrawable(new BitmapDrawable(backBitmap));
		}

		// Precondition: backButton and shareButton must already be found, which findViews does
		// before calling this method.
		Bitmap shareIconBitmap = AssetImageLoader.getInstance().loadBitmap(this,
				"assets/projectinfo/www/css/btn-layout-share.png");
		if (shareIconBitmap != null) {
			shareButton.setBackgroundDrawable(new BitmapDrawable(
					shareIconBitmap));
		}
	}

	@Override
	public void setCurrentFragment(AppsFragment fragment) {
		this.currentFragment = fragment;
	}

	/**
	 * 设置工具栏按钮监听,老版接口
	 * 
	 * @param shareCallback
	 *            回调实例
	 */
	@Override
	public void setCallback(Callback shareCallback) {
		this.shareClickListener = shareCallback;
	}

	/**
	 * 设置Flexiform界面工具栏按钮监听,老版接口
	 * 
	 * @param formListener
	 *            回调实例
	 */
	@Override
	public void setFormListener(FormListener formListener) {
		this.shareFlexiClickListener = formListener;
	}

	public void setNavigationListener(
			AppsPlaceholder navigationPlaceholder) {
		this.navigationListener = navigationPlaceholder;
	}

	/**
	 * 设置工具栏标题
	 * 
	 * @param title
	 *            标题
	 */
	@Override
	public void setTitle(String title) {
		this.titleTextView.setText(title);
	}

	public void saveFragmentInfo(String customizeTabId, String fragmentName,
			String title, String sysTabName, String homePage) {
		// The first call creates the info object; later calls overwrite all five fields in place,
		// so refreshTitle always shows the latest title.
		if (fragmentInfo == null) {

			fragmentInfo = new AppsFragmentInfo(customizeTabId, fragmentName,
					title, sysTabName, homePage);
		} else {
			fragmentInfo.setCustomizeTabId(customizeTabId);
			fragmentInfo.setClassName(fragmentName);
			fragmentInfo.setTitle(title);
			fragmentInfo.setSysTabName(sysTabName);
			fragmentInfo.setHomePage(homePage);
		}
	}

	/**
	 * 设置工具栏可见性
	 * 
	 * @param shouldBeVisible
	 *            true:显示,false:隐藏
	 */
	@Override
	public void setVisible(boolean shouldBeVisible) {
		setNavigationBarVisible(shouldBeVisible);
	}

	/**
	 * 读取图标图像
	 * 
	 * @param iconName
	 *            图标名称
	 * @return 图像
	 */
	public Bitmap loadIconBitmap(String iconName) {
		String iconBgPath = "assets/projectinfo/www/images/icon/" + iconName;
		return AssetImageLoader.getInstance().loadBitmap(this,
				iconBgPath);
	}

	@Override
	public View getTitleView() {
		return navigationBarLayout;
	}

	/**
	 * 设置返回按钮可见性
	 * 
	 * @param visible
	 *            true:可见，false:不可见
	 */
	public void setBackButtonVisible(boolean visible) {
		// GONE rather than INVISIBLE, so a hidden back button takes no space in the bar.
		backButtonLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public AppsFragment getCurrentFragment() {
		return currentFragment;
	}

	/**
	 * 显示需要取消的加载对话框
	 * 
	 * @param msg
	 *            消息提示
	 */
	public void showLoadingDialog(String msg) {

		// A new dialog is created each time and the field keeps only the latest one, which is the
		// one dismissLoading and finish close.
		loadingDialog = new LoadingDialog(this, this);

		loadingDialog.showMessage(msg);

	}

	/**
	 * 设置导航栏可见与否
	 * 
	 * @param visible
	 *            true:显示,false:隐藏
	 */
	public void setNavigationBarVisible(boolean visible) {
		this.navigationBarLayout.setVisibility(visible ? View.VISIBLE
				: View.GONE);
	}

	/**
	 * 显示并启用分享按钮
	 */
	@Override
	public void showShareButton() {
		shareButton.setVisibility(View.VISIBLE);
		shareButton.setEnabled(true);
	}

	public void setTitleText(String title) {
		titleTextView.setText(title);

	}

	/**
	 * 隐藏并禁用分享按钮
	 */
	@Override
	public void hideShareButton() {
		shareButton.setVisibility(View.GONE);
		shareButton.setEnabled(false);
	}

	/**
	 * 显示ProgressBar
	 */
	@Override
	public void showProgressBar() {

		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void finish() {
		// Closes a showing dialog before the activity finishes so it is not left attached to a
		// finished window.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		super.finish();
	}

	/**
	 * 隐藏ProgressBar
	 */
	@Override
	public void hideProgressBar() {
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public Button getButton() {

		return shareButton;
	}

	/**
	 * 加载失败时调用的函数
	 */
	@Override
	public void httpRequestDidFail(HttpRequest request, String description) {

	}

	/**
	 * HTTP请求完成时回调方法
	 * 
	 * @param request
	 *            HTTP请求
	 * @param url
	 *            URl
	 * @param response
	 *            服务器响应
	 */
	@Override
	public void httpRequestDidFinish(HttpRequest request, String url,
			String response) {

		// Closes any loading dialog that checkAppVersion showed before looking at the reply.
		onCancelLoadingDialog();
		// Empty replies are ignored; an unparsable one is caught below and only logged.
		if (!TextUtils.isEmpty(response)) {
			try {
				versionInfo = AndroidVersion.getVersionJson(JsonParser.parse(response));
				// A status of 0 means no upgrade prompt; any other status with a download path
				// leads to the dialog.
				if (versionInfo.getStatus() != 0) {
					if (!TextUtils.isEmpty(versionInfo.getDownloadPath())) {
						upgradeUrl = versionInfo.getDownloadPath().toString();
						String upgradeMsg = versionInfo.getUpgradeMsg()
								.toString();
						if (!TextUtils.isEmpty(upgradeUrl)) {
							if (!upgradeUrl.contains("://")) {
								StringBuffer sb = new StringBuffer();
								upgradeUrl = sb.append("http://")
										.append(upgradeUrl).toString();
							}
							
							alertDialog = new ConfirmDialog(this, 2);
							alertDialog.show();
							alertDialog.setMessage(upgradeMsg);
							// The OK button is labelled next_time and the cancel button
							// upgrade_now; ViewUrlListener receives the clicks.
							alertDialog.setOkText(R.string.next_time);
							alertDialog.setCancelText(R.string.upgrade_now);
							alertDialog.setListener(new ViewUrlListener(this));
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public View getContentView() {
		return containerLayout;
	}

	/**
	 * 初始化控件
	 */
	public void findViews() {
		backButton = (Button) super.findViewById(R.id.backButton);
		// The back button itself is disabled; back clicks are handled on backButtonLayout, which
		// setListeners wires.
		backButton.setEnabled(false);
		progressBar = (ProgressBar) super.findViewById(R.id.progressbar_show);
		shareButton = (Button) super.findViewById(R.id.sharedButton);
		// Tag 0 makes onClick send share clicks to the plain Callback; a tag of 1 sends them to
		// the FormListener instead.
		shareButton.setTag(0);
		backButtonLayout = (LinearLayout) super
				.findViewById(R.id.backButton_layout);
		backButtonLayout.setEnabled(true);
		titleTextView = (TextView) super.findViewById(R.id.titleTextView);
		// The bar layout is found here and then styled by setupNavigationBar, which also needs the
		// buttons found above.
		navigationBarLayout = (RelativeLayout) super
				.findViewById(R.id.navigationBarLayout);
		// 配置导航栏
		setupNavigationBar(navigationBarLayout);
		// 主容器
		containerLayout = (RelativeLayout) super
				.findViewById(R.id.containerRelativeLayout);

	}

	public void setListeners() {

		backButtonLayout.setOnClickListener(this);
		shareButton.setOnClickListener(this);
	}

	/**
	 * 显示可取消的加载对话框
	 */
	public void showLoading() {

		loadingDialog = new LoadingDialog(this, this);

		loadingDialog.showMessage(AppUtils.getString(this, R.string.str_loading));
	}

	/**
	 * 手动关闭加载对话框
	 */

	public void dismissLoading() {

		// Precondition: showLoading or showLoadingDialog must have run first, since loadingDialog
		// is used without a null check here.
		loadingDialog.dismiss();
	}

	/**
	 * 监听返回按钮
	 */
	public void handleBackClick() {
		// With no root fragment the click does nothing.
		if (rootFragment != null) {

			// Below the root the stack is popped one level; at the root the exit dialog is shown
			// instead of finishing.
			if (!rootFragment.isRoot()) {
				rootFragment.pop();
			} else {
				 showExitDialog();
			}
		}
	}

	/**
	 * 更新导航栏状态:标题与按钮等
	 */
	public void updateNavigationBarState() {

		// 如果此Fragment不是根Fragment,显示后退按钮
		if (rootFragment != null) {

			// The back button shows exactly when the stack is deeper than the root.
			if (!rootFragment.isRoot()) {
				setBackButtonVisible(true);
			} else {
				setBackButtonVisible(false);
			}

			// 根据情况更新导航条的可见性和标题
			if (!rootFragment.isRoot()) {
				// Every non-root page shows the bar with the current fragment's title.
				setNavigationBarVisible(true);
				if (currentFragment != null) {

					setTitleText(currentFragment.fragmentInfo.getTitle());
				}
			} else {

				// At the root the bar is shown only for the home layouts "layout14" and
				// "layout15"; every other home layout hides it.
				if (rootFragment.fragmentInfo.getHomePage()
								.equals("layout14")
						|| rootFragment.fragmentInfo
								.getHomePage().equals("layout15")) {
					setNavigationBarVisible(true);
					if (currentFragment != null && currentFragment.fragmentInfo != null) {
						setTitleText(currentFragment.fragmentInfo.getTitle());
					}
				} else {

					setNavigationBarVisible(false);
				}

			}

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		Log.i("xxx", "Receive onActivity Result. RequestCode:" + requestCode);
		try {
			// Request codes pack a fragment tag and a local code; e.g. 123 gives fragment tag "12"
			// and local code 3.
			int fragmentID = requestCode / 10;
			// The lookup uses the decimal string of the quotient as the registry tag; a missing
			// fragment or any other error is logged and the super call still runs.
			FragmentTagRegistry.getInstance()
					.findByTag(Integer.toString(fragmentID))
					.onActivityResult(requestCode - fragmentID * 10,
							resultCode, data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public void onCancelLoadingDialog() {
		try {
			// Null is allowed because this also runs from httpRequestDidFinish when no dialog was
			// ever shown.
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {

		if (v == backButtonLayout) {

			handleBackClick();

		} else if (v == shareButton) {
            // The tag must be an Integer for this cast; findViews sets 0, and 1 selects the
            // Flexi-Form listener.
            if ((Integer)shareButton.getTag()==1) {
                if(shareFlexiClickListener!=null)
                shareFlexiClickListener
                        .onFormButtonClick(shareButton);
            } else {
                // With no listener registered, share clicks are silently ignored.
                if(shareClickListener!=null)
                shareClickListener.onComplete();
            }
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// 去掉窗口标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// This path does not set a content view or find views; subclasses that skip initActivity
		// must do both before using the toolbar methods.
		RuntimeConfig.activeMode = RuntimeConfig.defaultMode;
		server = AppsDataInfo.getInstance(this).getServer();
		// 获取homePage
		if (this.getIntent().getExtras() != null
				&& this.getIntent().getExtras().getString("homePage") != null) {
			homePage = this.getIntent().getExtras().getString("homePage");
		}

		applyLanguage();

	}

	@Override
	public void onDestroy() {

		// Drops pending version-check messages so none reaches the handler after the activity is
		// destroyed.
		handler.removeMessages(0);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// The language is applied again on every resume, so a change made while paused takes
		// effect before the page is shown.
		applyLanguage();

		super.onResume();
	}

	/** 退出程序对话框 */
	public void showExitDialog() {
		// Each dialog replaces the reference in alertDialog, which the upgrade and test-version
		// dialogs share.
		alertDialog = new ConfirmDialog(this, 2);
		alertDialog.show();
		alertDialog.setMessage(R.string.str_exit);
		alertDialog.setOkText(R.string.sure);
		alertDialog.setCancelText(R.string.quit);
		alertDialog.setListener(new ActivityDialogListener(this));
	}

	/**
	 * 刷新标题
	 */
	public void refreshTitle() {

		// Shows an empty title until saveFragmentInfo has stored fragment info.
		titleTextView
				.setText(fragmentInfo == null ? "" : fragmentInfo.getTitle());
	}

	public AppsFragment getActiveFragment() {
		return this.currentFragment;
	}

	/**
	 * 检测APP版本
	 */
	public final void checkAppVersion() {
		// One HttpRequest is created lazily and reused for later checks.
		if (null == httpRequest) {
			httpRequest = new HttpRequest(this);
		}
		HashMap<String, String> params = new HashMap<String, String>();
		// The version check sends four parameters: callback name, project ID, device type and this
		// app's version name.
		params.put("jsoncallback", "apps123callback");
		params.put("projectId", AppsProjectInfo.getInstance(this).appID);
		params.put("device", "Android");
		params.put("version", AppUtils.getVersionName(this));

		// 获取Android版本
		StringBuffer checkVersionSB = new StringBuffer();
		// The URL is the configured server plus a fixed action path, e.g. server "S" gives
		// "S/Apps123/tabs_checkAppVersion.action".
		checkVersionUrl = checkVersionSB.append(server)
				.append("/Apps123/tabs_checkAppVersion.action").toString();
		// Reuses an existing loading dialog only; none is created if none was shown before.
		if (loadingDialog != null) {
			loadingDialog.showMessage(AppUtils.getString(this, R.string.str_loading));
		}
		// The reply arrives in httpRequestDidFinish, or in httpRequestDidFail, which does nothing.
		httpRequest.sendRequest(this, checkVersionUrl, params);
	}

	/**
	 * 条件满足时延时3分钟发送消息
	 */
	public final void scheduleVersionCheck() {
		// 180000 ms is three minutes; the message is queued only when AppUtils.isEqual returns
		// true for these two strings.
		if (AppUtils.isEqual("false", "true")) {
			handler.sendEmptyMessageDelayed(0, 180000);
		}
	}

	/**
	 * 显示测试版提示框
	 */
	public final void showTestVersionDialog() {
		try {
			// The 1 passed here, against 2 for the upgrade and exit dialogs, goes with the single
			// fixed submit button set below.
			alertDialog = new ConfirmDialog(this, 1);
			alertDialog.show();
			alertDialog.setMessage(R.string.test_version);
			alertDialog.setSubmitTextFixed();
			alertDialog.setListener(new ActivityCloseListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
