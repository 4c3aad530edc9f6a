/*
 * Reads appID and appName from AppsDataInfo's parsed settings once, on the first getInstance, and
 * keeps them for the process; missing keys give empty strings.
 */
package cn.tormerio.base.vo;

import android.content.Context;

/**
 * The project's identity, from the same settings file as AppsDataInfo.
 */
public class AppsProjectInfo {
	private static AppsProjectInfo instance;
	public final String appID;
	private final String appName;

	private AppsProjectInfo(AppsDataInfo dataInfo) {
		appID = dataInfo.settings.optString("appID");
		appName = dataInfo.settings.optString("appName");
	}

	public static synchronized AppsProjectInfo getInstance(Context context) {
		// Creating it forces AppsDataInfo to load, which throws IllegalStateException if
		// settings.json cannot be read.
		if (instance == null)
			instance = new AppsProjectInfo(AppsDataInfo.getInstance(context));
		return instance;
	}

	public String getAppID() {
		return appID;
	}

	public String getAppName() {
		return appName;
	}
}
