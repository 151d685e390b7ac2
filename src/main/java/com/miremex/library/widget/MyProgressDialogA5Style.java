/*
 * Indeterminate spinner dialog with a message, made cancelable explicitly, so the back key
 * dismisses it while touches outside do not.
 */
package com.miremex.library.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 页面操作时的等待框：转圈加一行文字，点外面不消失，返回键可取消。
 */
public class MyProgressDialogA5Style extends ProgressDialog {

    public MyProgressDialogA5Style(Context context, String message) {
        super(context);
        setMessage(message);
        setIndeterminate(true);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }
}
