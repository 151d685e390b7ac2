/*
 * Drives a mixed list from one BaseBean list. getItemViewType maps each bean's class to a view
 * type, and onCreateCommonViewHolder builds a holder for each type. onBindCommonViewHolder fills
 * only FAQ and may-like entries and leaves the divider and heading holders as they were created.
 * Callers append beans in display order with add and addList and choose whether the list refreshes
 * at once.
 */
package com.miremex.commodity.infodetail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.miremex.R;
import com.miremex.commodity.home.adapter.viewholder.CommodityGridViewHolder;
import com.miremex.commodity.home.adapter.viewholder.RecForYouViewHolder;
import com.miremex.common.adapter.CommonBaseRecyclerAdapter;
import com.miremex.common.bean.ItemViewTypeBean;
import com.miremex.common.bean.MayLikeInfo;
import com.miremex.common.bean.usercenter.FaqMessagesModel;
import com.miremex.library.DensityUtil;
import com.miremex.library.model.InfoListModel;
import com.miremex.library.util.Const;
import com.miremex.ui.usercenter.bean.BaseBean;

import java.util.List;

/**
 * 商品详情第二页的列表：海淘流程常见问题，然后分隔线、“为你推荐”标题和两列的猜你喜欢商品，
 * 最后是加载更多。商品格子占一列（view type 103），其余整行。
 * （基类有同名的 OnItemClickListener，所以商品点击的监听器写全名）
 */
public class HaiTaoLiuChengAdapter extends CommonBaseRecyclerAdapter<BaseBean> {

    /**
     * While null, commodity taps are ignored.
     */
    private com.miremex.common.inter.OnItemClickListener<InfoListModel> onCommodityClickListener;

    public HaiTaoLiuChengAdapter(Context mContext, List<BaseBean> mDatas) {
        super(mContext, mDatas);
    }

    public void setOnCommodityClickListener(com.miremex.common.inter.OnItemClickListener<InfoListModel> onCommodityClickListener) {
        this.onCommodityClickListener = onCommodityClickListener;
    }

    /**
     * @param isNotify 是否马上刷新列表
     */
    public void add(BaseBean baseBean, boolean isNotify) {
        // Pass false when adding several beans in a row, then notify once at the end.
        mDatas.add(baseBean);
        if (isNotify) {
            notifyDataSetChanged();
        }
    }

    public void addList(List<? extends BaseBean> baseBeanList, boolean isNotify) {
        mDatas.addAll(baseBeanList);
        if (isNotify) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getDataSize() {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // 数据之后的位置交给基类（加载更多）
        if (position >= mDatas.size()) {
            return super.getItemViewType(position);
        }
        BaseBean baseBean = mDatas.get(position);
        // FaqMessagesModel is tested before ItemViewTypeBean. Anything that matches neither, such
        // as MayLikeInfo, gets the commodity type.
        if (baseBean instanceof FaqMessagesModel) {
            return Const.HaiTaoLiuChengViewType.viewType_faq;
        } else if (baseBean instanceof ItemViewTypeBean) {
            // The bean carries its own type, which selects one of the cases in
            // onCreateCommonViewHolder.
            return ((ItemViewTypeBean) baseBean).getViewType();
        }
        return Const.ViewType.COMMODITY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateCommonViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case Const.HaiTaoLiuChengViewType.viewType_faq:
                // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. The FAQ
                // texts are set at bind time.
                return new RecyclerView.ViewHolder(mLayoutInflater.inflate(R.layout.item_haitao_liucheng_faq, parent, false)) {
                };
            case Const.HaiTaoLiuChengViewType.viewType_line:
                View line = new View(mContext);
                // A full-width, 10 dp tall gray block that serves as the divider between sections.
                line.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DensityUtil.dip2px(mContext, 10)));
                line.setBackgroundColor(Color.parseColor("#F2F2F2"));
                return new RecyclerView.ViewHolder(line) {
                };
            case Const.HaiTaoLiuChengViewType.viewType_RecForYou:
                return new RecForYouViewHolder(mContext, parent);
            // Every type not named above, including the commodity type, gets a grid cell.
            default:
                return new CommodityGridViewHolder(mContext, parent);
        }
    }

    @Override
    public void onBindCommonViewHolder(RecyclerView.ViewHolder holder, final int position, BaseBean baseBean) {
        // Beans that are neither FAQ nor MayLikeInfo are not bound here, so their holders show
        // only what their constructors set.
        if (baseBean instanceof FaqMessagesModel) {
            FaqMessagesModel faqMessagesModel = (FaqMessagesModel) baseBean;
            ((TextView) holder.itemView.findViewById(R.id.title_tv_faq)).setText(faqMessagesModel.getStrTitle());
            ((TextView) holder.itemView.findViewById(R.id.content_tv_faq)).setText(faqMessagesModel.getStrContent());
        } else if (baseBean instanceof MayLikeInfo) {
            // 点击回调用的是 InfoListModel，字段名按 JSON 对应
            final InfoListModel infoListModel = JSON.parseObject(JSON.toJSONString(baseBean), InfoListModel.class);
            CommodityGridViewHolder commodityGridViewHolder = (CommodityGridViewHolder) holder;
            commodityGridViewHolder.setDatas(infoListModel);
            commodityGridViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCommodityClickListener != null) {
                        // Reports the position captured at bind time, together with the converted
                        // model.
                        onCommodityClickListener.onItemClick(infoListModel, position);
                    }
                }
            });
        }
    }
}
