package cn.tormerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * ListView that takes over only vertical drags, so sideways swipes reach its children.
 */
public class AppsHomePageListView extends ListView {
	private final GestureDetector detector;

	public AppsHomePageListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		detector = new GestureDetector(context, new ScrollDirectionGestureListener(this));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev) && detector.onTouchEvent(ev);
	}
}
