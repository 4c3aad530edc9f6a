/*
 * Receives the action sheet's result: the first item, the second item, or a cancel from the Back
 * key.
 */
package cn.tormerio.base.views;

public interface ActionSheetListener {

	public abstract void onFirstItem();

	public abstract void onSecondItem();

	public abstract void onCancel();
}
