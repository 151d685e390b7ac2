/*
 * Adds nothing to ProductSkuSelectPop except a constructor and an empty listener type, so all of
 * its behaviour comes from the parent class.
 */
package com.miremex.shopping.commodity_select;

import android.content.Context;

import com.miremex.shopping.skuselect.ProductSkuSelectPop;

/**
 * 老版商品详情（InfoDetailActivityV34）用的规格选择弹窗，选规格、数量后加入购物车或直接购买；
 * 和新版共用 ProductSkuSelectPop 的界面和逻辑。
 */
public class CommodityTagSelectPop extends ProductSkuSelectPop {

    public CommodityTagSelectPop(Context context) {
        super(context);
    }

    /**
     * 弹窗事件：显示 / 隐藏、加入购物车成功、去确认订单、收藏
     */
    public interface CommodityTagSelectViewListenter extends ProductSkuSelectPop.ProductSkuSelectViewListenter {
    }
}
