/*
 * Search results tab that reuses the recommend tab's behaviour and only switches to the
 * DISCHANELID channel.
 */
package com.miremex.view;

/**
 * 搜索结果的“发现”标签页
 */
public class SearchViewDiscoverFragment extends SearchViewRecommendFragment {

    @Override
    protected int getSearchChanelID() {
        return DISCHANELID;
    }
}
