/*
 * Shows a short toast with the given text in the given context, in one call.
 */
package com.miremex.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 简写
 */
public class T {

    public static void showShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
