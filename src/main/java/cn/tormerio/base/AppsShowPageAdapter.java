/*
 * Pager adapter over a list of AppsImageView pages. Each page is added to the pager as itself,
 * serves as its own key and gets a ShowPageClickListener that carries this adapter and the page
 * index. setItems swaps the list and tells the pager to rebuild.
 */
package cn.tormerio.base;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import cn.tormerio.base.views.AppsImageView;

import java.util.ArrayList;

public class AppsShowPageAdapter extends PagerAdapter{

	private Context context;
	/**
	 * Pages fill the pager.
	 */
	ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	/**
	 * Read on every click by ShowPageClickListener, which calls didClick only while it is
	 * non-null, so it can be set after the pages exist.
	 */
	ShowPageListener listener;

	
	public AppsShowPageAdapter(Context context,ArrayList items) {
		this.items = items;
		this.context = context;
	}
	
	private ArrayList items;
	
	public final void setItems(ArrayList items){
		this.items = items;
		// Required, because the pager throws IllegalStateException when the count changes
		// unnoticed.
		notifyDataSetChanged();
	}
	
	 @Override
	    public void destroyItem(ViewGroup viewGroup, int index, Object object) {
	        ViewPager viewPager = (ViewPager) viewGroup;
	        // The key is the page's view, which may no longer be in a replaced list.
	        viewPager.removeView((View) object);
	    }

	    @Override
	    public int getCount() {
	        return items.size();
	    }

	    /**
	     * Items must be AppsImageView, or the cast throws ClassCastException before the page is
	     * added.
	     */
	    @Override
	    public Object instantiateItem(ViewGroup viewGroup, int index) {
	    	((AppsImageView)items.get(index)).setOnClickListener(new ShowPageClickListener(this, index));
	        ViewPager viewPager = (ViewPager) viewGroup;
	        viewPager.addView((View) items.get(index), layoutParams);
	        return items.get(index);
	    }

	    @Override
	    public boolean isViewFromObject(View view, Object object) {
	        return view == object;
	    }


}
