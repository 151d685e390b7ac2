/*
 * Serves a fixed list of fragments to a ViewPager. Titles are taken by index from a parallel list,
 * so titles needs at least as many entries as fragments.
 */
package com.miremex.ui.search.category_fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.List;

/**
 * 带标题的分类页 ViewPager 适配器，标题按下标与 fragment 对应
 */
public class TabsTripPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public TabsTripPagerAdapter(FragmentManager fm, ViewPager viewPager, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
        // 所有分类页都保留，切换时不重新加载
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the instance that was passed in, never a new one.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes titles with the same position used for fragments; if titles is shorter, this
        // throws.
        return titles.get(position);
    }
}
