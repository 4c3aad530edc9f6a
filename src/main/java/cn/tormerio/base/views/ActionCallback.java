/*
 * A single no-argument callback, which ExpandListClickListener invokes when its view is clicked.
 */
package cn.tormerio.base.views;

public interface ActionCallback {

	public void onAction();
}
