/*
 * Parses settings.json from the app's assets into one shared instance. The constructor builds the
 * bar-tab and More-tab lists and their icon pairs, while the other getters read the parsed JSON
 * each time they are called. Image paths for the skin, splash, logo and tab bar are built from
 * setting strings and loaded through AssetImageLoader. The tab and icon lists handed out are the
 * instance's own, so a change made by one caller is seen by every later caller.
 */
package cn.tormerio.base.vo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import cn.tormerio.base.utilities.AssetImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's settings, read once from the asset projectinfo/settings.json: server, language, home
 * page look, the five tab bar tabs and the More list.
 */
public class AppsDataInfo {
	private static final String HOME_PAGE_PATH = "assets/projectinfo/www/homepage/";
	/**
	 * Set on the first getInstance that succeeds and reused after that. A failed construction
	 * leaves it null, so the next call parses the file again.
	 */
	private static AppsDataInfo instance;
	/**
	 * Package-visible so AppsProjectInfo reads its keys from this same parse instead of opening
	 * the file again.
	 */
	final JSONObject settings;
	private final Context context;
	private final List<AppsFragmentInfo> tabList = new ArrayList<AppsFragmentInfo>();
	private final List<List<String>> tabIconsList = new ArrayList<List<String>>();
	private final List<AppsFragmentInfo> moreTabList = new ArrayList<AppsFragmentInfo>();
	private final List<List<String>> moreIconsList = new ArrayList<List<String>>();

	private AppsDataInfo(Context context) {
		this.context = context;
		try {
			InputStream in = context.getAssets().open("projectinfo/settings.json");
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Bytes are collected first and decoded as UTF-8 once at the end, so a multibyte
			// character split across two 4096-byte reads still decodes correctly.
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;)
				out.write(buffer, 0, n);
			in.close();
			settings = new JSONObject(out.toString("UTF-8"));
			// A missing tabs or moreTabs array, a tab lacking any key read with getString, or
			// malformed JSON all end in IllegalStateException.
			readTabs(settings.getJSONArray("tabs"), tabList, tabIconsList);
			readTabs(settings.getJSONArray("moreTabs"), moreTabList, moreIconsList);
		} catch (Exception e) {
			throw new IllegalStateException("projectinfo/settings.json", e);
		}
	}

	public static synchronized AppsDataInfo getInstance(Context context) {
		// Keeps the application context rather than the caller's, so the shared instance holds no
		// activity.
		if (instance == null)
			instance = new AppsDataInfo(context.getApplicationContext());
		return instance;
	}

	/**
	 * Each icon entry is [normal, selected]; a tab with one icon uses it for both.
	 */
	private void readTabs(JSONArray tabs, List<AppsFragmentInfo> infos,
			List<List<String>> icons) throws JSONException {
		for (int i = 0; i < tabs.length(); i++) {
			JSONObject tab = tabs.getJSONObject(i);
			// Every tab is given the same homePageLayout value as its home page.
			AppsFragmentInfo info = new AppsFragmentInfo(
					tab.getString("customizeTabId"), tab.getString("className"),
					tab.getString("title"), tab.getString("sysTabName"),
					getHomePageLayout());
			// Position within its own list, so the first More tab also gets 0.
			info.index = i;
			infos.add(info);
			String icon = tab.getString("icon");
			icons.add(Arrays.asList(icon, tab.optString("selectedIcon", icon)));
		}
	}

	public String getServer() {
		// Here and in the getters below, optString gives an empty string for a missing key, and
		// optBoolean gives false.
		return settings.optString("server");
	}

	public String getLanguage() {
		return settings.optString("language");
	}

	public String getBackIcon() {
		return settings.optString("backIcon");
	}

	public String getHomePageSkin() {
		return settings.optString("skin");
	}

	public String getSkinPath() {
		// A skin setting of blue gives assets/projectinfo/www/css/skin-blue.
		return "assets/projectinfo/www/css/skin-" + getHomePageSkin();
	}

	public String getHomePageLayout() {
		return settings.optString("homePageLayout");
	}

	/** A file name under assets/projectinfo/www/homepage/bg/. */
	public String getHomePageBackground() {
		return settings.optString("homePageBackground");
	}

	/** The splash image's asset path. */
	public String getHomePageSplash() {
		return HOME_PAGE_PATH + "splash/" + settings.optString("homePageSplash");
	}

	public Bitmap getHomepageLayoutLogo() {
		// Loaded from assets on each call; nothing is cached.
		return AssetImageLoader.loadBitmap(context, HOME_PAGE_PATH + "logo/"
				+ settings.optString("homePageLogo"));
	}

	public String getTabBarFont() {
		return settings.optString("tabBarFont");
	}

	public boolean isHomePageTextHidden() {
		return settings.optBoolean("homePageTextHidden");
	}

	public boolean hasMore() {
		return !moreTabList.isEmpty();
	}

	public List<AppsFragmentInfo> getHomePageTabList() {
		return tabList;
	}

	public List<List<String>> getHomePageTabIconsList() {
		return tabIconsList;
	}

	public List<AppsFragmentInfo> getMoreTabList() {
		return moreTabList;
	}

	public List<List<String>> getAllMoreIconsList() {
		return moreIconsList;
	}

	/** The bar's tabs followed by the More list's. */
	public List<AppsFragmentInfo> getAllTabWithMoreList() {
		// A new list on each call, so adding to it leaves both stored lists unchanged.
		List<AppsFragmentInfo> all = new ArrayList<AppsFragmentInfo>(tabList);
		all.addAll(moreTabList);
		return all;
	}

	/** Gives the tab bar the skin's background. */
	public void initTabBar(View tabBar, Context context) {
		Bitmap bitmap = AssetImageLoader.loadBitmap(context, getSkinPath()
				+ "/images/tabbar-bg.png");
		// When loadBitmap gives null, the bar keeps whatever background it had.
		if (bitmap != null)
			tabBar.setBackgroundDrawable(new BitmapDrawable(bitmap));
	}

	/** The skin's background for the selected tab. */
	public Bitmap getHomepageCurrentTabBarBitmap() {
		return AssetImageLoader.loadBitmap(context, getSkinPath()
				+ "/images/tabbar-current.png");
	}
}
