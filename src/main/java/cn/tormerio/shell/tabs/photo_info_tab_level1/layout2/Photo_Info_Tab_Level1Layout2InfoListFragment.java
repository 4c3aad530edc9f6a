package cn.tormerio.shell.tabs.photo_info_tab_level1.layout2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.tormerio.base.AppsNormalFragment;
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
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.base.vo.PhotoInfoTabVO;
import cn.tormerio.shell.beiJingWenHuaJiJinHui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Paged list of PageInfo items for one category. Pull-down reloads page 1, pull-up loads the next
 * page, and a click opens the detail fragment.
 */
public class Photo_Info_Tab_Level1Layout2InfoListFragment extends AppsNormalFragment implements
		HttpRequestCallback, LoadingCancelListener, PullRefreshListener, ItemClickListener {

	// The List belonging to the code type
	protected ArrayList pageInfoList;

	// Category code passed in the arguments
	protected String categoryId;

	private String server;

	private String url;

	// The context
	private Context context;

	private String name;

	// Adapter for the page list
	private PhotoInfoTabLayout1Adapter adapter;

	// The pull-down list view
	private AppsRefreshListView listView;

	// Request helper
	HttpRequest httpRequest;

	// Prepare the loading dialog pop-up
	protected LoadingDialog loadingDialog;

	// Current page number
	protected int currentPage = 1;

	// Is the end of the page
	private boolean isLastPage;

	// Is loaded
	public boolean isLoaded = false;

	private AppsEmptyView emptyView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Get the default ACTIVITY
		context = getActivity();
		// The arguments bundle must be set before creation. "code" becomes the categoryId request
		// parameter and "name" the page and detail title.
		categoryId = (String) getArguments().get("code");
		name = (String) getArguments().get("name");
		AppsDataInfo appsDataInfo = AppsDataInfo.getInstance(getActivity());
		server = appsDataInfo.getServer();
		// In the initialization of the loading dialog pop-up
		loadingDialog = new LoadingDialog(context, this);
		// The adapter is built on this same list object, so clear() is seen by it. Any
		// reassignment of pageInfoList must be followed by adapter.setData.
		pageInfoList = new ArrayList<PageInfo>();
		adapter = new PhotoInfoTabLayout1Adapter(pageInfoList, context);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragmnet_tabs_photo_info_tab_level1_layout2_view_sencend, container, false);
		listView = (AppsRefreshListView) view.findViewById(R.id.photo_info_tab_sencend_listView);
		emptyView = (AppsEmptyView) view.findViewById(R.id.photo_info_tab_sndcend_emptyview_base);

		listView.setAdapter(adapter);
		listView.setDividerHeight(0);
		// Pull-up loading stays off until a response reports more items than are held.
		listView.setLoadMoreEnabled(false);
		listView.prepare();
		listView.setItemClickListener(this);
		listView.setPullRefreshListener(this);
		return view;
	}

	/**
	 * Opens the detail page of the clicked list item
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions outside the held data are ignored, so a click can never index past the list.
		if (pageInfoList != null && pageInfoList.size() > 0 && position < pageInfoList.size()) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("id", ((PageInfo) pageInfoList.get(position)).getId());
			bundle.putString("name", ((PageInfo) pageInfoList.get(position)).getTitle());
			Photo_Info_Tab_Level1Layout2DetailFragment detailFragment = new Photo_Info_Tab_Level1Layout2DetailFragment(
					navigationFragment);
			detailFragment.setArguments(bundle);
			navigationFragment.pushNext(detailFragment, true);
			// The detail page is titled with the category name. The item title travels in its
			// "name" argument.
			detailFragment.fragmentInfo.setTitle(name);
		}
	}

	@Override
	public void onLoadMore() {
		// On the last page pull-up does nothing, and currentPage only advances when a request is
		// sent.
		if (!isLastPage) {
			currentPage = currentPage + 1;
			loadPage(currentPage);
		}
	}

	@Override
	public void onRefresh() {
		// Refresh always asks for page 1, and a page-1 response replaces the list instead of
		// appending.
		loadPage(1);
	}

	/**
	 * Load the specified page
	 * 
	 * @param page
	 */
	private void loadPage(int page) {
		// The current page
		this.currentPage = page;
		// Download network data
		if (httpRequest == null) {
			// One HttpRequest is created on first use and reused for every page.
			httpRequest = new HttpRequest(getActivity());
		}
		Map<String, String> params = new HashMap<String, String>();
		// The code of the customization
		params.put("customizeTabId", "402881e53537f04f013551b36bf47779");
		// The page number
		params.put("current", String.valueOf(page));
		params.put("jsoncallback", "apps123callback");
		params.put("categoryId", categoryId);
		// The URL address of the request
		StringBuffer sb = new StringBuffer();
		sb.append(server);
		sb.append("/Apps123/tabs_getPhotoInfoTabFromL2ToL1.action");
		url = sb.toString();
		if (loadingDialog != null) {
			loadingDialog
					.showMessage(AppUtils.getString(getActivity(), R.string.str_loading));
		}
		httpRequest.sendRequest(this, url, params);
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}

	}

	@Override
	public void httpRequestDidFail(HttpRequest httpRequest, String error) {
		// A failed next page keeps the pages shown, and the next pull-up asks for it again. A
		// failed page 1 hides the list and shows the error view.
		onCancelLoadingDialog();
		listView.stopRefresh();
		listView.stopLoadMore();
		if (currentPage > 1) {
			currentPage--;
		} else {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			emptyView.showError();
		}

	}

	@Override
	public void httpRequestDidFinish(HttpRequest httpRequest, String url, String result) {
		// Turn off the loading dialog box
		onCancelLoadingDialog();
		// Call back the refresh and load stop
		listView.stopRefresh();
		// Both indicators stop before parsing, so they stop even when the result is empty or fails
		// to parse.
		listView.stopLoadMore();
		// Process data
		if (!TextUtils.isEmpty(result))
			try {
				// The result string is converted to the JSONObject
				JSONObject json = JsonParser.parse(result);
				if (json != null) {
					PhotoInfoTabVO vo = PhotoInfoTabVO
							.createFromJSON(json);
					if (vo != null) {
						// The current page
						currentPage = vo.getCurrent();
					}
					// The column table elements
					ArrayList newPageInfos = vo.getPageInfolist();
					boolean isNextPage;
					// currentPage now holds the page the server reports, not the one requested.
					// Page 1 replaces the list and any other page appends. For example, pages 1
					// and 2 of 10 items each give 20 rows, and a later page-1 response resets them
					// to 10.
					if (vo.getCurrent() != 1) {
						// Are not first data
						isNextPage = true;
					} else {
						// Is the first data
						isNextPage = false;
					}
					// 第一次加载
					if (!isNextPage) {
						// 清除原来的数据
						pageInfoList.clear();
						// The shown rows are emptied first, so nothing stale remains if page 1
						// comes back empty.
						adapter.notifyDataSetChanged();
						// If the number of pages contains data and the page has
						// data
						if (newPageInfos == null || newPageInfos.size() <= 0) {
							// there is no date
							listView.setVisibility(View.GONE);
							emptyView.setVisibility(View.VISIBLE);
							emptyView.showEmpty();
						} else {
							// Show the current ListView
							listView.setVisibility(View.VISIBLE);
							emptyView.setVisibility(View.GONE);
							// The list now points at the parsed list, and later pages are appended
							// to it.
							pageInfoList = newPageInfos;
							adapter.setData(pageInfoList);
						}
					} else {
						// Show the current ListView
						listView.setVisibility(View.VISIBLE);
						emptyView.setVisibility(View.GONE);
						// Add data to the pageInfoList
						if (null != newPageInfos && newPageInfos.size() > 0) {
							pageInfoList.addAll(newPageInfos);
							// Set the adapter
							adapter.setData(pageInfoList);
						}
					
					}

					if (pageInfoList == null || pageInfoList.size() <= 0) {
						// Display the emptyView
						emptyView.setVisibility(View.VISIBLE);
						listView.setVisibility(View.GONE);
						emptyView.showEmpty();
					} else {
						// PageInfoList data is greater than 0 shows ListView
						emptyView.setVisibility(View.GONE);
						listView.setVisibility(View.VISIBLE);
					}
					// Whether there are more pages
					if (pageInfoList != null
							&& pageInfoList.size() < vo.getCount()) {
						// Don't view the last page
						// can turn page
						isLastPage = false;
						// More pages exist while the held items are fewer than the server's count.
						// For example, 20 held of 35 keeps pull-up enabled, and 35 of 35 marks the
						// last page.
						listView.setAllLoaded(false);
						listView.setLoadMoreEnabled(true);
						emptyView.setVisibility(View.VISIBLE);
						listView.setVisibility(View.GONE);
					} else {
						// 是最后一页
						isLastPage = true;
						listView.setAllLoaded(true);
						listView.setVisibility(View.VISIBLE);
						emptyView.setVisibility(View.GONE);
					}
					// This last check sets the final visibility. The list shows whenever it holds
					// items, whatever the paging branch set above.
					if (pageInfoList == null || pageInfoList.size() <= 0) {
						// Show the Emptyview
						emptyView.showEmpty();
						emptyView.setVisibility(View.VISIBLE);
					} else {
						// Show the ListVIew
						emptyView.setVisibility(View.GONE);
						listView.setVisibility(View.VISIBLE);
					}
				}
			} catch (JSONException e) {
				// A body that does not parse counts as a failed request.
				e.printStackTrace();
				httpRequestDidFail(httpRequest, e.toString());
			}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reuse the loaded list, otherwise load the first page
		if (pageInfoList != null && pageInfoList.size() > 0) {
			adapter.setData(pageInfoList);
			if (isLastPage) {
				listView.setAllLoaded(true);
			} else {
				listView.setAllLoaded(false);
				listView.setLoadMoreEnabled(true);
			}
		} else {
			// To load the page of data
			loadPage(1);
		}
		setTitle(name);
	}
}
