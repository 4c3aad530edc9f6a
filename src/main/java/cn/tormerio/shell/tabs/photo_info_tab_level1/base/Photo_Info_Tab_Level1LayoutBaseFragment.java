/*
 * Base for paged photo-info list tabs: it fetches pages of entries from the server, shows them in
 * a pull-to-refresh list and opens a detail page on tap. loadPage sends the request with this
 * fragment as callback. httpRequestDidFinish parses the reply, caches page 1, either replaces the
 * list (page 1) or appends to it, and decides from the server's total whether load-more stays on.
 * Failures fall back to the local cache when it is enabled. onCreate sets the context, dialog,
 * server URL and cache flag that the view code and requests use.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;

import cn.tormerio.base.AppsArrayAdapter;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.CacheDatabase;
import cn.tormerio.base.utilities.AppUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestCallback;
import cn.tormerio.base.utilities.JsonParser;
import cn.tormerio.base.utilities.PreferenceUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.ItemClickListener;
import cn.tormerio.base.views.LoadingCancelListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.PullRefreshListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.PhotoInfoTabVO;
import cn.tormerio.base.vo.VO;
import cn.tormerio.shell.beiJingWenHuaJiJinHui.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public abstract class Photo_Info_Tab_Level1LayoutBaseFragment extends
		AppsRootFragment implements HttpRequestCallback, LoadingCancelListener,
		PullRefreshListener, ItemClickListener {
	protected HttpRequest httpRequest;
	protected ArrayList items;
	
	/**
	 * Page last requested; it is 1 after a refresh, raised by onLoadMore and lowered again when
	 * that page fails.
	 */
	protected int currentPage;
	
	/**
	 * Kept so the same URL serves as the cache key when saving and when reading page data.
	 */
	protected String requestUrl;
	
	/**
	 * The list the current adapter shows; appending to it is how later pages reach the screen.
	 */
	protected List pageInfos;
	
	
	
	protected LoadingDialog loadingDialog;
	protected String serverUrl;
	protected AppsEmptyView emptyView;
	/**
	 * True once the shown entries reach the server's total count; onLoadMore does nothing while it
	 * is set.
	 */
	protected boolean allLoaded;
	protected AppsRefreshListView listView;
	protected View rootView; 
	protected Context context;
	public Photo_Info_Tab_Level1LayoutBaseFragment() {
		super();
	}
	

	/**
	 * Every page request carries the tab id, the page number and the fixed JSONP callback name;
	 * the reply comes back through httpRequestDidFinish or httpRequestDidFail on this fragment.
	 */
	protected void loadPage(int page) {
		currentPage = page;
		if (httpRequest == null) {
			httpRequest = new HttpRequest(this.getActivity());
		}
		Map map = new HashMap();
		map.put("customizeTabId", getTabId());
		map.put("current", String.valueOf(page));
		map.put("jsoncallback", "apps123callback");
		requestUrl = new StringBuffer().append(serverUrl)
				.append("/Apps123/tabs_getPhotoInfoTabList.action").toString();
		if (loadingDialog != null) {
			loadingDialog.showMessage(AppUtils.getString(context,
					R.string.str_loading));
		}
		
		httpRequest.sendRequest(this, requestUrl, map);
	}

	protected abstract  AppsArrayAdapter createAdapter(List infos);

	protected String getTabId() {
		return fragmentInfo.getCustomizeTabId();
	}

	/**
	 * Adds what a subclass's detail page reads to openDetail's arguments.
	 */
	protected void configureBundle(Bundle bundle) {
	}

	// oper: 0 重新加载, 1 追加
	@SuppressWarnings("unchecked")
	private void applyPageList(List pages,byte oper) {
		// oper 1 appends into the list already held by the adapter; oper 0 installs a new adapter
		// over the given list and is skipped when pages is null or the fragment is detached; any
		// other value throws.
		if (oper == 1) {
			if (pages != null && pages.size() > 0) {
				this.pageInfos.addAll(pages);
				// pageInfos is the adapter's own list, so the adapter is told of the added rows.
				((AppsArrayAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
			}
		} else if (oper == 0) {

			if (pages != null && this.getActivity() != null) {
				this.pageInfos = pages;
					listView.setAdapter(createAdapter(pages));
			}
		
		} else {
			throw new RuntimeException(
					"oper != LISTOPER_RELOAD && oper != LISTOPER_ADD");
		}
		// Visibility follows the list after the change: an empty or null list hides it and shows
		// the empty view.
		if (this.pageInfos != null && this.pageInfos.size() != 0) {
			this.listView.setVisibility(View.VISIBLE);
			this.emptyView.setVisibility(View.GONE);
		} else {
			this.listView.setVisibility(View.GONE);
			this.emptyView.setVisibility(View.VISIBLE);
			this.emptyView.showEmpty();
		}
	}
	
	/**
	 * Subclasses add their own arguments through configureBundle before the detail fragment is
	 * pushed, so the bundle is complete when that fragment reads it in onCreateView.
	 */
	protected void openDetail(VO vo){
		Bundle bundle=new Bundle();
		bundle.putSerializable("pageinfo", vo);
		configureBundle(bundle);
		Photo_Info_Tab_LayoutDetailFragment detailFragment = new Photo_Info_Tab_LayoutDetailFragment(this);
		detailFragment.setArguments(bundle);
		this.pushNext(detailFragment, true);
	};

	@Override
	public void httpRequestDidFail(HttpRequest request, String error) {
		// A failed next page keeps the pages shown, and the next load-more asks for it again.
		// Otherwise, with no usable cache, this shows "load failed", not "empty".
		onCancelLoadingDialog();
		listView.stopRefresh();
		listView.stopLoadMore();
		if (currentPage > 1) {
			currentPage--;
		} else {
			loadFromCache(false);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void httpRequestDidFinish(HttpRequest request, String requestURL,
			String response) {
		onCancelLoadingDialog();
		listView.stopRefresh();
		listView.stopLoadMore();
		// An empty reply falls back to the cache, with the "empty" message if no cache is
		// available.
		if (TextUtils.isEmpty(response)) {// 加载数据失败，读取本地缓存
			loadFromCache(true);
		} else {
			try {

				PhotoInfoTabVO vo = PhotoInfoTabVO.createFromJSON(JsonParser
						.parse(response));
				// Only page 1 is written to the cache, keyed by requestUrl and the tab id.
				if (cacheEnabled && vo.getCurrent() == 1) {
					CacheDatabase.getInstance();
					CacheDatabase.saveCache(context, this.requestUrl,
							getTabId(), response);
				}

				this.applyPageList(vo.getPageInfolist(), vo.getCurrent() == 1 ? (byte) 0 : (byte) 1);

				// Load-more stays on while fewer entries are shown than the server's count: with a
				// count of 25 and 10 per page, pages 1 and 2 give 20 < 25, and page 3 brings 25
				// and sets allLoaded.
				if (this.pageInfos != null
						&& this.pageInfos.size() < vo.getCount()) {
					allLoaded = false;
					listView.setAllLoaded(allLoaded);
					listView.setLoadMoreEnabled(true);
				} else {
					allLoaded = true;
					listView.setAllLoaded(allLoaded);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// A malformed reply is handled like a network failure.
				httpRequestDidFail(request, e.toString());
			}
		}
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		context = this.getActivity();
		loadingDialog = new LoadingDialog(context, this);
		serverUrl = AppsDataInfo.getInstance(context).getServer();
		
		items = new ArrayList();
		
		// The cache flag is read before the view is built, because the first request and its cache
		// fallback depend on it.
		cacheEnabled = (Boolean) PreferenceUtils.getValue(context, "cache.data",
				"OpenCache", false, 2);

		super.onCreate(savedInstanceState);

	}

	protected Boolean firstLoad = true;

	protected Boolean cacheEnabled = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(
				R.layout.fragment_tabs_photo_info_tab_level1_base, container,
				false);

		listView = (AppsRefreshListView) rootView
				.findViewById(R.id.listView);
		listView.setLoadMoreEnabled(true);
		listView.prepare();
		listView.setPullRefreshListener(this);
		listView.setDividerHeight(0);
		emptyView = (AppsEmptyView) rootView
				.findViewById(R.id.emptyview_base);
		
		this.firstLoad = true;
		listView.setLoadMoreEnabled(true);
		listView.setItemClickListener(this);
		listView.setPullRefreshListener(this);

		// pageInfos survives when only the view is rebuilt, so the existing entries are shown
		// again without a request.
		if (this.pageInfos != null) {
			listView.setAllLoaded(allLoaded);
			this.applyPageList(this.pageInfos, (byte) 0);
		} else {
			// After a restore from saved state the saved list is shown with currentPage 0, so the
			// next load-more requests page 1, whose reply (current 1) replaces the list rather
			// than appending to it.
			if (savedInstanceState != null) {
				allLoaded = false;
				currentPage = 0;

				pageInfos = (List) savedInstanceState
						.getSerializable("data");

				if (pageInfos != null) {
					applyPageList(pageInfos, (byte) 0);
					return rootView;
				}

			}

			onRefresh();
		}
		return rootView;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Positions at or past the list size open nothing.
		if(pageInfos!=null && position < pageInfos.size()){
			openDetail((VO) pageInfos.get(position));
		}
	}

	@Override
	public void onLoadMore() {
		if (allLoaded == false) {
			currentPage++;
			loadPage(currentPage);
		}
	}

	@Override
	public void onRefresh() {
		loadPage(1);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The list is stored as Serializable, so its entries must be serializable for the restore
		// in onCreateView to work.
		outState.putSerializable("data",(Serializable) pageInfos);
	}

	/**
	 * Shows cached data when caching is on and a cache entry exists, restoring currentPage from
	 * it; otherwise shows the empty view, as "empty" when showEmptyView is true and as an error
	 * when it is false.
	 */
	private void loadFromCache(boolean showEmptyView) {
		if(cacheEnabled){
			PhotoInfoTabVO vo = null;
			CacheDatabase.getInstance();
			vo = CacheDatabase.getPhotoInfoTabCache(context,
					requestUrl,
					getTabId());
			if (vo != null) {// 读取缓存成功
				currentPage = vo.getCurrent();
				this.applyPageList(vo.getPageInfolist(), vo.getCurrent() == 1 ? (byte) 0 : (byte) 1);
				if (this.pageInfos != null
						&& this.pageInfos.size() < vo.getCount()) {
					allLoaded = false;
					listView.setAllLoaded(allLoaded);
					listView.setLoadMoreEnabled(true);
				} else {
					allLoaded = true;
					listView.setAllLoaded(allLoaded);
				}
			} else {  //读取缓存失败
				emptyView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				if (showEmptyView) {
					emptyView.showEmpty();
				} else {
					emptyView.showError();
				}
			}
		}else {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			if (showEmptyView) {
				emptyView.showEmpty();
			} else {
				emptyView.showError();
			}
		}
		
	}

	@Override
	public void onStop() {

		super.onStop();
	}
}
