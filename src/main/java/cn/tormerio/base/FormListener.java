/*
 * Listener that receives the Button clicked on a form.
 */
package cn.tormerio.base;

import android.widget.Button;

public interface FormListener {
	
	void onFormButtonClick(Button button);
}
