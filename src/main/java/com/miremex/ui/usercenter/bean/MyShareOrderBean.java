/*
 * Empty class with no fields, methods or supertype beyond Object.
 */
package com.miremex.ui.usercenter.bean;

public class MyShareOrderBean{
}
