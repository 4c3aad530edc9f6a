package cn.tormerio.shell.tabs.photo_info_tab_level1.layout1;

public final class Photo_Info_Tab_Level1Layout1Fragment {

	/** Set when a reply push opens this tab; mReplySelect (1 or 2) names which push it was. */
	public static boolean mFromReply;
	public static int mReplySelect;
}
