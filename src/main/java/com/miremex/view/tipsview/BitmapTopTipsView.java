/*
 * A TipsView that draws one image in place of the text tips. Only drawTips is overridden, so the
 * base class still dims the window and cuts a hole for every target. Only the first target places
 * the image: its right edge sits marginRight dp from this view's right edge, and its bottom rests
 * on that hole's top.
 */
package com.miremex.view.tipsview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import java.util.List;

/**
 * 用一张提示图代替文字的引导蒙层：图片画在第一个目标的上方，靠右对齐（距右边 marginRight dp）。
 */
public class BitmapTopTipsView extends TipsView {

    private Bitmap bitmap;
    private int marginRight;

    public BitmapTopTipsView(Context context) {
        super(context);
    }

    public BitmapTopTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BitmapTopTipsView(Context context, List<TipsModel> tipsModelList) {
        super(context, tipsModelList);
    }

    public void setBitMapResID(int resId) {
        // Decodes at once on the calling thread; invalidate then redraws with the new image.
        bitmap = BitmapFactory.decodeResource(getResources(), resId);
        invalidate();
    }

    /**
     * @param marginRight 提示图距右边的距离（dp）
     */
    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
        invalidate();
    }

    @Override
    protected void drawTips(Canvas canvas) {
        // Draws nothing until a bitmap is set or while there are no targets.
        if (bitmap == null || tipsModelList.isEmpty()) {
            return;
        }
        RectF hole = getHoleRect(tipsModelList.get(0));
        float right = getWidth() - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginRight, getResources().getDisplayMetrics());
        // Example: width 1080px and 16dp at density 3 give right = 1032, so a 200px-wide image
        // starts at x = 832, with its bottom edge on the hole's top.
        canvas.drawBitmap(bitmap, right - bitmap.getWidth(), hole.top - bitmap.getHeight(), null);
    }
}
