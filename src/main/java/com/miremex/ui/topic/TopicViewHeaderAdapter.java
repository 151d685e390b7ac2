/*
 * Builds the topic block of a list. Each row is one Special with a banner image, its name, and a
 * horizontal RecyclerView of its recommended goods. Clicks on the banner and on goods both go to a
 * single OnItemClickListener. Goods clicks arrive through an inner CommodityAdapter, which reports
 * back together with the row's Special. The banner height is fixed once in the constructor from
 * the display width.
 */
package com.miremex.ui.topic;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.common.bean.Special.ListRecommendInfo;
import com.miremex.common.bean.Special.Special;
import com.miremex.common.util.nfts.ImageLoader;

import java.util.List;

/**
 * 首页综合专题栏：每个专题一行，上面是专题大图(高为屏宽的0.6)和名称，下面横向排列它推荐的商品
 */
public class TopicViewHeaderAdapter extends BaseAdapter {

    private List<Special> topicList;
    private Activity activity;
    private LayoutInflater inflater;
    private int imageHeight;
    private OnItemClickListener onItemClickListener;

    public TopicViewHeaderAdapter(List<Special> topicList, Activity activity) {
        this.topicList = topicList;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        // Example: a display 1080 px wide gives a 648 px banner. The value is taken at
        // construction, so a later width change is not applied.
        imageHeight = (int) (0.6 * activity.getWindowManager().getDefaultDisplay().getWidth());
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return topicList != null ? topicList.size() : 0;
    }

    @Override
    public Special getItem(int position) {
        return topicList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_topicview_header, parent, false);
            holder = new ViewHolder();
            holder.topicImage = (ImageView) convertView.findViewById(R.id.topicimage_iv_topicview_header);
            holder.topicName = (TextView) convertView.findViewById(R.id.topicname_tv_topicview_header);
            holder.commodityList = (RecyclerView) convertView.findViewById(R.id.recyclerview_topicview_header);
            // The layout manager and banner height are set only when a row is inflated, because
            // they don't depend on the topic and survive recycling.
            holder.commodityList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            holder.topicImage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imageHeight));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Special topic = topicList.get(position);
        holder.topicName.setText(topic.getStrSpecialName());
        ImageLoader.getImageLoader(activity).loadImage(topic.getStrSpecialImage(), holder.topicImage);
        // Listeners are replaced on every bind so a recycled row reports its current topic, not
        // the one it showed before. onItemClickListener is read at click time, so it may be set
        // after binding.
        holder.topicImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onTopicImageClick(topic);
                }
            }
        });

        // A new CommodityAdapter per bind ties the goods list to this row's topic; its callback
        // adds the topic so the outer listener receives both.
        holder.commodityList.setAdapter(new CommodityAdapter(topic.getListRecommendInfo(), new OnClickTopicRecyclerListener() {
            @Override
            public void onItemClick(ListRecommendInfo mListRecommendInfo) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(topic, mListRecommendInfo);
                }
            }
        }));
        return convertView;
    }

    static class ViewHolder {
        ImageView topicImage;
        TextView topicName;
        RecyclerView commodityList;
    }

    /**
     * 专题下横向的推荐商品
     */
    private class CommodityAdapter extends RecyclerView.Adapter<TopicViewHolder> {

        /**
         * As an inner class, this adapter uses the outer adapter's inflater and activity for
         * inflating rows and loading images.
         */
        private List<ListRecommendInfo> infoList;
        private OnClickTopicRecyclerListener listener;

        CommodityAdapter(List<ListRecommendInfo> infoList, OnClickTopicRecyclerListener listener) {
            this.infoList = infoList;
            this.listener = listener;
        }

        @Override
        public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TopicViewHolder(inflater.inflate(R.layout.item_topicview_header_commodity, parent, false));
        }

        @Override
        public void onBindViewHolder(TopicViewHolder holder, int position) {
            // Only positions below getItemCount reach this line, and getItemCount returns zero for
            // a null list.
            final ListRecommendInfo info = infoList.get(position);
            ImageLoader.getImageLoader(activity).loadImage(info.getStrMainImage(), holder.commodityImageView);
            holder.commodityName_tv.setText(info.getStrInfoTitle());
            holder.commodityPrice_tv.setText(info.getStrCommodityPrice());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No null check is needed here, because getView, the only place this adapter
                    // is created, passes a non-null listener.
                    listener.onItemClick(info);
                }
            });
        }

        @Override
        public int getItemCount() {
            return infoList != null ? infoList.size() : 0;
        }
    }

    public interface OnItemClickListener {
        /**
         * 点了专题下的某个商品
         */
        void onItemClick(Special topicSpecial, ListRecommendInfo infoBean);

        /**
         * 点了专题大图
         */
        void onTopicImageClick(Special topicInfo);
    }
}
