/*
 * Holds the title TextView of one category item view. CategoryChooseAdapter stores the holder in
 * that view's tag.
 */
package cn.tormerio.base.views;

import android.widget.TextView;

final class ViewHolder {
	TextView titleView;
	final CategoryChooseAdapter adapter;

	ViewHolder(CategoryChooseAdapter adapter) {
		this.adapter = adapter;
	}
}
