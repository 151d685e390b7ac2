/*
 * Indeterminate spinner dialog with a message; only touches outside are disabled, so the back key
 * still cancels it.
 */
package com.miremex.library.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 带文字的转圈等待框，点外面不消失。
 */
public class MyProgressDialog extends ProgressDialog {

    public MyProgressDialog(Context context, String message) {
        super(context);
        setMessage(message);
        setIndeterminate(true);
        setCanceledOnTouchOutside(false);
    }
}
