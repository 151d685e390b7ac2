/*
 * Builds, entirely in code, a one-line white text field with a delete icon on its right. setText
 * keeps the icon in step with the text. The icon's click calls setText with an empty string, which
 * also hides the icon again. The background draws a white outline only in the selected state.
 */
package com.miremex.ui.shareorder.jmodimage.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标签编辑里的一个输入项：显示文字，右边一个删除按钮清空文字（有文字时才显示）。选中时加框表示正在编辑。
 */
public class TextViewWithDelButton extends LinearLayout {

    private TextView textView;
    private ImageView delButton;

    public TextViewWithDelButton(Context context) {
        this(context, null);
    }

    public TextViewWithDelButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Example: 6dp is 18px on a density-3 screen; the same padding is applied on all four
        // sides.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);

        GradientDrawable selected = new GradientDrawable();
        selected.setStroke(2, Color.WHITE);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_selected}, selected);
        // An empty state set matches any state, so it must come after the selected entry, because
        // StateListDrawable uses the first entry that matches.
        background.addState(new int[]{}, new GradientDrawable());
        setBackground(background);

        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // Zero width with weight 1 lets the text fill the space left beside the button and
        // ellipsize at the end instead of pushing the button out.
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        delButton = new ImageView(context);
        delButton.setImageResource(android.R.drawable.ic_delete);
        delButton.setVisibility(GONE);
        delButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setText("");
            }
        });
        addView(delButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public String getText() {
        return textView.getText().toString();
    }

    public void setText(String text) {
        textView.setText(text);
        // TextUtils.isEmpty is true for null as well as for empty text, so either one hides the
        // button.
        delButton.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }
}
