/*
 * Quantity picker built on NumberPicker that lets callers listen for count changes through the
 * narrower OnEditCountChangedListener.
 */
package com.miremex.view.EditCount;

import android.content.Context;
import android.util.AttributeSet;

import com.miremex.widget.picker.NumberPicker;

/**
 * 购买数量：[-] 数量 [+]，最小为1。
 */
public class EditCountTextWithController extends NumberPicker {

    public EditCountTextWithController(Context context) {
        super(context);
    }

    public EditCountTextWithController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Installs a NumberPicker listener that passes each onChange value straight to
     * onEditCountChanged and ignores onDel. The listener is called without a null check, so it
     * must not be null.
     */
    public void setOnEditCountChangedListener(final OnEditCountChangedListener listener) {
        setOnNumberChangeListener(new OnNumberChangeListener() {
            @Override
            public void onChange(int currentNum) {
                listener.onEditCountChanged(currentNum);
            }

            @Override
            public void onDel() {
            }
        });
    }
}
