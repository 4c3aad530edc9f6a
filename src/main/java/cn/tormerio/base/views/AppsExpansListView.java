/*
 * Registers an ExpandListClickListener on itself when built. actionCallback is package-private and
 * has no setter here, so only code in the views package can set it.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Expandable block: a tap reports to actionCallback.
 */
public class AppsExpansListView extends LinearLayout {
	ActionCallback actionCallback;

	public AppsExpansListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(new ExpandListClickListener(this));
	}
}
