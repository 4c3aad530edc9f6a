/*
 * Callback the cell adapter invokes with the photo whose thumbnail was tapped.
 */
package cn.tormerio.shell.tabs.photo_gallery.base;

import cn.tormerio.base.vo.nh.PhotoGalleryDetailVO;

public interface OnPhotoClickListener {
	
	void onPhotoClick(PhotoGalleryDetailVO photo);
}
