/*
 * Draws one dot per page, centred across its width. The current page's dot is white and the others
 * are gray. setPageCount remeasures because the width depends on the count.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cn.tormerio.base.utilities.DensityUtil;

/**
 * Row of page dots; the current page's dot is white.
 */
public class AppsPageControl extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int pageCount;
	private int currentPage;

	public AppsPageControl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void setPageCount(int count) {
		pageCount = count;
		requestLayout();
		invalidate();
	}

	public final void setCurrentPage(int page) {
		currentPage = page;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int dot = DensityUtil.dipToPx(getContext(), 6f);
		// Asks for a width of two dots per page and a height of one dot, so 4 pages with 12 px
		// dots ask for 96 by 12.
		setMeasuredDimension(resolveSize(dot * 2 * pageCount, widthMeasureSpec),
				resolveSize(dot, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float radius = getHeight() / 2f;
		for (int i = 0; i < pageCount; i++) {
			paint.setColor(i == currentPage ? Color.WHITE : Color.GRAY);
			// Dot centres are four radii apart and symmetric about the middle. With 3 pages, width
			// 72 and height 12, they land at 12, 36 and 60.
			canvas.drawCircle(getWidth() / 2f + (2 * i - pageCount + 1) * 2 * radius, radius,
					radius, paint);
		}
	}
}
