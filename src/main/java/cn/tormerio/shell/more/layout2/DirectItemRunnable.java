/*
 * Calls MoreLayout2Fragment.direct with the stored index. sendDirect posts it after 200 ms when
 * isListFromDirectMethod is false, so a tab opened before is reused.
 */
package cn.tormerio.shell.more.layout2;

final class DirectItemRunnable implements Runnable {
    /**
     * constructor
     * @param fragment
     * @param index
     */
    DirectItemRunnable(MoreLayout2Fragment fragment, int index) {
        moreLayout2Fragment = fragment;
        this.index = index;
    }

    @Override
    public final void run() {
        moreLayout2Fragment.direct(index);
    }

    final MoreLayout2Fragment moreLayout2Fragment;
    private final int index;
}
