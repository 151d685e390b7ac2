package com.miremex.view;

import com.miremex.user.AboutActivity;

/**
 * 老版用户中心的“关于”入口，就是新版的关于页面
 */
public class MoreActivity extends AboutActivity {
}
