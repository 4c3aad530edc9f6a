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
	public final boolean onScroll(MotionEvent paramMotionEvent1,
			MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2) {
		// Mostly horizontal scrolls return false. Vertical ones return true, and equal distances
		// count as vertical.
		if (Math.abs(paramFloat1) > Math.abs(paramFloat2))
			return false;
		return true;
	}
}
