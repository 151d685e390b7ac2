/*
 * Shows a vertical list of Special entries parsed from a HomeShowBean, framed by a title row at
 * position 0 and a load-more row at the end. setData collapses the item to 0×0 for a null bean and
 * restores the saved params for the next non-null one; it reparses and recomputes the RecyclerView
 * height only when the bean instance changes, and otherwise just notifies the adapter. The inner
 * SpecialViewAdapter reads specialList and preHomeShowBean from the holder, so both must be set by
 * setData before it binds. The OnSpecialItemClickListener is handed to every item holder and also
 * receives load-more clicks.
 */
package com.miremex.commodity.home.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miremex.R;
import com.miremex.common.GlobalContext;
import com.miremex.common.bean.Special.Special;
import com.miremex.common.bean.homeshow.HomeShowBean;
import com.miremex.common.inter.OnSpecialItemClickListener;
import com.miremex.library.DensityUtil;

import java.util.List;

public class SpecialViewHolder extends RecyclerView.ViewHolder {

    private RecyclerView recyclerView;

    private HomeShowBean preHomeShowBean;

    /**
     * Holds the item's params while it is collapsed, null otherwise.
     */
    private ViewGroup.LayoutParams hiddenLayoutParams;

    private SpecialViewAdapter adapter;

    private List<Special> specialList;

    private Context mContext;

    private OnSpecialItemClickListener onSpecialItemClickListener;

    public void setOnSpecialItemClickListener(OnSpecialItemClickListener onSpecialItemClickListener) {
        this.onSpecialItemClickListener = onSpecialItemClickListener;
    }

    public SpecialViewHolder(Context mContext, ViewGroup parent) {
        this(LayoutInflater.from(mContext)
                .inflate(R.layout.item_commonview_homeshow_adapter, parent, false));
        this.mContext = mContext;
    }

    public SpecialViewHolder(View itemView) {
        super(itemView);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerview_item_topicview_homeshowadapter);
    }

    public void setData(HomeShowBean homeShowBean) {
        // Restoring comes before the branches so that any non-null bind after a collapse brings
        // the item back, even one for the same bean.
        if (homeShowBean != null && hiddenLayoutParams != null) {
            itemView.setLayoutParams(hiddenLayoutParams);
            hiddenLayoutParams = null;
        }
        if (homeShowBean == null) { //没有数据时隐藏
            // Saved only once, so repeated null binds keep the original params instead of the 0×0
            // ones.
            if (hiddenLayoutParams == null) {
                hiddenLayoutParams = itemView.getLayoutParams();
            }
            itemView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
        } else if (homeShowBean != preHomeShowBean) {   //数据有变化
            specialList = (List<Special>) homeShowBean.getJsonArray(Special.class);
            int size = specialList.size();//List size
            int screenWidth = GlobalContext.getInstance().getScreenWidth();
            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();


            int recommendItemHeight = DensityUtil.dip2px(mContext, 230);//下部分推荐item
            int layoutLabelHeight = (int) (screenWidth * 0.4);//顶部专题图片高度
            int padding = 20;//间距Padding
            int divide_bottom = 100;  //底部区域
            int spacingHeight = DensityUtil.dip2px(mContext, padding);
            int totalLabelHeight = layoutLabelHeight + recommendItemHeight;//标签View高度总和
            // Fixed height for all rows: each special adds its image height plus 230 dp, gaps add
            // 20 dp each between specials, and 100 dp is added at the bottom. At a 3x density and
            // 1080 px width with 3 specials: (432 + 690) × 3 + 60 × 2 + 300 = 3786 px. With one
            // special the gap term is zero.
            layoutParams.height = totalLabelHeight * size
                    + spacingHeight * (size - 1)//item间距
                    + DensityUtil.dip2px(mContext, divide_bottom);

            recyclerView.setLayoutParams(layoutParams);

            // First bind creates the adapter and a vertical LinearLayoutManager; later binds only
            // notify, since the adapter reads specialList directly.
            if (adapter == null) {
                adapter = new SpecialViewAdapter();
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }

            preHomeShowBean = homeShowBean;
        } else {
            // Same bean: data is not parsed again, but rows are redrawn.
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
    }

    class SpecialViewAdapter extends RecyclerView.Adapter {

        /**
         * Title, topic and load-more rows are told apart purely by position in getItemViewType.
         */
        private final int viewType_topicItem = 1;  //专题商品展示View
        private final int viewType_tilte = 2;      //标题主题View
        private final int viewType_loadMore = 3;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            switch (viewType) {
                case viewType_topicItem:
                    viewHolder = new SpecialItemViewHolderV2(mContext, parent);
                    break;
                case viewType_loadMore:
                    viewHolder = new SpecialMoreViewHolder(mContext, parent);
                    break;
                case viewType_tilte:
                    viewHolder = new TitleViewHolder(mContext, parent);
                    break;
                default:
                    viewHolder = new SpecialItemViewHolderV2(mContext, parent);
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (getItemViewType(position)) {
                case viewType_topicItem:
                    final SpecialItemViewHolderV2 specialItemViewHolder = (SpecialItemViewHolderV2) holder;
                    // Offset by one for the title row at position 0; with 3 specials, topic rows
                    // sit at positions 1 to 3.
                    final Special special = specialList.get(position - 1);
                    specialItemViewHolder.setData(special);
                    specialItemViewHolder.setOnSpecialItemClickListener(onSpecialItemClickListener);

                    // The last topic row has position specialList.size() and drops its divider, so
                    // the gap comes only between specials.
                    if (position == specialList.size()) {
                        specialItemViewHolder.dividerLayout.setVisibility(View.GONE);
                    } else {
                        specialItemViewHolder.dividerLayout.setVisibility(View.VISIBLE);
                    }

                    break;
                case viewType_loadMore:
                    SpecialMoreViewHolder specialMoreViewHolder = (SpecialMoreViewHolder) holder;
                    specialMoreViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onSpecialItemClickListener != null) {
                                onSpecialItemClickListener.onLoadMoreClick();
                            }
                        }
                    });
                    break;
                case viewType_tilte: //标题View
                    TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                    // The title comes from preHomeShowBean, which setData sets in the same call
                    // that attaches or notifies the adapter.
                    titleViewHolder.setTitleAndBandDrawable(preHomeShowBean.getTitle(),
                            R.drawable.icon_remen);
                    break;
                default:
                    break;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 is checked first, so with an empty list the 2 rows are title at 0 and
            // load more at 1.
            if (position == 0)
                return viewType_tilte;
            else if (position == getItemCount() - 1)
                return viewType_loadMore;
            else
                return viewType_topicItem;
        }

        @Override
        public int getItemCount() {
            // The list plus one title row and one load-more row, e.g. 3 specials give 5 rows.
            return specialList.size() + 2;
        }
    }
}
