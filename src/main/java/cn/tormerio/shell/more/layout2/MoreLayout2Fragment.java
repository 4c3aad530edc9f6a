/*
 * Shows the More tab as a list and opens the chosen entry as a fragment through pushMore. Entries
 * come from AppsDataInfo in onCreate. onCreateView builds the list and a MoreItemAdapter over the
 * same list and registers LayoutHeightListener. On the first pre-draw with a nonzero height, that
 * listener stores the height as itemHeight and sets the list's height to itemHeight per row. Row
 * taps reach select through didClick, and sendDirect selects an entry by tab id after a delay. The
 * parent Home_PageLayout14FragmentActivity shows its choose layout on resume and hides it when the
 * view is destroyed.
 */
package cn.tormerio.shell.more.layout2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsMoreFragment;
import cn.tormerio.base.utilities.AppUtils;
import cn.tormerio.base.utilities.JsonParser;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.beiJingWenHuaJiJinHui.R;
import cn.tormerio.shell.home_page.layout14.Home_PageLayout14FragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The more tab module
 * 
 */
@SuppressLint("ValidFragment")
public class MoreLayout2Fragment extends AppsMoreFragment implements AdapterView.OnItemClickListener,OnMoreItemClickListener {

    /**
     * Set true in initView and cleared by LayoutHeightListener after its one measurement, which
     * stops that listener from acting again.
     */
    boolean listHeightPending ;
	public MoreLayout2Fragment() {
		super();
	}

	@SuppressLint("ValidFragment")
	public MoreLayout2Fragment(AppsFragmentActivity activity, int containerId) {
		super(activity, containerId);
		navigationFragment = this;
	}

	private List dataSource = new ArrayList();
	/**
	 * Maps a row index as a string, such as "3", to the fragment last pushed for it. direct reuses
	 * these entries and select overwrites them.
	 */
	private Map fragmentMap = new HashMap();
	private LinearLayout MoreLayout;
	ListView lv;
	MoreItemAdapter lv_moreadapter;
	private View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_more_layout2, container, false);
		initView(view);
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData();
	}

	/**
	 * initialize data
	 */
	public void initData() {
		dataSource.clear();
		AppsDataInfo appsDataInfo = AppsDataInfo.getInstance(getActivity());
		List moreTabList = appsDataInfo.getMoreTabList();
		dataSource.addAll(moreTabList);
		// When called from onCreate, the adapter does not exist yet, because the Fragment
		// lifecycle runs onCreate before onCreateView, so this does nothing. The height is set
		// later by LayoutHeightListener.
		setListViewGetHeight(lv);
	}

	/**
	 * initialize view
	 * 
	 * @param view
	 *            - View
	 */
	public void initView(View view) {
		MoreLayout = (LinearLayout) view.findViewById(R.id.more_layout2_linear);
		lv = (ListView) view.findViewById(R.id.listView_two);
		lv.setEnabled(true);
		lv.setScrollbarFadingEnabled(true);
		lv_moreadapter = new MoreItemAdapter(getActivity(), dataSource, lv);
		lv_moreadapter.setClickListener(this);
		lv.setAdapter(lv_moreadapter);

		ViewTreeObserver vto = lv.getViewTreeObserver();
		listHeightPending = true;
		vto.addOnPreDrawListener(new LayoutHeightListener(this));
	}

	/**
	 * Set the list view height according to the number of elements
	 */
	public void setListViewGetHeight(ListView listView) {
		// Does nothing until the adapter exists. The height is itemHeight times the number of
		// rows, e.g. 3 rows at 300 px gives 900.
		if (lv_moreadapter != null) {
			int numberOfElements = 0;
			for (int i = 0; i < dataSource.size(); i++) {
				// Adds itemHeight once per row, so the height comes out as 0 until
				// LayoutHeightListener has set itemHeight.
				numberOfElements = numberOfElements + itemHeight;
			}
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			params.height = numberOfElements;
			return;
		}
	}

	public  int itemHeight = 0;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.i("gg","onItemClick");
	}

	/**
	 * open website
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
	public void onDestroyView() {
		((Home_PageLayout14FragmentActivity) getActivity().getParent()).hideChooseLayout(getActivity());
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		super.setTitle(AppUtils.getString(getActivity(), R.string.tab_more_title));
		((Home_PageLayout14FragmentActivity) getActivity().getParent()).showChooseLayout(getActivity());
	}

	@Override
	public void select(int index) {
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
		// If JsonParser.handleTabSelection reports that it handled the entry, no fragment is
		// pushed and fragmentMap keeps any old entry for this index.
		if (info != null && JsonParser.handleTabSelection(getActivity(), info)) {
			return;
		}

		AppsFragment fragment = super.pushMore(fragmentClass, true, bundle);
		// When pushed, the new fragment replaces any cached one for this index, unlike in direct.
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

		// A fragment pushed before for this index is asked to become active again. Only the first
		// visit pushes one, and in the reuse case the bundle is unused.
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
		// false routes to direct and true to select, after 200 ms on a Handler bound to the
		// calling thread's Looper. Only the first entry with a matching tab id is used, and no
		// match does nothing.
		if (!isListFromDirectMethod) {
			for (int i = 0; i < dataSource.size(); i++) {
				if (((AppsFragmentInfo) dataSource.get(i)).getCustomizeTabId().equals(tabID)) {
					new Handler().postDelayed(new DirectItemRunnable(this, i), 200);
					break;
				}
			}
		} else {
			for (int i = 0; i < dataSource.size(); i++) {
				if (((AppsFragmentInfo) dataSource.get(i)).getCustomizeTabId().equals(tabID)) {
					new Handler().postDelayed(new SelectItemRunnable(this, i), 200);
					break;
				}
			}
		}

	}

	@Override
	public void didClick(View v, int position) {
		// This fragment is the adapter's OnMoreItemClickListener, set in initView, and the
		// reported position goes straight to select.
		select(position);
	}
}
