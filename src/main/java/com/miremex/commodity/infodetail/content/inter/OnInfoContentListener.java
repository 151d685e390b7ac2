/*
 * Declares the navigation callbacks a detail content fragment uses to open image, review, detail,
 * list, web or share screens, passing only ids, urls, names and flags. It holds no state and
 * imposes no call order.
 */
package com.miremex.commodity.infodetail.content.inter;

/**
 * 商品详情内容页（Fragment）里的点击交给宿主 Activity 处理
 */
public interface OnInfoContentListener {

    void showImageDialog(String imageUrl);

    void showInfoReviewAtivity(String infoID, String infoUrl, int isPurchasing);

    void showCommodityReviewActivity(String infoID, String infoUrl);

    void showInfoDetailActivity(String infoID, int promotionType);

    void showMallInfoListActivity(String mallName, String mallUrl);

    void showBrandInfoListActivity(String brandName, String brandEngName, String brandUrl);

    void showWebViewActivity(String url);

    void gotoView(String url, String sourceType);

    void showShareOrderActivity(int ssid);

    void showTuiHuangHuoGuiZe();
}
