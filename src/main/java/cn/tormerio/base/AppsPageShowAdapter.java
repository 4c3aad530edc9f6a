/*
 * Pager adapter over a list of AppsImageView pages, each added to the pager as itself and used as
 * its own key. Every page's click goes to a PageShowClickListener built with this adapter and the
 * page index, and the constructor's listener is kept alongside.
 */
package cn.tormerio.base;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import cn.tormerio.base.views.AppsImageView;

import java.util.ArrayList;

public class AppsPageShowAdapter extends PagerAdapter{

	/**
	 * Not assigned in this class, so pages are added with whatever value it holds when
	 * instantiateItem runs.
	 */
	ViewGroup.LayoutParams layoutParams;
	ShowPageListener listener;


	
	private ArrayList items;

	public AppsPageShowAdapter(ArrayList items, ShowPageListener listener) {
		this.items = items;
		this.listener = listener;
	}

	 @Override
	    public void destroyItem(ViewGroup viewGroup, int index, Object object) {
	        ViewPager viewPager = (ViewPager) viewGroup;
	        viewPager.removeView((View) object);
	    }

	    @Override
	    public int getCount() {
	        return items.size();
	    }

	    @Override
	    public Object instantiateItem(ViewGroup viewGroup, int index) {
	    	((AppsImageView)items.get(index)).setOnClickListener(new PageShowClickListener(this, index));
	        ViewPager viewPager = (ViewPager) viewGroup;
	        viewPager.addView((View) items.get(index), layoutParams);
	        return items.get(index);
	    }

	    @Override
	    public boolean isViewFromObject(View view, Object object) {
	        return view == object;
	    }


}
