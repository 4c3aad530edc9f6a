/*
 * Receives the clicked page view and its position in the adapter's list.
 */
package cn.tormerio.base;

import android.view.View;

public interface  ShowPageListener {
public void didClick(View view, int position);
}
