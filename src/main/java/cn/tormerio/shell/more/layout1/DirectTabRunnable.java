package cn.tormerio.shell.more.layout1;

/**
 * Delayed call to direct; reuses any fragment already pushed for the row.
 */
final class DirectTabRunnable implements Runnable {
	/**
	 * constructor
	 * @param index
	 */
	DirectTabRunnable(MoreLayout1Fragment fragment, int index) {
		fragment1 = fragment;
		index1 = index;
	}

	@Override
	public final void run() {
		fragment1.direct(index1);
	}

	final MoreLayout1Fragment fragment1;
	private final int index1;
}
