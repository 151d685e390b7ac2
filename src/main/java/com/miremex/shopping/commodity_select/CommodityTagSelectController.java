/*
 * Creates one CommodityTagSelectPop up front and reuses it for each showSelectView call. Values
 * set in one call therefore stay on the pop until a later call overwrites them.
 */
package com.miremex.shopping.commodity_select;

import android.content.Context;

/**
 * 老版商品详情的规格选择：持有一个 CommodityTagSelectPop 并重复使用
 */
public class CommodityTagSelectController {

    private CommodityTagSelectPop commodityTagSelectPop;

    public CommodityTagSelectController(Context context) {
        commodityTagSelectPop = new CommodityTagSelectPop(context);
    }

    public void setCommodityTagSelectViewListenter(CommodityTagSelectPop.CommodityTagSelectViewListenter commodityTagSelectViewListenter) {
        commodityTagSelectPop.setProductSkuSelectViewListenter(commodityTagSelectViewListenter);
    }

    /**
     * @param isAddToCart     true 加入购物车，false 直接购买
     * @param isManualRefresh 老接口的参数，规格数据每次打开都会重新请求
     * @param haveBrandSize   有品牌尺码表时显示“尺码参考”
     */
    public void showSelectView(String infoID, String infoTitle, String catUrl, String infoUrl,
                               boolean isAddToCart, boolean isManualRefresh, boolean haveBrandSize) {
        // The product fields are set before the pop is shown, so it opens with the current item;
        // each setter returns a value the next one is called on.
        commodityTagSelectPop.setInfoID(infoID).setInfoTitle(infoTitle).setCatUrl(catUrl).setInfoUrl(infoUrl);
        commodityTagSelectPop.setAddToCart(isAddToCart);
        commodityTagSelectPop.showAtBottom(commodityTagSelectPop.getContentView());
        if (haveBrandSize) {
            // Called only when a brand size table exists; prepareShow runs last, after the pop is
            // already on screen.
            commodityTagSelectPop.showChimacankao();
        }
        commodityTagSelectPop.prepareShow();
    }

    public void hide() {
        commodityTagSelectPop.dismiss();
    }
}
