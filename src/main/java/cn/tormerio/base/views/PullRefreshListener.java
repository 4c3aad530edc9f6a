/*
 * Callbacks with two actions: onRefresh and onLoadMore.
 */
package cn.tormerio.base.views;

public interface PullRefreshListener {

	public void onRefresh();

	public void onLoadMore();
}
