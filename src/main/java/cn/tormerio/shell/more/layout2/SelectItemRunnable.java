/*
 * Calls MoreLayout2Fragment.select with the stored index. sendDirect posts it after 200 ms when
 * isListFromDirectMethod is true.
 */
package cn.tormerio.shell.more.layout2;

final class SelectItemRunnable implements Runnable {
    /**
     * constructor
     * @param fragment
     * @param index
     */

    SelectItemRunnable(MoreLayout2Fragment fragment, int index) {
        moreLayout2Fragment = fragment;
        this.index = index;
    }

    @Override
    public final void run() {
        moreLayout2Fragment.select(index);
    }

    final MoreLayout2Fragment moreLayout2Fragment;
    private final int index;
}
