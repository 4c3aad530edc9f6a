/*
 * Calls MoreLayout1Fragment.direct with the stored index. sendDirect posts it after 200 ms when
 * isListFromDirectMethod is false.
 */
package cn.tormerio.shell.more.layout1;

final class DirectTabRunnable implements Runnable {
	/**
	 * constructor
	 * @param index
	 */
	DirectTabRunnable(MoreLayout1Fragment fragment, int index) {
		this.fragment = fragment;
		this.index = index;
	}

	@Override
	public final void run() {
		fragment.direct(index);
	}

	final MoreLayout1Fragment fragment;
	private final int index;
}
