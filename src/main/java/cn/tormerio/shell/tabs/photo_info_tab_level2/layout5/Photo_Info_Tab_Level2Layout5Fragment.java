/*
 * Root category list of the photo-info tab. Tapping a category pushes an info list for this tab's
 * customize tab id and that category's code. While resumed, it asks the parent activity, cast to
 * Home_PageLayout14FragmentActivity, to show its choose layout, and it hides that layout when its
 * view is destroyed. Loading more does nothing here.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout5;

import android.view.View;
import android.widget.AdapterView;

import cn.tormerio.base.vo.CategoryVO;
import cn.tormerio.shell.home_page.layout14.Home_PageLayout14FragmentActivity;
import cn.tormerio.shell.tabs.photo_info_tab_level2.base.Photo_Info_Tab_Level2LayoutBaseFragment;

public class Photo_Info_Tab_Level2Layout5Fragment extends Photo_Info_Tab_Level2LayoutBaseFragment{

	@Override
	protected final String getTabId() {
		return this.fragmentInfo.getCustomizeTabId();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes categoryList directly, so the list shown must match categoryList in
		// order.
		CategoryVO category = (CategoryVO) this.categoryList.get(position);
		pushNext(new Photo_Info_Tab_Level2Layout5InfoListFragment(
				this.fragmentInfo.getCustomizeTabId(),
				category.getCode()), true);
	}

	/**
	 * The home shortcut is shown only while this tab root is in view, as for the home and More
	 * roots.
	 */
	@Override
	public void onResume() {
		super.onResume();
		((Home_PageLayout14FragmentActivity) getActivity().getParent()).showChooseLayout(getActivity());
	}

	@Override
	public void onDestroyView() {
		((Home_PageLayout14FragmentActivity) getActivity().getParent()).hideChooseLayout(getActivity());
		super.onDestroyView();
	}

	@Override
	public void onLoadMore() {
	}
}
