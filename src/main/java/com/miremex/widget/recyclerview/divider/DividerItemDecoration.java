/*
 * Item decoration that reserves a gap after each child of a RecyclerView and paints one drawable
 * into it. getItemOffsets adds the drawable's intrinsic height below each item when vertical, or
 * its intrinsic width to the right for any other orientation value. onDraw fills exactly that gap
 * across the parent's padded span. Without a drawable both callbacks do nothing.
 */
package com.miremex.widget.recyclerview.divider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线。orientation 用 LinearLayoutManager.HORIZONTAL(0) / VERTICAL(1)；
 * 不指定图片时用系统的 listDivider。
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * May be null when the theme has no listDivider or the resource gives none; both callbacks
     * then return early and items get no spacing.
     */
    private Drawable divider;
    private int orientation;

    public DividerItemDecoration(Context context, int orientation) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        // Recycled only after the drawable is read, since a recycled TypedArray must not be used
        // again.
        a.recycle();
        this.orientation = orientation;
    }

    public DividerItemDecoration(Context context, int orientation, int drawableId) {
        divider = ContextCompat.getDrawable(context, drawableId);
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        // Example: a child with bottom 100, bottom margin 4 and a divider of intrinsic height 2
        // gets a strip from 104 to 106, inside the offset that getItemOffsets reserved.
        if (orientation == LinearLayoutManager.VERTICAL) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int top = child.getBottom() + params.bottomMargin;
                divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
                divider.draw(c);
            }
        } else {
            int top = parent.getPaddingTop();
            int bottom = parent.getHeight() - parent.getPaddingBottom();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Mirrors the vertical case: the strip starts after the right margin and runs the
                // parent's height minus top and bottom padding.
                int left = child.getRight() + params.rightMargin;
                divider.setBounds(left, top, left + divider.getIntrinsicWidth(), bottom);
                divider.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }
}
