/*
 * Three callbacks: a Special was tapped, a recommended item inside one was tapped, or load more
 * was tapped.
 */
package com.miremex.common.inter;

import com.miremex.common.bean.Special.ListRecommendInfo;
import com.miremex.common.bean.Special.Special;

/**
 * 专场条目点击
 */
public interface OnSpecialItemClickListener {
    void onItemClick(Special special);

    void onCommodityClick(ListRecommendInfo listRecommendInfo);

    void onLoadMoreClick();
}
