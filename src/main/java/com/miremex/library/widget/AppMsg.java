/*
 * Defines immutable toast styles, each pairing a duration in milliseconds with a color resource
 * ID; STYLE_INFO is the one predefined style.
 */
package com.miremex.library.widget;

import com.miremex.R;

/**
 * 彩色提示的样式。UIHelper.showColorToast 按样式的背景色和时长显示提示。
 */
public class AppMsg {

    /**
     * 普通信息提示：主题色背景，显示 3 秒。
     */
    public static final Style STYLE_INFO = new Style(3000, R.color.barcolor);

    /**
     * Both fields are final, so a style cannot change after it is created and shared constants
     * stay fixed.
     */
    public static class Style {
        private final int duration;
        private final int background;

        /**
         * @param duration   显示时长（毫秒）
         * @param background 背景颜色资源ID
         */
        public Style(int duration, int background) {
            this.duration = duration;
            this.background = background;
        }

        public int getDuration() {
            return duration;
        }

        public int getBackground() {
            return background;
        }
    }
}
