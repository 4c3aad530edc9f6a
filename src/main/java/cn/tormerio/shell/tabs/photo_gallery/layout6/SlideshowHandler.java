/*
 * Handler that, on each message 1, advances the detail fragment's pager by one page, wrapping from
 * the last page to the first. It then schedules the next step 3000 ms later, so it keeps cycling
 * until its messages are removed.
 */
package cn.tormerio.shell.tabs.photo_gallery.layout6;

import android.os.Handler;
import android.os.Message;

/**
 * 定时切换图片
 * 
 */
final class SlideshowHandler extends Handler {
	
	final Photo_GalleryLayout6_Detail_Fragment fragment;
	
	SlideshowHandler(Photo_GalleryLayout6_Detail_Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			int index = fragment.viewPager.getCurrentItem() + 1;
			if (index <= 0) { // 跳转到最后一页
				index = fragment.detailInfo.getPhotoGalleryDetailVOList().size() - 1;
			} else if (index > fragment.detailInfo.getPhotoGalleryDetailVOList().size() - 1) {
				index = 0;
			}
			fragment.viewPager.setCurrentItem(index);
			fragment.slideHandler.sendEmptyMessageDelayed(1, 3000);
			break;
		}
	}
	
}
