/*
 * Timer task that, each time it fires, posts a UiRefreshRunnable to the fragment's activity, so
 * the fragment's onComplete runs on the UI thread rather than on the timer thread.
 */
package cn.tormerio.shell.tabs.photo_gallery.base;

import android.view.View;

import java.util.TimerTask;

final class FragmentUpdateTask extends TimerTask {
	
	private final View view;

	final Photo_Gallery_LayoutDetailFragment fragment;
	
	FragmentUpdateTask(Photo_Gallery_LayoutDetailFragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public final void run() {
		this.fragment.getActivity().runOnUiThread(new UiRefreshRunnable(this, view));
	}

}
