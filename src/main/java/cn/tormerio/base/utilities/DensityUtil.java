/*
 * Converts dip to pixels by screen density, rounded, so 10 dip at density 1.5 gives 15.
 */
package cn.tormerio.base.utilities;

import android.content.Context;

public final class DensityUtil {
	public static int dipToPx(Context context, float dip) {
		return Math.round(dip * context.getResources().getDisplayMetrics().density);
	}
}
