/*
 * Lets sideways drags reach the pager inside this scroll view: a move that has gone farther across
 * than down since the touch-down is not intercepted.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that leaves mostly sideways drags to the ViewPager inside it.
 */
public class AppsViewPagerScrollView extends ScrollView {
	private float downX;
	private float downY;

	public AppsViewPagerScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE
				&& Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
			// Returning false leaves the move to the child. For example, 30 px across and 10 down
			// is not intercepted.
			return false;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
