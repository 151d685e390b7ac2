package com.miremex.view.tag;

/**
 * 标签选择变化
 */
public interface OnTagSelectChangedListener {
    /**
     * @param position    选中的位置；没有选中任何标签时为 -1
     * @param tag         该标签的文字
     * @param tagSelected 该标签是否选中
     */
    void onTagSelected(int position, String tag, boolean tagSelected);
}
