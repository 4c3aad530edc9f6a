package cn.tormerio.base.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.nh.AnimationInfo;
import cn.tormerio.shell.home_page.layout14.Home_PageLayout14FragmentActivity;

import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the server's (JSONP) answers and holds the app-wide navigation flags.
 */
public final class JsonParser {
	private static final String CALLBACK = "apps123callback(";
	/** A tab id the tab bar opens on its next resume. */
	public static String pendingTabId;
	public static boolean forceTabSwitch;
	/** The next Flexi-Form tab takes its form list from the bundle's "jump". */
	public static boolean jumpToFlexiForm;

	/** Drops the apps123callback( ... ) wrapper, if there is one. */
	public static String stripCallback(String text) {
		String trimmed = text.trim();
		if (trimmed.startsWith(CALLBACK) && trimmed.endsWith(")")) {
			return trimmed.substring(CALLBACK.length(), trimmed.length() - 1);
		}
		return trimmed;
	}

	public static JSONObject parse(String text) throws JSONException {
		return new JSONObject(stripCallback(text));
	}

	public static JSONArray parseArray(String text) throws JSONException {
		return new JSONArray(stripCallback(text));
	}

	public static AnimationInfo parseHomePage(String text) throws JSONException {
		return AnimationInfo.createFromJSON(parse(text));
	}

	/** Type 0 is Simplified Chinese, any other English. */
	public static void setLanguage(Context context, int type) {
		Resources resources = context.getResources();
		Configuration config = resources.getConfiguration();
		config.locale = type == 0 ? Locale.SIMPLIFIED_CHINESE : Locale.ENGLISH;
		resources.updateConfiguration(config, resources.getDisplayMetrics());
	}

	/**
	 * A tab that is also on the tab bar is shown by switching the bar to it: true then, as the
	 * caller has nothing left to push.
	 */
	public static boolean handleTabSelection(Activity activity, AppsFragmentInfo info) {
		if (!(activity.getParent() instanceof Home_PageLayout14FragmentActivity)) {
			return false;
		}
		List<AppsFragmentInfo> tabs = AppsDataInfo.getInstance(activity).getHomePageTabList();
		for (int i = 0; i < tabs.size(); i++) {
			if (tabs.get(i).getCustomizeTabId().equals(info.getCustomizeTabId())) {
				((Home_PageLayout14FragmentActivity) activity.getParent()).switchTab(i);
				return true;
			}
		}
		return false;
	}
}
