/*
 * Stores the row type integer that subclasses inherit, with Lombok accessors.
 */
package com.miremex.common.bean.homeshow;

import lombok.Data;

/**
 * 老版首页（HomeShowAdapterV5）一行的父类，viewType 决定用哪种 ViewHolder
 */
@Data
public class BaseHomeBean {

    private int viewType;
}
