/*
 * Callback contract through which cart views report user actions to their host. These include taps
 * on region headers, tips, activities, goods, notices and buttons, as well as selection toggles
 * and quantity changes. Most callbacks carry the tapped bean, and some also carry int positions or
 * type codes whose meaning the implementer must agree on with the caller.
 */
package com.miremex.common.inter;

import com.miremex.common.bean.cart.ActivityBean;
import com.miremex.common.bean.cart.CartRegionBean;
import com.miremex.common.bean.cart.GoodsBean;
import com.miremex.common.bean.cart.NoticeBean;
import com.miremex.common.bean.cart.TipsBean;

public interface OnCartClickListener {

    void onCartRegionMallClick(String mallId, String mallUrl);

    void onCartRegionTipsClick(TipsBean tip);

    /**
     * The int state is passed through unchanged; its values are defined by the caller and
     * implementer.
     */
    void onCartRegionSelectClick(CartRegionBean region, int position, int state);

    void onCartEditActivityClick(CartRegionBean region);

    void onCartActivitySelectClick(CartRegionBean region, ActivityBean activity);

    void onCartGoodsClick(String id, int goodsType);

    /**
     * The three indexes let the implementer locate the goods item at each nesting level without
     * searching.
     */
    void onCartGoodsSelectClick(GoodsBean good, int regionPos, int activityPos, int goodPos); //跨境商品--商品选择点击

    void onCartLoginTipsClick();    //跨境商品--登录提示点击(切换账号)

    void onCartGoodsQuantityChange(GoodsBean good, int changeQuantity);    //跨境商品--数量改变

    /**
     * Unlike the other goods callbacks, the goods argument here is a String, not a GoodsBean.
     */
    void onCartGoodsDelClick(String good, boolean isEffectiveRegion);     //跨境商品--删除商品

    void onCartProductSkuChangeClick(GoodsBean good);

    void onSearchSimilarGoodsClick(GoodsBean good); //失效商品--寻找相似商品

    void onCartRegionBuyMoreClick(CartRegionBean region, int type); //跨境商品-- 2领取免邮券 1去支付

    void onMoveToCollectionClick(GoodsBean good); //本土商品--移到收藏夹

    void onCartGoLookClick();

    void onNoticeClick(NoticeBean notice, int type);   //本土商品--种草,品牌,好物精选 普通商品消息

    void onNoticeCloseClick(NoticeBean notice, int position);   //本土商品-- 消息关闭

    void onRemoveAllInvalidGoodsClick();
}
