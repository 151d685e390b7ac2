package com.miremex.base.e_base;

import android.support.v4.app.FragmentActivity;

/**
 * e_base 下各 Activity 的基类
 */
public class BaseActivity extends FragmentActivity {

}
