package cn.tormerio.testhost;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/** Gives a tab's child activity the parent that LocalActivityManager attached it to. */
@Implements(Activity.class)
public class RealActivityParent extends ShadowActivity {
	@RealObject
	private Activity activity;

	@Implementation
	@Override
	protected Activity getParent() {
		return ReflectionHelpers.getField(activity, "mParent");
	}
}
