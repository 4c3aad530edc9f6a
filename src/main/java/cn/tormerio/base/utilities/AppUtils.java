package cn.tormerio.base.utilities;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

public final class AppUtils {
	public static String getString(Context context, int resId) {
		return context.getResources().getString(resId);
	}

	/** The manifest's versionName, or "" when it cannot be read. */
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static boolean isEqual(String a, String b) {
		return TextUtils.equals(a, b);
	}

	public static void hideSoftInput(Context context, IBinder windowToken) {
		((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(windowToken, 0);
	}

	/** Drops HTML tags. */
	public static String filterHtml(String text) {
		return text.replaceAll("<[^>]*>", "");
	}

	/** Turns &nbsp; into spaces and collapses runs of white space, line breaks included, to one space. */
	public static String filterText(String text) {
		return text.replace("&nbsp;", " ").replaceAll("\\s+", " ").trim();
	}

	/** Weibo count: a CJK (full-width) character counts 1, any other 1/2, rounded up. */
	public static int getTextLength(String text) {
		int halves = 0;
		for (int i = 0; i < text.length(); i++) {
			halves += halfWidths(text.charAt(i));
		}
		return (halves + 1) / 2;
	}

	/** The length of a phone number as typed, white space left out. */
	public static int phoneTextLength(String text) {
		return text.replaceAll("\\s", "").length();
	}

	/** The longest start of text measuring at most max half-width units. */
	public static String truncate(String text, int max) {
		int halves = 0;
		for (int i = 0; i < text.length(); i++) {
			halves += halfWidths(text.charAt(i));
			if (halves > max) {
				return text.substring(0, i);
			}
		}
		return text;
	}

	/** The height that gives the screen width the ratio width / height. */
	public static int getHeightByRatio(Context context, float ratio) {
		return (int) (context.getResources().getDisplayMetrics().widthPixels / ratio);
	}

	private static int halfWidths(char c) {
		return c >= 0x2E80 ? 2 : 1;
	}
}
