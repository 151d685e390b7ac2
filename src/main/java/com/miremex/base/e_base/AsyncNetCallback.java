/*
 * Declares two parallel sets of hooks, one for refresh and one for load-more, each with a start
 * call, a completion call and success (carrying the content), timeout and no-data outcomes.
 */
package com.miremex.base.e_base;

public interface AsyncNetCallback
{
	public void Refresh();
	public void RefreshComplete();
	public void onRefreshSuccess(Object content);
	public void RefreshTimeout();
	public void RefreshNoData();
	public void LoadMore();
	public void LoadMoreComplete();
	public void LoadMoreSuccess(Object content);
	public void LoadMoreTimeout();
	public void LoadMoreNoData();
}
