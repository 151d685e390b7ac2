package com.miremex.ui.topic;

import com.miremex.bean.Special.listRecommendInfo;

/**
 * Callback for a tapped topic item, passing its listRecommendInfo.
 */
interface OnClickTopicRecyclerListener {
    public void onItemClick(listRecommendInfo mListRecommendInfo);
}
