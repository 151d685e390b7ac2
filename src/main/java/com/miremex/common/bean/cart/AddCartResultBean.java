/*
 * A Lombok @Data holder. showAlert is an int flag, and btnList holds the alert's buttons.
 */
package com.miremex.common.bean.cart;

import java.util.List;

import lombok.Data;

/**
 * 加入购物车的结果：成功时 cartProductId 为购物车里的商品 id；需要提示时带 alertMessage 和按钮
 */
@Data
public class AddCartResultBean {

    private int showAlert;
    private String cartProductId;
    private String alertMessage;
    private List<AlertBtnListBean> btnList;
}
