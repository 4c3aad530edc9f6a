/*
 * A pre-draw listener. Before each draw of one item view, it stores the view's current left offset
 * into the adapter's leftPositions under that view's position, and returns true so the draw goes
 * ahead.
 */
package cn.tormerio.base.views;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 记录每个items相对左边的距离
 */
final class LeftPositionRecorder implements ViewTreeObserver.OnPreDrawListener {

	private final int position;
	private final View view;
	final CategoryChooseAdapter adapter;

	LeftPositionRecorder(final CategoryChooseAdapter adapter, final int position, final View view) {
		this.adapter = adapter;
		this.position = position;
		this.view = view;
	}

	@Override
	public final boolean onPreDraw() {
		adapter.leftPositions.put(position, view.getLeft());
		return true;
	}
}
