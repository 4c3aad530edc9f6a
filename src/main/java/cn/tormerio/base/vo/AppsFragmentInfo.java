/*
 * Holds one tab's settings as plain mutable strings plus its position. AppsDataInfo fills it
 * through the five-argument constructor and sets index directly.
 */
package cn.tormerio.base.vo;

/**
 * One tab of the settings: the fragment class to show and what it is given.
 */
public class AppsFragmentInfo {
	private String customizeTabId;
	private String className;
	private String title;
	private String sysTabName;
	private String homePage;
	private String flexiformlist;
	/** Position of the tab in its list. */
	int index;

	/**
	 * Leaves every string field null and index at 0.
	 */
	public AppsFragmentInfo() {
	}

	/**
	 * flexiformlist is not set here and stays null; index stays 0 until the caller assigns it.
	 */
	public AppsFragmentInfo(String customizeTabId, String className,
			String title, String sysTabName, String homePage) {
		this.customizeTabId = customizeTabId;
		this.className = className;
		this.title = title;
		this.sysTabName = sysTabName;
		this.homePage = homePage;
	}

	public String getCustomizeTabId() {
		return customizeTabId;
	}

	public void setCustomizeTabId(String customizeTabId) {
		this.customizeTabId = customizeTabId;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSysTabName() {
		return sysTabName;
	}

	public void setSysTabName(String sysTabName) {
		this.sysTabName = sysTabName;
	}

	public String getHomePage() {
		return homePage;
	}

	public void setHomePage(String homePage) {
		this.homePage = homePage;
	}

	/**
	 * There is no setter, so only classes in this package can change it, as readTabs does.
	 */
	public int getIndex() {
		return index;
	}

	public void setFlexiformlist(String flexiformlist) {
		this.flexiformlist = flexiformlist;
	}
}
