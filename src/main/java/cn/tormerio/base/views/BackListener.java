/*
 * A callback that LoadingDialog invokes when the Back key goes down.
 */
package cn.tormerio.base.views;

public interface BackListener {
    public abstract void onBack();
}
