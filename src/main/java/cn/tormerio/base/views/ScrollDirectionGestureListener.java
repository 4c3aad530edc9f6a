/*
 * Decides direction from each event's scroll distances, and equal magnitudes count as vertical.
 * For example, distances (5, 5) return true, while (6, 5) and (-6, 5) return false.
 */
package cn.tormerio.base.views;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 判断滑动方向：横向滑动时返回 false，纵向滑动时返回 true
 */
final class ScrollDirectionGestureListener extends GestureDetector.SimpleOnGestureListener {
	final AppsHomePageListView listView;

	ScrollDirectionGestureListener(AppsHomePageListView listView) {
		this.listView = listView;
	}

	@Override
	public final boolean onScroll(MotionEvent e1,
			MotionEvent e2, float distanceX, float distanceY) {
		if (Math.abs(distanceX) > Math.abs(distanceY))
			return false;
		return true;
	}
}
