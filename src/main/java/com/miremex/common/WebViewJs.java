/*
 * Declares WebViewJs as an empty public class with no members.
 */
package com.miremex.common;

public class WebViewJs {
}
