/*
 * Carries one order for the order list and the order detail. It holds the order id and status
 * codes, the shipping contact, and an address split into province, city, district and street. It
 * also holds closing and refund data, a nested cost block and the ordered goods. All members are
 * plain fields with getters and setters and no logic, so each getter returns exactly what was set.
 * Both classes implement Serializable, so the whole order, cost block included, can be written as
 * one object, for example into an Intent extra.
 */
package com.miremex.ui.usercenter.bean;

import com.miremex.common.bean.usercenter.OrderCommodityListModel;
import java.io.Serializable;
import java.util.List;

/**
 * 老接口的订单（订单列表 UserOrderList、订单详情）。iOrderStatus：1 待付款；iIsRefund 1 退款中、2 已退款
 */
public class OrderModel implements Serializable {

    private int iOrderID;
    /**
     * The order time is kept as text; nothing in this class parses it.
     */
    private String dtOrderTime;
    private int iOrderStatus;
    private String strMallName;
    private String strTraderName;
    private String strContacts;
    private String strMobilePhone;
    /**
     * Stored like the other contact fields, as an unformatted String.
     */
    private String strIDCardNumber;
    /**
     * The address comes in four parts; callers that join them decide the order and the separator.
     */
    private String strProvinceName;
    private String strCityName;
    private String strDistrictName;
    private String strAddress;
    /**
     * Close type code, with strCloseMark as its note; this class interprets no code value.
     */
    private int iCloseType;
    private String strCloseMark;
    private int iIsRefund;
    /**
     * Refund type code, kept alongside iIsRefund; this class interprets no value of it.
     */
    private int iRefundType;
    /**
     * The nested cost block's class must also be Serializable, otherwise serializing an order with
     * this field set fails with NotSerializableException.
     */
    private OrderCost modelOrderCost;
    /**
     * The order's goods, the same model OrderCommodityListAdapter displays. To serialize the
     * order, both the concrete list and its elements must be serializable.
     */
    private List<OrderCommodityListModel> listOrdersCommodity;

    public int getiOrderID() {
        return iOrderID;
    }

    public void setiOrderID(int iOrderID) {
        this.iOrderID = iOrderID;
    }

    public String getDtOrderTime() {
        return dtOrderTime;
    }

    public void setDtOrderTime(String dtOrderTime) {
        this.dtOrderTime = dtOrderTime;
    }

    public int getiOrderStatus() {
        return iOrderStatus;
    }

    public void setiOrderStatus(int iOrderStatus) {
        this.iOrderStatus = iOrderStatus;
    }

    public String getStrMallName() {
        return strMallName;
    }

    public void setStrMallName(String strMallName) {
        this.strMallName = strMallName;
    }

    public String getStrTraderName() {
        return strTraderName;
    }

    public void setStrTraderName(String strTraderName) {
        this.strTraderName = strTraderName;
    }

    public String getStrContacts() {
        return strContacts;
    }

    public void setStrContacts(String strContacts) {
        this.strContacts = strContacts;
    }

    public String getStrMobilePhone() {
        return strMobilePhone;
    }

    public void setStrMobilePhone(String strMobilePhone) {
        this.strMobilePhone = strMobilePhone;
    }

    public String getStrIDCardNumber() {
        return strIDCardNumber;
    }

    public void setStrIDCardNumber(String strIDCardNumber) {
        this.strIDCardNumber = strIDCardNumber;
    }

    public String getStrProvinceName() {
        return strProvinceName;
    }

    public void setStrProvinceName(String strProvinceName) {
        this.strProvinceName = strProvinceName;
    }

    public String getStrCityName() {
        return strCityName;
    }

    public void setStrCityName(String strCityName) {
        this.strCityName = strCityName;
    }

    public String getStrDistrictName() {
        return strDistrictName;
    }

    public void setStrDistrictName(String strDistrictName) {
        this.strDistrictName = strDistrictName;
    }

    public String getStrAddress() {
        return strAddress;
    }

    public void setStrAddress(String strAddress) {
        this.strAddress = strAddress;
    }

    public int getiCloseType() {
        return iCloseType;
    }

    public void setiCloseType(int iCloseType) {
        this.iCloseType = iCloseType;
    }

    public String getStrCloseMark() {
        return strCloseMark;
    }

    public void setStrCloseMark(String strCloseMark) {
        this.strCloseMark = strCloseMark;
    }

    public int getiIsRefund() {
        return iIsRefund;
    }

    public void setiIsRefund(int iIsRefund) {
        this.iIsRefund = iIsRefund;
    }

    public int getiRefundType() {
        return iRefundType;
    }

    public void setiRefundType(int iRefundType) {
        this.iRefundType = iRefundType;
    }

    public OrderCost getModelOrderCost() {
        return modelOrderCost;
    }

    public void setModelOrderCost(OrderCost modelOrderCost) {
        this.modelOrderCost = modelOrderCost;
    }

    public List<OrderCommodityListModel> getListOrdersCommodity() {
        return listOrdersCommodity;
    }

    public void setListOrdersCommodity(List<OrderCommodityListModel> listOrdersCommodity) {
        this.listOrdersCommodity = listOrdersCommodity;
    }

    /**
     * 订单费用。金额为接口给的文本
     */
    public static class OrderCost implements Serializable {

        /**
         * Currency as an integer code; turning it into a label is left to callers.
         */
        private int iCurrency;
        /**
         * Amounts are Strings, so they display exactly as received and must be parsed before any
         * arithmetic.
         */
        private String decCommodityPrice;
        private String decFremdnessFee;
        private String decPurchasingFee;
        private String decTax;
        /**
         * The total is its own field; nothing here checks it against the amounts above.
         */
        private String decTotalPrice;

        public int getiCurrency() {
            return iCurrency;
        }

        public void setiCurrency(int iCurrency) {
            this.iCurrency = iCurrency;
        }

        public String getDecCommodityPrice() {
            return decCommodityPrice;
        }

        public void setDecCommodityPrice(String decCommodityPrice) {
            this.decCommodityPrice = decCommodityPrice;
        }

        public String getDecFremdnessFee() {
            return decFremdnessFee;
        }

        public void setDecFremdnessFee(String decFremdnessFee) {
            this.decFremdnessFee = decFremdnessFee;
        }

        public String getDecPurchasingFee() {
            return decPurchasingFee;
        }

        public void setDecPurchasingFee(String decPurchasingFee) {
            this.decPurchasingFee = decPurchasingFee;
        }

        public String getDecTax() {
            return decTax;
        }

        public void setDecTax(String decTax) {
            this.decTax = decTax;
        }

        public String getDecTotalPrice() {
            return decTotalPrice;
        }

        public void setDecTotalPrice(String decTotalPrice) {
            this.decTotalPrice = decTotalPrice;
        }
    }
}
