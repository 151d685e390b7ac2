/*
 * Groups the parts of one goods detail result into a single object: product, brand and mall data,
 * two comment summaries, share-order and promotion data, and lists of tags, extra info and service
 * items. Each setter stores the given reference as is, and each getter returns that same object,
 * so changes made through a returned list or sub-bean are seen by every holder. Parts that are
 * never set stay null.
 */
package com.miremex.common.bean.goodsdetail;

import java.util.List;

/**
 * No equals or hashCode is defined, so comparison is by identity, even though the BrandInfoBean
 * inside it compares by value.
 */
public class GoodsDetailInfoBean {

    private GoodsInfoBean goodsInfo;
    private BrandInfoBean brandInfo;
    private MallInfoBean mallInfo;
    /**
     * infoCommentInfo and orderCommentInfo share the GoodsCommentInfoBean type, so the compiler
     * cannot catch a value passed to the wrong setter.
     */
    private GoodsCommentInfoBean infoCommentInfo;
    private GoodsCommentInfoBean orderCommentInfo;
    private ShareOrderInfoBean shareOrderInfo;
    private PromotionInfoBean promotionInfo;
    /**
     * The three lists are kept by reference. Both a null list and an empty list are possible, and
     * nothing here converts one into the other.
     */
    private List<GoodsTagItemBean> goodsTags;
    private List<MoreInfoBean> moreInfo;
    private List<ServiceItemBean> serviceInfo;

    public GoodsInfoBean getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(GoodsInfoBean goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public BrandInfoBean getBrandInfo() {
        return brandInfo;
    }

    public void setBrandInfo(BrandInfoBean brandInfo) {
        this.brandInfo = brandInfo;
    }

    public MallInfoBean getMallInfo() {
        return mallInfo;
    }

    public void setMallInfo(MallInfoBean mallInfo) {
        this.mallInfo = mallInfo;
    }

    public GoodsCommentInfoBean getInfoCommentInfo() {
        return infoCommentInfo;
    }

    public void setInfoCommentInfo(GoodsCommentInfoBean infoCommentInfo) {
        this.infoCommentInfo = infoCommentInfo;
    }

    public GoodsCommentInfoBean getOrderCommentInfo() {
        return orderCommentInfo;
    }

    public void setOrderCommentInfo(GoodsCommentInfoBean orderCommentInfo) {
        this.orderCommentInfo = orderCommentInfo;
    }

    public ShareOrderInfoBean getShareOrderInfo() {
        return shareOrderInfo;
    }

    public void setShareOrderInfo(ShareOrderInfoBean shareOrderInfo) {
        this.shareOrderInfo = shareOrderInfo;
    }

    public PromotionInfoBean getPromotionInfo() {
        return promotionInfo;
    }

    public void setPromotionInfo(PromotionInfoBean promotionInfo) {
        this.promotionInfo = promotionInfo;
    }

    public List<GoodsTagItemBean> getGoodsTags() {
        return goodsTags;
    }

    public void setGoodsTags(List<GoodsTagItemBean> goodsTags) {
        this.goodsTags = goodsTags;
    }

    public List<MoreInfoBean> getMoreInfo() {
        return moreInfo;
    }

    public void setMoreInfo(List<MoreInfoBean> moreInfo) {
        this.moreInfo = moreInfo;
    }

    public List<ServiceItemBean> getServiceInfo() {
        return serviceInfo;
    }

    public void setServiceInfo(List<ServiceItemBean> serviceInfo) {
        this.serviceInfo = serviceInfo;
    }

}
