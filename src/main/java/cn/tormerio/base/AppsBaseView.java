/*
 * Abstract LinearLayout base for custom views that casts its Context to an Activity when built, so
 * it must be created with an Activity context.
 */
package cn.tormerio.base;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * View基础类
 * 
 * 
 */
public abstract class AppsBaseView extends LinearLayout {

	protected Activity activity;

	public AppsBaseView(Context context) {
		this(context, null);
	}

	public AppsBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.activity = (Activity) context;
	}

}
