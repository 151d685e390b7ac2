/*
 * Renders the home screen as one RecyclerView: first the entries of homeShowBeanList, each picking
 * its row type through getViewType, then the commodity rows from infoListModelList, then one
 * load-more footer. onCreateViewHolder maps the type number to a holder. onBindViewHolder
 * dispatches on the holder's class to a bind method that fills the holder and forwards taps to one
 * OnItemClickListener. The adapter also keeps the last promotion view and footer holder it met, so
 * the host can pause or resume the promotion view and drive the footer's loading state.
 */
package com.miremex.commodity.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.miremex.R;
import com.miremex.commodity.home.adapter.viewholder.CommodityGridViewHolder;
import com.miremex.commodity.home.adapter.viewholder.ExclusiveItemViewHolderV3;
import com.miremex.commodity.home.adapter.viewholder.LoadMoreExclusiveViewHolder;
import com.miremex.commodity.home.adapter.viewholder.MainMenuViewHolder;
import com.miremex.commodity.home.adapter.viewholder.NewestOrderViewHolder;
import com.miremex.commodity.home.adapter.viewholder.PromotionViewHolder;
import com.miremex.commodity.home.adapter.viewholder.RecForYouViewHolder;
import com.miremex.commodity.home.adapter.viewholder.SpecialViewHolder;
import com.miremex.commodity.home.adapter.viewholder.TitleViewHolder;
import com.miremex.common.bean.Special.ListRecommendInfo;
import com.miremex.common.bean.Special.Special;
import com.miremex.common.bean.homeshow.BaseHomeBean;
import com.miremex.common.bean.homeshow.BrandExclusiveBean;
import com.miremex.common.bean.homeshow.HomeShowBean;
import com.miremex.common.bean.homeshow.MainMenuModel;
import com.miremex.common.bean.homeshow.NewestOrderBean;
import com.miremex.common.inter.OnSpecialItemClickListener;
import com.miremex.library.DebugUtil;
import com.miremex.library.model.InfoListModel;
import com.miremex.library.model.PromotionModel;
import com.miremex.widget.promotionview.PromotionRecycleView;
import com.miremex.widget.recyclerview.LoadMoreFooterViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeShowAdapterV5 extends RecyclerView.Adapter {
    /**
     * Set through setOnItemClickListener; while it is null, the forwards that check it drop the
     * tap.
     */
    private OnItemClickListener mOnItemClickListener = null;
    private Context mContext;
    /**
     * Commodity rows shown after all home entries; adapter position p maps to index p minus
     * homeShowBeanList.size().
     */
    public List<InfoListModel> infoListModelList;
    /**
     * Home-section entries in display order; each entry's index here is also its adapter position,
     * and its getViewType picks its row type.
     */
    public List<BaseHomeBean> homeShowBeanList;

    public HomeShowAdapterV5(Context mContext) {
        this.mContext = mContext;
        this.infoListModelList = new ArrayList<>();
        this.homeShowBeanList = new ArrayList<>();
    }

    //1:promotionRecycleView ListInfo
    //2:mainView ListMenu
    //3:commodityGridView InfoListModel
    //4:specialView HomeShowBean
    //5:exclusiveView HomeShowBean
    //6:newOrderView HomeShowBean
    //7:recForYouView HomeShowBean
    //8:LoadingMore

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Type numbers come from getItemViewType: home entries supply their own, commodity rows
        // use 3 and the footer uses 8. Any number outside 1 to 10 leaves the holder null.
        switch (viewType) {
            case 1:
                DebugUtil.i("PromotionViewHolder");
                viewHolder = new PromotionViewHolder(mContext);
                break;

            case 2:
                DebugUtil.i("MainMenuViewHolder");
                viewHolder = new MainMenuViewHolder(mContext, parent);
                break;

            case 3:
                DebugUtil.i("CommodityGridViewHolder");
                viewHolder = new CommodityGridViewHolder(mContext, parent);
                break;

            case 4:
                DebugUtil.i("SpecialViewHolder");
                viewHolder = new SpecialViewHolder(mContext, parent);
                break;

            case 5:
                DebugUtil.i("ExclusiveViewHolder");
                viewHolder = new ExclusiveItemViewHolderV3(mContext, parent);
                break;

            case 6:
                DebugUtil.i("NewestOrderViewHolder");
                viewHolder = new NewestOrderViewHolder(mContext, parent);
                break;

            case 7:
                viewHolder= new RecForYouViewHolder(mContext, parent);
            break;
            case 8:
                viewHolder= new LoadMoreFooterViewHolder(mContext,parent);
                // Kept so that startLoading and loadTimeout can reach the footer; only the most
                // recently created footer holder is held.
                loadMoreFooterViewHolder= (LoadMoreFooterViewHolder) viewHolder;
                break;
            case 9:
                viewHolder= new TitleViewHolder(mContext,parent);
                break;
            case 10:
                viewHolder= new LoadMoreExclusiveViewHolder(mContext,parent);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class decides which bind method runs; the footer holder matches no branch
        // and is not bound here.
        if (holder instanceof PromotionViewHolder) {
            onBindPromotionViewHolder((PromotionViewHolder) holder, position);

        } else if (holder instanceof MainMenuViewHolder) {
            onBindMainMenuViewHolder((MainMenuViewHolder) holder, position);

        } else if (holder instanceof CommodityGridViewHolder) {
            onBindCommodityGridViewHolder((CommodityGridViewHolder) holder, position);

        } else if (holder instanceof SpecialViewHolder) {

            onBindSpecialViewHolder((SpecialViewHolder) holder, position);
        } else if (holder instanceof ExclusiveItemViewHolderV3) {

            onBindExclusiveItemViewHolder((ExclusiveItemViewHolderV3) holder, position);
        } else if (holder instanceof NewestOrderViewHolder) {

            onBindNewestOrderViewHolder((NewestOrderViewHolder) holder, position);
        } else if (holder instanceof TitleViewHolder) {
            onBindTitleViewHolder((TitleViewHolder) holder, position);
        } else if (holder instanceof LoadMoreExclusiveViewHolder) {
            onBindLoadMoreExclusiveViewHolder((LoadMoreExclusiveViewHolder) holder, position);
        }


    }

    private void onBindLoadMoreExclusiveViewHolder(LoadMoreExclusiveViewHolder holder, int position) {
        // Only the tap is wired here, and the entry's title is sent with it.
        final HomeShowBean homeShowBean= (HomeShowBean) homeShowBeanList.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener!=null){
                    mOnItemClickListener.onExclusiveLoadMoreClick(homeShowBean.getTitle());
                }
            }
        });
    }

    private void onBindTitleViewHolder(TitleViewHolder titleViewHolder, int position) {
        HomeShowBean homeShowBean= (HomeShowBean) homeShowBeanList.get(position);
        titleViewHolder.setTitle(homeShowBean.getTitle());
        titleViewHolder.setBandDrawable(R.drawable.icon_brand_exclusive);
    }

    private void onBindExclusiveItemViewHolder(ExclusiveItemViewHolderV3 exclusiveItemViewHolder, int position) {
        // Reads the entry after this one and shows the divider only when that entry is also an
        // exclusive row (type 5). For entries of types 5, 5, 9, the first row shows its divider
        // and the second hides it.
        BaseHomeBean baseHomeBean = homeShowBeanList.get(position + 1);

        if (baseHomeBean.getViewType() != 5) {
            exclusiveItemViewHolder.divider_view.setVisibility(View.GONE);
        } else {
            exclusiveItemViewHolder.divider_view.setVisibility(View.VISIBLE);
        }

        // Type 5 entries are cast to BrandExclusiveBean, while the other bind methods for home
        // entries cast to HomeShowBean.
        final BrandExclusiveBean brandExclusiveBean = (BrandExclusiveBean) homeShowBeanList.get(position);
        exclusiveItemViewHolder.setData(brandExclusiveBean);

        exclusiveItemViewHolder.topic_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onExclusiveImageClick(brandExclusiveBean);
                }
            }
        });

        // The picture area and the description both open the same brand.
        exclusiveItemViewHolder.tv_brand_des.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onExclusiveImageClick(brandExclusiveBean);
                }
            }
        });

        exclusiveItemViewHolder.topicRecyclerAdapter.setOnClickTopicRecyclerListener(new BrandExclusiveCommodityAdapter.OnClickTopicRecyclerListener() {
            @Override
            public void onItemClick(ListRecommendInfo listRecommendInfo) {
                if (mOnItemClickListener != null) {
                    // A commodity whose id equals 0 opens its brand instead of a product.
                    if (!listRecommendInfo.getiInfoID().equals(0)) {
                        mOnItemClickListener.onExclusiveCommodityClick(listRecommendInfo);
                    } else {
                        mOnItemClickListener.onExclusiveImageClick(brandExclusiveBean);
                    }
                }
            }

            @Override
            public void onClickLoadMore() {
                mOnItemClickListener.onExclusiveImageClick(brandExclusiveBean);
            }
        });

    }

    private void onBindSpecialViewHolder(SpecialViewHolder specialViewHolder, int position) {

        HomeShowBean homeShowBean = (HomeShowBean) homeShowBeanList.get(position);
        specialViewHolder.setData(homeShowBean);

        // Special items, their load-more cell and their commodities each go to a separate listener
        // method.
        specialViewHolder.setOnSpecialItemClickListener(new OnSpecialItemClickListener() {
            @Override
            public void onItemClick(Special special) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onSpecialViewItemClick(special);
                }
            }

            @Override
            public void onLoadMoreClick() {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onSpecialLoadMoreClick();
                }
            }

            @Override
            public void onCommodityClick(ListRecommendInfo listRecommendInfo) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onSpecialCommodityClick(listRecommendInfo);
                }
            }
        });
    }

    /**
     * Promotion view of the most recently bound promotion row, used by onPause and onResume; it
     * stays null until such a row is bound.
     */
    private PromotionRecycleView promotionRecycleView;
    private void onBindPromotionViewHolder(PromotionViewHolder promotionViewHolder, int position) {
            HomeShowBean homeShowBean = (HomeShowBean) homeShowBeanList.get(position);
            promotionRecycleView = promotionViewHolder.promotionRecycleView;
            // initViews runs on every bind, before the new entry's data is set.
            promotionViewHolder.promotionRecycleView.initViews();
            promotionViewHolder.promotionRecycleView.setData(homeShowBean);

            promotionViewHolder.promotionRecycleView.setOnItemClickListener(new PromotionRecycleView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, PromotionModel promotionModel) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onPromotionViewItemClick(position, promotionModel);
                    }
                }
            });

    }

    private void onBindMainMenuViewHolder(final MainMenuViewHolder mainMenuViewHolder, final int position) {
        HomeShowBean homeShowBean = (HomeShowBean) homeShowBeanList.get(position);
        List<MainMenuModel> mainMenuModelList = homeShowBean.getJsonArray(MainMenuModel.class);

        if (mainMenuModelList != null) {
            mainMenuModelList.size();
        }
    }

    private void onBindCommodityGridViewHolder(final CommodityGridViewHolder commodityGridViewHolder, int position) {
        // Commodity rows follow all home entries: with 3 entries, position 3 reads commodity 0 and
        // position 6 reads commodity 3.
        final InfoListModel infoListModel = infoListModelList.get(position - homeShowBeanList.size());
        commodityGridViewHolder.setDatas(infoListModel);
        commodityGridViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onCommodityViewItemClick(infoListModel);
                }
            }
        });
    }

    private void onBindNewestOrderViewHolder(NewestOrderViewHolder newestOrderViewHolder, int position) {

        final HomeShowBean homeShowBean = (HomeShowBean) homeShowBeanList.get(position);
        newestOrderViewHolder.setData(homeShowBean);
        newestOrderViewHolder.setOnNewestItemClickListener(new NewestOrderViewHolder.OnNewestItemClickListener() {
            @Override
            public void onItemClick(NewestOrderBean newestOrderBean) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onNewestOrderItemClick(newestOrderBean);
                }
            }

            @Override
            public void onLoadMoreItemClick() {
                if (mOnItemClickListener != null) {
                    // The newest-order load-more tap passes a fixed title string rather than an
                    // entry's title.
                    mOnItemClickListener.onNewestOrderLoadMoreItemClick("最新订单");
                }
            }
        });

    }

    @Override
    public int getItemViewType(int position) {


        // Positions inside the home list take the entry's own type; after that, the last position
        // is the footer (8) and the rest are commodity rows (3). With 3 entries and 4 commodities,
        // positions 0 to 2 use entry types, 3 to 6 return 3 and 7 returns 8.
        if (position <= homeShowBeanList.size() - 1) {
            BaseHomeBean homeShowBean = homeShowBeanList.get(position);
            return homeShowBean.getViewType();
        } else if (position == getItemCount() - 1) {
            return 8;
        } else if (position > homeShowBeanList.size() - 1) {
            return 3;
        }
        else {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        // Home entries plus commodities plus one footer, so an adapter with no data still shows
        // one row, the footer.
        return homeShowBeanList.size()  + infoListModelList.size()+ 1;
    }

    public List<InfoListModel> getInfoListModelList() {
        return infoListModelList;
    }

    public void setHomeShowBeanList(List<BaseHomeBean> homeShowBeanList) {
        // Copies the entries into the adapter's own list, so later changes to the caller's list do
        // not show until this is called again.
        this.homeShowBeanList.clear();
        this.homeShowBeanList.addAll(homeShowBeanList);
        notifyDataSetChanged();
    }

    public List<BaseHomeBean> getHomeShowBeanList() {
        return homeShowBeanList;
    }

    public void setInfoListModelList(List<InfoListModel> infoListModelList) {
        this.infoListModelList.clear();
        this.infoListModelList.addAll(infoListModelList);
        // Keeps the commodity count even by repeating the first item: 5 items become 6, with item
        // 0 also last. An empty list stays empty, so get(0) is not reached.
        if (this.infoListModelList.size() % 2 != 0) {
            this.infoListModelList.add(infoListModelList.get(0));
        }
        notifyDataSetChanged();
    }

    public void addInfoListModelList(List<InfoListModel> infoListModelList) {
        // Appends without the even-count padding that setInfoListModelList applies.
        this.infoListModelList.addAll(infoListModelList);
        notifyDataSetChanged();
    }

    public PromotionRecycleView getPromotionRecycleView() {
        return promotionRecycleView;
    }

    /**
     * 暂停promotionRecycleView的轮播
     */
    public void onPause(){
        // Has no effect until a promotion row has been bound.
        if (promotionRecycleView!=null){
            promotionRecycleView.stop();
        }
    }

    public void onResume(){
        if (promotionRecycleView!=null){
            promotionRecycleView.start();
        }
    }

    private LoadMoreFooterViewHolder  loadMoreFooterViewHolder;
    /**
     * Takes effect only after the footer row has been created; before that the call is dropped.
     */
    public void startLoading(){
        if (loadMoreFooterViewHolder!=null)
        loadMoreFooterViewHolder.startLoading();
    }

    public void loadTimeout(){
        if (loadMoreFooterViewHolder!=null)
        loadMoreFooterViewHolder.loadTimeout();
    }

    /**
     * Callbacks to the host, one per kind of tap, covering all row types of this adapter.
     */
    public interface OnItemClickListener {


        void onExclusiveImageClick(BrandExclusiveBean brandExclusiveBean);

        void onExclusiveLoadMoreClick(String itemTitle);
        void onNewestOrderItemClick(NewestOrderBean newestOrderBean);

        void onNewestOrderLoadMoreItemClick(String itemTitle);

        void onSpecialViewItemClick(Special special);

        void onSpecialLoadMoreClick();

        void onSpecialCommodityClick(ListRecommendInfo listRecommendInfo);

        void onExclusiveCommodityClick(ListRecommendInfo listRecommendInfo);

        void onPromotionViewItemClick(int position, PromotionModel promotionModel);

        void onMainViewItemClick(int position, MainMenuModel mainMenuModel);


        void onCommodityViewItemClick(InfoListModel infoListModel);

    }
}
