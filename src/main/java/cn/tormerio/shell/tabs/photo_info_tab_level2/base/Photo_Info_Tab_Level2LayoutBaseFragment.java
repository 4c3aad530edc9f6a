/*
 * Requests one tab's categories from the server, parses them into CategoryVO objects and binds
 * them to a pull-to-refresh list. It shows the empty view when there are none and the error view
 * when the request fails. onCreateView sets up the views and then either redraws the held list or
 * starts the first request. onRefresh sends a fresh request each time, and the finish callback
 * replaces categoryList and rebinds it. The loading dialog is only created in onCreateView, so
 * onRefresh and both callbacks depend on that having run first.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.AppUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestCallback;
import cn.tormerio.base.utilities.JsonParser;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.ItemClickListener;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.PullRefreshListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.CategoryVO;
import cn.tormerio.shell.beiJingWenHuaJiJinHui.R;
import cn.tormerio.shell.tabs.photo_info_tab_level1.layout2.CategoryListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the categories of one tab. Subclasses give the tab and decide what a tap opens.
 */
public abstract class Photo_Info_Tab_Level2LayoutBaseFragment extends AppsRootFragment implements
		HttpRequestCallback, LoadingCancelListener, PullRefreshListener, ItemClickListener {

	/**
	 * Null until the first response arrives. After that it outlives view rebuilds and holds
	 * CategoryVO entries, possibly none.
	 */
	protected ArrayList categoryList;
	private AppsRefreshListView listView;
	private AppsEmptyView emptyView;
	private LoadingDialog loadingDialog;

	/**
	 * Read on every refresh and sent as customizeTabId, so a subclass can work it out from its
	 * arguments.
	 */
	protected abstract String getTabId();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_tabs_photo_info_tab_level1_base, container, false);
		listView = (AppsRefreshListView) rootView.findViewById(R.id.listView);
		emptyView = (AppsEmptyView) rootView.findViewById(R.id.emptyview_base);
		listView.setDividerHeight(0);
		listView.prepare();
		listView.setPullRefreshListener(this);
		listView.setItemClickListener(this);
		// Each new view gets a new dialog, and it has to exist before onRefresh below shows it.
		loadingDialog = new LoadingDialog(getActivity(), this);
		// A rebuilt view reuses the loaded categories.
		if (categoryList != null) {
			showCategories();
		} else {
			onRefresh();
		}
		return rootView;
	}

	@Override
	public void onRefresh() {
		// Each refresh builds new parameters and a new HttpRequest, and the reply comes back
		// through this fragment's callbacks.
		Map map = new HashMap();
		map.put("customizeTabId", getTabId());
		map.put("jsoncallback", "apps123callback");
		// The dialog is shown before sending, and both the finish and fail callbacks dismiss it.
		loadingDialog.showMessage(AppUtils.getString(getActivity(), R.string.str_loading));
		new HttpRequest(getActivity()).sendRequest(this, AppsDataInfo.getInstance(getActivity()).getServer()
				+ "/Apps123/tabs_getPhotoInfoTabCategory.action", map);
	}

	private void showCategories() {
		// A new adapter is set on each call, so the rows always follow the current categoryList
		// object.
		listView.setAdapter(new CategoryListAdapter(categoryList, getActivity()));
		boolean empty = categoryList.isEmpty();
		listView.setVisibility(empty ? View.GONE : View.VISIBLE);
		emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
		if (empty) {
			emptyView.showEmpty();
		}
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String body) {
		onCancelLoadingDialog();
		listView.stopRefresh();
		// A null or empty body leaves this list empty, which shows the empty view. A JSONException
		// partway through keeps the entries parsed so far. For example, if the third of three
		// elements is not an object, two rows show.
		ArrayList list = new ArrayList();
		try {
			JSONArray array = TextUtils.isEmpty(body) ? null : JsonParser.parseArray(body);
			for (int i = 0; array != null && i < array.length(); i++) {
				JSONObject json = array.getJSONObject(i);
				CategoryVO category = new CategoryVO();
				// optString gives an empty string for a missing key instead of throwing.
				category.setCode(json.optString("code"));
				category.setItemName(json.optString("itemName"));
				list.add(category);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The held list is replaced as a whole, so a refresh never appends.
		categoryList = list;
		showCategories();
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String error) {
		onCancelLoadingDialog();
		listView.stopRefresh();
		// A failure hides the list even if categories were shown before, but categoryList is kept
		// for the next view rebuild.
		listView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
		emptyView.showError();
	}

	@Override
	public void onCancelLoadingDialog() {
		loadingDialog.dismiss();
	}
}
