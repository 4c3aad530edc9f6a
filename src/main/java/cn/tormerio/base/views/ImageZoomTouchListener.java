/*
 * A touch listener for an ImageView that drags with one finger and pinch-zooms with two. On every
 * move it rebuilds a matrix from the matrix saved at the start of the gesture and applies it to
 * the view. ACTION_DOWN snapshots the view's matrix and the touch point, and a second finger
 * switches to zooming around the midpoint of the two fingers.
 */
package cn.tormerio.base.views;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public final class ImageZoomTouchListener implements View.OnTouchListener {
	Matrix matrix = new Matrix();
	Matrix savedMatrix = new Matrix();
	static final int NONE = 0;
	static final int DRAG = 1;
	static final int ZOOM = 2;
	int mode = NONE;

	// Remember some things for zooming
	PointF startPoint = new PointF();
	PointF midPoint = new PointF();
	float oldDist = 1f;

	/**
	 * Returns the distance between the first two pointers, so it needs at least two pointers down.
	 */
	private static float spacing(MotionEvent event) {
		float dx = event.getX(0) - event.getX(1);
		float dy = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(dx * dx + dy * dy);
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		ImageView view = (ImageView) v;
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			matrix.set(view.getImageMatrix());
			savedMatrix.set(this.matrix);
			this.startPoint.set(event.getX(), event.getY());
			this.mode = DRAG;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			this.oldDist = spacing(event);
			// Fingers closer than 10 px don't start a zoom, because a tiny starting distance would
			// make newDist / oldDist very large.
			if (this.oldDist > 10.0f) {
				this.savedMatrix.set(this.matrix);
				this.midPoint.set(
						(event.getX(0) + event.getX(1)) / 2.0F,
						(event.getY(0) + event.getY(1)) / 2.0F);
				this.mode = ZOOM;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			// After one of two fingers lifts, the mode is NONE, so the remaining finger doesn't
			// drag until a new ACTION_DOWN.
			this.mode = NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			if (this.mode == DRAG) {
				// Starting from savedMatrix each time makes the offset the total distance from the
				// down point. For example, moving from (100,100) to (130,90) translates by
				// (30,-10).
				matrix.set(savedMatrix);
				matrix.postTranslate(event.getX() - startPoint.x,
						event.getY() - startPoint.y);
			} else if (this.mode == ZOOM) {
				float newDist = spacing(event);
				if (newDist > 10f) {
					this.matrix.set(this.savedMatrix);
					// For example, fingers 100 px apart at the start and 150 px apart now give a
					// scale of 1.5 around midPoint.
					float scale = newDist / oldDist;
					this.matrix.postScale(scale, scale, this.midPoint.x,
							this.midPoint.y);
				}
			}
			break;
		}
		view.setImageMatrix(this.matrix);
		// Consuming ACTION_DOWN is what makes the later events of the gesture reach this listener.
		return true; // indicate event was handled
	}
}
