package cn.tormerio.testhost;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/** Gives a tab's child activity the parent that LocalActivityManager attached it to, as Android does. */
@Implements(Activity.class)
public class RealActivityParent extends ShadowActivity {
	@RealObject
	private Activity activity;

	@Implementation
	@Override
	protected Activity getParent() {
		return ReflectionHelpers.getField(activity, "mParent");
	}

	/** A tab's child hands its finish to the tab activity, as Android does. */
	@Implementation
	@Override
	protected void finish() {
		if (getParent() != null) {
			getParent().finishFromChild(activity);
		} else {
			super.finish();
		}
	}
}
