package com.miremex.common.bean.buying.commodity;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class SkuPropertyBean {

    private String propertyNameCn; // 属性名称，如颜色
    private String propertyName;
    private List<String> propertyValues; // 属性对应值，如颜色id；12345
    private List<String> propertyValuesCn; // 属性值中文，如155/M
    private List<TagValueDataBean> tagValueDataBeanList;

    public boolean canEqual(Object other) {
        return other instanceof SkuPropertyBean;
    }

    // Builds the tag list lazily from the property values
    public List<TagValueDataBean> getTagValueDataBeanList() {
        // Lombok's equals, hashCode and toString read this getter, so they also build the list
        // once property values are set.
        return propertyValues == null ? tagValueDataBeanList : getTagValueList();
    }

    public List<TagValueDataBean> getTagValueList() {
        if (null == tagValueDataBeanList) {
            tagValueDataBeanList = new ArrayList<>();
            // Built once, then cached. propertyValues must be non-null here, and later changes to
            // it are not reflected.
            for (int i = 0; i < propertyValues.size(); i++) {
                TagValueDataBean tagValueDataBean = new TagValueDataBean(propertyValues.get(i), true, false);
                // Chinese labels are applied only when both lists have equal length.
                if (propertyValuesCn != null && propertyValuesCn.size() == propertyValues.size()) {
                    tagValueDataBean.setTagValueDataCN(propertyValuesCn.get(i));
                }
                tagValueDataBeanList.add(tagValueDataBean);
            }
        }
        return tagValueDataBeanList;
    }
}
