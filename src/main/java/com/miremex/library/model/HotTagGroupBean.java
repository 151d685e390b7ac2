/*
 * Serializable search-condition tag, so it can travel in an Intent or a Bundle.
 */
package com.miremex.library.model;

import android.text.TextUtils;

import java.io.Serializable;

import lombok.Data;

/**
 * 搜索条件标签。strGroupUrl为条件类型（TagType的名字，或搜索联想里组的链接），
 * strTagUrl为条件值，strTagName为显示名
 */
@Data
public class HotTagGroupBean implements Serializable {

    /**
     * The constant names are the values stored in strGroupUrl, so renaming one changes the stored
     * value; for example, KeyWord.name() gives "KeyWord".
     */
    public enum TagType {
        CatUrl, BrandUrl, MallUrl, KeyWord
    }

    private String strGroupUrl;
    private String strTagUrl;
    private String strTagName;
    private String strTagEngName;
    private String strFullTagName;
    private String strTagImage;

    public HotTagGroupBean() {
    }

    /**
     * Leaves strTagEngName, strFullTagName and strTagImage null.
     */
    public HotTagGroupBean(String strGroupUrl, String strTagUrl, String strTagName) {
        this.strGroupUrl = strGroupUrl;
        this.strTagUrl = strTagUrl;
        this.strTagName = strTagName;
    }

    public HotTagGroupBean(String strGroupUrl, String strTagUrl, String strTagName, String strFullTagName) {
        this(strGroupUrl, strTagUrl, strTagName);
        this.strFullTagName = strFullTagName;
    }

    /**
     * 没有全名时用显示名
     */
    public String getStrFullTagName() {
        // Replaces the Lombok getter. An empty string also falls back, so a full name of "" with a
        // display name of "Shoes" gives "Shoes".
        return TextUtils.isEmpty(strFullTagName) ? strTagName : strFullTagName;
    }
}
