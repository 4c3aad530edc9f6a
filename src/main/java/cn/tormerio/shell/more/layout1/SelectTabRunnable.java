/*
 * Calls MoreLayout1Fragment.select with the stored index. sendDirect posts it after 200 ms when
 * isListFromDirectMethod is true.
 */
package cn.tormerio.shell.more.layout1;

final class SelectTabRunnable implements Runnable {
	/**
	 * constructor
	 * @param index
	 */
	SelectTabRunnable(MoreLayout1Fragment fragment, int index) {
		this.fragment = fragment;
		this.index = index;
	}

	@Override
	public final void run() {
		fragment.select(index);
	}

	final MoreLayout1Fragment fragment;
	private final int index;
}
