/*
 * Pager adapter whose items are AppsMatchImageView pages. Each page is added to the pager as
 * itself and serves as its own key, and its inner image gets a click handler that carries this
 * adapter and the page position. setItems swaps the whole list and tells the pager to rebuild.
 */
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

public class AppsMatchShowViewPageAdapter
  extends PagerAdapter
{
  private Context context;
  private ArrayList items;
  /**
   * Every page fills the pager in both directions.
   */
  ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
  /**
   * Set through setListener and null until then.
   */
  PositionSelectListener listener;
  
  public AppsMatchShowViewPageAdapter(Context context, ArrayList items)
  {
    this.items = items;
    this.context = context;
  }
  
  public final void setListener(PositionSelectListener listener)
  {
    this.listener = listener;
  }
  
  public final void setItems(ArrayList items)
  {
    this.items = items;
    // Required, because the pager throws IllegalStateException when the count changes without this
    // call.
    notifyDataSetChanged();
  }
  
  /**
   * The page's key is its view, so the view is removed even after setItems replaced the list.
   */
  public void destroyItem(ViewGroup container, int position, Object object)
  {
    ((ViewPager)container).removeView((View)object);
  }
  
  public int getCount()
  {
    return this.items.size();
  }
  
  /**
   * Each item must be an AppsMatchImageView that contains an AppsImageView with id
   * apps_match_image_view. The click handler is attached on every instantiation and replaces the
   * one set before.
   */
  public Object instantiateItem(ViewGroup container, int position)
  {
    ((AppsImageView)((AppsMatchImageView)this.items.get(position)).findViewById(R.id.apps_match_image_view)).setOnClickListener(new MatchShowClickListener(this, position));
   ((ViewPager)container).addView((View)this.items.get(position), this.layoutParams);
    return this.items.get(position);
  }
  
  public boolean isViewFromObject(View view, Object object)
  {
    return view == object;
  }
}
