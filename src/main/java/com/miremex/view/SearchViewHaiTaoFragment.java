/*
 * Search results tab that reuses the recommend tab's behaviour and only switches to the
 * HAICHANELID channel.
 */
package com.miremex.view;

/**
 * 搜索结果的“海淘”标签页
 */
public class SearchViewHaiTaoFragment extends SearchViewRecommendFragment {

    @Override
    protected int getSearchChanelID() {
        return HAICHANELID;
    }
}
