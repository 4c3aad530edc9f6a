/*
 * Runnable that FragmentUpdateTask posts to the UI thread; it calls onComplete on that task's
 * fragment.
 */
package cn.tormerio.shell.tabs.photo_gallery.base;

import android.view.View;

final class UiRefreshRunnable implements Runnable {
	
	final FragmentUpdateTask task;

	private final View view;
	
	UiRefreshRunnable(FragmentUpdateTask task, View view) {
		this.task = task;
		this.view = view;
	}

	@Override
	public final void run() {
		task.fragment.onComplete();
	}
	
}
