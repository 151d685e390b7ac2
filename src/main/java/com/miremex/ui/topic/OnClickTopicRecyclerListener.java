/*
 * Callback that receives the ListRecommendInfo of a clicked topic item.
 */
package com.miremex.ui.topic;

import com.miremex.common.bean.Special.ListRecommendInfo;

interface OnClickTopicRecyclerListener {
    public void onItemClick(ListRecommendInfo mListRecommendInfo);
}
