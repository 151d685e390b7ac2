/*
 * Adds forwardTo, which opens another activity with a Bundle of extras and then finishes the
 * current one.
 */
package com.miremex.base.e_base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * 带 Fragment 的 Activity 基类
 */
public class BaseFragmentActivity extends FragmentActivity {

    /**
     * 带参数跳转到目标页面，并关闭当前页面
     */
    public void forwardTo(Class<?> classObj, Bundle params) {
        Intent intent = new Intent(this, classObj);
        intent.putExtras(params);
        startActivity(intent);
        finish();
    }
}
