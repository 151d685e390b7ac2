/*
 * Groups one trader's commodities on the order-confirmation page with the group's total cost and
 * the coupons chosen for it, through plain getters and setters.
 */
package com.miremex.bean.buying.bill_confirm_page;

import com.miremex.bean.coupon.Coupon;
import java.math.BigDecimal;
import java.util.List;

/**
 * 确认订单页按代购商分的一组商品。coupon 是本组选中的券：[0] 公共券（运费券/比呀比券），[1] 红包（现金券）。
 */
public class BillConfirmCategory {

    private int iTraderID;
    private String strTraderName;
    private List<BillConfirmCommodity> listOrdersCommodity;
    /**
     * BigDecimal keeps the money value in exact decimal form, so sums should use add rather than
     * double arithmetic.
     */
    private BigDecimal totalCost;
    /**
     * Nothing here checks the array length or fills its slots, so readers must handle a null
     * array, a null slot or an array shorter than two.
     */
    private Coupon[] coupon;

    public int getiTraderID() {
        return iTraderID;
    }

    public void setiTraderID(int iTraderID) {
        this.iTraderID = iTraderID;
    }

    public String getStrTraderName() {
        return strTraderName;
    }

    public void setStrTraderName(String strTraderName) {
        this.strTraderName = strTraderName;
    }

    public List<BillConfirmCommodity> getListOrdersCommodity() {
        return listOrdersCommodity;
    }

    public void setListOrdersCommodity(List<BillConfirmCommodity> listOrdersCommodity) {
        this.listOrdersCommodity = listOrdersCommodity;
    }

    public BigDecimal getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(BigDecimal totalCost) {
        this.totalCost = totalCost;
    }

    public Coupon[] getCoupon() {
        return coupon;
    }

    public void setCoupon(Coupon[] coupon) {
        this.coupon = coupon;
    }

}
