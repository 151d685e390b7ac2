/*
 * Calls onFirstUserVisible once per instance, at the first moment the Fragment is both resumed and
 * marked visible, from whichever of onResume or setUserVisibleHint happens second. The other
 * methods are an inflation helper and empty hooks for subclass views.
 */
package com.miremex.base.e_base;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 放在 Tab 里的 Fragment 的基类；切换 Tab 时由 NeosFragmentTabAdapter 设置 setUserVisibleHint。
 * 内容布局、网络异常页和空白页的显示由子类按自己的布局复写。
 */
public class LazyFragment extends Fragment {

    /**
     * Cleared before the callback runs, so it stays false for the life of this instance and later
     * visibility changes trigger nothing.
     */
    private boolean isFirstVisible = true;

    /**
     * 第一次显示(可见且已resume)时调用一次，子类在这里加载数据
     */
    protected void onFirstUserVisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstVisible && getUserVisibleHint()) {
            isFirstVisible = false;
            onFirstUserVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isFirstVisible && isResumed()) {
            isFirstVisible = false;
            onFirstUserVisible();
        }
    }

    /**
     * 设置内容布局，返回内容View
     */
    public View setContentLayout(int resId) {
        // Inflates with a null parent, so the caller must attach the returned view itself; layout
        // attributes on its root are not applied.
        return LayoutInflater.from(getActivity()).inflate(resId, null);
    }

    public void showNetErrorView() {
        // 供子类复写
    }

    public void hideNetErrorView() {
        // 供子类复写
    }

    public void showEmptyView(String mainTitle, String subTitle, int resID) {
        // 供子类复写
    }

    public void hideEmptyView() {
        // 供子类复写
    }
}
