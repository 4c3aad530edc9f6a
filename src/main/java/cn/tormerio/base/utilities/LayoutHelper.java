package cn.tormerio.base.utilities;

public final class LayoutHelper {
	/** Nothing to prepare: every layout size is worked out where it is set. */
	public static void init() {
	}
}
