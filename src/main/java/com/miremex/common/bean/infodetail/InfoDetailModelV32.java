/*
 * Maps the three-level reply onto nested static classes with hand-written getters and setters, so
 * a caller reaches the item through getGetInfoData().getResult(). Both levels are object
 * references that stay null unless the parser fills them, so each step needs a null check before
 * its fields are read. InfoDataResult keeps text, links, mall and category as strings, the time as
 * an unparsed string, counts and flags as primitive ints, and one boolean.
 */
package com.miremex.common.bean.infodetail;

/**
 * 老接口 GetNewInfoDetial 的结果：{"GetInfoData":{"result":{...}}}
 */
public class InfoDetailModelV32 {

    /**
     * The field name produces the accessors getGetInfoData and setGetInfoData, with the doubled
     * get; renaming the field changes the property name that a bean-based parser binds.
     */
    private InfoData getInfoData;

    public InfoData getGetInfoData() {
        return getInfoData;
    }

    public void setGetInfoData(InfoData getInfoData) {
        this.getInfoData = getInfoData;
    }

    /**
     * Middle level whose only content is the result reference.
     */
    public static class InfoData {

        /**
         * Holds the item detail; it is null until set.
         */
        private InfoDataResult result;

        public InfoDataResult getResult() {
            return result;
        }

        public void setResult(InfoDataResult result) {
            this.result = result;
        }

        /**
         * 商品详情
         */
        public static class InfoDataResult {

            /**
             * Primitive int, so an absent id reads as 0 rather than null, unlike the boxed id in
             * NewestOrderBean.
             */
            private int iInfoID;
            private String strInfoTitle;
            private String strMainImage;
            private String strInfoContent;
            /**
             * The price is a string, so any formatting in it is kept as received.
             */
            private String strCommodityPrice;
            private String strMallName;
            private String strMallUrl;
            /**
             * Two separate link strings; nothing in this class decides which one a caller opens.
             */
            private String strInfoUrl;
            private String strRedirectUrl;
            private String strCatUrl;
            private String strCatName;
            /**
             * The time stays as received text; nothing in this class parses it into a date.
             */
            private String dtInfoTime;
            /**
             * Type code held as a bare int; this class defines no constants for its values.
             */
            private int iInfoType;
            /**
             * Counts default to 0 when the reply omits them, as ints do.
             */
            private int iIsGood;            // 点赞数
            private int iInfoReview;        // 评论数
            /**
             * The default 0 is not the purchasable value 1.
             */
            private int iIsPurchasing;      // 1:可代购
            /**
             * Values other than 2 and 3, including the default 0, are not sold-out states.
             */
            private int btSaleStatus;       // 2、3:售罄
            private boolean haveBrandSize;  // 有品牌尺码表

            /**
             * Getter and setter names copy the field name after get or set, so the i prefix stays
             * lowercase, as in getiInfoID.
             */
            public int getiInfoID() {
                return iInfoID;
            }

            public void setiInfoID(int iInfoID) {
                this.iInfoID = iInfoID;
            }

            public String getStrInfoTitle() {
                return strInfoTitle;
            }

            public void setStrInfoTitle(String strInfoTitle) {
                this.strInfoTitle = strInfoTitle;
            }

            public String getStrMainImage() {
                return strMainImage;
            }

            public void setStrMainImage(String strMainImage) {
                this.strMainImage = strMainImage;
            }

            public String getStrInfoContent() {
                return strInfoContent;
            }

            public void setStrInfoContent(String strInfoContent) {
                this.strInfoContent = strInfoContent;
            }

            public String getStrCommodityPrice() {
                return strCommodityPrice;
            }

            public void setStrCommodityPrice(String strCommodityPrice) {
                this.strCommodityPrice = strCommodityPrice;
            }

            public String getStrMallName() {
                return strMallName;
            }

            public void setStrMallName(String strMallName) {
                this.strMallName = strMallName;
            }

            public String getStrMallUrl() {
                return strMallUrl;
            }

            public void setStrMallUrl(String strMallUrl) {
                this.strMallUrl = strMallUrl;
            }

            public String getStrInfoUrl() {
                return strInfoUrl;
            }

            public void setStrInfoUrl(String strInfoUrl) {
                this.strInfoUrl = strInfoUrl;
            }

            public String getStrRedirectUrl() {
                return strRedirectUrl;
            }

            public void setStrRedirectUrl(String strRedirectUrl) {
                this.strRedirectUrl = strRedirectUrl;
            }

            public String getStrCatUrl() {
                return strCatUrl;
            }

            public void setStrCatUrl(String strCatUrl) {
                this.strCatUrl = strCatUrl;
            }

            public String getStrCatName() {
                return strCatName;
            }

            public void setStrCatName(String strCatName) {
                this.strCatName = strCatName;
            }

            public String getDtInfoTime() {
                return dtInfoTime;
            }

            public void setDtInfoTime(String dtInfoTime) {
                this.dtInfoTime = dtInfoTime;
            }

            public int getiInfoType() {
                return iInfoType;
            }

            public void setiInfoType(int iInfoType) {
                this.iInfoType = iInfoType;
            }

            public int getiIsGood() {
                return iIsGood;
            }

            public void setiIsGood(int iIsGood) {
                this.iIsGood = iIsGood;
            }

            public int getiInfoReview() {
                return iInfoReview;
            }

            public void setiInfoReview(int iInfoReview) {
                this.iInfoReview = iInfoReview;
            }

            public int getiIsPurchasing() {
                return iIsPurchasing;
            }

            public void setiIsPurchasing(int iIsPurchasing) {
                this.iIsPurchasing = iIsPurchasing;
            }

            public int getBtSaleStatus() {
                return btSaleStatus;
            }

            public void setBtSaleStatus(int btSaleStatus) {
                this.btSaleStatus = btSaleStatus;
            }

            /**
             * This is a boolean property, so the getter uses the is prefix: isHaveBrandSize.
             */
            public boolean isHaveBrandSize() {
                return haveBrandSize;
            }

            public void setHaveBrandSize(boolean haveBrandSize) {
                this.haveBrandSize = haveBrandSize;
            }
        }
    }
}
