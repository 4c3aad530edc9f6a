/*
 * Shows each PageInfo in the list as a row with its title, and a tap on a row opens that page's
 * detail screen through PageItemClickListener.
 */
package cn.tormerio.shell.home_page.layout14;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.AppsListAdapter;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.beiJingWenHuaJiJinHui.R;

import java.util.List;

public final class HomePageLayout14Adapter extends AppsListAdapter {
	/**
	 * constructor
	 * 
	 * @param list
	 *            - the data source
	 * @param context
	 *            - context
	 */
	@SuppressWarnings("rawtypes")
	public HomePageLayout14Adapter(List list, Context context) {
		super(list, context);
	}

	@Override
	public final View getView(int position, View view, ViewGroup viewgroup) {
		PageInfo pageInfo;
		// A recycled row is reused. Only a null one is inflated, and it is inflated with no
		// parent.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.fadapter_home_page_layout14_list, null);
		}
		pageInfo = (PageInfo) list.get(position);
		TextView textView = (TextView) view.findViewById(R.id.textViewdetail);
		if (textView != null) {
			textView.setText(pageInfo.getTitle());
		}
		// A new listener is set on every bind, so a recycled row opens the page now at this
		// position, not the one it showed before.
		view.setOnClickListener(new PageItemClickListener(this, pageInfo));
		return view;
	}
}
