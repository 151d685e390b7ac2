/*
 * Unchanging description of one guide target: the view to highlight, its tip text, the hole shape
 * and the hole's extra padding in dp. TipsView reads it on every draw.
 */
package com.miremex.view.tipsview;

import android.view.View;

/**
 * 引导提示的一个目标：要突出显示的 View、提示文字、镂空形状和镂空比 View 大出的边距。
 */
public class TipsModel {

    /**
     * TipsView tests only for SHAPE_CIRCLE; any other value, 2 included, gives a rounded
     * rectangle.
     */
    public static final int SHAPE_CIRCLE = 1;
    public static final int SHAPE_ROUND_RECT = 2;

    private View view;
    private String tips;
    private int shapeType;
    private int paddingDp;

    /**
     * @param shapeType 镂空形状：SHAPE_CIRCLE 或 SHAPE_ROUND_RECT
     * @param paddingDp 镂空比 View 四周大出的距离（dp）
     */
    public TipsModel(View view, String tips, int shapeType, int paddingDp) {
        this.view = view;
        this.tips = tips;
        this.shapeType = shapeType;
        this.paddingDp = paddingDp;
    }

    public View getView() {
        return view;
    }

    public String getTips() {
        return tips;
    }

    public int getShapeType() {
        return shapeType;
    }

    public int getPaddingDp() {
        return paddingDp;
    }
}
