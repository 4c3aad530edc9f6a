/*
 * Shows the detail page of one list entry: its title, an optional rating and price, and an HTML
 * description in a WebView. Everything comes from the fragment arguments, the serialized entry
 * under "pageinfo" and the "show_price" flag, which the list fragment builds in openDetail and its
 * configureBundle hook.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level1.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.views.AppsRatingView;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.beiJingWenHuaJiJinHui.R;

@SuppressLint("ValidFragment")
public class Photo_Info_Tab_LayoutDetailFragment extends AppsNormalFragment {

	
	private Context context;

	@SuppressLint("ValidFragment")
	public Photo_Info_Tab_LayoutDetailFragment(AppsRootFragment parentFragment){
		super(parentFragment);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View rootView = inflater.inflate(
				R.layout.fragment_tabs_photo_info_tab_level1_base_detail, container,
				false);
		
		getActivity().findViewById(R.id.sharedButton);
		
		context = getActivity();
		final PageInfo info=(PageInfo) getArguments().getSerializable("pageinfo");
		boolean showPrice=getArguments().getBoolean("show_price");
		
		((TextView)rootView.findViewById(R.id.textview_title)).setText(info.getTitle());
		
		if(info.getPicture1()!=null){
			info.getPicture1().trim().length();
		}
		
		ViewGroup priceview=(ViewGroup) rootView.findViewById(R.id.priceview);
		// The price panel is made visible here only when show_price is set; a missing flag reads
		// as false.
		if(showPrice){
			priceview.setVisibility(View.VISIBLE);
			((AppsRatingView)priceview.findViewById(R.id.ratingview)).setRating(info.getRating1());
			((TextView)priceview.findViewById(R.id.textivew_price)).setText(info.getPrice());
		}
		
		WebView description=(WebView) rootView.findViewById(R.id.myshow_description);
		// The description string is treated as HTML markup, not plain text, so tags in it are
		// rendered.
		description.loadDataWithBaseURL("",info.getDetailDescription(), "text/html", "UTF-8", "");
		
		return rootView;
	}
}
