/*
 * Builds the whole dialog in code, with no layout resource. The message sits in a centred text
 * view, and below it is a horizontal row of equal-width buttons, one for each string in the list.
 * A click handler closes the dialog first and then reports to the listener which button was
 * pressed. Touches outside the dialog do not close it.
 */
package com.miremex.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 简单提示框：一段文字，下面一排按钮。点任一按钮关闭对话框，并回调该按钮的序号（从0开始）和按钮本身。
 */
public class SimpleAlertDialog extends Dialog {

    public SimpleAlertDialog(Context context, String message, List<String> buttonTexts,
                             final OnSimpleAlertDialogClickListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);

        // 20dp in pixels. It is used as the padding around the message, and 14 times it (280dp) is
        // the minimum width of the dialog.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
        LinearLayout rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundColor(Color.WHITE);
        rootLayout.setMinimumWidth(padding * 14);

        TextView messageTv = new TextView(context);
        messageTv.setText(message);
        messageTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageTv.setTextColor(0xFF333333);
        messageTv.setGravity(Gravity.CENTER);
        messageTv.setPadding(padding, padding, padding, padding);
        rootLayout.addView(messageTv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout buttonLayout = new LinearLayout(context);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        // An empty list gives no buttons, so no click can close the dialog.
        for (int i = 0; i < buttonTexts.size(); i++) {
            // Each handler captures its own copy of the loop index, so the first button reports 0,
            // the next reports 1, and so on.
            final int position = i;
            final Button button = new Button(context);
            button.setText(buttonTexts.get(i));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes before the listener runs, so a listener that opens another
                    // dialog does not stack it on top of this one.
                    dismiss();
                    if (listener != null) {
                        listener.onClick(position, button);
                    }
                }
            });
            // A width of 0 with weight 1 splits the row evenly. For example, with three buttons
            // each gets one third of the row.
            buttonLayout.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        rootLayout.addView(buttonLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(rootLayout);
    }

    /**
     * The listener receives the zero-based index of the pressed button together with the button
     * view itself.
     */
    public interface OnSimpleAlertDialogClickListener {
        void onClick(int position, Button button);
    }
}
