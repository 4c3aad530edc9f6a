package cn.tormerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * Small read-only star rating.
 */
public class AppsRatingView extends RatingBar {

	public AppsRatingView(Context context, AttributeSet attrs) {
		super(context, attrs, android.R.attr.ratingBarStyleSmall);
	}

	/**
	 * A value that is not a number shows no stars.
	 */
	public final void setRating(String rating) {
		try {
			setRating(Float.parseFloat(rating));
		} catch (RuntimeException e) {
			setRating(0f);
		}
	}
}
