/*
 * A two-choice callback that has a primary action and a secondary action.
 */
package cn.tormerio.base.views;

public interface PrimarySecondaryListener {

	public void onPrimary();

	public void onSecondary();
}
