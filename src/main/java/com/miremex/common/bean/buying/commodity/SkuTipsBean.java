package com.miremex.common.bean.buying.commodity;

import lombok.Data;

/**
 * SKU 的提示文字，SkuBean.tipsId 指向这里的 id
 */
@Data
public class SkuTipsBean {

    private int id;
    private String content;
}
