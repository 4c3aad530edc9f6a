package cn.tormerio.shell.base.share;

/**
 * One share job; a subclass says how its content goes to Weibo.
 */
public abstract class ShareTask {

	public abstract void shareToWeibo();
}
