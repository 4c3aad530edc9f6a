package cn.tormerio.shell.tabs.about_merchant.layout5;

public final class About_MerchantLayout5Fragment {

	/** Set when a push message opens the merchant page. */
	public static boolean isFromPushMessage;
}
