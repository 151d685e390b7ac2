/*
 * A horizontal row of three text views built in code: minus, count and plus. The two buttons step
 * the count by one within 1 to maxNum and report each change through setNum. Pressing minus when
 * the count is 1 reports onDel instead of changing anything. Plus does nothing once the count
 * reaches maxNum.
 */
package com.miremex.widget.picker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数量选择：[-] 数量 [+]。最小为1，最大为 setMaxNum 的值；已是1再点减号回调 onDel()。
 */
public class NumberPicker extends LinearLayout {

    private TextView minusTv;
    private TextView numTv;
    private TextView plusTv;
    /**
     * The starting value, which the count view shows when it is created.
     */
    private int num = 1;
    /**
     * Upper limit for the plus button. The default is 99 until setMaxNum is called.
     */
    private int maxNum = 99;
    private OnNumberChangeListener onNumberChangeListener;

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 32dp in pixels. The minus and plus views are square at this size, and the count view is
        // 1.5 times as wide (48dp).
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics());

        minusTv = createTextView("-");
        addView(minusTv, new LayoutParams(size, size));
        numTv = createTextView(String.valueOf(num));
        addView(numTv, new LayoutParams(size * 3 / 2, size));
        plusTv = createTextView("+");
        addView(plusTv, new LayoutParams(size, size));

        minusTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count never goes below 1 from this button. For example, at 2 a press gives
                // 1, and at 1 the press calls onDel without changing the count.
                if (num > 1) {
                    setNum(num - 1);
                } else if (onNumberChangeListener != null) {
                    onNumberChangeListener.onDel();
                }
            }
        });
        plusTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // At maxNum the press is ignored and no callback is made.
                if (num < maxNum) {
                    setNum(num + 1);
                }
            }
        });
    }

    private TextView createTextView(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setBackgroundColor(0xFFF2F2F2);
        return textView;
    }

    public int getNum() {
        return num;
    }

    /**
     * Updates the value, redraws it and notifies the listener. This method does not clamp the
     * value, so the 1 to maxNum range is kept only by the two button handlers.
     */
    public void setNum(int num) {
        this.num = num;
        numTv.setText(String.valueOf(num));
        if (onNumberChangeListener != null) {
            onNumberChangeListener.onChange(num);
        }
    }

    /**
     * Does not change the current count, even if the count is now above the new limit.
     */
    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public void setOnNumberChangeListener(OnNumberChangeListener onNumberChangeListener) {
        this.onNumberChangeListener = onNumberChangeListener;
    }

    public interface OnNumberChangeListener {
        void onChange(int currentNum);

        /**
         * 数量为1时再点减号
         */
        void onDel();
    }
}
