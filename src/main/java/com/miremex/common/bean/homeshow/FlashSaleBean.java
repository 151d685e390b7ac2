/*
 * Lombok data holder that bundles the flash-sale state and countdown with its list of
 * ProductInfoBean goods.
 */
package com.miremex.common.bean.homeshow;

import com.miremex.common.bean.common.ProductInfoBean;

import java.util.List;

import lombok.Data;

/**
 * 首页秒杀模块。status：1 进行中（倒计时到结束），2 未开始（倒计时到开始）；countDown 为秒
 */
@Data
public class FlashSaleBean {

    private int status;
    private int countDown;
    private List<ProductInfoBean> goods;
}
