/*
 * Wraps one ProductSkuSelectPop built in the constructor and drives it. Each showSelectView
 * overload writes its arguments onto the popup, shows it at the bottom and then calls prepareShow,
 * which notifies the listener and starts the SKU data load behind a loading hint. hide just
 * dismisses the popup.
 */
package com.miremex.shopping.skuselect;

import android.content.Context;

/**
 * Each controller owns one popup and reuses it. Values set through either showSelectView overload
 * stay on it for later calls; the normal overload turns callback-only mode off.
 */
public class ProductSkuSelectController {
    private Context mContext;
    private ProductSkuSelectPop productSkuSelectPop;

    /**
     * Set this before showing, since the listener's onShow and onPrepareShow fire inside the show
     * calls.
     */
    public void setProductSkuSelectViewListenter(ProductSkuSelectPop.ProductSkuSelectViewListenter productSkuSelectViewListenter) {
        productSkuSelectPop.setProductSkuSelectViewListenter(productSkuSelectViewListenter);
    }

    public ProductSkuSelectController(Context context){
        mContext=context;
        productSkuSelectPop=new ProductSkuSelectPop(context);
    }
    public void showSelectView(String infoID, String infoTitle,
                               String catUrl, String infoUrl, boolean isAddToCart, boolean isManualRefresh
            , int promotionType){
        productSkuSelectPop.setInfoID(infoID).setInfoTitle(infoTitle).setCatUrl(catUrl).setInfoUrl(infoUrl)
                .setPromotionType(promotionType);
        productSkuSelectPop.setAddToCart(isAddToCart);
        productSkuSelectPop.setCallBackOnly(false);
        productSkuSelectPop.showAtBottom(productSkuSelectPop.getContentView());
        productSkuSelectPop.prepareShow();
    }

    /**
     * In this mode every confirm button reports the selected SKU id to onSimpleCallBack instead of
     * adding to the cart or opening bill confirmation.
     */
    public void showSelectView(String infoId,ProductSkuSelectPop.OnSimpleCallBack onSimpleCallBack){
        productSkuSelectPop.setInfoID(infoId);
        productSkuSelectPop.setOnSimpleCallBack(onSimpleCallBack);
        productSkuSelectPop.setCallBackOnly(true);
        productSkuSelectPop.showAtBottom(productSkuSelectPop.getContentView());
        productSkuSelectPop.prepareShow();
    }

    public void hide(){
        productSkuSelectPop.dismiss();
    }
}
