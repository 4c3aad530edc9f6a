/*
 * Shows one photo-info entry. onCreateView reads the "id" argument, shows the loading dialog and
 * requests tabs_getPhotoInfoTab.action with that id as tabContentId. The HTTP callbacks dismiss
 * the dialog. They then either fill the title and the HTML description from the parsed PageInfo,
 * or hide the scroll view and show the empty view in its error or empty state. The parsed PageInfo
 * is kept in pageInfor and shared with onComplete, the Callback registered as the share button
 * listener, which builds the share intent from it.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout5;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.Callback;
import cn.tormerio.base.utilities.AppUtils;
import cn.tormerio.base.utilities.AssetImageLoader;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestCallback;
import cn.tormerio.base.utilities.JsonParser;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.beiJingWenHuaJiJinHui.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class Photo_Info_Tab_Level2Layout5DetailFragment extends AppsNormalFragment implements Callback,
		HttpRequestCallback, LoadingCancelListener {

	public Photo_Info_Tab_Level2Layout5DetailFragment() {
	}

	/**
	 * The list fragment's openDetail builds the detail screen with this constructor, passing
	 * itself as the root fragment.
	 */
	public Photo_Info_Tab_Level2Layout5DetailFragment(AppsRootFragment appsRootFragment) {
		super(appsRootFragment);
	}

	private String serverUrl;
	HttpRequest request;
	private String requestUrl;
	String contentId; // 项目ID
	protected LoadingDialog loadingDialog;
	private Context context;
	private AppsEmptyView emptyView;
	private ScrollView scrollView;
	private TextView titleView;
	private WebView descriptionView;
	private PageInfo pageInfor;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_tabs_photo_info_tab_level2_layout5_detail, container, false);
		showShareButton();
		setShareButtonListener(this);
		context = getActivity();
		// Arguments holding "id" must be set before the view is created. openDetail in the list
		// fragment sets them before pushing this fragment.
		contentId = (String) getArguments().get("id");
		serverUrl = AppsDataInfo.getInstance(getActivity()).getServer();
		loadingDialog = new LoadingDialog(context, this);
		scrollView = (ScrollView) rootView.findViewById(R.id.level2_layout5_detail_scrollview);
		emptyView = (AppsEmptyView) rootView.findViewById(R.id.level2_layout5_detail_empty);
		titleView = (TextView) rootView.findViewById(R.id.level2_layout5_textview_title);
		descriptionView = (WebView) rootView.findViewById(R.id.level2_layout5_myshow_description);

		request = new HttpRequest(getActivity());

		Map parameters = new HashMap();
		parameters.put("tabContentId", contentId);
		parameters.put("jsoncallback", "apps123callback");
		StringBuffer buffer = new StringBuffer();
		// The request URL is the server address from AppsDataInfo followed by a fixed action path.
		requestUrl = buffer.append(serverUrl).append("/Apps123/tabs_getPhotoInfoTab.action").toString();

		if (loadingDialog != null)
			loadingDialog.showMessage(AppUtils.getString(context, R.string.str_loading));
		// The reply arrives in httpRequestDidFinish or httpRequestDidFail. Both dismiss the dialog
		// shown just above.
		request.sendRequest(this, requestUrl, parameters);
		return rootView;
	}

	@Override
	public void onComplete() {
		// Sharing does nothing until a response has been parsed into pageInfor.
		if (pageInfor == null) {
			return;
		}
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("image/*");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, pageInfor.getTitle());
		shareIntent.putExtra(Intent.EXTRA_TITLE, pageInfor.getTitle());
		File picFile = null;
		if (!TextUtils.isEmpty(pageInfor.getSharePic())) {
			AssetImageLoader.getInstance();
			String cacheDir = AssetImageLoader.getCachePath(context, context.getPackageName()
					+ "/cachedImages");
			// Only the text after the last "/" is kept. For example, ".../img/b.jpg" becomes
			// "b.jpg", which is looked up in the cachedImages cache directory.
			String fileName = pageInfor.getSharePic().substring(pageInfor.getSharePic().lastIndexOf("/") + 1);
			picFile = new File(cacheDir + "/" + fileName);
			// The picture is attached only if that file already exists. Otherwise the intent
			// carries text only.
			if (picFile.exists()) {
				Uri uri = Uri.fromFile(picFile);
				shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
			}
		}
		String shareTxt = pageInfor.getDetailDescription();
		String title = pageInfor.getTitle();
		if (!TextUtils.isEmpty(shareTxt)) {
			shareTxt = AppUtils.filterHtml(shareTxt);
			shareTxt = AppUtils.filterText(shareTxt);
			String apps123 = context.getResources().getString(R.string.share_content);
			// The pattern is a regular expression whose parentheses only group, so each literal
			// XXX becomes the app name.
			apps123 = apps123.replaceAll("(XXX)", AppsProjectInfo.getInstance(getActivity()).getAppName());

			// The share text budget is 140, or 110 when a picture file is attached.
			int shareCount = 140;
			if (picFile != null && picFile.exists()) {
				shareCount = 110;
			}

			// Length left for the description once the title and the share suffix are counted
			int realLength = shareCount - AppUtils.getTextLength(title + apps123);
			// For example, with no picture and a title plus suffix length of 40, realLength is
			// 100. A longer description is then cut by AppUtils.truncate with a limit of 2 * 100 -
			// 16 = 184.
			if (AppUtils.getTextLength(shareTxt) > realLength) {
				shareTxt = AppUtils.truncate(shareTxt, 2 * realLength - 16);
			}
			// The "......" is added whether or not the text was truncated. When the description is
			// empty, no EXTRA_TEXT is set at all.
			shareTxt = title + " " + shareTxt + "......" + apps123;
			shareIntent.putExtra(Intent.EXTRA_TEXT, shareTxt);
		}
		// The chooser is started from the activity with request code 11, so any result goes to the
		// activity.
		getActivity().startActivityForResult(Intent.createChooser(shareIntent, pageInfor.getTitle()), 11);
	}

	@Override
	public void httpRequestDidFail(HttpRequest httpRequest, String error) {
		// The dialog is dismissed before the view is switched to the error state.
		onCancelLoadingDialog();

		scrollView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
		emptyView.showError();
	}

	@Override
	public void httpRequestDidFinish(HttpRequest httpRequest, String url, String response) {
		onCancelLoadingDialog();
		// On an empty response the dialog closes, but neither the content nor the empty view
		// changes.
		if (!TextUtils.isEmpty(response)) {
			try {
				// A parse failure is only logged. pageInfor then keeps its earlier value, which is
				// null on a first load, and the empty state below is shown.
				try {
					JSONObject jsonObject = JsonParser.parse(response);
					if (jsonObject != null) {
						pageInfor = PageInfo.createFromJSON(jsonObject);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} catch (NullPointerException e) {
			}
			if (pageInfor != null) {
				if (!TextUtils.isEmpty(pageInfor.getSharePic())) {
					// The share picture is handed to the inherited imageLoader with a
					// DetailImageCallback, whose onImageLoaded does nothing.
					imageLoader.loadImage(context, pageInfor.getSharePic(), new DetailImageCallback(this), true);
				}
				titleView.setText(pageInfor.getTitle());
				// The detail description is loaded into the WebView as HTML in UTF-8, with an
				// empty base URL.
				descriptionView.loadDataWithBaseURL("", pageInfor.getDetailDescription(), "text/html", "UTF-8", "");
			} else {
				scrollView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
				emptyView.showEmpty();
			}
		}
	}

	@Override
	public void onCancelLoadingDialog() {
		// This checks for null because onCreateView may not have created the dialog yet when this
		// is called.
		if (loadingDialog != null)
			loadingDialog.dismiss();
	}

	@Override
	public void onDestroyView() {
		// Hides the share button that onCreateView showed, so it does not stay visible after this
		// screen's view is gone.
		hideShareButton();
		super.onDestroyView();
	}
}
