/*
 * Callbacks for taps on a goods item, continue, check-order and tips entries.
 */
package com.miremex.common.inter;

public interface OnPayOkItemClickListener {


    void onGoodClick(String id, int activityType);

    void onGoonClick();

    void onCheckOrderClick();

    void onTipsClick();
}
