package cn.tormerio.base.config;

/**
 * The mode the app runs in; each activity starts in the default one.
 */
public class RuntimeConfig {
	public static final int defaultMode = 0;
	public static int activeMode = defaultMode;
}
