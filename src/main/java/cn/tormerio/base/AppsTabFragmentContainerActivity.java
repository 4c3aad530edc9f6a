/*
 * Fragment activity that hides the title bar and passes its destroy, pause, resume and stop
 * callbacks to a LocalActivityManager before running its own lifecycle steps.
 */
package cn.tormerio.base;

import android.app.LocalActivityManager;
import android.os.Bundle;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

public class AppsTabFragmentContainerActivity extends AppsFragmentActivity{
	protected TabHost tabHost;
	protected TabWidget tabWidget;
	protected LinearLayout tabContainer;
	protected FrameLayout contentContainer;
	/**
	 * Not created in this class; it must be set before the first lifecycle override runs, since
	 * every override calls it.
	 */
	protected LocalActivityManager localActivityManager;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before any content view is set, or Android rejects the feature request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		
		
	}

	@Override
	public void onDestroy() {
		localActivityManager.dispatchDestroy(this.isFinishing());
		super.onDestroy();
	}

	@Override
	public void onPause() {
		localActivityManager.dispatchPause(this.isFinishing());
		super.onPause();
	}

	@Override
	public void onResume() {
		localActivityManager.dispatchResume();
		super.onResume();
	}

	@Override
	public void onStop() {
		localActivityManager.dispatchStop();
		super.onStop();
	}
}
