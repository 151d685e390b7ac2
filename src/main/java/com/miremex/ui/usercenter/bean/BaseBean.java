/*
 * Empty Serializable root, so that subclasses such as the list and query beans can be serialized.
 */
package com.miremex.ui.usercenter.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {}
