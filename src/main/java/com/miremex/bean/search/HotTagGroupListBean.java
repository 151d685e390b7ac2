/*
 * Holds one named tag group with its link and the HotTagGroupBean entries it contains, through
 * Lombok accessors.
 */
package com.miremex.bean.search;

import com.miremex.library.model.HotTagGroupBean;

import java.util.List;

import lombok.Data;

/**
 * 搜索联想的一组标签：组名、组的链接和组里的标签
 */
@Data
public class HotTagGroupListBean {

    private String strGroupName;
    private String strGroupUrl;
    private List<HotTagGroupBean> listHotTag;
}
