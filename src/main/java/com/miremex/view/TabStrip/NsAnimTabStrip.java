/*
 * Tab strip that adds nothing to PagerSlidingTabStrip; both constructors simply call the parent.
 */
package com.miremex.view.TabStrip;

import android.content.Context;
import android.util.AttributeSet;

import com.miremex.library.widget.PagerSlidingTabStrip;

/**
 * 搜索页分类的标签栏，指示条随翻页滑动
 */
public class NsAnimTabStrip extends PagerSlidingTabStrip {

    public NsAnimTabStrip(Context context) {
        super(context);
    }

    public NsAnimTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
