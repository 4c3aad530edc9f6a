package cn.tormerio.base.utilities;

public final class ImageUrlUtils {
	/** Puts suffix before the file extension: ".../a.jpg" with "_r232x232" is ".../a_r232x232.jpg". */
	public static String appendSizeSuffix(String url, String suffix) {
		int dot = url.lastIndexOf('.');
		if (dot <= url.lastIndexOf('/')) {
			return url + suffix;
		}
		return url.substring(0, dot) + suffix + url.substring(dot);
	}
}
