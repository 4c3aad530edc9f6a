/*
 * Holds one grid item's child views, stored as that item view's tag.
 */
package cn.tormerio.shell.tabs.video_gallery.layout1;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ViewHolder {
	ImageView image;
	TextView title;
	RelativeLayout imageLayout;
	ImageView playIcon;
}
