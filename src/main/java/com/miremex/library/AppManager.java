/*
 * Keeps a process-wide stack of Activities so code can finish one by instance or ask whether an
 * unfinished one of a given class is still present. Nothing fills the stack by itself, so each
 * Activity must be registered with addActivity.
 */
package com.miremex.library;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity栈管理
 */
public class AppManager {

    /**
     * Static, so every AppManager reference shares it. An Activity that finishes without going
     * through finishActivity stays in the stack, which is why isActivityExist also checks
     * isFinishing.
     */
    private static Stack<Activity> activityStack = new Stack<Activity>();
    private static AppManager instance;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 移出栈并结束该Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 栈里是否有该类的、尚未结束的Activity
     */
    public boolean isActivityExist(Class<?> cls) {
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls) && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }
}
