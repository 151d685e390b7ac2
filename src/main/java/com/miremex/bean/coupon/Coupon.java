/*
 * Describes a coupon as its code plus a nested Gift that holds the gift type and name. The type
 * number decides which kind of coupon it is.
 */
package com.miremex.bean.coupon;

/**
 * 优惠券。gift.giftType：6 运费券，7 现金券，8 比呀比券
 */
public class Coupon {

    private String strCouponCode;
    private Gift gift;

    public String getStrCouponCode() {
        return strCouponCode;
    }

    public void setStrCouponCode(String strCouponCode) {
        this.strCouponCode = strCouponCode;
    }

    public Gift getGift() {
        return gift;
    }

    public void setGift(Gift gift) {
        this.gift = gift;
    }

    /**
     * Static, so a Gift can be built on its own without an enclosing Coupon instance.
     */
    public static class Gift {

        /**
         * Compare this value against the type codes listed above; any other value is none of the
         * listed kinds.
         */
        private int giftType;
        private String strGiftName;

        public int getGiftType() {
            return giftType;
        }

        public void setGiftType(int giftType) {
            this.giftType = giftType;
        }

        public String getStrGiftName() {
            return strGiftName;
        }

        public void setStrGiftName(String strGiftName) {
            this.strGiftName = strGiftName;
        }
    }
}
