/*
 * Told when the loading dialog is cancelled. LoadingDialog calls it after a Back press.
 */
package cn.tormerio.base.views;

public interface LoadingCancelListener {
    public abstract void onCancelLoadingDialog();
}
