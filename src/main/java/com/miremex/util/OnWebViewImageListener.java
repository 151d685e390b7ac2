/*
 * Single callback taking the URL of a clicked image.
 */
package com.miremex.util;

/**
 * webview上的图片点击监听器
 */
public interface OnWebViewImageListener {
	public void onImageClick(String imageUrl);
}
