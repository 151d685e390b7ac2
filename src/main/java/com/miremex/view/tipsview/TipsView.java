/*
 * Full-window overlay that dims everything except holes cut around target views and writes tip
 * text above each hole. show attaches it to the activity's decor view. Each draw recomputes every
 * hole from the targets' current screen positions through getHoleRect, then calls drawTips, which
 * subclasses may override. A click anywhere calls dismiss, which detaches the overlay and tells
 * the listener.
 */
package com.miremex.view.tipsview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手引导蒙层：盖住整个窗口，把各目标 View 镂空突出，并在目标上方写提示文字。点任意处关闭。
 */
public class TipsView extends View {

    /**
     * Protected so subclasses can read it. The list constructor swaps in the caller's own list.
     */
    protected List<TipsModel> tipsModelList = new ArrayList<TipsModel>();
    private Paint dimPaint;
    private Paint textPaint;
    private OnTipsViewClickListener onTipsViewClickListener;

    public TipsView(Context context) {
        super(context);
        init();
    }

    public TipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * this(context) runs init first, so the paints and click handler exist before the list is set.
     */
    public TipsView(Context context, List<TipsModel> tipsModelList) {
        this(context);
        this.tipsModelList = tipsModelList;
    }

    private void init() {
        dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Black at alpha 0xB3, which is 179 of 255, about 70% opaque.
        dimPaint.setColor(0xB3000000);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnTipsViewClickListener(OnTipsViewClickListener onTipsViewClickListener) {
        this.onTipsViewClickListener = onTipsViewClickListener;
    }

    /**
     * 盖到 activity 的窗口上
     */
    public void show(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // MATCH_PARENT inside the decor view lets the overlay cover the whole window content.
        decorView.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        // The parent check lets dismiss run when the overlay is not attached. The listener is told
        // on every call either way.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (onTipsViewClickListener != null) {
            onTipsViewClickListener.dismiss();
        }
    }

    /**
     * 目标 View 在本蒙层里的镂空区域
     */
    protected RectF getHoleRect(TipsModel tipsModel) {
        // Subtracting this view's own screen position puts the hole in overlay coordinates.
        // Example: target at (100, 300), overlay at (0, 50), and padding 8dp at density 2, which
        // is 16px. This gives left 84 and top 234.
        int[] viewLocation = new int[2];
        int[] selfLocation = new int[2];
        tipsModel.getView().getLocationOnScreen(viewLocation);
        getLocationOnScreen(selfLocation);
        float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tipsModel.getPaddingDp(), getResources().getDisplayMetrics());
        float left = viewLocation[0] - selfLocation[0] - padding;
        float top = viewLocation[1] - selfLocation[1] - padding;
        return new RectF(left, top, left + tipsModel.getView().getWidth() + padding * 2,
                top + tipsModel.getView().getHeight() + padding * 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path path = new Path();
        // Under EVEN_ODD, areas inside both the full rectangle and a hole are left unfilled. Where
        // two holes overlap, the shared part is dimmed again.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        for (TipsModel tipsModel : tipsModelList) {
            RectF hole = getHoleRect(tipsModel);
            if (tipsModel.getShapeType() == TipsModel.SHAPE_CIRCLE) {
                // The radius is half the longer side, so a 200x80 hole becomes a circle of radius
                // 100 that spans the view's longer side.
                path.addCircle(hole.centerX(), hole.centerY(), Math.max(hole.width(), hole.height()) / 2, Path.Direction.CW);
            } else {
                // The corner radius is a quarter of the hole height: 20px for an 80px-tall hole.
                float radius = hole.height() / 4;
                path.addRoundRect(hole, radius, radius, Path.Direction.CW);
            }
        }
        canvas.drawPath(path, dimPaint);
        drawTips(canvas);
    }

    /**
     * 在每个目标上方写提示文字
     */
    protected void drawTips(Canvas canvas) {
        for (TipsModel tipsModel : tipsModelList) {
            RectF hole = getHoleRect(tipsModel);
            float textWidth = textPaint.measureText(tipsModel.getTips());
            // Centres the text over the hole, then clamps it into [0, width - textWidth]. Text
            // wider than the view starts at 0.
            float x = Math.max(0, Math.min(hole.centerX() - textWidth / 2, getWidth() - textWidth));
            // The baseline sits one text size above the hole's top, leaving a gap between the text
            // and the hole.
            canvas.drawText(tipsModel.getTips(), x, hole.top - textPaint.getTextSize(), textPaint);
        }
    }

    public interface OnTipsViewClickListener {
        /**
         * 蒙层被点击关闭
         */
        void dismiss();
    }
}
