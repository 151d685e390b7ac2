/*
 * Holds the image, name and price views of one RecyclerView item, looked up once from the item
 * view so that binding code can fill them without calling findViewById again.
 */
package com.miremex.ui.topic;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.R;

class TopicViewHolder extends RecyclerView.ViewHolder {
    ImageView commodityImageView;
    TextView  commodityName_tv;
    TextView commodityPrice_tv;

    public TopicViewHolder(View itemView) {
        super(itemView);
        commodityImageView = (ImageView) itemView.findViewById(R.id.commodityimage_iv_topicview_header);
        commodityName_tv = (TextView) itemView.findViewById(R.id.commodityname_tv_topicview_header);
        commodityPrice_tv = (TextView) itemView.findViewById(R.id.commodityprice_tv_topicview_header);
    }


}
