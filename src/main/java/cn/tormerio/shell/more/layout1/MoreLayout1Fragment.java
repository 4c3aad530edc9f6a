/*
 * Shows the More tab's entries in a list and opens the chosen one as a fragment through pushMore.
 * onCreate fills dataSource from AppsDataInfo's More tab list before onCreateView builds a
 * MoreCellAdapter over that same list, and row taps go to select. sendDirect finds an entry by tab
 * id and, after a 200 ms delay, either reopens it through direct or pushes it through select.
 * Opened fragments are kept in fragmentMap by row index.
 */
package cn.tormerio.shell.more.layout1;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsMoreFragment;
import cn.tormerio.base.MoreCellAdapter;
import cn.tormerio.base.utilities.AppUtils;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.beiJingWenHuaJiJinHui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The more tab module
 * 
 */
@SuppressLint("ValidFragment")
public class MoreLayout1Fragment extends AppsMoreFragment implements AdapterView.OnItemClickListener {
	@SuppressLint("ValidFragment")
	public MoreLayout1Fragment(AppsFragmentActivity activity, int index) {
		super(activity, index);
		navigationFragment = this;
	}

	public MoreLayout1Fragment() {
		super();
	}

	// view
	private ListView listView;
	// listView adapter
	private MoreCellAdapter listViewAdapter;

	/**
	 * Shared with MoreCellAdapter in initView, so the adapter reads the entries that initData
	 * filled in.
	 */
	private List dataSource = new ArrayList();

	/**
	 * Maps a row index as a string, such as "2", to the fragment last pushed for that row.
	 */
	private Map fragmentMap = new HashMap();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.fragment_more_layout1, container, false);
		initView(view);
		initListener();
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData();
	}

	/**
	 * initialize listeners
	 */
	public void initListener() {
		listView.setOnItemClickListener(this);
	}

	/**
	 * initialize data
	 */
	public void initData() {
		// Cleared first so that a repeated call replaces the entries instead of adding them twice.
		dataSource.clear();
		AppsDataInfo appsDataInfo = AppsDataInfo.getInstance(getActivity());
		List moreTabList = appsDataInfo.getMoreTabList();
		dataSource.addAll(moreTabList);
	}

	/**
	 * initialize view
	 * 
	 * @param view
	 *            - View
	 */
	public void initView(View view) {
		listView = (ListView) view.findViewById(R.id.listView_layou1);
		// Built after initData has run in onCreate, so the adapter starts with the full list.
		listViewAdapter = new MoreCellAdapter(getActivity(), dataSource, listView);
		listView.setAdapter(listViewAdapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		select(index);
	}

	/**
	 * Open the webpage
	 * @param url
	 *            - String
	 */
	public void OpenUrl(String url) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri content_url = Uri.parse(url);
		intent.setData(content_url);
		startActivity(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		super.setTitle(AppUtils.getString(getActivity(), R.string.tab_more_title));
	}

	@Override
	public void select(int index) {
		// index must be within dataSource. The entry's class name and tab fields go into the
		// bundle given to pushMore, with "index" always 0.
		AppsFragmentInfo info = (AppsFragmentInfo) dataSource.get(index);
		String fragmentClass = info.getClassName();
		Bundle bundle = new Bundle();
		bundle.putString("fragment", info.getClassName());
		bundle.putString("customizedTabId", info.getCustomizeTabId());
		bundle.putString("sysTabName", info.getSysTabName());
		bundle.putString("homePage", info.getHomePage());
		bundle.putString("title", info.getTitle());
		bundle.putInt("index", 0);
		if (info.getSysTabName().equals("Flexi-Form")) {
			bundle.putString("jumptoList", "jumptoList");
		}
		AppsFragment fragment = super.pushMore(fragmentClass, true, bundle);
		// select always pushes a new fragment and replaces the cached one for this row, so a later
		// direct reuses the newest.
		fragmentMap.put(index + "", fragment);
	}

	public void direct(int index) {
		AppsFragmentInfo info = (AppsFragmentInfo) dataSource.get(index);
		String fragmentClass = info.getClassName();
		Bundle bundle = new Bundle();
		bundle.putString("fragment", info.getClassName());
		bundle.putString("customizedTabId", info.getCustomizeTabId());
		bundle.putString("sysTabName", info.getSysTabName());
		bundle.putString("homePage", info.getHomePage());
		bundle.putString("title", info.getTitle());
		bundle.putInt("index", 0);
		if (info.getSysTabName().equals("Flexi-Form")) {
			bundle.putString("jumptoList", "jumptoList");
		}

		// A row opened before is made active again instead of being pushed, and the bundle built
		// above is then unused.
		AppsFragment fragment = (AppsFragment) fragmentMap.get(index + "");
		if (fragment != null) {
			fragment.selfShouldBeActive();
		} else {
			fragment = super.pushMore(fragmentClass, true, bundle);
			fragmentMap.put(index + "", fragment);
		}

	}

	@Override
	public void sendDirect(String tabID, boolean isListFromDirectMethod) {
		// false routes to direct and true to select. The 200 ms post uses a Handler on the calling
		// thread's Looper. Only the first entry whose custom tab id equals tabID is used, and no
		// match does nothing.
		if (!isListFromDirectMethod) {
			for (int i = 0; i < dataSource.size(); i++) {
				// getCustomizeTabId must not return null for any entry checked before the match,
				// or this throws.
				if (((AppsFragmentInfo) dataSource.get(i)).getCustomizeTabId().equals(tabID)) {
					new Handler().postDelayed(new DirectTabRunnable(this, i), 200);
					break;
				}
			}
		} else {
			for (int i = 0; i < dataSource.size(); i++) {
				if (((AppsFragmentInfo) dataSource.get(i)).getCustomizeTabId().equals(tabID)) {
					new Handler().postDelayed(new SelectTabRunnable(this, i), 200);
					break;
				}
			}
		}

	}

}
