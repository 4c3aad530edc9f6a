/*
 * A list adapter for category buttons that keeps one inflated view per position in viewCache and
 * reuses it instead of convertView. Each getView binds the CategoryVO item name. It also registers
 * a LeftPositionRecorder, which writes the view's left offset into leftPositions before every
 * draw.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.vo.CategoryVO;
import cn.tormerio.shell.beiJingWenHuaJiJinHui.R;

import java.util.HashMap;
import java.util.List;

public final class CategoryChooseAdapter extends BaseListAdapter implements
		View.OnClickListener {
	/**
	 * Maps an int position to the item view that was inflated for it.
	 */
	public HashMap viewCache = new HashMap();
	/**
	 * Maps a position to its left offset in pixels. LeftPositionRecorder fills it.
	 */
	public HashMap leftPositions = new HashMap();
	CategoryClickListener listener;

	public CategoryChooseAdapter(List list, Context context) {
		super(list, context);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		ViewHolder holder = null;
		// convertView is ignored, so a position gets a new view only the first time it is
		// requested.
		if (viewCache.get(position) == null) {
			holder = new ViewHolder(this);
			view = LayoutInflater.from(context).inflate(
					R.layout.base_choose_view_item, null);
			holder.titleView = (TextView) view.findViewById(R.id.gallery_bt);

			// 设置点击事件
			holder.titleView.setOnClickListener(this);
			// The tag holds the position, so a click can tell which item was pressed.
			holder.titleView.setTag(position);

			viewCache.put(position, view);
			view.setTag(holder);
		} else {
			view = (View) viewCache.get(position);
			holder = (ViewHolder) view.getTag();
		}
		// Text is set only for positions inside the list, and any other position keeps its earlier
		// text.
		if (list != null && position < list.size()) {
			holder.titleView.setText(((CategoryVO) list.get(position))
					.getItemName());
		}
		if (view != null) {
			// A new pre-draw listener is added on every getView call, so the same view can collect
			// several recorders.
			view.getViewTreeObserver().addOnPreDrawListener(new LeftPositionRecorder(this,position, view));
		}
		return view;
	}

	@Override
	public final void onClick(View view) {
		((Integer) view.getTag()).intValue();
		if (listener != null) {
			CategoryClickListener callback = listener;
		}
	}
}
