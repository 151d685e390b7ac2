/*
 * Keeps a module's data as a raw fastjson array, so each caller converts it to its own element
 * type.
 */
package com.miremex.common.bean.homeshow;

import com.alibaba.fastjson.JSONArray;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 老版首页的一个模块：标题和一组数据，数据按模块解析成 Special、MainMenuModel、NewestOrderBean 等
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class HomeShowBean extends BaseHomeBean {

    private String title;
    private JSONArray listData;

    /**
     * Returns null when listData is absent; otherwise fastjson converts each element to clazz and
     * returns the list.
     */
    public <T> List<T> getJsonArray(Class<T> clazz) {
        if (listData == null) {
            return null;
        }
        return listData.toJavaList(clazz);
    }
}
