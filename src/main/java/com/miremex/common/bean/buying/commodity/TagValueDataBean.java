/*
 * A hand-written bean for one selectable value. The constructor sets the value, enable and check
 * state, and leaves tagValueDataCN null and hasBeanSelect false until their setters run.
 */
package com.miremex.common.bean.buying.commodity;

/**
 * 规格选择里的一个属性值（如一个颜色、一个尺码）和它的选择状态
 */
public class TagValueDataBean {

    private String tagValueData;     // 属性值
    private String tagValueDataCN;   // 属性值中文
    private boolean isEnable;        // 能否选（有库存）
    private boolean isCheck;         // 是否选中
    /**
     * Changed only through setHasBeanSelect; nothing in this class resets it.
     */
    private boolean hasBeanSelect;   // 本轮已判断过能否选

    public TagValueDataBean(String tagValueData, boolean isEnable, boolean isCheck) {
        this.tagValueData = tagValueData;
        this.isEnable = isEnable;
        this.isCheck = isCheck;
    }

    public String getTagValueData() {
        return tagValueData;
    }

    public void setTagValueData(String tagValueData) {
        this.tagValueData = tagValueData;
    }

    public String getTagValueDataCN() {
        return tagValueDataCN;
    }

    public void setTagValueDataCN(String tagValueDataCN) {
        this.tagValueDataCN = tagValueDataCN;
    }

    public boolean isEnable() {
        return isEnable;
    }

    /**
     * The setter names use an "is" prefix (setIsEnable, setIsCheck), while the getters are
     * isEnable and isCheck.
     */
    public void setIsEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public boolean isHasBeanSelect() {
        return hasBeanSelect;
    }

    public void setHasBeanSelect(boolean hasBeanSelect) {
        this.hasBeanSelect = hasBeanSelect;
    }
}
