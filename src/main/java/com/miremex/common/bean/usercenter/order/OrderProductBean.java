/*
 * Serializable holder for one product line of an order: the order-line, listing and SKU
 * identifiers, a quantity, a price, an image and two display titles. Every field is set and read
 * through plain accessors, with no validation or derived values.
 */
package com.miremex.common.bean.usercenter.order;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances go through Java object serialization. No
 * serialVersionUID is declared, so the runtime computes one from the class shape, and changing the
 * fields changes that value.
 */
public class OrderProductBean implements Serializable {

    /**
     * orderProductId : string
     * infoId : string
     * skuId : string
     * quantity : 0
     * price : 0
     * mainImage : string  --商品图片
     * infoTitle : string
     * skuName : string
     */

    private String orderProductId;
    private String infoId;
    private String skuId;
    /**
     * Primitive, so it reads 0 until set rather than null.
     */
    private int quantity;
    /**
     * A double, so it defaults to 0.0, and decimal amounts such as 0.1 are held only approximately
     * in binary floating point.
     */
    private double price;
    private String mainImage;   //--商品图片
    private String infoTitle;
    private String skuName;

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * Takes any int, including zero or negative values, with no range check.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getMainImage() {
        return mainImage;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public void setInfoTitle(String infoTitle) {
        this.infoTitle = infoTitle;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getOrderProductId() {
        return orderProductId;
    }

    public void setOrderProductId(String orderProductId) {
        this.orderProductId = orderProductId;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }
}
