/*
 * Turns the items of a TagAdapter into clickable tags, each wrapped in its own FrameLayout
 * container. The containers are added in adapter order, so child i is always the container for
 * position i. Whenever the adapter reports a change, every view is rebuilt and the selection is
 * reset from TagAdapter.setSelected. On each click, doSelect updates the selected positions and
 * the containers' selected state, and three optional listeners are then notified in this order:
 * the select listener inside doSelect, then the click listener, then the select-changed listener.
 */
package com.miremex.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.miremex.view.flowlayout.FlowLayout;
import com.miremex.view.flowlayout.TagAdapter;
import com.miremex.view.tag.OnTagSelectChangedListener;

import java.util.HashSet;
import java.util.Set;

/**
 * 可选择的标签流式布局（单选）：点未选中的标签选中它并取消原来选中的，点已选中的标签取消选中。
 * 初始选中由 TagAdapter.setSelected 决定；不可用（isEnabled 为 false）的标签点了无效。
 * 每个标签包在一个容器里，选中时容器 setSelected(true)，标签View随之显示选中样式。
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private TagAdapter tagAdapter;
    /**
     * Holds the positions that are currently selected. It is cleared on every rebuild and copied
     * before it is handed to a listener.
     */
    private Set<Integer> selectedSet = new HashSet<Integer>();
    private OnSelectListener onSelectListener;
    private OnTagClickListener onTagClickListener;
    private OnTagSelectChangedListener onTagSelectChangedListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        tagAdapter = adapter;
        // Registers this view for the adapter's data-change callback, so a later onChanged
        // rebuilds all tags. The adapter must be non-null.
        tagAdapter.setOnDataChangedListener(this);
        changeAdapter();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public void setOnTagSelectChangedListener(OnTagSelectChangedListener onTagSelectChangedListener) {
        this.onTagSelectChangedListener = onTagSelectChangedListener;
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        // The old containers and the old selection are dropped together, so no position from the
        // previous data survives the rebuild.
        removeAllViews();
        selectedSet.clear();
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            final int position = i;
            View tagView = tagAdapter.getView(this, i, tagAdapter.getItem(i));
            final FrameLayout container = new FrameLayout(getContext());
            // A tag's own margins are copied onto its container, because the container is the
            // child that this layout actually places. A tag without margin params gets 5dp on
            // every side instead.
            if (tagView.getLayoutParams() instanceof MarginLayoutParams) {
                container.setLayoutParams(new MarginLayoutParams((MarginLayoutParams) tagView.getLayoutParams()));
            } else {
                int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
                MarginLayoutParams lp = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(margin, margin, margin, margin);
                container.setLayoutParams(lp);
            }
            // The tag fills its container, so the container's selected state and click area cover
            // the whole tag.
            tagView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(tagView);
            addView(container);

            // Positions the adapter marks as selected start selected, and the adapter's onSelected
            // hook is called for each one.
            if (tagAdapter.setSelected(i, tagAdapter.getItem(i))) {
                selectedSet.add(i);
                setChildChecked(i, container);
            }
            container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A disabled tag ignores the click completely: no selection change happens and
                    // no listener is called.
                    View tag = container.getChildAt(0);
                    if (!tag.isEnabled()) {
                        return;
                    }
                    doSelect(container, position);
                    if (onTagClickListener != null) {
                        // The last argument is the state after the click. It is true if the tag is
                        // now selected and false if the click deselected it.
                        onTagClickListener.onTagClick(tag, position, TagFlowLayout.this, selectedSet.contains(position));
                    }
                    if (onTagSelectChangedListener != null) {
                        // If the click left nothing selected, the listener receives position -1
                        // and empty text.
                        if (selectedSet.isEmpty()) {
                            onTagSelectChangedListener.onTagSelected(-1, "", false);
                        } else {
                            // The label is read only from TextView tags. Any other kind of tag
                            // view sends empty text.
                            String text = tag instanceof TextView ? ((TextView) tag).getText().toString() : "";
                            onTagSelectChangedListener.onTagSelected(position, text, selectedSet.contains(position));
                        }
                    }
                }
            });
        }
    }

    /**
     * Changes the selection for one click. An unselected tag becomes selected, replacing the
     * previous selection if there is exactly one. A selected tag becomes unselected. The select
     * listener then receives a copy of the whole set.
     */
    private void doSelect(View container, int position) {
        if (!container.isSelected()) {
            if (selectedSet.size() == 1) {
                // 单选：换成新点的标签
                int preIndex = selectedSet.iterator().next();
                // This lookup works because child index equals adapter position. For example, if
                // position 2 is selected and position 5 is clicked, container 2 is unchecked,
                // container 5 is checked, and the set becomes {5}.
                setChildUnChecked(preIndex, getChildAt(preIndex));
                setChildChecked(position, container);
                selectedSet.remove(preIndex);
                selectedSet.add(position);
                if (onTagClickListener != null) {
                    onTagClickListener.onIndexChange(preIndex, position);
                }
            } else {
                setChildChecked(position, container);
                selectedSet.add(position);
            }
        } else {
            setChildUnChecked(position, container);
            selectedSet.remove(position);
        }
        if (onSelectListener != null) {
            // A copy is passed so that the listener cannot change this view's own set.
            onSelectListener.onSelected(new HashSet<Integer>(selectedSet));
        }
    }

    private void setChildChecked(int position, View container) {
        // Setting the container's selected state also reaches its child view, so a tag drawn with
        // a selector shows the selected look. The adapter can then style it further.
        container.setSelected(true);
        tagAdapter.onSelected(position, ((ViewGroup) container).getChildAt(0));
    }

    private void setChildUnChecked(int position, View container) {
        // Clears the container's selected state and lets the adapter undo any styling it applied
        // in onSelected.
        container.setSelected(false);
        tagAdapter.unSelected(position, ((ViewGroup) container).getChildAt(0));
    }

    public interface OnSelectListener {
        /**
         * @param selectPosSet 当前全部选中的位置
         */
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        /**
         * @param isCheck 点击后该标签是否选中
         */
        boolean onTagClick(View view, int position, FlowLayout parent, boolean isCheck);

        /**
         * 单选时选中项从 preIndex 换到 currentIndex
         */
        void onIndexChange(int preIndex, int currentIndex);
    }
}
