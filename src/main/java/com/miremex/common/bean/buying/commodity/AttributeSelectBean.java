/*
 * A Lombok @Data holder that pairs a display name with its TagValueDataBean list.
 */
package com.miremex.common.bean.buying.commodity;

import java.util.List;

import lombok.Data;

/**
 * 一个规格属性（如"颜色"）和它的全部属性值
 */
@Data
public class AttributeSelectBean {

    private String tagDisplay;
    private List<TagValueDataBean> tagValueDataBeanList;
}
