/*
 * Paged list of photo-info entries for one tab and one category. loadPage records the page and
 * reuses a single HttpRequest. It shows the loading dialog and sends customizeTabId, the page
 * number and categoryId to tabs_getPhotoInfoTabFromL2ToL1.action, with this fragment as the
 * callback. Tapping an entry opens the layout5 detail fragment with the entry id as its "id"
 * argument.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout5;

import android.annotation.SuppressLint;
import android.os.Bundle;

import cn.tormerio.base.AppsArrayAdapter;
import cn.tormerio.base.utilities.AppUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.base.vo.VO;
import cn.tormerio.shell.beiJingWenHuaJiJinHui.R;
import cn.tormerio.shell.tabs.photo_info_tab_level2.base.Photo_Info_Tab_Level2LayoutDetailBaseFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class Photo_Info_Tab_Level2Layout5InfoListFragment extends Photo_Info_Tab_Level2LayoutDetailBaseFragment {

	protected String customizeTabId;
	protected String categoryId;

	/**
	 * This constructor leaves customizeTabId and categoryId null, so the map built in loadPage
	 * holds null for both.
	 */
	public Photo_Info_Tab_Level2Layout5InfoListFragment() {
	}

	@SuppressLint("ValidFragment")
	public Photo_Info_Tab_Level2Layout5InfoListFragment(String customizeTabId, String categoryId) {
		this.customizeTabId = customizeTabId;
		// The category fragment builds the list through this constructor, passing its customize
		// tab id and the tapped category's code.
		this.categoryId = categoryId;
	}

	@Override
	protected final AppsArrayAdapter createAdapter(List list) {
		return new PhotoInfoTabLevel2Layout5CellAdapter(getActivity(),
				R.layout.adapter_tabs_photo_info_tab_level2_layout5_list_cell, list);
	}

	@Override
	protected final String getTabId() {
		return this.customizeTabId;
	}

	@Override
	protected final void loadPage(int page) {
		// currentPage is set before the request is sent, so it holds the requested page even while
		// the reply is pending.
		this.currentPage = page;
		// The HttpRequest is created on the first load and reused for every later page.
		if (this.request == null) {
			this.request = new HttpRequest(getActivity());
		}
		Map parameters = new HashMap();
		parameters.put("customizeTabId", this.customizeTabId);
		// Pages are sent as decimal strings, so page 2 is sent as "2".
		parameters.put("current", String.valueOf(page));
		parameters.put("categoryId", this.categoryId);
		parameters.put("jsoncallback", "apps123callback");
		StringBuffer buffer = new StringBuffer();
		this.requestUrl = buffer.append(this.listServerUrl)
				.append("/Apps123/tabs_getPhotoInfoTabFromL2ToL1.action").toString();
		if (this.loadingDialog != null) {
			this.loadingDialog.showMessage(AppUtils.getString(this.context, R.string.str_loading));
		}
		this.request.sendRequest(this, this.requestUrl, parameters);
	}

	@Override
	protected final void configureBundle(Bundle bundle) {
		// Entries in this list never show a price.
		bundle.putBoolean("show_price", false);
	}

	@Override
	protected final void openDetail(VO vo) {
		// The cast requires that every item in this list is a PageInfo.
		PageInfo pageInfo = (PageInfo) vo;

		Bundle bundle = new Bundle();
		bundle.putString("id", pageInfo.getId());
		bundle.putBoolean("show_price", false);

		// This fragment is passed as the root fragment, and the id in the bundle becomes the
		// detail screen's tabContentId.
		Photo_Info_Tab_Level2Layout5DetailFragment detailFragment = new Photo_Info_Tab_Level2Layout5DetailFragment(
				Photo_Info_Tab_Level2Layout5InfoListFragment.this);
		detailFragment.setArguments(bundle);
		pushNext(detailFragment, true);
	}
}
