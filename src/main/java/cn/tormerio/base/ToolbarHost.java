/*
 * Title-bar contract: it tracks the current fragment, callback and form listener, sets the title
 * and visibility, toggles the share button and progress bar, and exposes its views.
 */
package cn.tormerio.base;

import android.view.View;
import android.widget.Button;

public interface ToolbarHost {
	void reset();

	void setCurrentFragment(AppsFragment currentFragment);

	void setCallback(Callback callback);

	void setFormListener(FormListener formListener);

	public void setTitle(String title);

	public void setVisible(boolean isVisible);

	View getTitleView();

	public AppsFragment getCurrentFragment();

	void showShareButton();

	void showProgressBar();

	void hideShareButton();
	
	void hideProgressBar();

	Button getButton();
	
	public View getContentView();

}
