/*
 * Binds ReviewModel comments to list rows showing a floor label and the comment content, inflating
 * each row once and caching its two text views in a ViewHolder tag for reuse.
 */
package com.miremex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.library.model.ReviewModel;

import java.util.ArrayList;

/**
 * 信息详情页的跟帖列表：每项为楼层和评论内容
 */
public class ReviewListAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private ArrayList<ReviewModel> item;

    public ReviewListAdapter(Context context, ArrayList<ReviewModel> item) {
        this.layoutInflater = LayoutInflater.from(context);
        this.item = item;
    }

    @Override
    public int getCount() {
        // A null list yields no rows; getItem and getView assume a non-null list.
        return item != null ? item.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return item.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the root's layout attributes from the XML are not
            // resolved against the list.
            convertView = layoutInflater.inflate(R.layout.item_reviewlist, null);
            holder = new ViewHolder();
            holder.floor = (TextView) convertView.findViewById(R.id.floor_tv_reviewlist);
            holder.content = (TextView) convertView.findViewById(R.id.content_tv_reviewlist);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ReviewModel reviewModel = item.get(position);
        // Both fields are set on every bind, so a recycled row never keeps an older comment's
        // floor or text.
        holder.floor.setText(reviewModel.getReviewFloor());
        holder.content.setText(reviewModel.getReviewContent());
        return convertView;
    }

    static class ViewHolder {
        TextView floor;
        TextView content;
    }
}
