package cn.tormerio.base;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.views.AppsMatchImageView;
import cn.tormerio.shell.beiJingWenHuaJiJinHui.R;

import java.util.ArrayList;

/**
 * Pager adapter whose items are the page views themselves. Each item must be an AppsMatchImageView
 * that holds an AppsImageView with the id apps_match_image_view.
 */
public class AppsMatchShowViewPageAdapter
  extends PagerAdapter
{
  private Context context;
  private ArrayList items;
  /**
   * -1 is MATCH_PARENT, so every page fills the pager in both directions.
   */
  ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
  PositionSelectListener listener;
  
  public AppsMatchShowViewPageAdapter(Context paramContext, ArrayList paramArrayList)
  {
    this.items = paramArrayList;
    this.context = paramContext;
  }
  
  public final void setListener(PositionSelectListener paramListener)
  {
    this.listener = paramListener;
  }
  
  /**
   * Notifying the pager makes it ask getCount again, so the new list takes effect.
   */
  public final void setItems(ArrayList paramArrayList)
  {
    this.items = paramArrayList;
    notifyDataSetChanged();
  }
  
  /**
   * The page's key is its view, so the view is removed even after setItems replaced the list.
   */
  public void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject)
  {
    ((ViewPager)paramViewGroup).removeView((View)paramObject);
  }
  
  public int getCount()
  {
    return this.items.size();
  }
  
  /**
   * A new click listener is bound to this position every time the page is built.
   */
  public Object instantiateItem(ViewGroup paramViewGroup, int paramInt)
  {
    ((AppsImageView)((AppsMatchImageView)this.items.get(paramInt)).findViewById(R.id.apps_match_image_view)).setOnClickListener(new MatchShowClickListener(this, paramInt));
   ((ViewPager)paramViewGroup).addView((View)this.items.get(paramInt), this.layoutParams);
    return this.items.get(paramInt);
  }
  
  /**
   * Identity comparison is enough because instantiateItem returns the page view itself as the key.
   */
  public boolean isViewFromObject(View paramView, Object paramObject)
  {
    return paramView == paramObject;
  }
}
