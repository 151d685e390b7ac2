/*
 * Lombok data holder whose all-args constructor takes the id, the icon resource id and the title,
 * in that order.
 */
package com.miremex.common.bean.infodetail;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 详情页右上角"更多"菜单的一项：id、图标资源和文字
 */
@Data
@AllArgsConstructor
public class PopMenuBean {

    private int id;
    private int srcId;
    private String title;
}
