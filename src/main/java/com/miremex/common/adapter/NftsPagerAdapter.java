/*
 * Serves a fixed list of fragments to a ViewPager and returns the title at the same index for the
 * tab strip.
 */
package com.miremex.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.Arrays;
import java.util.List;

/**
 * ViewPager中Fragment页面的adapter，标题供TabStrip显示
 */
public class NftsPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;
    private ViewPager viewPager;

    public NftsPagerAdapter(FragmentManager fm, List<Fragment> fragments, ViewPager viewPager, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.viewPager = viewPager;
        this.titles = titles;
    }

    /**
     * Arrays.asList wraps the array without copying it, so later changes to the array show up in
     * the titles.
     */
    public NftsPagerAdapter(FragmentManager fm, List<Fragment> fragments, ViewPager viewPager, String[] titles) {
        this(fm, fragments, viewPager, Arrays.asList(titles));
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for a fragment only when it has none for that position yet.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least as many entries as fragments; a shorter list throws
        // IndexOutOfBoundsException when a missing title is requested.
        return titles.get(position);
    }
}
