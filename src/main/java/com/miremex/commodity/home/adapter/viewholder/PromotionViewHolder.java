/*
 * Wraps a PromotionRecycleView as the whole item view and feeds it PromotionModel entries built
 * from a FlexibleViewBean's CommonItemBean list (id, linkUrl, imageUrl). The view's ratio is
 * applied with initViews before the data is set. Banner clicks are mapped by position back to the
 * bean's item list and forwarded to OnBannerItemClickListener. onStart and onStop only relay to
 * the view's start and stop, so the owner must call them.
 */
package com.miremex.commodity.home.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.miremex.common.bean.homeshow.CommonItemBean;
import com.miremex.common.bean.homeshow.FlexibleViewBean;
import com.miremex.library.model.PromotionModel;
import com.miremex.widget.promotionview.PromotionRecycleView;

import java.util.ArrayList;
import java.util.List;

public class PromotionViewHolder extends RecyclerView.ViewHolder{

    private Context mContext;
    public PromotionRecycleView promotionRecycleView;

    private OnBannerItemClickListener onBannerItemClickListener;

    public PromotionViewHolder(View itemView) {
        super(itemView);
        // The item view must itself be a PromotionRecycleView; any other view fails this cast.
        promotionRecycleView = (PromotionRecycleView) itemView;
    }

    public PromotionViewHolder(Context mContext) {
        this(new PromotionRecycleView(mContext));
        this.mContext = mContext;
    }

    public void setData(final FlexibleViewBean flexibleViewBean) {
        List<CommonItemBean> commonItemBeanList = (List<CommonItemBean>) flexibleViewBean.getRealItemList();
        List<PromotionModel> promotionModelList = new ArrayList<>();
        for (CommonItemBean itemBean : commonItemBeanList) {
            PromotionModel promotionModel = new PromotionModel();
            promotionModel.setProID(itemBean.getId());
            promotionModel.setProWebsite(itemBean.getLinkUrl());
            promotionModel.setProImage(itemBean.getImageUrl());
            promotionModelList.add(promotionModel);
        }
        // Called on every bind with the bean's ratio, ahead of setData.
        promotionRecycleView.initViews(flexibleViewBean.getViewRatio());
        promotionRecycleView.setData(promotionModelList);
        promotionRecycleView.setOnItemClickListener(new PromotionRecycleView.OnItemClickListener() {
            @Override
            public void onItemClick(int position,PromotionModel promotionModel) {
                // The list is read again at click time, so the position indexes whatever
                // getRealItemList returns then, in the same order as promotionModelList was built.
                CommonItemBean commonItemBean = (CommonItemBean) flexibleViewBean.getRealItemList().get(position);
                if(onBannerItemClickListener!=null)
                    onBannerItemClickListener.onItemClick(commonItemBean);
            }
        });
    }

    public void onStart() {
      promotionRecycleView.start();
    }

    public void onStop() {
        promotionRecycleView.stop();
    }

    public interface OnBannerItemClickListener {
        void onItemClick(CommonItemBean commonItemBean);
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener onBannerItemClickListener) {
        this.onBannerItemClickListener = onBannerItemClickListener;
    }
}
