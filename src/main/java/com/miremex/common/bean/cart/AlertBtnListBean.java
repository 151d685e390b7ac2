/*
 * A Lombok @Data holder. btnAction is matched as a plain string, and linkUrl is used by gotoView.
 */
package com.miremex.common.bean.cart;

import lombok.Data;

/**
 * 加入购物车后提示框的一个按钮。btnAction：collect 加收藏，gotoView 打开 linkUrl，successTips 按加购成功处理，其他只关闭
 */
@Data
public class AlertBtnListBean {

    private String btnText;
    private String btnAction;
    private String linkUrl;
}
