/*
 * Renders a home feed in a RecyclerView, one row per FlexibleViewBean, with an extra load-more
 * footer row after the data. The bean's view code is used as the row's view type.
 * onCreateViewHolder maps that code to a holder class, and onBindViewHolder maps it again to a
 * private bind helper that fills the holder and routes its clicks to the single
 * OnItemClickListener. The adapter keeps the flash-sale holder, the promotion holder and the
 * footer holder it has seen most recently, so the host can pass countdown ticks, banner start/stop
 * and loading states through passSecond, onPause/onResume, startLoading and loadTimeout. Data is
 * replaced with refresh or appended with add, and each is followed by a full notifyDataSetChanged.
 */
package com.miremex.commodity.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.miremex.commodity.home.adapter.viewholder.BrandGatherViewHolder;
import com.miremex.commodity.home.adapter.viewholder.CommodityGridViewHolder;
import com.miremex.commodity.home.adapter.viewholder.CommonTitleViewHolder;
import com.miremex.commodity.home.adapter.viewholder.FlashSaleViewHolder;
import com.miremex.commodity.home.adapter.viewholder.GroupBuyGoodsViewHolder;
import com.miremex.commodity.home.adapter.viewholder.LinearCommodityViewHolder;
import com.miremex.commodity.home.adapter.viewholder.MainMenuViewHolder;
import com.miremex.commodity.home.adapter.viewholder.NewestOrderViewHolderV2;
import com.miremex.commodity.home.adapter.viewholder.OneImageViewHolder;
import com.miremex.commodity.home.adapter.viewholder.PromotionViewHolder;
import com.miremex.commodity.home.adapter.viewholder.SpecialViewHolderV2;
import com.miremex.commodity.home.adapter.viewholder.TwoImageViewHolder;
import com.miremex.common.adapter.viewholder.CommonBaseViewHolder;
import com.miremex.common.bean.common.ProductInfoBean;
import com.miremex.common.bean.homeshow.CommonItemBean;
import com.miremex.common.bean.homeshow.FlexibleViewBean;
import com.miremex.common.bean.homeshow.GroupBuyGoodsBean;
import com.miremex.library.StringUtil;
import com.miremex.user.viewHolder.DiverViewHolder;
import com.miremex.widget.recyclerview.LoadMoreFooterViewHolder;

import java.util.List;

public class HomeShowAdapterV6 extends RecyclerView.Adapter {
    private Context mContext;
    private List<FlexibleViewBean> mData;
    private OnItemClickListener onItemClickListener;
    /**
     * Only the most recently created flash-sale holder is kept, and passSecond reaches no other.
     * It stays null until a row with code 208 has been created.
     */
    private FlashSaleViewHolder flashSaleViewHolder;
    /**
     * Assigned when a code-101 row is bound, not when it is created, so onPause/onResume act on
     * the promotion holder bound last.
     */
    private PromotionViewHolder promotionViewHolder;
    /**
     * Set when the footer (type 1002) is created, so startLoading and loadTimeout do nothing
     * before the footer has been laid out once.
     */
    private LoadMoreFooterViewHolder loadMoreFooterViewHolder;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<FlexibleViewBean> getmData() {
        return mData;
    }

    /**
     * Only swaps the list reference and does not notify the RecyclerView, so the caller must
     * trigger a redraw afterwards.
     */
    public void setmData(List<FlexibleViewBean> mData) {
        this.mData = mData;
    }

    /**
     * Leaves mData null, so getItemCount reports 0 rows and no footer. Call refresh or setmData
     * before add, because add appends to the existing list.
     */
    public HomeShowAdapterV6(Context mContext) {
        this.mContext = mContext;
    }

    public HomeShowAdapterV6(List<FlexibleViewBean> mData, Context mContext) {
        this.mData = mData;
        this.mContext = mContext;
    }

    /**
     * The adapter keeps the caller's list itself, so a later add call also grows the list the
     * caller passed in.
     */
    public void refresh(List<FlexibleViewBean> flexibleViewBeenList) {
        mData = flexibleViewBeenList;
        notifyDataSetChanged();
    }

    /**
     * Appends in place, then rebinds every row, footer included, with a full notify rather than a
     * ranged insert.
     */
    public void add(List<FlexibleViewBean> flexibleViewBeanList) {
        mData.addAll(flexibleViewBeanList);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Acts as the fallback holder, so any view code not listed below still gets a view.
        // onBindViewHolder then leaves that view unbound because its switch has no matching case.
        RecyclerView.ViewHolder holder = new DiverViewHolder(mContext, parent);
        switch (viewType) {
            case 1:
                holder = new DiverViewHolder(mContext, parent);
                break;
            case 101:
                //促销区
                holder = new PromotionViewHolder(mContext);
                break;
            case 102:
                //功能列表
                holder = new MainMenuViewHolder(mContext, parent);
                break;
            case 103:
                //单张图片
                holder = new OneImageViewHolder(mContext, parent);
                break;
            case 104:
                //双张图片
                holder = new TwoImageViewHolder(mContext, parent);
                break;
            case 105:
                //通用标题
                holder = new CommonTitleViewHolder(mContext, parent);
                break;
            case 201:
                //最新订单
                holder = new NewestOrderViewHolderV2(mContext, parent);
                break;
            // Codes 202, 203, 204 and 301 all build SpecialViewHolderV2, and onBindViewHolder
            // routes all four to onBindSpecialViewHolder.
            case 202:
                holder = new SpecialViewHolderV2(mContext, parent);
                break;
            case 203:
                holder = new SpecialViewHolderV2(mContext, parent);
                break;
            case 204:
                holder = new SpecialViewHolderV2(mContext, parent);
                break;
            case 205:
                //品牌聚集地
                holder = new BrandGatherViewHolder(mContext, parent);
                break;
            case 206:
                //单个商品
                holder = new LinearCommodityViewHolder(mContext, parent);
                break;
            case 207:
                //商品宫格
                holder = new CommodityGridViewHolder(mContext, parent);
                break;
            case 208:
                //限时放送
                holder = new FlashSaleViewHolder(mContext, parent);
                // Kept so passSecond can forward ticks to it. If a second flash-sale holder is
                // created, it replaces this reference.
                flashSaleViewHolder = (FlashSaleViewHolder) holder;
                break;
            case 209:
                //团购产品列表
                holder = new GroupBuyGoodsViewHolder(mContext,parent);
                break;
            case 301:
                holder = new SpecialViewHolderV2(mContext, parent);
                break;
            case 1002:
                //加载更多
                holder = new LoadMoreFooterViewHolder(mContext, parent);
                // Kept so startLoading and loadTimeout can change the footer's state.
                loadMoreFooterViewHolder = (LoadMoreFooterViewHolder) holder;
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer sits at position mData.size() and has no bean, so this guard skips binding
        // for it. With 5 beans, position 5 is the footer and goes unbound here.
        if (position < mData.size()) {
            final FlexibleViewBean flexibleViewBean = mData.get(position);
            // The view code is the same value getItemViewType returned for this position, so each
            // cast below matches the holder onCreateViewHolder built for it.
            switch (flexibleViewBean.getViewCode()) {
                case 1:///分隔
                    ((DiverViewHolder) holder).setData(flexibleViewBean);
                    break;
                case 101:///促销区
                    promotionViewHolder = (PromotionViewHolder) holder;
                    onBindPromotionViewHolder((PromotionViewHolder) holder, flexibleViewBean);
                    break;
                case 102:///功能列表
                    onBindMainMenuViewHolder((MainMenuViewHolder) holder, flexibleViewBean);
                    break;
                case 103:///单张图片
                    onBindOneImageViewHolder((OneImageViewHolder) holder, flexibleViewBean);
                    break;
                case 104:///双张图片
                    onBindTwoImageViewHolder((TwoImageViewHolder) holder, flexibleViewBean);
                    break;
                case 105:///通用标题
                    onBindCommonTitleViewHolder((CommonTitleViewHolder) holder, flexibleViewBean);
                    break;
                case 201:/// 最新订单
                    onBindNewestOrderViewHolder((NewestOrderViewHolderV2) holder, flexibleViewBean);
                    break;
                case 202:
                    onBindSpecialViewHolder((SpecialViewHolderV2) holder, flexibleViewBean);
                    break;
                case 203:
                    onBindSpecialViewHolder((SpecialViewHolderV2) holder, flexibleViewBean);
                    break;
                case 204:
                    onBindSpecialViewHolder((SpecialViewHolderV2) holder, flexibleViewBean);
                    break;
                case 205:///品牌聚集地
                    onBindBrandGatherViewHolder((BrandGatherViewHolder) holder, flexibleViewBean);
                    break;
                case 206:///单个产品
                    // The holder for code 206 is a LinearCommodityViewHolder, passed through its
                    // CommonBaseViewHolder base type, so the helper binds it with a
                    // ProductInfoBean.
                    onBindCommodityViewHolder((CommonBaseViewHolder) holder, flexibleViewBean);
                    break;
                case 207:///商品宫格
                    onBindGridViewHolder((CommodityGridViewHolder) holder, flexibleViewBean);
                    break;
                case 208: //限时放送
                    onBindFlashSaleViewHolder((FlashSaleViewHolder) holder, flexibleViewBean);
                    break;
                case 209: //团购列表
                    onBindGroupBuyGoodsViewHolder((GroupBuyGoodsViewHolder)holder,flexibleViewBean);
                    break;
                case 301:
                    onBindSpecialViewHolder((SpecialViewHolderV2) holder, flexibleViewBean);
                    break;
            }
        }
    }

    /**
     * Forwarded from the host's timer. It has no effect until a code-208 row has been created.
     */
    public void passSecond(int second) {
        if (flashSaleViewHolder != null) {
            flashSaleViewHolder.passSecond(second);
        }
    }

    /**
     * A banner click reports the clicked item's name and link, together with the block's mark,
     * style type and description.
     */
    private void onBindPromotionViewHolder(PromotionViewHolder holder, final FlexibleViewBean flexibleViewBean) {
        holder.setData(flexibleViewBean);
        holder.setOnBannerItemClickListener(new PromotionViewHolder.OnBannerItemClickListener() {
            @Override
            public void onItemClick(CommonItemBean commonItemBean) {
                if (onItemClickListener != null) {
                    onItemClickListener.onLinkItemClick(commonItemBean.getName(), commonItemBean.getLinkUrl(), flexibleViewBean.getMark(), flexibleViewBean.getStyleType(),flexibleViewBean.getViewDesc());
                }
            }
        });
    }

    private void onBindMainMenuViewHolder(MainMenuViewHolder holder, final FlexibleViewBean flexibleViewBean) {
        holder.setData(flexibleViewBean);
        holder.setOnFunctionItemClickListener(new MainMenuViewHolder.OnFunctionItemClickListener() {
            @Override
            public void onItemClick(CommonItemBean commonItemBean) {
                if (onItemClickListener != null) {
                    onItemClickListener.onFunctionItemClick(commonItemBean, flexibleViewBean.getMark(), flexibleViewBean.getStyleType(),flexibleViewBean.getViewDesc());
                }
            }
        });
    }

    /**
     * A tap reaches the listener only when the block has a non-empty link URL. The block
     * description is sent as both the title and the viewDesc argument.
     */
    private void onBindOneImageViewHolder(OneImageViewHolder holder, final FlexibleViewBean flexibleViewBean) {
        holder.setData(flexibleViewBean);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String linkUrl = flexibleViewBean.getLinkUrl();
                if (StringUtil.isNotEmpty(linkUrl) && onItemClickListener != null) {
                    onItemClickListener.onLinkItemClick(flexibleViewBean.getViewDesc(), linkUrl, flexibleViewBean.getMark(), flexibleViewBean.getStyleType(),flexibleViewBean.getViewDesc());
                }
            }
        });
    }

    /**
     * Tapping an order opens that product, while the load-more action opens the block's own title
     * and link.
     */
    private void onBindNewestOrderViewHolder(NewestOrderViewHolderV2 holder, final FlexibleViewBean flexibleViewBean) {
        holder.setData(flexibleViewBean);
        holder.setOnNewestOrderItemClickListener(new NewestOrderViewHolderV2.OnNewestOrderItemClickListener() {
            @Override
            public void onItemClick(ProductInfoBean productInfoBean) {
                if (onItemClickListener != null) {
                    onItemClickListener.onCommodityItemClick(productInfoBean.getInfoID(), productInfoBean.getInfoTitle(), flexibleViewBean.getMark(), flexibleViewBean.getStyleType(), productInfoBean.getPromotionType(),flexibleViewBean.getViewDesc());
                }
            }

            @Override
            public void onLoadMoreClick() {
                if (onItemClickListener != null) {
                    onItemClickListener.onLinkItemClick(flexibleViewBean.getTitle(), flexibleViewBean.getLinkUrl(), flexibleViewBean.getMark(), flexibleViewBean.getStyleType(),flexibleViewBean.getViewDesc());
                }
            }
        });
    }

    /**
     * Mirrors the newest-order helper: a product tap goes to onCommodityItemClick, and load-more
     * goes to the block's link through onLinkItemClick.
     */
    private void onBindFlashSaleViewHolder(FlashSaleViewHolder holder, final FlexibleViewBean flexibleViewBean) {
        holder.setData(flexibleViewBean);
        holder.setOnFlashSaleClickListener(new FlashSaleViewHolder.OnFlashSaleClickListener() {
            @Override
            public void onGoodsClick(ProductInfoBean productInfoBean) {
                if (onItemClickListener != null) {
                    onItemClickListener.onCommodityItemClick(productInfoBean.getInfoID(), productInfoBean.getInfoTitle(), flexibleViewBean.getMark(), flexibleViewBean.getStyleType(), productInfoBean.getPromotionType(),flexibleViewBean.getViewDesc());
                }
            }

            @Override
            public void onLoadMoreClick() {
                if (onItemClickListener != null) {
                    onItemClickListener.onLinkItemClick(flexibleViewBean.getTitle(), flexibleViewBean.getLinkUrl(), flexibleViewBean.getMark(), flexibleViewBean.getStyleType(),flexibleViewBean.getViewDesc());
                }
            }
        });
    }

    /**
     * The holder gets only the nested GroupBuyGoodsBean. The click handler reads that bean again
     * from the FlexibleViewBean when the tap happens.
     */
    private void onBindGroupBuyGoodsViewHolder(GroupBuyGoodsViewHolder holder, final FlexibleViewBean flexibleViewBean){
        holder.setData(flexibleViewBean.getGroupBuyGoodsBean());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener!=null){
                    GroupBuyGoodsBean groupBuyGoodsBean = flexibleViewBean.getGroupBuyGoodsBean();
                    onItemClickListener.onCommodityItemClick(groupBuyGoodsBean.getInfoId(), groupBuyGoodsBean.getInfoTitle(), flexibleViewBean.getMark(), flexibleViewBean.getStyleType(), groupBuyGoodsBean.getPromotionType(),flexibleViewBean.getViewDesc());
                }
            }
        });
    }

    /**
     * A tap on the head image and a tap on load-more both send the block's title and link, so both
     * open the same target.
     */
    private void onBindSpecialViewHolder(SpecialViewHolderV2 holder, final FlexibleViewBean flexibleViewBean) {
        holder.setData(flexibleViewBean);
        holder.setOnSpecialViewClickListener(new SpecialViewHolderV2.OnSpecialViewClickListener() {
            @Override
            public void onCommodityClick(ProductInfoBean productInfoBean) {
                if (onItemClickListener != null) {
                    onItemClickListener.onCommodityItemClick(productInfoBean.getInfoID(), productInfoBean.getInfoTitle(), flexibleViewBean.getMark(), flexibleViewBean.getStyleType(), productInfoBean.getPromotionType(),flexibleViewBean.getViewDesc());
                }
            }

            @Override
            public void onHeadImageClick() {
                if (onItemClickListener != null) {
                    onItemClickListener.onLinkItemClick(flexibleViewBean.getTitle(), flexibleViewBean.getLinkUrl(), flexibleViewBean.getMark(), flexibleViewBean.getStyleType(),flexibleViewBean.getViewDesc());
                }
            }

            @Override
            public void onLoadMoreClick() {
                if (onItemClickListener != null) {
                    onItemClickListener.onLinkItemClick(flexibleViewBean.getTitle(), flexibleViewBean.getLinkUrl(), flexibleViewBean.getMark(), flexibleViewBean.getStyleType(),flexibleViewBean.getViewDesc());
                }
            }
        });
    }

    /**
     * Sets no click listener here, so any click handling for two-image rows happens inside the
     * holder.
     */
    private void onBindTwoImageViewHolder(TwoImageViewHolder holder, final FlexibleViewBean flexibleViewBean) {
        holder.setData(flexibleViewBean);
    }

    private void onBindBrandGatherViewHolder(BrandGatherViewHolder holder, final FlexibleViewBean flexibleViewBean) {
        holder.setData(flexibleViewBean);
    }

    /**
     * The product is captured at bind time, so the click handler reports the product this row was
     * bound with.
     */
    private void onBindCommodityViewHolder(CommonBaseViewHolder<ProductInfoBean> holder, final FlexibleViewBean flexibleViewBean) {
        final ProductInfoBean productInfoBean = flexibleViewBean.getProductInfoBean();
        holder.setData(flexibleViewBean.getProductInfoBean());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onCommodityItemClick(productInfoBean.getInfoID(), productInfoBean.getInfoTitle(), flexibleViewBean.getMark(), flexibleViewBean.getStyleType(), productInfoBean.getPromotionType(),flexibleViewBean.getViewDesc());
                }
            }
        });
    }

    /**
     * Binds exactly like the single-product helper, but for grid cells. The whole cell is the
     * click target.
     */
    private void onBindGridViewHolder(CommodityGridViewHolder holder, final FlexibleViewBean flexibleViewBean) {
        final ProductInfoBean productInfoBean = flexibleViewBean.getProductInfoBean();
        holder.setData(flexibleViewBean.getProductInfoBean());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onCommodityItemClick(productInfoBean.getInfoID(), productInfoBean.getInfoTitle(), flexibleViewBean.getMark(), flexibleViewBean.getStyleType(), productInfoBean.getPromotionType(),flexibleViewBean.getViewDesc());
                }
            }
        });
    }

    /**
     * Title rows get data only, with no click routing.
     */
    private void onBindCommonTitleViewHolder(CommonTitleViewHolder holder, final FlexibleViewBean flexibleViewBean) {
        holder.setData(flexibleViewBean);
    }

    @Override
    public int getItemCount() {
        // The +1 adds the footer row whenever a list is set. For example, 3 beans give 4 rows. A
        // null list gives 0 rows, so there is no footer either.
        return mData == null ? 0 : mData.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        int i;
        // RecyclerView only calls this for positions below getItemCount, so mData is non-null
        // here. The last position maps to 1002, the footer type.
        if (position == mData.size()) {
            i = 1002;
        } else {
            // For every other position, the bean's view code is returned as the view type.
            FlexibleViewBean flexibleViewBean = mData.get(position);
            i = flexibleViewBean.getViewCode();
        }
        return i;
    }

    /**
     * Call from the host's onPause so the banner in the last bound promotion holder stops.
     */
    public void onPause() {
        if(promotionViewHolder != null){
            promotionViewHolder.onStop();
        }
    }

    /**
     * Call from the host's onResume so the banner starts again.
     */
    public void onResume() {
        if(promotionViewHolder != null){
            promotionViewHolder.onStart();
        }
    }

    /**
     * Switches the footer to its loading state, but only once the footer holder exists.
     */
    public void startLoading() {
        if (loadMoreFooterViewHolder != null) {
            loadMoreFooterViewHolder.startLoading();
        }
    }

    /**
     * Switches the footer to its timeout state, again only once the footer exists.
     */
    public void loadTimeout() {
        if (loadMoreFooterViewHolder != null) {
            loadMoreFooterViewHolder.loadTimeout();
        }

    }

    /**
     * Every call this adapter makes passes the block's mark as blockType and its style type as
     * flag. Product taps also pass the product's promotion type.
     */
    public interface OnItemClickListener {
        /**
         * 点击商品，打开商品详情页面
         */
        void onCommodityItemClick(String productId, String productTitle, String blockType, int flag, int promotionType, String viewDesc);

        /**
         * 点击功能跳转链接或者其他（登录等）
         */
        void onFunctionItemClick(CommonItemBean commonItemBean, String blockType, int flag, String title);

        /**
         * 点击跳转链接
         */
        void onLinkItemClick(String title, String linkUrl, String blockType, int flag, String viewDesc);

        /**
         * 点击跳转其它
         */
        void onCommonItemClick(CommonItemBean commonItemBean, String blockType, int flag, String title);
    }

}
