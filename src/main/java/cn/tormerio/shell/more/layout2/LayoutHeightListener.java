package cn.tormerio.shell.more.layout2;

import android.view.ViewTreeObserver;

/**
 * Acts once, on the first pre-draw where the list height is above zero. Returning true lets every
 * draw proceed. After listHeightPending is cleared, the listener stays registered but does nothing.
 */
final class LayoutHeightListener implements ViewTreeObserver.OnPreDrawListener {
    /**
     * constructor
     * @param fragment
     */
    LayoutHeightListener(MoreLayout2Fragment fragment) {
        moreLayout2Fragment = fragment;
    }

    @Override
    public final boolean onPreDraw() {
        if (moreLayout2Fragment.listHeightPending && moreLayout2Fragment.lv.getHeight() > 0) {
            // The measured list height becomes the per-row height, so 3 rows at 300 px give a 900
            // px list.
            moreLayout2Fragment.itemHeight = moreLayout2Fragment.lv.getHeight() ;
            moreLayout2Fragment.setListViewGetHeight(moreLayout2Fragment.lv);
            moreLayout2Fragment.lv_moreadapter.notifyDataSetChanged();
            // The item-click listener is attached only after the first sizing.
            moreLayout2Fragment.lv.setOnItemClickListener(moreLayout2Fragment);
            moreLayout2Fragment.lv.requestFocus();
            moreLayout2Fragment.listHeightPending =false;
        }
        return true;
    }
    final MoreLayout2Fragment moreLayout2Fragment;
}
