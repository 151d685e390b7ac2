/*
 * Single callback taking a clicked button's title and action strings.
 */
package com.miremex.util;

/**
 * webview上的button点击监听器
 */
public interface OnWebViewButtonListener {
	public void onButtonClick(String buttonTitle, String buttonAction);
}
