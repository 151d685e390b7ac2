/*
 * Declares the view side of the SKU selection popup, implemented by ProductSkuSelectPop: setters
 * that render the product image, price, stock and tip texts and the SKU list, hooks around adding
 * to the cart and going to bill confirmation, and getters that return the product id, title,
 * promotion type, catUrl and SKU id stored on the view.
 */
package com.miremex.shopping.skuselect;

import com.miremex.common.base.usercenter.IBaseView;
import com.miremex.common.bean.cart.AddCartResultBean;
import com.miremex.shopping.skuselect.adapter.ProductSkuListAdapter;

public interface IProductSkuSelectView extends IBaseView{
    void netErrorView();

    void showTipsView(String tipsString);

    void setProductData(String imageUrl,String productName,String productPrice,String stockTips);

    void setProductPrice(String price);

    void setSkuTips(String skuTips);

    void setStockTips(String stockTips);

    void showSizeReference();

    void setWarnTips(String warnTips);

    void setMaxBuyNum(int maxBuyNum);

    void setProductSkuListAdapter(ProductSkuListAdapter productSkuListAdapter);

    void setSelectedSkuTips(String selectedSkuTips);

    void setGroupMember(int groupMember);

    void toImageDialog(String imageUrl);

    void setEnableNext(boolean enable);

    void setIsShowAddCart(boolean isShowAddCart);

    /**
     * In ProductSkuSelectPop this only passes the count on to its presenter's addCart.
     */
    void addToCart(int iCount);

    void onAddToCartStart();

    void onAddToCartSuccess(String cartId);

    void onAddToCartFailure(String msg);

    void toBillConfirm(String json);

    String getInfoId();

    int getPromotionType();

    String getInfoTitle();

    String getCatUrl();

    String getSkuId();

    void showAlertView(AddCartResultBean addCartResultBean);
}
