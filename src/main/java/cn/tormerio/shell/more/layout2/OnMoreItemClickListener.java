/*
 * Row-tap callback, which MoreLayout2Fragment implements by selecting that position.
 */
package cn.tormerio.shell.more.layout2;

import android.view.View;

public interface OnMoreItemClickListener {

    void didClick(View v, int position);
}
