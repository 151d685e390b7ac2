/*
 * Plain holder for one label on a share-order image: three title texts, three input texts, and
 * whether the edit adds or deletes the label.
 */
package com.miremex.ui.shareorder.jmodimage.model;

/**
 * 晒单图片上的一个标签：三行标题和三行输入内容，编辑后经 EventBus 发出
 */
public class LabelInfo {

    public static final int EDIT_ACTION_ADD = 1;
    public static final int EDIT_ACTION_DEL = 2;

    /**
     * EDIT_ACTION_ADD 或 EDIT_ACTION_DEL
     */
    public int editAction;

    public String title1Text;
    public String title2Text;
    public String title3Text;

    public String input1Text;
    public String input2Text;
    public String input3Text;
}
