package cn.tormerio.shell.more.layout1;

/**
 * Delayed call to select for one row; always pushes a new fragment.
 */
final class SelectTabRunnable implements Runnable {
	/**
	 * constructor
	 * @param index
	 */
	SelectTabRunnable(MoreLayout1Fragment fragment, int index) {
		fragment1 = fragment;
		index1 = index;
	}

	@Override
	public final void run() {
		fragment1.select(index1);
	}

	final MoreLayout1Fragment fragment1;
	private final int index1;
}
