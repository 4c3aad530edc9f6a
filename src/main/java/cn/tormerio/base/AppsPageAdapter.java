package cn.tormerio.base;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pager adapter whose list items are the page views. They are added by their index and removed by
 * their key, the view itself.
 */
public class AppsPageAdapter extends PagerAdapter{

	ViewGroup.LayoutParams layoutParams;



	private ArrayList items;

	public AppsPageAdapter(ArrayList items) {
		this.items = items;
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
	        ViewPager viewPager = (ViewPager) viewGroup;
	        viewPager.addView((View) items.get(index), layoutParams);
	        return items.get(index);
	    }

	    @Override
	    public boolean isViewFromObject(View view, Object object) {
	        // This matches because instantiateItem returns the very view it added.
	        return view == object;
	    }


}
